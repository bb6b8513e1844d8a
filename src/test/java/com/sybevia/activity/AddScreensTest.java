package com.sybevia.activity;

import static com.sybevia.TestDatabase.idle;
import static com.sybevia.TestDatabase.put;
import static com.sybevia.TestDatabase.read;
import static java.util.Map.entry;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddScreensTest {
    /**
     * Computed once, when the class loads, in the dd-MM-yyyy form that the create-date assertions
     * compare against.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    /** Title, description, industry (or name), additional info, city, email, phone. */
    private static final String[] FORM = {"Maths tutor", "Evening lessons", "Education", "Bring books",
            "Pune", "asha@school.org", "98765"};

    /**
     * These extras supply u7, Asha and s1, which reappear as the stored user id, user name, school
     * id and poster.
     */
    private static final Intent USER = new Intent().putExtra("Userid", "u7").putExtra("Username", "Asha")
            .putExtra("loginSchoolid", "s1");

    /**
     * Copies USER so that each screen gets its own Intent. setup() then takes the activity through
     * create, start and resume.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(USER)).setup().get();
    }

    /**
     * Texts are matched by position: fields[i] receives FORM[i]. Passing an id twice therefore
     * overwrites the earlier text and leaves the skipped field empty.
     */
    private static void fill(Activity screen, int... fields) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(FORM[i]);
        }
    }

    /**
     * Idling after the click runs the queued Firebase callbacks, so a later read sees what the
     * screen wrote.
     */
    private static void submit(Activity screen, int button) {
        screen.findViewById(button).performClick();
        idle();
    }

    /** One submit takes the post's id from the counter, moves the counter on and closes the screen. */
    private static void submitOnce(Activity screen, int button, String counter, long next) {
        submit(screen, button);
        // Firebase returns whole numbers as Long, so the counter is compared with a long. For
        // example, 2L means the post took id 1.
        assertEquals(next, read(counter));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void classifiedAdIsStoredAsPendingStudentPost() {
        Activity screen = open(FcmStudentClassifiedAdsAddActivity.class);
        fill(screen, R.id.edt_ads_title, R.id.edt_ads_desc, R.id.edt_ads_industry, R.id.edt_ads_additional,
                R.id.edt_ads_city, R.id.edt_ads_emaill, R.id.edt_ads_phone);
        // On an empty database the ad takes id 1 and the counter moves on to 2.
        submitOnce(screen, R.id.ads_add, "classfiedAdsId/id", 2L);
        // Every field the form does not supply is stored as the text "null" rather than left out.
        // The poster's name appears both as adsusername and as adsby.
        assertEquals(Map.ofEntries(entry("adsadid", "1"), entry("adstitle", FORM[0]), entry("adsdescription", FORM[1]),
                entry("adsindustry", FORM[2]), entry("adsadditional", FORM[3]), entry("adscity", FORM[4]),
                entry("adsemaill", FORM[5]), entry("adsphone", FORM[6]), entry("adscreateDate", TODAY),
                entry("adsphotourl", "null"), entry("adsuserid", "u7"), entry("adsusername", "Asha"),
                entry("adsuserschoolid", "s1"), entry("isapproved", "pending"), entry("usertype", "student"),
                entry("adsby", "Asha"), entry("urlone", "null"), entry("urltwo", "null"),
                entry("urlthree", "null"), entry("urlfour", "null")), read("classifiedads/1"));
    }

    /** A counter that is already set gives its value as the post's id. */
    @Test
    public void jobPostIsStoredAsPendingStudentPost() {
        // A preset counter of 7 gives the post id 7 and moves the counter on to 8.
        put("IimmJobPostId/id", 7);
        Activity screen = open(FcmStudentJobPostAddActivity.class);
        fill(screen, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        submitOnce(screen, R.id.post_add, "IimmJobPostId/id", 8L);
        // A job post has sixteen keys and, unlike ads and news, no urlone to urlfour slots.
        assertEquals(Map.ofEntries(entry("adid", "7"), entry("title", FORM[0]), entry("description", FORM[1]),
                entry("industry", FORM[2]), entry("jobadditional", FORM[3]), entry("city", FORM[4]),
                entry("emaill", FORM[5]), entry("phone", FORM[6]), entry("jobcreateDate", TODAY),
                entry("jobphotourl", "null"), entry("jobuserid", "u7"), entry("jobusername", "Asha"),
                entry("jobuserschoolid", "s1"), entry("isapproved", "pending"), entry("usertype", "student"),
                entry("postby", "Asha")), read("iimmjobpost/7"));
    }

    @Test
    public void newsIsStoredAsPendingStudentPost() {
        Activity screen = open(FcmStudentNewsAddActivity.class);
        fill(screen, R.id.edt_news_title, R.id.edt_news_desc, R.id.edt_news_username, R.id.edt_news_additional,
                R.id.edt_news_city, R.id.edt_news_emaill, R.id.edt_news_phone);
        // News uses its own counter, so on an empty database it also starts at id 1.
        submitOnce(screen, R.id.news_add, "IimmNewsId/id", 2L);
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
        // The description id is passed twice: it first receives FORM[0] and then FORM[1], so the
        // title stays empty and triggers the title error.
        fill(ads, R.id.edt_ads_desc, R.id.edt_ads_desc, R.id.edt_ads_industry, R.id.edt_ads_additional,
                R.id.edt_ads_city, R.id.edt_ads_emaill, R.id.edt_ads_phone);
        submit(ads, R.id.ads_add);
        assertEquals("Please enter a Title", ((TextInputLayout) ads.findViewById(R.id.input_ads_title)).getError());

        Activity job = open(FcmStudentJobPostAddActivity.class);
        fill(job, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        ((EditText) job.findViewById(R.id.edt_job_emaill)).setText("asha@");
        // "asha@" has no domain, so the email check rejects it.
        submit(job, R.id.post_add);
        assertEquals("Please enter a Email", ((TextInputLayout) job.findViewById(R.id.input_job_emaill)).getError());

        Activity news = open(FcmStudentNewsAddActivity.class);
        // The username id replaces the phone id in the last position, so the phone field is empty
        // before it is set to two spaces.
        fill(news, R.id.edt_news_title, R.id.edt_news_desc, R.id.edt_news_username, R.id.edt_news_additional,
                R.id.edt_news_city, R.id.edt_news_emaill, R.id.edt_news_username);
        ((EditText) news.findViewById(R.id.edt_news_phone)).setText("  ");
        submit(news, R.id.news_add);
        // A phone made only of spaces counts as missing.
        assertEquals("Please enter a Contact No.", ((TextInputLayout) news.findViewById(R.id.input_news_phone)).getError());

        // Reading the root returns null, so none of the three failed submits wrote a post or a
        // counter.
        assertNull(read(""));
    }

    /**
     * Opens the screen as the lists' edit helpers do, with the post's id alone, changes the title
     * and saves: the post is rewritten in place with its date, poster and images kept.
     */
    private static void editsInPlace(Class<? extends Activity> type, int button, String node, int title,
                                     String titleKey, Map<String, String> stored) {
        // Seeds node/3. The screen receives no login extras, so the poster fields can only come
        // from this stored post.
        put(node + "/3", stored);
        Activity screen = Robolectric.buildActivity(type, new Intent().putExtra("adId", "3")).setup().get();
        // Lets the screen's load of post 3 finish and fill its fields before they are checked.
        idle();
        EditText titleField = (EditText) screen.findViewById(title);
        assertEquals(stored.get(titleKey), titleField.getText().toString());
        // In edit mode all three screens label their submit button "Edit Ad".
        assertEquals("Edit Ad", ((TextView) screen.findViewById(button)).getText().toString());
        titleField.setText("Bike for sale");
        submit(screen, button);
        Map<String, String> edited = new HashMap<>(stored);
        edited.put(titleKey, "Bike for sale");
        // The node holds exactly one child, "3", so the save rewrote the post under its own id
        // instead of taking a new one. The stored date, poster and image links come back
        // unchanged.
        assertEquals(Map.of("3", edited), read(node));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editLoadsTheStoredPostAndSavesItInPlace() {
        // The ad keeps images in urlone and urlfour, with "null" between them, to check that a mix
        // of filled and empty slots survives the save.
        editsInPlace(FcmStudentClassifiedAdsAddActivity.class, R.id.ads_add, "classifiedads", R.id.edt_ads_title,
                "adstitle", Map.ofEntries(entry("adsadid", "3"), entry("adstitle", FORM[0]),
                        entry("adsdescription", FORM[1]), entry("adsindustry", FORM[2]), entry("adsadditional", FORM[3]),
                        entry("adscity", FORM[4]), entry("adsemaill", FORM[5]), entry("adsphone", FORM[6]),
                        entry("adscreateDate", "01-12-2026"), entry("adsphotourl", "file:///ads/3.jpg"),
                        entry("adsuserid", "u2"), entry("adsusername", "Ravi"), entry("adsuserschoolid", "s9"),
                        entry("isapproved", "pending"), entry("usertype", "student"), entry("adsby", "Ravi"),
                        entry("urlone", "file:///ads/3-1.jpg"), entry("urltwo", "null"), entry("urlthree", "null"),
                        entry("urlfour", "file:///ads/3-4.jpg")));
        editsInPlace(FcmStudentJobPostAddActivity.class, R.id.post_add, "iimmjobpost", R.id.edt_job_title,
                "title", Map.ofEntries(entry("adid", "3"), entry("title", FORM[0]), entry("description", FORM[1]),
                        entry("industry", FORM[2]), entry("jobadditional", FORM[3]), entry("city", FORM[4]),
                        entry("emaill", FORM[5]), entry("phone", FORM[6]), entry("jobcreateDate", "01-12-2026"),
                        entry("jobphotourl", "file:///jobs/3.jpg"), entry("jobuserid", "u2"),
                        entry("jobusername", "Ravi"), entry("jobuserschoolid", "s9"), entry("isapproved", "pending"),
                        entry("usertype", "student"), entry("postby", "Ravi")));
        editsInPlace(FcmStudentNewsAddActivity.class, R.id.news_add, "IimmNewsPost", R.id.edt_news_title,
                "title", Map.ofEntries(entry("adid", "3"), entry("title", FORM[0]), entry("description", FORM[1]),
                        entry("newsusername", FORM[2]), entry("newsadditional", FORM[3]), entry("city", FORM[4]),
                        entry("emaill", FORM[5]), entry("phone", FORM[6]), entry("newscreateDate", "01-12-2026"),
                        entry("newsphotourl", "file:///news/3.jpg"), entry("newsuserid", "u2"),
                        entry("newsbuserschoolid", "s9"), entry("isapproved", "pending"), entry("usertype", "student"),
                        entry("postby", "Ravi"), entry("urlone", "null"), entry("urltwo", "file:///news/3-2.jpg"),
                        entry("urlthree", "null"), entry("urlfour", "null")));
    }

    /** Picks the file as the gallery's result, through the screen's chooser dialog. */
    private static void pickFromGallery(Activity screen, File picked) {
        // The read permission is granted first, so the screen goes straight to the chooser without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The upload area opens a dialog, and its gallery button starts the chooser.
        screen.findViewById(R.id.layout_imgUpload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        // With read access granted the screen starts the chooser and asks for nothing.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's result carries a file: Uri that points at the picked file.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
    }

    @Test
    public void galleryImageIsUploadedAndPostStoresItsDownloadUrl() throws Exception {
        Activity screen = open(FcmStudentJobPostAddActivity.class);
        // These bytes are not a decodable image. The assertion below shows that the gallery upload
        // copies them unchanged.
        byte[] image = "an image".getBytes(StandardCharsets.UTF_8);
        File picked = new File(screen.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), image);
        pickFromGallery(screen, picked);
        fill(screen, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        submit(screen, R.id.post_add);

        // The test expects a file: URL whose path ends in /jobimages/<name>_gallery.
        Uri url = Uri.parse((String) ((Map<?, ?>) read("iimmjobpost/1")).get("jobphotourl"));
        assertEquals("file", url.getScheme());
        assertTrue(url.getPath(), url.getPath().matches(".*/jobimages/[^/]+_gallery"));
        assertArrayEquals(image, Files.readAllBytes(new File(url.getPath()).toPath()));
    }

    @Test
    public void galleryPickThatCannotBeReadLeavesThePostWithoutImage() {
        Activity screen = open(FcmStudentJobPostAddActivity.class);
        // gone.jpg is never written, so the screen cannot read the pick.
        pickFromGallery(screen, new File(screen.getCacheDir(), "gone.jpg"));
        fill(screen, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        submit(screen, R.id.post_add);
        // The post is still stored, with its photo left as the text "null".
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
        // A 40x30 red bitmap is returned as the "data" extra, the way a camera returns its result.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        idle();
        fill(screen, R.id.edt_job_title, R.id.edt_job_desc, R.id.edt_job_industry, R.id.edt_job_additional,
                R.id.edt_job_city, R.id.edt_job_emaill, R.id.edt_job_phone);
        submit(screen, R.id.post_add);

        // Exactly one file is expected in Pictures, the saved photo.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Uri url = Uri.parse((String) ((Map<?, ?>) read("iimmjobpost/1")).get("jobphotourl"));
        assertEquals("file", url.getScheme());
        // The upload path is /jobimages followed by the saved file's full absolute path.
        assertTrue(url.getPath(), url.getPath().endsWith("/jobimages" + saved[0].getPath()));
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), Files.readAllBytes(new File(url.getPath()).toPath()));
        Bitmap uploaded = BitmapFactory.decodeFile(url.getPath());
        // The uploaded file is the saved photo at its full 40-pixel width, not the compressed
        // copy.
        assertEquals(40, uploaded.getWidth());
        int pixel = uploaded.getPixel(20, 15);
        // JPEG is lossy, so the colour is checked within a tolerance rather than for exact red.
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);

        // The compressed copy sits in the cache directory under the saved file's name, and that
        // name is what the upload list shows.
        File compressed = new File(screen.getCacheDir(), saved[0].getName());
        assertEquals(saved[0].getName(), ((TextView) screen.findViewById(R.id.edt_adminres_uploadlist)).getText().toString());
        // A height of 30 shows that compression did not shrink a photo this small.
        assertEquals(30, BitmapFactory.decodeFile(compressed.getPath()).getHeight());
    }
}
