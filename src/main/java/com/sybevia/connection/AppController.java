package com.sybevia.connection;

import android.app.Application;
import android.graphics.Typeface;

import com.sybevia.stories.ApplicationHelper;

/**
 * The app's Application: loads the font every screen sets on its text, and starts the database
 * helper.
 */
public class AppController extends Application {
    public static Typeface tazRegular;

    @Override
    public void onCreate() {
        super.onCreate();
        tazRegular = Typeface.createFromAsset(getAssets(), "fonts/taz_regular.ttf");
        ApplicationHelper.initDatabaseHelper(this);
    }
}
