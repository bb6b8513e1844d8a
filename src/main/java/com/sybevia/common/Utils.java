/*
 * Writes debug messages to the Android log under one shared tag.
 */
package com.sybevia.common;

public class Utils {
    private static final String TAG = "SchoolApp";

    public static void Log(String message) {
        android.util.Log.d(TAG, message);
    }
}
