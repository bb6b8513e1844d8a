/*
 * Robolectric tests that drive MainActivity as the app is used: a start from the launcher intent
 * that renders the window to a PNG, the three add buttons, and the job and news approval lists.
 * Sign-in, list opening, row reading and record builders come from ListScreensTest, and records
 * are placed with put before the activity is created.
 */
package com.sybevia.activity;

import static com.sybevia.TestDatabase.idle;
import static com.sybevia.TestDatabase.put;
import static com.sybevia.fragment.ListScreensTest.assertOpenedWithUser;
import static com.sybevia.fragment.ListScreensTest.job;
import static com.sybevia.fragment.ListScreensTest.news;
import static com.sybevia.fragment.ListScreensTest.open;
import static com.sybevia.fragment.ListScreensTest.shown;
import static com.sybevia.fragment.ListScreensTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sybevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The README's run command: starts the app as the launcher does and draws its screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h800dp")
    public void startsAsTheLauncherAndDrawsItsScreen() throws Exception {
        // The intent comes from the package manager, so the assertion below fails if the
        // manifest's launcher entry names another activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sybevia");
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        View screen = main.getWindow().getDecorView();
        // NATIVE graphics mode makes draw write real pixels; at Robolectric's default mdpi density
        // the qualifiers give a 360 by 800 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory and its target folder must exist, or
        // FileOutputStream throws; PNG ignores the quality value.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void addScreensOpenWithTheTypedUser() {
        // Each click starts one screen, and assertOpenedWithUser takes the oldest intent not yet
        // read, so clicks and checks must alternate in this order.
        MainActivity main = signIn();
        main.findViewById(R.id.btn_post_ads).performClick();
        assertOpenedWithUser(main, FcmStudentClassifiedAdsAddActivity.class);
        main.findViewById(R.id.btn_post_job).performClick();
        assertOpenedWithUser(main, FcmStudentJobPostAddActivity.class);
        main.findViewById(R.id.btn_post_news).performClick();
        assertOpenedWithUser(main, FcmStudentNewsAddActivity.class);
    }

    @Test
    public void jobApproveListShowsPendingStudentPostsOpensTheirDetailsAndBackReturns() {
        // Only post 1 is pending and a student's; post 2 is approved and post 3 a teacher's, so
        // both must be left out.
        put("iimmjobpost/1", job("1", "pending", "student"));
        put("iimmjobpost/2", job("2", "true", "student"));
        put("iimmjobpost/3", job("3", "pending", "teacher"));
        MainActivity main = signIn();
        RecyclerView list = open(main, R.id.btn_job_approve, R.id.ads_lst);
        // Opening an approval list hides the main menu; the back press at the end must show it
        // again.
        assertEquals(View.GONE, main.findViewById(R.id.main_menu).getVisibility());
        assertEquals(Arrays.asList("Job 1"), shown(list, R.id.txt_job_title));
        // Rows come highest key first, 3, 2, 1, and rows of filtered posts stay with their cards
        // hidden, so position 2 is post 1 though only one title shows.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(FcmTeacherViewJobPostingDetailsActivity.class, details).setup().get();
        assertEquals("Job 1", ((TextView) screen.findViewById(R.id.txt_title_job)).getText().toString());

        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_menu).getVisibility());
    }

    @Test
    public void newsApproveListShowsPendingStudentPostsAndOpensTheirDetails() {
        put("IimmNewsPost/1", news("1", "pending", "student"));
        // Post 2 is rejected and post 3 a teacher's; as with jobs, position 2 below is post 1, the
        // only visible row.
        put("IimmNewsPost/2", news("2", "false", "student"));
        put("IimmNewsPost/3", news("3", "pending", "teacher"));
        MainActivity main = signIn();
        RecyclerView list = open(main, R.id.btn_news_approve, R.id.ads_lst);
        assertEquals(Arrays.asList("News 1"), shown(list, R.id.txt_news_title));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(FcmTeacherViewNewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(FcmTeacherViewNewsDetailsActivity.class, details).setup().get();
        assertEquals("News 1", ((TextView) screen.findViewById(R.id.txt_news_title)).getText().toString());
    }
}
