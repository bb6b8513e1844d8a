/*
 * Opens the teacher's job posting details screen with a JobPostingObject passed as the "jobObj"
 * extra. Approve writes the whole post back to iimmjobpost/<adid> with isapproved set to "true";
 * reject writes "false"; both then close the screen. Other tests check when those buttons show,
 * the attachment link and the picture screen it opens, the mail intent and the dial-after-confirm
 * flow, and the share dialog. The share dialog lists only apps with a text/plain SEND filter and
 * depends on wifi state when the device has no mobile radio.
 */
package com.sybevia.activity;

import static com.sybevia.TestDatabase.idle;
import static com.sybevia.TestDatabase.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevia.R;
import com.sybevia.objects.JobPostingObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FcmTeacherViewJobPostingDetailsActivityTest {

    /**
     * Builds post 4 with fixed texts. Only the approval state, the user type and the photo link
     * vary between tests.
     */
    static JobPostingObject job(String isapproved, String usertype, String photo) {
        JobPostingObject job = new JobPostingObject();
        job.setAdid("4");
        job.setTitle("Maths tutor");
        job.setDescription("Evening lessons");
        job.setIndustry("Education");
        job.setJobadditional("Bring books");
        job.setCity("Pune");
        job.setEmaill("asha@school.org");
        job.setPhone("98765");
        job.setJobcreateDate("01-12-2026");
        job.setJobphotourl(photo);
        job.setJobuserid("u7");
        job.setJobusername("Asha");
        job.setJobuserschoolid("s1");
        job.setIsapproved(isapproved);
        job.setUsertype(usertype);
        job.setPostby("Asha");
        return job;
    }

    /**
     * The post travels whole as a Serializable extra under "jobObj".
     */
    private static Activity open(JobPostingObject job) {
        return Robolectric.buildActivity(FcmTeacherViewJobPostingDetailsActivity.class,
                new Intent().putExtra("jobObj", job)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the raw visibility constant, such as View.VISIBLE or View.GONE.
     */
    private static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void approveStoresTheWholePostAsApprovedAndCloses() {
        Activity screen = open(job("pending", "student", "null"));
        assertEquals("Maths tutor", text(screen, R.id.txt_title_job));
        assertEquals("Education", text(screen, R.id.txt_industry_job));
        assertEquals("asha@school.org", text(screen, R.id.txt_emaill_job));
        assertEquals("Asha", text(screen, R.id.txt_postby_job));
        // Approve writes to the node named by adid "4".
        screen.findViewById(R.id.txt_approve).performClick();
        idle();
        // Every field comes back as it was sent; only isapproved changes, from "pending" to
        // "true".
        assertEquals(Map.ofEntries(Map.entry("adid", "4"), Map.entry("title", "Maths tutor"),
                Map.entry("description", "Evening lessons"), Map.entry("industry", "Education"),
                Map.entry("jobadditional", "Bring books"), Map.entry("city", "Pune"),
                Map.entry("emaill", "asha@school.org"), Map.entry("phone", "98765"),
                Map.entry("jobcreateDate", "01-12-2026"), Map.entry("jobphotourl", "null"),
                Map.entry("jobuserid", "u7"), Map.entry("jobusername", "Asha"), Map.entry("jobuserschoolid", "s1"),
                Map.entry("isapproved", "true"), Map.entry("usertype", "student"), Map.entry("postby", "Asha")),
                read("iimmjobpost/4"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rejectStoresFalseAndCloses() {
        Activity screen = open(job("pending", "student", "null"));
        screen.findViewById(R.id.txt_reject).performClick();
        idle();
        // Only the approval field is checked here, and it now holds the text "false".
        assertEquals("false", ((Map<?, ?>) read("iimmjobpost/4")).get("isapproved"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void approveAndRejectShowOnlyForPendingStudentPosts() {
        // Both buttons show only for a pending student post. An approved student post and a
        // pending teacher post each hide them.
        Activity pending = open(job("pending", "student", "null"));
        assertEquals(View.VISIBLE, shown(pending, R.id.txt_approve));
        assertEquals(View.VISIBLE, shown(pending, R.id.txt_reject));
        Activity approved = open(job("true", "student", "null"));
        assertEquals(View.GONE, shown(approved, R.id.txt_approve));
        assertEquals(View.GONE, shown(approved, R.id.txt_reject));
        Activity teachers = open(job("pending", "teacher", "null"));
        assertEquals(View.GONE, shown(teachers, R.id.txt_approve));
        assertEquals(View.GONE, shown(teachers, R.id.txt_reject));
    }

    @Test
    public void attachmentLinkHidesForNullAndOpensThePicture() {
        // A photo of the text "null" hides the link.
        assertEquals(View.GONE, shown(open(job("pending", "student", "null")), R.id.txt_show_attchment));
        Activity screen = open(job("pending", "student", "file:///data/job.jpg"));
        assertEquals(View.VISIBLE, shown(screen, R.id.txt_show_attchment));
        screen.findViewById(R.id.txt_show_attchment).performClick();
        Intent picture = shadowOf(screen).getNextStartedActivity();
        // The link opens the picture screen with the photo URL passed as the "picture" extra.
        assertEquals(ViewJobPostImageAttchmentActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("file:///data/job.jpg", picture.getStringExtra("picture"));

        // Starts the picture screen from the captured intent, checks that it shows an image, and
        // checks that Up closes it.
        Activity attachment = Robolectric.buildActivity(ViewJobPostImageAttchmentActivity.class, picture).setup().get();
        assertNotNull(((ImageView) attachment.findViewById(R.id.img_picture)).getDrawable());
        shadowOf(attachment).clickMenuItem(android.R.id.home);
        assertTrue(attachment.isFinishing());
    }

    @Test
    public void emailOpensMailAndPhoneAsksBeforeDialling() {
        Activity screen = open(job("true", "student", "null"));
        screen.findViewById(R.id.txt_emaill_job).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:asha@school.org", mail.getDataString());

        screen.findViewById(R.id.txt_phono_job).performClick();
        // Tapping the phone number starts nothing until the dialog is answered.
        assertNull(shadowOf(screen).getNextStartedActivity());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The code keeps "Yes" on the negative button: it is the one that dials.
        assertEquals("Yes", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is handed to the dialer as tel:98765 and is not called directly.
        assertEquals("tel:98765", dial.getDataString());
    }

    @Test
    public void shareListsTheAppsThatTakeTextAndSendsThePostToTheChosenOne() {
        Activity screen = open(job("true", "student", "file:///data/job.jpg"));
        ShadowPackageManager packages = shadowOf(screen.getPackageManager());
        ComponentName chat = new ComponentName("org.example.chat", "org.example.chat.Share");
        ComponentName photos = new ComponentName("org.example.photos", "org.example.photos.Share");
        packages.addActivityIfNotPresent(chat);
        packages.addActivityIfNotPresent(photos);
        packages.addIntentFilterForActivity(chat, filter("text/plain"));
        packages.addIntentFilterForActivity(photos, filter("image/*"));

        shadowOf(screen).clickMenuItem(R.id.ic_sahre);
        GridView apps = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.list_sahreapp);
        assertEquals(1, apps.getAdapter().getCount());
        View row = apps.getAdapter().getView(0, null, apps);
        assertEquals("org.example.chat", ((TextView) row.findViewById(R.id.tv_app_package_name)).getText().toString());
        // Clicking the row sends the post to that app's component.
        apps.performItemClick(row, 0, 0);

        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(chat, sent.getComponent());
        // Each label and value sits on its own line, in this order, with the photo URL on the last
        // line; the labels are kept as spelled.
        assertEquals("Job Title : Maths tutor\nIndustry : Education\nDescription : Evening lessons\nCity : Pune"
                        + "\nEmail : asha@school.org\nContact No : 98765\nAdditional info : Bring books"
                        + "\nAttchment : file:///data/job.jpg", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** On a device without a mobile radio the share menu follows the wifi's state. */
    @Test
    public void shareChecksTheWifiOnADeviceWithoutAMobileRadio() {
        Activity screen = open(job("true", "student", "null"));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Null mobile info stands for a device with no mobile radio, so only the wifi state
        // counts.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(screen).clickMenuItem(R.id.ic_sahre);
        // With wifi disconnected, no share dialog opens.
        assertNull(ShadowDialog.getLatestDialog());

        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With wifi connected, the same menu item opens the dialog with its app grid.
        shadowOf(screen).clickMenuItem(R.id.ic_sahre);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.list_sahreapp));
    }

    private static IntentFilter filter(String type) {
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, type);
            // The DEFAULT category is added because resolving an implicit activity intent requires
            // it; without it the chat app would not be found.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            return filter;
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The types are fixed literals, so this is reached only through a bad literal, and the
            // error fails the test.
            throw new AssertionError(e);
        }
    }
}
