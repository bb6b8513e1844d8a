/*
 * Keeps one DatabaseHelper in a static field shared by the whole process. initDatabaseHelper must
 * run before getDatabaseHelper, which returns null until then.
 */
package com.sybevia.stories;

import android.app.Application;

import com.sybevia.stories.managers.DatabaseHelper;

public class ApplicationHelper {
    private static final String TAG = ApplicationHelper.class.getSimpleName();

    private static DatabaseHelper databaseHelper;

    public static DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    /**
     * Each call fetches the instance and runs init() again.
     */
    public static void initDatabaseHelper(Application application) {
        databaseHelper = DatabaseHelper.getInstance(application);
        databaseHelper.init();
    }
}
