/*
 * Lets a student fill in a classified ad with seven text fields and up to five images (one main
 * image and four numbered slots), then writes it to the Firebase Realtime Database under
 * classifiedads. Each image is picked from the gallery or taken with the camera through a dialog,
 * uploaded to Firebase Storage under adsimages as soon as it is chosen, and its download URI is
 * kept in a field until submit. On submit the fields are validated in a fixed order, then an ad
 * object is built from the form text, the user values and those URI fields. A new ad first
 * reserves a numeric ID through a transaction on classfiedAdsId/id, while an ad opened with an
 * adId extra is loaded once into the form and rewritten under that same ID. Either kind of
 * successful write closes the screen.
 */
package com.sybevia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.sybevia.R;
import com.sybevia.common.Utils;
import com.sybevia.connection.AppController;
import com.sybevia.objects.ClassifiedAdsObject;
import com.sybevia.views.ImageFilePath;
import com.sybevia.views.VolleyImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Also acts as the click listener for the attachment button, its layout and the four slot images,
 * so all image picking starts in onClick below.
 */
public class FcmStudentClassifiedAdsAddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Root reference of the Realtime Database, set in onCreate; ads are written below its
     * classifiedads child by addClassified and read from there by populateUpdateAd.
     */
    private DatabaseReference dbRef;
    private EditText edtadsTitle;
    private EditText edtadsIndusty;
    private EditText edtadsCity;
    private EditText edtadsAddDesc;
    private EditText edtadsDesc;
    private EditText edtadsPoneno;
    private EditText edtadsEmaill;
    /**
     * Start out from the Userid, Username and loginSchoolid extras, and are replaced by the stored
     * poster's values when an existing ad is loaded for editing, so a saved edit keeps the
     * original poster's identity.
     */
    private String UserName, UserId, UserSchoolid;
    private TextView button;
    /**
     * Set to true by populateUpdateAd before the stored ad has loaded; the submit handler reads it
     * to choose updateEvent over addEvent, and addClassified reads it after a successful write.
     */
    private boolean isEdit;
    /**
     * The adId extra; a non-null value turns on edit mode and names the database node that a save
     * rewrites.
     */
    private String adId;

    //image upload
    ImageView imgGallery, imgCamera, imgOne, imgTwo, imgThree, imgFour;
    ImageButton btnresAttchment;
    /**
     * Device path of the latest camera capture, resolved from its MediaStore URI; each camera
     * result overwrites it.
     */
    private String realPath;
    private TextView edtupladlist;
    private TextView txtStrImgupload;
    /**
     * Request codes pair each picker with one image target: odd codes 1, 3, 5, 7 and 9 are gallery
     * picks and even codes 2, 4, 6, 8 and 10 are camera captures, for the main image and slots one
     * to four in that order. onActivityResult matches on them alone, so every code must stay
     * distinct.
     */
    private static final int IMAGE_GALLERY_REQUEST = 1;
    private static final int IMAGE_CAMERA_REQUEST = 2;

    private static final int IMAGE_GALLERY_REQUEST_ONE = 3;
    private static final int IMAGE_CAMERA_REQUEST_ONE = 4;
    private static final int IMAGE_GALLERY_REQUEST_TWO = 5;
    private static final int IMAGE_CAMERA_REQUEST_TWO = 6;
    private static final int IMAGE_GALLERY_REQUEST_THREE = 7;
    private static final int IMAGE_CAMERA_REQUEST_THREE = 8;
    private static final int IMAGE_GALLERY_REQUEST_FOUR = 9;
    private static final int IMAGE_CAMERA_REQUEST_FOUR = 10;
    /**
     * Cache-directory path for the compressed copy of the latest capture, rebuilt on each camera
     * result from the capture's file name.
     */
    private String destFolder;
    /**
     * Request code for the CAMERA permission asked for in requestStoragePermission.
     */
    public static final int RequestPermissionCode = 14;
    Activity act;
    Toolbar mToolbar;
    Intent intent;
    //date

    SimpleDateFormat df;
    /**
     * The dd-MM-yyyy creation date stored with the ad; set from today in onCreate, or from the
     * stored ad in edit mode.
     */
    String formattedDate;
    /**
     * Written inside the ID transaction and read in its completion callback; after a commit it
     * holds the ID reserved by the run of doTransaction that committed.
     */
    private int nextClassifiedID;
    /**
     * Today at midnight, as returned by getDate.
     */
    Date currentdate;
    /**
     * Which image target the dialog serves: 0, the field's default, routes a pick to the main
     * image, and 1 to 4 route it to the matching slot.
     */
    int imgeUpload;
    // for set font
    private TextView txtactionTitale;
    /**
     * Request code for READ_EXTERNAL_STORAGE; onRequestPermissionsResult reacts to this code only.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    LinearLayout layoutImgUpload;

    //input layout
    TextInputLayout inputLayoutadsTitle;
    TextInputLayout inputLayoutadsDesc;
    TextInputLayout inputLayoutadsCity;
    TextInputLayout inputLayoutadsAddDesc;
    TextInputLayout inputLayoutadsIndusty;
    TextInputLayout inputLayoutadsPhoneno;
    TextInputLayout inputLayoutadsEmaill;


    private static final String TAG = FcmStudentClassifiedAdsAddActivity.class.getSimpleName();
    /**
     * Default storage instance; onActivityResult derives the upload folder reference from it on
     * every result.
     */
    FirebaseStorage storage = FirebaseStorage.getInstance();

    /**
     * These hold the download URIs of the latest successful upload for the main image and slots
     * one to four. Each stays null until its upload succeeds, or until an edited ad's stored URL
     * is loaded.
     */
    Uri downloadUrl, urlOne, urlTwo, urlThree, urlFour;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_student_classified_ads_add);

        act = this;

        // With a toolbar present its title is hidden and the up arrow shown; a tap on that arrow
        // reaches onOptionsItemSelected and finishes the screen.
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale = findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);


        // The launching intent must carry extras, because getExtras returns null otherwise and
        // each getString call below would then throw.
        intent = getIntent();
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");


        button = findViewById(R.id.ads_add);
        button.setTypeface(AppController.tazRegular);


        //input layout
        inputLayoutadsDesc = (TextInputLayout) findViewById(R.id.input_ads_desc);
        inputLayoutadsAddDesc = (TextInputLayout) findViewById(R.id.input_ads_additional);
        inputLayoutadsTitle = (TextInputLayout) findViewById(R.id.input_ads_title);
        inputLayoutadsPhoneno = (TextInputLayout) findViewById(R.id.input_ads_phone);
        inputLayoutadsIndusty = (TextInputLayout) findViewById(R.id.input_ads_industry);
        inputLayoutadsCity = (TextInputLayout) findViewById(R.id.input_ads_city);
        inputLayoutadsEmaill = (TextInputLayout) findViewById(R.id.input_ads_emaill);
        txtStrImgupload = (TextView) findViewById(R.id.txt_str_imgupload);


        edtadsDesc = (EditText) findViewById(R.id.edt_ads_desc);
        edtadsAddDesc = (EditText) findViewById(R.id.edt_ads_additional);
        // The root layout field is declared near the end of the class.
        mRootView =(ConstraintLayout) findViewById(R.id.coordinatorLayout);
        edtadsTitle = (EditText) findViewById(R.id.edt_ads_title);
        edtadsPoneno = (EditText) findViewById(R.id.edt_ads_phone);
        edtadsEmaill = (EditText) findViewById(R.id.edt_ads_emaill);
        edtadsIndusty = (EditText) findViewById(R.id.edt_ads_industry);
        edtadsCity = (EditText) findViewById(R.id.edt_ads_city);

        inputLayoutadsAddDesc.setTypeface(AppController.tazRegular);
        inputLayoutadsCity.setTypeface(AppController.tazRegular);
        inputLayoutadsDesc.setTypeface(AppController.tazRegular);
        inputLayoutadsIndusty.setTypeface(AppController.tazRegular);
        inputLayoutadsPhoneno.setTypeface(AppController.tazRegular);
        inputLayoutadsTitle.setTypeface(AppController.tazRegular);
        inputLayoutadsEmaill.setTypeface(AppController.tazRegular);

        txtStrImgupload.setTypeface(AppController.tazRegular);

        edtadsTitle.setTypeface(AppController.tazRegular);
        edtadsPoneno.setTypeface(AppController.tazRegular);
        edtadsEmaill.setTypeface(AppController.tazRegular);
        edtadsDesc.setTypeface(AppController.tazRegular);
        edtadsIndusty.setTypeface(AppController.tazRegular);
        edtadsCity.setTypeface(AppController.tazRegular);
        edtadsAddDesc.setTypeface(AppController.tazRegular);


        imgOne = (ImageView) findViewById(R.id.img_one);
        imgTwo = (ImageView) findViewById(R.id.img_two);
        imgThree = (ImageView) findViewById(R.id.img_three);
        imgFour = (ImageView) findViewById(R.id.img_four);

        // Each slot image routes to onClick, which records the slot number before opening the
        // picker dialog.
        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
        imgThree.setOnClickListener(this);
        imgFour.setOnClickListener(this);


        // The attachment button and the layout below both end up opening the picker dialog for the
        // main image.
        btnresAttchment = (ImageButton) findViewById(R.id.img_adminres_uplaod);
        btnresAttchment.setOnClickListener(this);
        imgUploaded = (ImageView) findViewById(R.id.img_adminres_uplaodimg);
        edtupladlist = (TextView) findViewById(R.id.edt_adminres_uploadlist);
        edtupladlist.setTypeface(AppController.tazRegular);

        layoutImgUpload = (LinearLayout) findViewById(R.id.layout_imgUpload);
        layoutImgUpload.setOnClickListener(this);

        //date
        Calendar instance = Calendar.getInstance();
        // The creation date is captured once, here, as two-digit day, two-digit month and
        // four-digit year joined by dashes, in the default locale and time zone.
        df = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = df.format(instance.getTime());
        currentdate = getDate();

        dbRef = FirebaseDatabase.getInstance().getReference();
        // The seven validators run in a fixed order and the first failure returns early, so only
        // one field shows an error per tap and focus lands on it. Example: with an empty title and
        // a bad email only the title error appears; the email is checked on a later tap once
        // title, description, industry, additional info and city all pass.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The fade plays on every tap, including taps that validation stops.
                Animation animation = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_in);
                button.startAnimation(animation);
                if (!validateTitle()) {
                    return;
                }
                if (!validateDesc()) {
                    return;
                }
                if (!validateIndusty()) {
                    return;
                }
                if (!validateAddDesc()) {
                    return;
                }
                if (!validateCity()) {
                    return;
                }
                if (!validateEmail()) {
                    return;
                }
                if (!validatePhoneno()) {
                    return;
                }

                //here we will check whether we need to add or update event
                if (!isEdit) {
                    InputMethodManager inputManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    addEvent();
                } else {
                    InputMethodManager inputManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    updateEvent();
                }
            }
        });


        // Read after the submit handler is set up; without an adId extra the screen stays in add
        // mode and nothing is loaded.
        adId = getIntent().getExtras().getString("adId");
        if (adId != null) {
            populateUpdateAd();
        }


    }  // onCreate

    /**
     * Each validator trims only for its check: text of spaces alone counts as empty, while
     * createClassifiedAdObj stores the untrimmed text. On success setErrorEnabled(false) clears
     * any message left from an earlier failed tap.
     */
    private boolean validateTitle() {
        if (edtadsTitle.getText().toString().trim().isEmpty()) {
            inputLayoutadsTitle.setError("Please enter a Title");
            requestFocus(edtadsTitle);
            return false;
        } else {
            inputLayoutadsTitle.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Same pattern as validateTitle for the additional info field.
     */
    private boolean validateAddDesc() {
        if (edtadsAddDesc.getText().toString().trim().isEmpty()) {
            inputLayoutadsAddDesc.setError("Please enter a Job Additional info");
            requestFocus(edtadsAddDesc);
            return false;
        } else {
            inputLayoutadsAddDesc.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Same pattern as validateTitle for the city field.
     */
    private boolean validateCity() {
        if (edtadsCity.getText().toString().trim().isEmpty()) {
            inputLayoutadsCity.setError("Please enter a City");
            requestFocus(edtadsCity);
            return false;
        } else {
            inputLayoutadsCity.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Rejects both empty text and text that does not match the platform email pattern, and shows
     * the same message for either case.
     */
    private boolean validateEmail() {
        if (edtadsEmaill.getText().toString().trim().isEmpty() || !isValidEmail(edtadsEmaill.getText().toString().trim())) {
            inputLayoutadsEmaill.setError("Please enter a Email");
            requestFocus(edtadsEmaill);
            return false;
        } else {
            inputLayoutadsEmaill.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * The emptiness check keeps null and "" from reaching the matcher; Patterns.EMAIL_ADDRESS
     * needs a dot-separated domain after the at sign.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Same pattern as validateTitle for the description field.
     */
    private boolean validateDesc() {
        if (edtadsDesc.getText().toString().trim().isEmpty()) {
            inputLayoutadsDesc.setError("Please enter a Job Description");
            requestFocus(edtadsDesc);
            return false;
        } else {
            inputLayoutadsDesc.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Only checks that some text is present; any characters are accepted as a number.
     */
    private boolean validatePhoneno() {
        if (edtadsPoneno.getText().toString().trim().isEmpty()) {
            inputLayoutadsPhoneno.setError("Please enter a Contact No.");
            requestFocus(edtadsPoneno);
            return false;
        } else {
            inputLayoutadsPhoneno.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Same pattern as validateTitle for the industry field.
     */
    private boolean validateIndusty() {
        if (edtadsIndusty.getText().toString().trim().isEmpty()) {
            inputLayoutadsIndusty.setError("Please enter a Industry");
            requestFocus(edtadsIndusty);
            return false;
        } else {
            inputLayoutadsIndusty.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * When the field does take focus, the window's soft-input mode is set so the keyboard shows at
     * once; the mode stays set for the window afterwards.
     */
    @SuppressWarnings("deprecation")
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Formatting now as dd-MMM-yyyy and parsing it back drops the time of day, giving midnight of
     * today in the default time zone. Locale.US keeps the month abbreviations the same for format
     * and parse whatever the device language. If parsing fails, the date made on entry, with its
     * time kept, is returned.
     */
    @SuppressWarnings("deprecation")
    public static Date getDate() {
        Date date1 = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            String dt = sdf.format(new Date());
            date1 = sdf.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    //image chooser
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK and non-null data are handled, so a cancelled picker or
        // camera changes nothing. The request code alone chooses the target. Gallery branches
        // start the upload before decoding the preview, so a decode failure loses only the
        // preview; camera branches set the preview first and upload last.
        super.onActivityResult(requestCode, resultCode, data);
        StorageReference storageRef;
        // Every upload, gallery or camera, goes below the adsimages child of this reference.
        storageRef = storage.getReferenceFromUrl("gs://YOUR_FIREBASE_BUCKET.appspot.com").child("adsimages");
        if (resultCode == RESULT_OK && data != null) {
            if ( requestCode == IMAGE_GALLERY_REQUEST) {
                // Main image from the gallery: the picked content URI is uploaded as it is, with
                // no compression.
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    sendGallryFileFirebase(storageRef, fileUri);
                try {
                    // getBitmap decodes the image at full size for the preview; an IOException is
                    // only printed and the upload already started goes on.
                    Bitmap bitmap=MediaStore.Images.Media.getBitmap(act.getContentResolver(),fileUri);
                    // The label shows the URI's last path segment rather than a display name
                    // looked up from the content provider.
                    String uploadImagename = data.getData().getLastPathSegment();
                    Utils.Log("");
                    edtupladlist.setText(uploadImagename);
                    // The attachment button is hidden and the preview shown in its place.
                    btnresAttchment.setVisibility(View.GONE);
                    imgUploaded.setVisibility(View.VISIBLE);
                    imgUploaded.setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else   if (requestCode == IMAGE_GALLERY_REQUEST_ONE) {
                // Slot one from the gallery: the same steps as the main image, but the preview
                // goes to imgOne, the URI into urlOne, and the label is left alone.
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    sendGallryFileFirebase1(storageRef, fileUri);
                    try {
                        Bitmap bitmap=MediaStore.Images.Media.getBitmap(act.getContentResolver(),fileUri);
                        Utils.Log("");
                        imgOne.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else   if (requestCode == IMAGE_GALLERY_REQUEST_TWO) {
                // Slot two from the gallery, previewed in imgTwo and uploaded into urlTwo.
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    sendGallryFileFirebase2(storageRef, fileUri);
                    try {
                        Bitmap bitmap=MediaStore.Images.Media.getBitmap(act.getContentResolver(),fileUri);
                        Utils.Log("");
                        imgTwo.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else   if (requestCode == IMAGE_GALLERY_REQUEST_THREE) {
                // Slot three from the gallery, previewed in imgThree and uploaded into urlThree.
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    sendGallryFileFirebase3(storageRef, fileUri);
                    try {
                        Bitmap bitmap=MediaStore.Images.Media.getBitmap(act.getContentResolver(),fileUri);
                        Utils.Log("");
                        imgThree.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else   if (requestCode == IMAGE_GALLERY_REQUEST_FOUR) {
                // Slot four from the gallery, previewed in imgFour and uploaded into urlFour.
                Uri fileUri = data.getData();
                if (fileUri != null) {
                    sendGallryFileFirebase4(storageRef, fileUri);
                    try {
                        Bitmap bitmap=MediaStore.Images.Media.getBitmap(act.getContentResolver(),fileUri);
                        Utils.Log("");
                        imgFour.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            else if  (requestCode == IMAGE_CAMERA_REQUEST) {
                // The capture intent sets no output URI, so the camera returns only a small bitmap
                // in the "data" extra; that bitmap is what gets previewed and saved.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                // Saving the bitmap through MediaStore yields a content URI, and ImageFilePath
                // turns it into the file path that File and compress need; each capture therefore
                // adds one more image to the device's media store.
                Uri fileUri = getImageUri(getApplicationContext() , bitmap);
                realPath = ImageFilePath.getPath(act , fileUri);
                File fileToUpload = new File( realPath );
                // The compressed copy goes to the app cache under the same file name as the
                // capture.
                destFolder = act.getCacheDir().getAbsolutePath() + "/" +
                        fileToUpload.getName();
                // These strings are parsed to ints below: a 1024 by 1024 size bound and quality
                // 80.
                String FILE_QUALITY = "80";
                String IMAGE_SIZE_HEIGHT = "1024";
                String IMAGE_SIZE_WIDTH = "1024";

                VolleyImageUtils.compress( realPath , destFolder,
                        Integer.parseInt(IMAGE_SIZE_WIDTH) , Integer.parseInt(IMAGE_SIZE_HEIGHT) ,
                        Integer.parseInt(FILE_QUALITY));
                // Takes the text after the last slash; for example a destFolder ending in
                // "/cache/photo.jpg" yields "photo.jpg", which becomes the label.
                String filename=destFolder.substring(destFolder.lastIndexOf("/") + 1);
                Utils.Log("File,,,,"+filename);


                edtupladlist.setText(filename);
                imgUploaded.setImageBitmap(bitmap);
                imgUploaded.setVisibility(View.VISIBLE);
                btnresAttchment.setVisibility(View.GONE);

                // The capture's full device path is appended below adsimages, so the object path
                // repeats the device's folders.
                sendCameraFileFirebase(  storageRef.child(realPath) ,  fileToUpload);
            }
            else if (requestCode == IMAGE_CAMERA_REQUEST_ONE) {
                // Slot one from the camera: the same steps as the main capture, but the preview
                // goes to imgOne, the URI into urlOne, and the label and main preview are left
                // alone.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Uri fileUri = getImageUri(getApplicationContext() , bitmap);
                realPath = ImageFilePath.getPath(act , fileUri);
                File fileToUpload = new File( realPath );
                destFolder = act.getCacheDir().getAbsolutePath() + "/" +
                        fileToUpload.getName();
                String FILE_QUALITY = "80";
                String IMAGE_SIZE_HEIGHT = "1024";
                String IMAGE_SIZE_WIDTH = "1024";

                VolleyImageUtils.compress( realPath , destFolder,
                        Integer.parseInt(IMAGE_SIZE_WIDTH) , Integer.parseInt(IMAGE_SIZE_HEIGHT) ,
                        Integer.parseInt(FILE_QUALITY));
                String filename=destFolder.substring(destFolder.lastIndexOf("/") + 1);
                Utils.Log("File,,,,"+filename);



                imgOne.setImageBitmap(bitmap);

                sendCameraFileFirebase1(  storageRef.child(realPath) ,  fileToUpload);
            }
            else if (requestCode == IMAGE_CAMERA_REQUEST_TWO) {
                // Slot two from the camera, previewed in imgTwo and uploaded into urlTwo.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Uri fileUri = getImageUri(getApplicationContext() , bitmap);
                realPath = ImageFilePath.getPath(act , fileUri);
                File fileToUpload = new File( realPath );
                destFolder = act.getCacheDir().getAbsolutePath() + "/" +
                        fileToUpload.getName();
                String FILE_QUALITY = "80";
                String IMAGE_SIZE_HEIGHT = "1024";
                String IMAGE_SIZE_WIDTH = "1024";

                VolleyImageUtils.compress( realPath , destFolder,
                        Integer.parseInt(IMAGE_SIZE_WIDTH) , Integer.parseInt(IMAGE_SIZE_HEIGHT) ,
                        Integer.parseInt(FILE_QUALITY));
                String filename=destFolder.substring(destFolder.lastIndexOf("/") + 1);
                Utils.Log("File,,,,"+filename);

                imgTwo.setImageBitmap(bitmap);

                sendCameraFileFirebase2(  storageRef.child(realPath) ,  fileToUpload);
            }
            else if (requestCode == IMAGE_CAMERA_REQUEST_THREE) {
                // Slot three from the camera, previewed in imgThree and uploaded into urlThree.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Uri fileUri = getImageUri(getApplicationContext() , bitmap);
                realPath = ImageFilePath.getPath(act , fileUri);
                File fileToUpload = new File( realPath );
                destFolder = act.getCacheDir().getAbsolutePath() + "/" +
                        fileToUpload.getName();
                String FILE_QUALITY = "80";
                String IMAGE_SIZE_HEIGHT = "1024";
                String IMAGE_SIZE_WIDTH = "1024";

                VolleyImageUtils.compress( realPath , destFolder,
                        Integer.parseInt(IMAGE_SIZE_WIDTH) , Integer.parseInt(IMAGE_SIZE_HEIGHT) ,
                        Integer.parseInt(FILE_QUALITY));
                String filename=destFolder.substring(destFolder.lastIndexOf("/") + 1);
                Utils.Log("File,,,,"+filename);

                imgThree.setImageBitmap(bitmap);

                sendCameraFileFirebase3(  storageRef.child(realPath) ,  fileToUpload);
            }
            else if (requestCode == IMAGE_CAMERA_REQUEST_FOUR) {
                // Slot four from the camera, previewed in imgFour and uploaded into urlFour.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Uri fileUri = getImageUri(getApplicationContext() , bitmap);
                realPath = ImageFilePath.getPath(act , fileUri);
                File fileToUpload = new File( realPath );
                destFolder = act.getCacheDir().getAbsolutePath() + "/" +
                        fileToUpload.getName();
                String FILE_QUALITY = "80";
                String IMAGE_SIZE_HEIGHT = "1024";
                String IMAGE_SIZE_WIDTH = "1024";

                VolleyImageUtils.compress( realPath , destFolder,
                        Integer.parseInt(IMAGE_SIZE_WIDTH) , Integer.parseInt(IMAGE_SIZE_HEIGHT) ,
                        Integer.parseInt(FILE_QUALITY));
                String filename=destFolder.substring(destFolder.lastIndexOf("/") + 1);
                Utils.Log("File,,,,"+filename);

                imgFour.setImageBitmap(bitmap);

                sendCameraFileFirebase4(  storageRef.child(realPath) ,  fileToUpload);
            }

        }
    }

    /**
     * Writes the bitmap as a new media-store image titled "Title" with no description and parses
     * the returned content URI string back into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Checks READ_EXTERNAL_STORAGE only; the gallery button in the picker dialog is gated on this
     * result.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(act, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }
    /**
     * Requests read storage with code 23, then handles CAMERA: when the system reports a rationale
     * should be shown, only a toast appears and no camera request is made this time; otherwise
     * CAMERA is requested with code 14.
     */
    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(act,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityCompat.requestPermissions( act , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);



        if (ActivityCompat.shouldShowRequestPermissionRationale(act,
                Manifest.permission.CAMERA)) {

            Toast.makeText(act, "CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_LONG).show();

        } else {
            ActivityCompat.requestPermissions( act,new String[]{Manifest.permission.CAMERA}, RequestPermissionCode);
        }
    }

    /**
     * A grant only logs and does not reopen the picker, so the user taps the gallery button again;
     * results for codes 14 and 0 pass here with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.Log("Permission granted now you can read the storage");
            } else {

                //Logging if permission is not granted
                Utils.Log("Oops you just denied the permission");
            }
        }
    }


    /**
     * Uploads the picked content URI to a time-named object and on success stores its download URI
     * in downloadUrl, which createClassifiedAdObj reads at submit. The upload runs asynchronously,
     * so a submit before onSuccess saves whatever downloadUrl held before, which is null on a new
     * ad.
     */
    private void sendGallryFileFirebase(StorageReference storageReference, final Uri file) {
        if (storageReference != null) {

            // The name uses a 24-hour clock and has no finer unit than seconds. Two picks in the
            // same second share one storage object, and the later upload replaces the earlier one.
            final String name = DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery";
            StorageReference imageGalleryRef = storageReference.child(name);
            UploadTask uploadTask = imageGalleryRef.putFile(file);
            Utils.Log("file........................."+file);
            // Register observers to listen for when the upload is done or if it fails
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Handle unsuccessful uploads
                    Utils.Log("onFailure sendFileFirebase " + exception.getMessage());
                    Utils.Log("ERROR" + exception.toString());
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Utils.Log("onSuccess sendFileFirebase");
                    // When two uploads overlap, the later one to finish sets the field, which need
                    // not be the later pick.
                    downloadUrl = taskSnapshot.getDownloadUrl();

                }
            });
        }
    }

    /**
     * Slot one's gallery upload, named like the main image's; on success the download URI goes to
     * urlOne, and on failure urlOne keeps its previous value.
     */
    private void sendGallryFileFirebase1(StorageReference storageReference, final Uri file) {
        if (storageReference != null) {
            final String name = DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery";
            StorageReference imageGalleryRef = storageReference.child(name);
            UploadTask uploadTask = imageGalleryRef.putFile(file);


// Register observers to listen for when the upload is done or if it fails
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Handle unsuccessful uploads
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    urlOne = taskSnapshot.getDownloadUrl();
                    Utils.Log("Usttttt........................." + urlOne);

                }
            });
        }
    }

    /**
     * Slot two's gallery upload; only a successful upload changes urlTwo.
     */
    private void sendGallryFileFirebase2(StorageReference storageReference, final Uri file) {
        if (storageReference != null) {

            final String name = DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery";
            StorageReference imageGalleryRef = storageReference.child(name);
            UploadTask uploadTask = imageGalleryRef.putFile(file);


// Register observers to listen for when the upload is done or if it fails
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Handle unsuccessful uploads
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    urlTwo = taskSnapshot.getDownloadUrl();
                    Utils.Log("Usttttt........................." + urlTwo);

                }
            });
        }
    }

    /**
     * Slot three's gallery upload; only a successful upload changes urlThree.
     */
    private void sendGallryFileFirebase3(StorageReference storageReference, final Uri file) {
        if (storageReference != null) {

            final String name = DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery";
            StorageReference imageGalleryRef = storageReference.child(name);
            UploadTask uploadTask = imageGalleryRef.putFile(file);


// Register observers to listen for when the upload is done or if it fails
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Handle unsuccessful uploads
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    urlThree = taskSnapshot.getDownloadUrl();
                    Utils.Log("Usttttt........................." + urlThree);

                }
            });
        }
    }

    /**
     * Slot four's gallery upload; only a successful upload changes urlFour.
     */
    private void sendGallryFileFirebase4(StorageReference storageReference, final Uri file) {
        if (storageReference != null) {

            final String name = DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery";
            StorageReference imageGalleryRef = storageReference.child(name);
            UploadTask uploadTask = imageGalleryRef.putFile(file);


// Register observers to listen for when the upload is done or if it fails
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Handle unsuccessful uploads
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    urlFour = taskSnapshot.getDownloadUrl();
                    Utils.Log("Usttttt........................." + urlFour);

                }
            });
        }
    }







    /**
     * Wraps the capture file in a content URI from the app's FileProvider and uploads it to the
     * given reference, storing the download URI in downloadUrl on success. getUriForFile throws
     * IllegalArgumentException when the file lies outside the paths the provider declares, and the
     * authority string must match the provider entry in the manifest.
     */
    private void sendCameraFileFirebase(final StorageReference storageReference, File fileCameraPhoto){
        if ( storageReference != null ){

            Uri photoURI = FileProvider.getUriForFile(act,
                    "com.sybevia.provider", fileCameraPhoto);


            storageReference.putFile(photoURI)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // Handle unsuccessful uploads
                            Utils.Log("onFailure sendFileFirebase "+exception.getMessage());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Utils.Log("onSuccess sendFileFirebase");
                    downloadUrl = taskSnapshot.getDownloadUrl();
                }
            });
        }

    }

    /**
     * Slot one's camera upload; the same FileProvider rule applies, and success sets urlOne.
     */
    private void sendCameraFileFirebase1(final StorageReference storageReference, File fileCameraPhoto){
        if ( storageReference != null ){

            Uri photoURI = FileProvider.getUriForFile(act,
                    "com.sybevia.provider", fileCameraPhoto);


            storageReference.putFile(photoURI)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // Handle unsuccessful uploads
                            Utils.Log("onFailure sendFileFirebase "+exception.getMessage());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Utils.Log("onSuccess sendFileFirebase");
                    urlOne = taskSnapshot.getDownloadUrl();
                }
            });
        }

    }
    /**
     * Slot two's camera upload; success sets urlTwo.
     */
    private void sendCameraFileFirebase2(final StorageReference storageReference, File fileCameraPhoto){
        if ( storageReference != null ){

            Uri photoURI = FileProvider.getUriForFile(act,
                    "com.sybevia.provider", fileCameraPhoto);


            storageReference.putFile(photoURI)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // Handle unsuccessful uploads
                            Utils.Log("onFailure sendFileFirebase "+exception.getMessage());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Utils.Log("onSuccess sendFileFirebase");
                    urlTwo = taskSnapshot.getDownloadUrl();
                }
            });
        }

    }
    /**
     * Slot three's camera upload; success sets urlThree.
     */
    private void sendCameraFileFirebase3(final StorageReference storageReference, File fileCameraPhoto){
        if ( storageReference != null ){

            Uri photoURI = FileProvider.getUriForFile(act,
                    "com.sybevia.provider", fileCameraPhoto);


            storageReference.putFile(photoURI)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // Handle unsuccessful uploads
                            Utils.Log("onFailure sendFileFirebase "+exception.getMessage());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Utils.Log("onSuccess sendFileFirebase");
                    urlThree = taskSnapshot.getDownloadUrl();
                }
            });
        }

    }

    /**
     * Slot four's camera upload; success sets urlFour.
     */
    private void sendCameraFileFirebase4(final StorageReference storageReference, File fileCameraPhoto){
        if ( storageReference != null ){

            Uri photoURI = FileProvider.getUriForFile(act,
                    "com.sybevia.provider", fileCameraPhoto);


            storageReference.putFile(photoURI)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // Handle unsuccessful uploads
                            Utils.Log("onFailure sendFileFirebase "+exception.getMessage());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Utils.Log("onSuccess sendFileFirebase");
                    urlFour = taskSnapshot.getDownloadUrl();
                }
            });
        }

    }





    /**
     * Builds the ad from the form and the URI fields at this moment, then reserves an ID; nothing
     * is written to classifiedads until that transaction commits.
     */
    public void addEvent() {
        ClassifiedAdsObject classifiedAdObj = createClassifiedAdObj();
        addClassifiedToDB(classifiedAdObj);
    }

    /**
     * Builds the ad the same way and rewrites it under adId through updateClassifiedToDB.
     */
    public void updateEvent() {
        ClassifiedAdsObject classifiedAdObj = createClassifiedAdObj();
        updateClassifiedToDB(classifiedAdObj);
    }

    /**
     * The counter node holds the next free ID: each run takes it for this ad and stores one more.
     * Example: a counter of 7 gives the ad ID "7" and leaves 8; an empty counter gives ID 1 and
     * leaves 2. Because the increment is a transaction, two devices adding at once get different
     * IDs, and Firebase may rerun doTransaction under contention.
     */
    private void addClassifiedToDB(final ClassifiedAdsObject classifiedAd) {
        final DatabaseReference idDatabaseRef = FirebaseDatabase.getInstance().getReference("classfiedAdsId").child("id");
        idDatabaseRef.runTransaction(new Transaction.Handler() {

            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                //retrieve the current id counter so the next ID can be established
                Integer value = mutableData.getValue(Integer.class);
                // A null counter is either not set yet or not yet known on this device. The
                // counter then starts at 1, and Firebase runs this handler again with the
                // server's value if it has one.
                if (value == null) {
                    //nothing has been set in fb, put in initial
                    Utils.Log("Classified id null so counter starts at 1");
                    value = 1;
                }
                int classifiedID = value;
                // Stored in a field so onComplete, which only sees the counter's new value, can
                // learn the ID taken here.
                nextClassifiedID = classifiedID;
                mutableData.setValue(nextClassifiedID + 1);  // Set value and report transaction success
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed,
                                   DataSnapshot currentData) {
                // committed is false both on a database error and on an abort; either way no ad is
                // written and the form keeps its text.
                if (committed) {
                    Utils.Log("Classified id retrieved ");
                    //the transaction has committed, so the reserved ID can be used for the new ad
                    String nextID = nextClassifiedID + "";
                    addClassified(classifiedAd, nextID);

                } else {
                    Utils.Log("Classified id retrieval unsuccessful " + databaseError);
                    Toast.makeText(act , "Please submit Ads again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stamps the ID into the object, then setValue writes the whole object at classifiedads/<id>,
     * replacing any node already there; this is how an edit overwrites the stored ad.
     */
    private void addClassified( ClassifiedAdsObject classifiedAdObj , String nextID){
        classifiedAdObj.setAdsadid(nextID);

        dbRef.child("classifiedads").child(nextID).setValue(classifiedAdObj).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // On success the edit path closes the screen, and the add path clears the text
                // fields first. Both paths reach closeScreen, so the screen always closes once
                // the write succeeds.
                if (task.isSuccessful()) {
                    if (isEdit) {
                        closeScreen();
                    } else {
                        restUi();
                    }
                    Utils.Log("Classified has been added to db");
                    Toast.makeText(act , "Ads has been submit", Toast.LENGTH_SHORT).show();

                    closeScreen();

                } else {

                    // On failure the screen and form stay; in add mode the next tap runs the
                    // transaction again and reserves a new ID.
                    Utils.Log("Classified couldn't be added to db");
                    Toast.makeText(act , "Ads couldn't submit", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Switches the button label and isEdit at once, then reads the stored ad a single time; the
     * form fills only when that read returns.
     */
    private void populateUpdateAd() {
        button.setText( "Edit Ad");
        isEdit = true;
        dbRef.child("classifiedads").child(adId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The snapshot is mapped onto ClassifiedAdsObject by property name.
                ClassifiedAdsObject classifiedAdObj = snapshot.getValue(ClassifiedAdsObject.class);
                displayAdForUpdate(classifiedAdObj);
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
                Utils.Log("Error trying to get classified ad for update " + firebaseError);
                Toast.makeText(act , "Please try Ads edit action again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the stored text fields back into the form. The views are looked up again by ID, which
     * gives the same EditTexts held in the edtads fields. The stored date, poster and image URLs
     * are kept for the save; an upload in this session still replaces its image.
     */
    private void displayAdForUpdate(ClassifiedAdsObject classifiedAdObj ) {
        EditText title = (EditText) act.findViewById( R.id.edt_ads_title );
        title.setText( classifiedAdObj.getAdstitle());

        EditText desc = (EditText) act.findViewById(R.id.edt_ads_desc );
        desc.setText( classifiedAdObj.getAdsdescription());

        EditText edtAdsIndusty = (EditText) act.findViewById(R.id.edt_ads_industry );
        edtAdsIndusty.setText( classifiedAdObj.getAdsindustry());

        EditText edtAdsAddDes = (EditText) act.findViewById(R.id.edt_ads_additional );
        edtAdsAddDes.setText( classifiedAdObj.getAdsadditional());

        EditText edtAdsEmaill = (EditText) act.findViewById(R.id.edt_ads_emaill );
        edtAdsEmaill.setText( classifiedAdObj.getAdsemaill());

        EditText edtAdsPhone = (EditText) act.findViewById(R.id.edt_ads_phone );
        edtAdsPhone.setText( classifiedAdObj.getAdsphone());

        EditText edtAdsCity = (EditText) act.findViewById(R.id.edt_ads_city );
        edtAdsCity.setText( classifiedAdObj.getAdscity());

        // Keeping the stored date means an edit does not change the ad's creation date.
        formattedDate = classifiedAdObj.getAdscreateDate();

        // String.valueOf keeps a missing URL as the text "null", as createClassifiedAdObj stores it.
        downloadUrl = Uri.parse(String.valueOf(classifiedAdObj.getAdsphotourl()));

        // The poster fields come from the stored ad, not from the intent extras, so they are what
        // the save writes back.
        UserName = classifiedAdObj.getAdsusername();

        Utils.Log("UserName,,,,,,,,,,,,,"+UserName);
        UserId = classifiedAdObj.getAdsuserid();
        UserSchoolid = classifiedAdObj.getAdsuserschoolid();
        urlTwo = Uri.parse(String.valueOf(classifiedAdObj.getUrltwo()));
        urlThree = Uri.parse(String.valueOf(classifiedAdObj.getUrlthree()));
        urlOne = Uri.parse(String.valueOf(classifiedAdObj.getUrlone()));
        urlFour = Uri.parse(String.valueOf(classifiedAdObj.getUrlfour()));

    }

    /**
     * Passing adId as the ID skips the counter transaction, so an edit never consumes a new ID.
     */
    private void updateClassifiedToDB(final ClassifiedAdsObject updateobj) {
        // An update rebuilds the ad from the form and the stored ad, just like an add. The node is
        // therefore rewritten with isapproved set back to "pending", so the changed ad is approved
        // again.
        addClassified( updateobj , adId);
    }

    /**
     * Reads the seven fields by ID, untrimmed, and fills the poster, date and five image URLs from
     * the fields. The URL fields go through String.valueOf, so an image with no finished upload is
     * stored as the text "null".
     */
    private ClassifiedAdsObject createClassifiedAdObj()
    {
        ClassifiedAdsObject classifiedAdObj = new ClassifiedAdsObject();


        EditText title = (EditText) act.findViewById( R.id.edt_ads_title );
        classifiedAdObj.setAdstitle( title.getText().toString());

        EditText edtAdsIndusty= (EditText) act.findViewById(R.id.edt_ads_industry );
        classifiedAdObj.setAdsindustry( edtAdsIndusty.getText().toString());

        EditText edtAdsAddDes= (EditText) act.findViewById(R.id.edt_ads_additional );
        classifiedAdObj.setAdsadditional(edtAdsAddDes.getText().toString());

        EditText edtadsemaill= (EditText) act.findViewById(R.id.edt_ads_emaill );
        classifiedAdObj.setAdsemaill(edtadsemaill.getText().toString());

        EditText edtAdsPhone= (EditText) act.findViewById(R.id.edt_ads_phone );
        classifiedAdObj.setAdsphone(edtAdsPhone.getText().toString());

        EditText edtAdsCity= (EditText) act.findViewById(R.id.edt_ads_city );
        classifiedAdObj.setAdscity(edtAdsCity.getText().toString());

        EditText desc = (EditText) act.findViewById( R.id.edt_ads_desc );
        classifiedAdObj.setAdsdescription(desc.getText().toString());

        // This is the date captured in onCreate (or the edited ad's stored date), not the moment
        // of submit, so a screen left open past midnight still stamps the earlier day.
        classifiedAdObj.setAdscreateDate(formattedDate);

        // downloadUrl holds the main image's latest finished upload, or the stored URL in edit
        // mode.
        classifiedAdObj.setAdsphotourl(String.valueOf(downloadUrl));

        classifiedAdObj.setAdsuserid(UserId);

        classifiedAdObj.setAdsusername(UserName);
        classifiedAdObj.setAdsuserschoolid(UserSchoolid);
        // Every save, add or edit, writes these three fixed values; adsby repeats the username.
        classifiedAdObj.setIsapproved("pending");
        classifiedAdObj.setUsertype("student");
        classifiedAdObj.setAdsby(UserName);
        classifiedAdObj.setUrltwo(String.valueOf(urlTwo));
        classifiedAdObj.setUrlone(String.valueOf(urlOne));
        classifiedAdObj.setUrlthree(String.valueOf(urlThree));
        classifiedAdObj.setUrlfour(String.valueOf(urlFour));
        return classifiedAdObj;
    }

    /**
     * Clears the seven text fields only; previews, the label and the five URL fields keep their
     * values.
     */
    private void restUi() {

        EditText title = (EditText) act.findViewById( R.id.edt_ads_title );
        title.setText("");

        EditText edtAdsIndusty= (EditText) act.findViewById(R.id.edt_ads_industry );
        edtAdsIndusty.setText("");

        EditText edtAdsAddDes= (EditText) act.findViewById(R.id.edt_ads_additional );
        edtAdsAddDes.setText("");

        EditText edtadsemaill= (EditText) act.findViewById(R.id.edt_ads_emaill );
        edtadsemaill.setText("");

        EditText edtAdsPhone= (EditText) act.findViewById(R.id.edt_ads_phone );
        edtAdsPhone.setText("");

        EditText edtAdsCity= (EditText) act.findViewById(R.id.edt_ads_city );
        edtAdsCity.setText("");

        EditText desc = (EditText) act.findViewById( R.id.edt_ads_desc );
        desc.setText("");



    }

    /**
     * Ends the activity; images already uploaded to storage stay there whether or not an ad was
     * saved.
     */
    private void closeScreen() {


        finish();

    }
    /**
     * Root layout, found in onCreate.
     */
    ConstraintLayout mRootView;

    /**
     * Preview of the main image, shown after a pick in place of the attachment button.
     */
    ImageView imgUploaded;

    @Override
    public void onClick(View v) {
        // The button forwards to the layout through callOnClick, so both open the dialog with
        // imgeUpload as it stands; each slot image sets imgeUpload to its own number first.
        if (v == btnresAttchment) {
            Animation animation = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_in);
            btnresAttchment.startAnimation(animation);
            layoutImgUpload.callOnClick();
        } else if (v == layoutImgUpload) {
            openImageSelction();

        }
        else  if(v==imgOne){

            imgeUpload =1;
            openImageSelction();

        }
        else  if(v==imgTwo){
            imgeUpload =2;
            openImageSelction();

        }
        else  if(v==imgThree){
            imgeUpload =3;
            openImageSelction();

        }
        else  if(v==imgFour){
            imgeUpload =4;
            openImageSelction();

        }

    }

    /**
     * Builds a new dialog on every call with gallery and camera buttons, the file button hidden;
     * both buttons route by imgeUpload, where 1 to 4 pick a slot and any other value picks the
     * main image.
     */
    private void openImageSelction() {
        final Dialog dialog = new Dialog(act);
        dialog.setContentView(R.layout.admin_result_custom_dialog);
        dialog.setTitle("Choose File For Upload");

        imgGallery = (ImageView) dialog.findViewById(R.id.btn_gallery);
        imgGallery.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(
                act.getApplicationContext(), R.anim.fade_in);

        imgGallery.startAnimation(animation);
        imgGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read permission the request is made and the dialog stays open, so the
                // user can tap gallery again after granting.
                if (isReadStorageAllowed()) {
                    if (imgeUpload==1)
                        photoGalleryIntentOne();
                    else if (imgeUpload==2)
                        photoGalleryIntentTwo();
                    else if (imgeUpload==3)
                        photoGalleryIntentThree();
                    else if (imgeUpload==4)
                        photoGalleryIntentFour();
                    else
                    photoGalleryIntent();
                    dialog.cancel();
                } else {
                    requestStoragePermission();
                }

            }
        });

        ((ImageView) dialog.findViewById(R.id.btn_file)).setVisibility(View.GONE);

        imgCamera = (ImageView) dialog.findViewById(R.id.btn_camera);
        imgCamera.startAnimation(animation);
        imgCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only CAMERA is checked; when it is missing, CAMERA and WRITE_EXTERNAL_STORAGE
                // are requested with code 0, which onRequestPermissionsResult does not act on, and
                // the dialog closes, so the user reopens it after granting.
                if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions( act , new String[] {Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    dialog.cancel();
                } else {
                    if (imgeUpload==1)
                        photoCameraIntentOne();
                    else if (imgeUpload==2)
                        photoCameraIntentTwo();
                    else if (imgeUpload==3)
                        photoCameraIntentThree();
                    else if (imgeUpload==4)
                        photoCameraIntentFour();
                    else
                    photoCameraIntent();
                    dialog.cancel();
                }
            }

        });


        // The dialog's OK button is relabelled with the cancel string and closes the dialog
        // without a pick.
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setText(getResources().getString(R.string.str_cancle));
        dialogButton.setTypeface(AppController.tazRegular);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow leaves without saving; text in the form is lost.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Opens a chooser over any app that returns an image through GET_CONTENT; the result reaches
     * onActivityResult with code 1.
     */
    private void photoGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_picture_title)), IMAGE_GALLERY_REQUEST);

    }
    /**
     * Gallery pick for slot one, returned with code 3.
     */
    private void photoGalleryIntentOne() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_picture_title)), IMAGE_GALLERY_REQUEST_ONE);

    }
    /**
     * Gallery pick for slot two, returned with code 5.
     */
    private void photoGalleryIntentTwo() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_picture_title)), IMAGE_GALLERY_REQUEST_TWO);

    }


    /**
     * Gallery pick for slot three, returned with code 7.
     */
    private void photoGalleryIntentThree() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_picture_title)), IMAGE_GALLERY_REQUEST_THREE);

    }
    /**
     * Gallery pick for slot four, returned with code 9.
     */
    private void photoGalleryIntentFour() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_picture_title)), IMAGE_GALLERY_REQUEST_FOUR);

    }

    /**
     * Starts the camera with no output URI, so the result carries only a small bitmap; it returns
     * with code 2.
     */
    private void photoCameraIntent()
    {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, IMAGE_CAMERA_REQUEST);

    }
    /**
     * Camera capture for slot one, returned with code 4.
     */
    private void photoCameraIntentOne()
    {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, IMAGE_CAMERA_REQUEST_ONE);

    }
    /**
     * Camera capture for slot two, returned with code 6.
     */
    private void photoCameraIntentTwo()
    {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, IMAGE_CAMERA_REQUEST_TWO);

    }
    /**
     * Camera capture for slot three, returned with code 8.
     */
    private void photoCameraIntentThree()
    {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, IMAGE_CAMERA_REQUEST_THREE);

    }
    /**
     * Camera capture for slot four, returned with code 10.
     */
    private void photoCameraIntentFour()
    {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, IMAGE_CAMERA_REQUEST_FOUR);

    }


}
