/*
 * Tests the news, classified ad and job lists that MainActivity opens, and holds helpers that
 * MainActivityTest shares: sign-in through the launcher fields, opening a list by its button,
 * reading visible row titles, building records in the shape each list reads, and checking an
 * opened add screen's extras. Each test starts from a freshly signed-in activity, puts records,
 * opens a list and reads its rows, which the tests expect in descending key order.
 */
package com.sybevia.fragment;

import static com.sybevia.TestDatabase.idle;
import static com.sybevia.TestDatabase.put;
import static com.sybevia.TestDatabase.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sybevia.R;
import com.sybevia.activity.FcmStudentClassifiedAdsAddActivity;
import com.sybevia.activity.FcmStudentNewsAddActivity;
import com.sybevia.activity.FcmTeacherViewJobPostingDetailsActivity;
import com.sybevia.activity.MainActivity;
import com.sybevia.objects.JobPostingObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private MainActivity main;

    /** Signs in through the launcher's fields, as the app is used. */
    public static MainActivity signIn() {
        // setupActivity takes the activity through create, start and resume; the three values
        // typed here are the ones assertOpenedWithUser checks, so changing one means changing
        // both.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.edt_userid)).setText("u7");
        ((EditText) main.findViewById(R.id.edt_username)).setText("Asha");
        ((EditText) main.findViewById(R.id.edt_schoolid)).setText("s1");
        return main;
    }

    public static RecyclerView open(MainActivity main, int button, int list) {
        // The list is found by id on the whole activity, so screens that share ads_lst must be
        // opened one at a time, with back in between.
        main.findViewById(button).performClick();
        idle();
        return (RecyclerView) main.findViewById(list);
    }

    /** The titles of the rows whose card shows, top first. */
    public static List<String> shown(RecyclerView list, int title) {
        List<String> titles = new ArrayList<>();
        // Every adapter position must have a laid-out row, or findViewHolderForAdapterPosition
        // returns null and this throws; in approval lists getItemCount can exceed the result, as
        // three rows give one title when two cards are hidden.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.card_view).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) row.findViewById(title)).getText().toString());
            }
        }
        return titles;
    }

    public static Map<String, String> job(String key, String isapproved, String usertype) {
        // Map.of gives an immutable map, rejects duplicate keys and takes at most ten pairs, of
        // which news already uses nine; the photo field is the text "null", since Map.of rejects a
        // null value.
        return Map.of("adid", key, "title", "Job " + key, "jobcreateDate", "01-12-2026", "jobphotourl", "null",
                "isapproved", isapproved, "usertype", usertype);
    }

    public static Map<String, String> news(String key, String isapproved, String usertype) {
        return Map.of("adid", key, "title", "News " + key, "newscreateDate", "01-12-2026", "urlone", "null",
                "urltwo", "null", "urlthree", "null", "urlfour", "null", "isapproved", isapproved, "usertype", usertype);
    }

    private static Map<String, String> ad(String key, String isapproved, String usertype) {
        return Map.of("adsadid", key, "adstitle", "Ad " + key, "adscreateDate", "01-12-2026", "adsphotourl", "null",
                "isapproved", isapproved, "usertype", usertype);
    }

    /** The add screen opened with the signed-in user's extras. */
    public static void assertOpenedWithUser(MainActivity main, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns and gives null when none is left,
        // so each started screen can be checked only once.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals("u7", opened.getStringExtra("Userid"));
        assertEquals("Asha", opened.getStringExtra("Username"));
        assertEquals("s1", opened.getStringExtra("loginSchoolid"));
    }

    @Before
    public void setUp() {
        main = signIn();
    }

    @Test
    public void newsListShowsEveryPostHighestKeyFirstAndAddsWithTheUser() {
        put("IimmNewsPost/9", news("9", "pending", "student"));
        put("IimmNewsPost/10", news("10", "true", "teacher"));
        RecyclerView list = open(main, R.id.btn_news_list, R.id.news_lst);
        // Keys are ordered as numbers, 9 before 10, then shown highest first; a text order would
        // put "10" before "9" and reverse the expected list. Approval and user type do not filter
        // this list.
        assertEquals(Arrays.asList("News 10", "News 9"), shown(list, R.id.txt_news_title));
        main.findViewById(R.id.btn_news_add).performClick();
        assertOpenedWithUser(main, FcmStudentNewsAddActivity.class);
    }

    @Test
    public void classifiedListAndHistoryShowEveryAd() {
        put("classifiedads/1", ad("1", "true", "student"));
        put("classifiedads/2", ad("2", "pending", "student"));
        put("classifiedads/3", ad("3", "false", "teacher"));
        RecyclerView list = open(main, R.id.btn_ads_list, R.id.ads_lst);
        assertEquals(Arrays.asList("Ad 3", "Ad 2", "Ad 1"), shown(list, R.id.txt_job_title));
        main.findViewById(R.id.btn_classfiedads_add).performClick();
        assertOpenedWithUser(main, FcmStudentClassifiedAdsAddActivity.class);

        // Back leaves the list before the history opens, since both show their rows in ads_lst.
        main.onBackPressed();
        idle();
        RecyclerView history = open(main, R.id.btn_ads_history, R.id.ads_lst);
        assertEquals(Arrays.asList("Ad 3", "Ad 2", "Ad 1"), shown(history, R.id.txt_job_title));
    }

    @Test
    public void classifiedApproveListShowsOnlyPendingStudentAdsAndDeleteRemovesTheAd() {
        put("classifiedads/1", ad("1", "true", "student"));
        put("classifiedads/2", ad("2", "pending", "student"));
        put("classifiedads/3", ad("3", "pending", "teacher"));
        put("classifiedads/4", ad("4", "false", "student"));
        RecyclerView list = open(main, R.id.btn_ads_approve, R.id.ads_lst);
        // Of keys 4 to 1 only ad 2 is pending and a student's: ad 1 is approved, ad 3 a teacher's,
        // ad 4 rejected.
        assertEquals(Arrays.asList("Ad 2"), shown(list, R.id.txt_job_title));

        // Rows run 4, 3, 2, 1, so position 2 is ad 2, the only one with a visible card.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delete_ad_b).performClick();
        idle();
        assertNull(read("classifiedads/2"));
        assertNotNull(read("classifiedads/1"));
        assertEquals(Arrays.asList(), shown(list, R.id.txt_job_title));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void jobHistoryShowsEveryPostAndARowOpensItsDetails() {
        put("iimmjobpost/1", job("1", "true", "student"));
        put("iimmjobpost/2", job("2", "pending", "teacher"));
        RecyclerView list = open(main, R.id.btn_job_history, R.id.ads_lst);
        assertEquals(Arrays.asList("Job 2", "Job 1"), shown(list, R.id.txt_job_title));
        // Rows run 2, 1, so position 1 is job 1, and the intent carries it whole as a serializable
        // JobPostingObject under jobObj.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(FcmTeacherViewJobPostingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Job 1", ((JobPostingObject) details.getSerializableExtra("jobObj")).getTitle());
    }

    /** A list left with back is not rebuilt by later changes: its listener went with its view. */
    @Test
    public void aListLeftWithBackGetsNoMoreUpdates() {
        // Each row holds the button, the list id, a path not written before in this test, and the
        // record to write there.
        Object[][] lists = {{R.id.btn_news_list, R.id.news_lst, "IimmNewsPost/1", news("1", "pending", "student")},
                {R.id.btn_news_approve, R.id.ads_lst, "IimmNewsPost/2", news("2", "pending", "student")},
                {R.id.btn_ads_list, R.id.ads_lst, "classifiedads/1", ad("1", "pending", "student")},
                {R.id.btn_ads_approve, R.id.ads_lst, "classifiedads/2", ad("2", "pending", "student")},
                {R.id.btn_ads_history, R.id.ads_lst, "classifiedads/3", ad("3", "pending", "student")},
                {R.id.btn_job_history, R.id.ads_lst, "iimmjobpost/1", job("1", "pending", "student")},
                {R.id.btn_job_approve, R.id.ads_lst, "iimmjobpost/2", job("2", "pending", "student")}};
        for (Object[] screen : lists) {
            RecyclerView list = open(main, (Integer) screen[0], (Integer) screen[1]);
            RecyclerView.Adapter<?> shown = list.getAdapter();
            main.onBackPressed();
            idle();
            put((String) screen[2], screen[3]);
            // The detached list must keep the very adapter it had before the write; the path is
            // the failure message, so a failure names the screen.
            assertSame((String) screen[2], shown, list.getAdapter());
        }
    }
}
