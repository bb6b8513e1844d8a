/*
 * Stand-in for the Firebase Storage client and its server, not the Firebase SDK: a bucket is a
 * folder in the app's files dir, firebase-storage/<bucket>, and an upload copies the file there.
 */
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final Context app;

    private FirebaseStorage(Context app) {
        this.app = app;
    }

    public static synchronized FirebaseStorage getInstance() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || instance.app != app) {
            instance = new FirebaseStorage(app);
        }
        return instance;
    }

    /** Takes a "gs://bucket" address. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        File buckets = new File(app.getFilesDir(), "firebase-storage");
        return new StorageReference(app, new File(buckets, Uri.parse(fullUrl).getAuthority()));
    }
}
