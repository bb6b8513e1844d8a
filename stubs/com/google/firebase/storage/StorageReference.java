/*
 * Stand-in for the Firebase Storage client, not the Firebase SDK: a path in the folder that
 * stands for the bucket.
 */
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class StorageReference {
    private final Context app;
    private final File file;

    StorageReference(Context app, File file) {
        this.app = app;
        this.file = file;
    }

    /** As in Firebase, a leading or doubled '/' names the same path: File drops them. */
    public StorageReference child(String pathString) {
        return new StorageReference(app, new File(file, pathString));
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(app.getContentResolver(), uri, file);
    }
}
