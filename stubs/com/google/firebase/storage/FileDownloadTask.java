/*
 * Part of the Firebase Storage replacement (see FirebaseStorage): a download of one object into a
 * file. It runs on a background thread and completes a play-services Task, which succeeds once the
 * bytes are copied and fails when the object is missing; listeners run on the main thread.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FileDownloadTask {

    private static final Executor DOWNLOADS = Executors.newCachedThreadPool();

    private final Task<TaskSnapshot> task;

    FileDownloadTask(Path object, File destinationFile) {
        task = Tasks.call(DOWNLOADS, () -> {
            Files.copy(object, destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new TaskSnapshot();
        });
    }

    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(listener);
    }

    public static class TaskSnapshot {
    }
}
