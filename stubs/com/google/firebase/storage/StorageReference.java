/*
 * Part of the Firebase Storage replacement (see FirebaseStorage): an object's place on this machine.
 */
package com.google.firebase.storage;

import java.io.File;
import java.nio.file.Path;

public class StorageReference {

    private final Path path;

    StorageReference(Path path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.resolve(pathString));
    }

    /** Copies the object's bytes into destinationFile in the background. */
    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(path, destinationFile);
    }
}
