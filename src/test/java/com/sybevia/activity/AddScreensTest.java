package com.sybevia.activity;

import static com.sybevia.TestDatabase.idle;
import static com.sybevia.TestDatabase.put;
import static com.sybevia.TestDatabase.read;
import static java.util.Map.entry;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.sybevia.MediaStoreStandIn;
import com.sybevia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddScreensTest {
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    /** Title, description, industry (or name), additional info, city, email, phone. */
    private static final String[] FORM = {"Maths tutor", "Evening lessons", "Education", "Bring books",
            "Pune", "asha@school.org", "98765"};

    private static final Intent USER = new Intent().putExtra("Userid", "u7").putExtra("Username", "Asha")
            .putExtra("loginSchoolid", "s1");

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(USER)).setup().get();
    }

    private static void fill(Activity screen, int... fields) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(FORM[i]);
        }
    }

    private static void submit(Activity screen, int button) {
        screen.findViewById(button).performClick();
        idle();
    }

    /** The first post on an empty database only seeds the counter; the next one is post "1". */
    private static void submitTwice(Activity screen, int button, String again, String post, String counter) {
        submit(screen, button);
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        assertNull(read(post));
        assertEquals(1L, read(counter));
        assertFalse(screen.isFinishing());
        submit(screen, button);
        assertEquals(2L, read(counter));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void classifiedAdIsStoredAsPendingStudentPost() {
        Activity screen = open(FcmStudentClassifiedAdsAddActivity.class);
        fill(screen, R.id.edt_ads_title, R.id.edt_ads_desc, R.id.edt_ads_industry, R.id.edt_ads_additional,
                R.id.edt_ads_city, R.id.edt_ads_emaill, R.id.edt_ads_phone);
        submitTwice(screen, R.id.ads_add, "Please submit Ads again", "classifiedads", "classfiedAdsId/id");
        assertEquals(Map.ofEntries(entry("adsadid", "1"), entry("adstitle", FORM[0]), entry("adsdescription", FORM[1]),
                entry("adsindustry", FORM[2]), entry("adsadditional", FORM[3]), entry("adscity", FORM[4]),
                entry("adsemaill", FORM[5]), entry("adsphone", FORM[6]), entry("adscreateDate", TODAY),
                entry("adsphotourl", "null"), entry("adsuserid", "u7"), entry("adsusername", "Asha"),
                entry("adsuserschoolid", "s1"), entry("isapproved", "pending"), entry("usertype", "student"),
                entry("adsby", "Asha"), entry("urlone", "null"), entry("urltwo", "null"),
                entry("urlthree", "null"), entry("urlfour", "null")), read("classifiedads/1"));
    }

    @Test
    public void jobPostIsStoredAsPendingStudentPost() {
        Activity screen = open(FcmStudentJobPostAddActivity.class);
        fill(screen, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        submitTwice(screen, R.id.post_add, "please submit add post again", "iimmjobpost", "IimmJobPostId/id");
        assertEquals(Map.ofEntries(entry("adid", "1"), entry("title", FORM[0]), entry("description", FORM[1]),
                entry("industry", FORM[2]), entry("jobadditional", FORM[3]), entry("city", FORM[4]),
                entry("emaill", FORM[5]), entry("phone", FORM[6]), entry("jobcreateDate", TODAY),
                entry("jobphotourl", "null"), entry("jobuserid", "u7"), entry("jobusername", "Asha"),
                entry("jobuserschoolid", "s1"), entry("isapproved", "pending"), entry("usertype", "student"),
                entry("postby", "Asha")), read("iimmjobpost/1"));
    }

    @Test
    public void newsIsStoredAsPendingStudentPost() {
        Activity screen = open(FcmStudentNewsAddActivity.class);
        fill(screen, R.id.edt_news_title, R.id.edt_news_desc, R.id.edt_news_username, R.id.edt_news_additional,
                R.id.edt_news_city, R.id.edt_news_emaill, R.id.edt_news_phone);
        submitTwice(screen, R.id.news_add, "please submit news again", "IimmNewsPost", "IimmNewsId/id");
        assertEquals(Map.ofEntries(entry("adid", "1"), entry("title", FORM[0]), entry("description", FORM[1]),
                entry("newsusername", FORM[2]), entry("newsadditional", FORM[3]), entry("city", FORM[4]),
                entry("emaill", FORM[5]), entry("phone", FORM[6]), entry("newscreateDate", TODAY),
                entry("newsphotourl", "null"), entry("newsuserid", "u7"), entry("newsbuserschoolid", "s1"),
                entry("isapproved", "pending"), entry("usertype", "student"), entry("postby", "Asha"),
                entry("urlone", "null"), entry("urltwo", "null"), entry("urlthree", "null"),
                entry("urlfour", "null")), read("IimmNewsPost/1"));
    }

    @Test
    public void emptyOrMalformedFieldShowsItsErrorAndStoresNothing() {
        Activity ads = open(FcmStudentClassifiedAdsAddActivity.class);
        fill(ads, R.id.edt_ads_desc, R.id.edt_ads_desc, R.id.edt_ads_industry, R.id.edt_ads_additional,
                R.id.edt_ads_city, R.id.edt_ads_emaill, R.id.edt_ads_phone);
        submit(ads, R.id.ads_add);
        assertEquals("Please enter a Title", ((TextInputLayout) ads.findViewById(R.id.input_ads_title)).getError());

        Activity job = open(FcmStudentJobPostAddActivity.class);
        fill(job, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        ((EditText) job.findViewById(R.id.edt_job_emaill)).setText("asha@");
        submit(job, R.id.post_add);
        assertEquals("Please enter a Email", ((TextInputLayout) job.findViewById(R.id.input_job_emaill)).getError());

        Activity news = open(FcmStudentNewsAddActivity.class);
        fill(news, R.id.edt_news_title, R.id.edt_news_desc, R.id.edt_news_username, R.id.edt_news_additional,
                R.id.edt_news_city, R.id.edt_news_emaill, R.id.edt_news_username);
        ((EditText) news.findViewById(R.id.edt_news_phone)).setText("  ");
        submit(news, R.id.news_add);
        assertEquals("Please enter a Contact No.", ((TextInputLayout) news.findViewById(R.id.input_news_phone)).getError());

        assertNull(read(""));
    }

    /** A screen recreated with an adId edits that post: its form is filled from the stored one. */
    @Test
    public void editModeLoadsThePostFromTheNodeTheScreenWrites() {
        Map<String, String> ad = Map.of("adsadid", "3", "adstitle", "Old bike", "adscity", "Pune");
        Map<String, String> job = Map.of("adid", "5", "title", "Cook", "city", "Goa");
        put("classifiedads/3", ad);
        put("iimmjobpost/5", job);
        Activity ads = Robolectric.buildActivity(FcmStudentClassifiedAdsAddActivity.class, new Intent(USER).putExtra("adId", "3"))
                .setup().recreate().get();
        Activity jobs = Robolectric.buildActivity(FcmStudentJobPostAddActivity.class, new Intent(USER).putExtra("adId", "5"))
                .setup().recreate().get();
        idle();
        assertEquals("Old bike", ((EditText) ads.findViewById(R.id.edt_ads_title)).getText().toString());
        assertEquals("Pune", ((EditText) ads.findViewById(R.id.edt_ads_city)).getText().toString());
        assertEquals("Cook", ((EditText) jobs.findViewById(R.id.edt_job_title)).getText().toString());
        assertEquals("Goa", ((EditText) jobs.findViewById(R.id.edt_job_city)).getText().toString());
        assertEquals("Edit Ad", ((TextView) jobs.findViewById(R.id.post_add)).getText().toString());
    }

    /** Picks the file as the gallery's result, through the screen's chooser dialog. */
    private static void pickFromGallery(Activity screen, File picked) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.layout_imgUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // The screen also asks for the permissions each time: the chooser is among what it started.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        }
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    @Test
    public void galleryImageIsUploadedAndPostStoresItsDownloadUrl() throws Exception {
        Activity screen = open(FcmStudentJobPostAddActivity.class);
        byte[] image = "an image".getBytes(StandardCharsets.UTF_8);
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), image);
        pickFromGallery(screen, picked);
        fill(screen, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        submit(screen, R.id.post_add);
        submit(screen, R.id.post_add);

        Uri url = Uri.parse((String) ((Map<?, ?>) read("iimmjobpost/1")).get("jobphotourl"));
        assertEquals("file", url.getScheme());
        assertTrue(url.getPath(), url.getPath().matches(".*/jobimages/[^/]+_gallery"));
        assertArrayEquals(image, Files.readAllBytes(new File(url.getPath()).toPath()));
    }

    @Test
    public void galleryPickThatCannotBeReadLeavesThePostWithoutImage() {
        Activity screen = open(FcmStudentJobPostAddActivity.class);
        pickFromGallery(screen, new File(screen.getCacheDir(), "gone.jpg"));
        fill(screen, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        submit(screen, R.id.post_add);
        submit(screen, R.id.post_add);
        assertEquals("null", ((Map<?, ?>) read("iimmjobpost/1")).get("jobphotourl"));
    }

    /**
     * The camera's photo is saved to the media store, a compressed copy goes to the cache dir, and
     * the saved file is uploaded through the FileProvider; the post stores the upload's URL.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPhotoIsUploadedAndPostStoresItsDownloadUrl() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Activity screen = open(FcmStudentJobPostAddActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.layout_imgUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
        fill(screen, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        submit(screen, R.id.post_add);
        submit(screen, R.id.post_add);

        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Uri url = Uri.parse((String) ((Map<?, ?>) read("iimmjobpost/1")).get("jobphotourl"));
        assertEquals("file", url.getScheme());
        assertTrue(url.getPath(), url.getPath().endsWith("/jobimages" + saved[0].getPath()));
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), Files.readAllBytes(new File(url.getPath()).toPath()));
        Bitmap uploaded = BitmapFactory.decodeFile(url.getPath());
        assertEquals(40, uploaded.getWidth());
        int pixel = uploaded.getPixel(20, 15);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);

        File compressed = new File(screen.getCacheDir(), saved[0].getName());
        assertEquals(saved[0].getName(), ((TextView) screen.findViewById(R.id.edt_adminres_uploadlist)).getText().toString());
        assertEquals(30, BitmapFactory.decodeFile(compressed.getPath()).getHeight());
    }
}
