/*
 * Creates one shared helper on first request; the helper holds the app's FirebaseDatabase only
 * after init has run.
 */
package com.sybevia.stories.managers;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;

/**
 * One helper per app, serving the app's Firebase database.
 */
public class DatabaseHelper {
    private static DatabaseHelper instance;
    private FirebaseDatabase database;

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    /**
     * Until init runs, database stays null, because getInstance alone never sets it.
     */
    public void init() {
        database = FirebaseDatabase.getInstance();
    }
}
