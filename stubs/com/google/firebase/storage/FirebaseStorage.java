/*
 * Small working replacement for Firebase Storage, whose server can't be had here. Each bucket is a
 * folder, named as the bucket, under the folder that the system property firebase.storage.dir
 * names (default: storage, in the working directory); an object's path lies below that.
 */
package com.google.firebase.storage;

import java.nio.file.Paths;

public class FirebaseStorage {

    private final StorageReference root;

    private FirebaseStorage(StorageReference root) {
        this.root = root;
    }

    /** url is the bucket's address, gs://BUCKET. */
    public static FirebaseStorage getInstance(String url) {
        String bucket = url.replaceFirst("^gs://", "");
        return new FirebaseStorage(new StorageReference(
                Paths.get(System.getProperty("firebase.storage.dir", "storage"), bucket)));
    }

    public StorageReference getReference() {
        return root;
    }
}
