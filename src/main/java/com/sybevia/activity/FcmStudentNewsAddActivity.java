/*
 * Lets a student write a news post with contact details and up to five images, and saves it to the
 * Firebase Realtime Database under "IimmNewsPost". The poster's id, name and school id come from
 * the launching intent, and an "adId" extra loads a stored post into the form for editing. A
 * dialog lets the user pick each image from the gallery or the camera, and a request code for each
 * source and slot routes the result through onActivityResult to an upload method. That upload goes
 * to Firebase Storage and writes its download URL into a field. Saving runs the field validators
 * in order and builds a NewsObject from the form and those fields. A new post gets its id from a
 * counter updated in a transaction, and uploads are never awaited, so a save stores only the URLs
 * whose uploads had already finished.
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
import android.support.annotation.NonNull;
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
import com.sybevia.objects.NewsObject;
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

public class FcmStudentNewsAddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This activity, kept as the Context for dialogs, toasts, view lookups and permission calls,
     * including those made from callbacks.
     */
    Activity act;
    Toolbar mToolbar;
    private TextView txtactionTitale;
    /**
     * Default Firebase Storage instance; each image result in onActivityResult gets its
     * "newsimages" folder reference from it.
     */
    FirebaseStorage storage = FirebaseStorage.getInstance();

    /**
     * The seven form fields. createClassifiedAdObj, displayAdForUpdate and restUi look up the same
     * views again by id instead of using these fields.
     */
    private EditText edtnewsTitle,edtnewsDesc,edtnewsUsername,edtnewsPoneno,edtnewsAddDesc,edtnewsEmaill,edtnewsCity;
    private TextView txtStrImgupload,edtupladlist;
    TextInputLayout inputLayoutnewsDesc,inputLayoutnewsAddDesc,inputLayoutnewsTitle,inputLayoutnewsPhoneno,
            inputLayoutnewsUsername,inputLayoutnewsCity,inputLayoutnewsEmaill;
    ConstraintLayout mRootView;
    private TextView button;
    /**
     * Set only by populateUpdateAd. It makes the save button call updateEvent instead of addEvent,
     * and makes addClassified skip clearing the form.
     */
    private boolean isEdit;
    /**
     * Root of the Realtime Database; posts are written under its "IimmNewsPost" child.
     */
    private DatabaseReference dbRef;
    /**
     * Written inside the counter transaction and read in its onComplete. It holds the counter
     * value before the increment, which becomes the new post's id.
     */
    private int nextClassifiedID;
    /**
     * Id of the post being edited, read from the "adId" extra. It is null for a new post, and in
     * that case addClassifiedToDB makes a new id.
     */
    private String adId;

    /**
     * Poster details from the intent extras. When a post is edited, displayAdForUpdate replaces
     * them with the stored post's values.
     */
    String UserId,UserName,UserSchoolid;
    Intent intent;
    /**
     * Today's date with the time of day removed, from getDate.
     */
    Date currentdate;
    /**
     * Date of the post as day, month and year in "dd-MM-yyyy" form, with two-digit day and month
     * and a four-digit year. It is set when the screen opens and replaced with the stored date on
     * edit.
     */
    String formattedDate;
    SimpleDateFormat df;
    /**
     * Download URLs of finished uploads: downloadUrl is the main image and urlOne to urlFour are
     * slots 1 to 4. Each stays null until its upload succeeds, or until an edited post's stored
     * URL is loaded.
     */
    Uri downloadUrl,urlOne,urlTwo,urlThree,urlFour;
    ImageButton btnresAttchment;
    ImageView imgUploaded,imgGallery,imgCamera;
    LinearLayout layoutImgUpload;
    ImageView imgOne,imgTwo,imgThree,imgFour;
    /**
     * Filesystem path of the last camera photo after it was inserted into the media store. Each
     * camera result overwrites it.
     */
    private String realPath;
    /**
     * Path of the compressed copy of the last camera photo inside the app's cache directory.
     */
    private String destFolder;
    /**
     * Target slot for the next picked image. onClick sets it to 1 to 4 for the slot images, and
     * other taps leave it unchanged. Its start value 0, or any value outside 1 to 4, sends the
     * pick to the main image.
     */
    int imgeUpload;

    /**
     * Every pair of source and slot has its own request code, so onActivityResult can tell the
     * main image and slots 1 to 4 apart. Gallery codes are odd and camera codes are even.
     */
    private static final int IMAGE_GALLERY_REQUEST = 1;
    private static final int IMAGE_CAMERA_REQUEST = 2;

    private static final int IMAGE_GALLERY_REQUEST_ONE = 3;
    private static final int IMAGE_CAMERA_REQUEST_ONE = 4;

    private static final int IMAGE_GALLERY_REQUEST_TWO = 5;
    private static final int IMAGE_CAMERA_REQUEST_TWO = 6;

    private static final int IMAGE_GALLERY_REQUEST_THREE = 7;
    private static final int IMAGE_CAMERA_REQUEST_THREE = 8;

    private static final int  IMAGE_GALLERY_REQUEST_FOUR= 9;
    private static final int  IMAGE_CAMERA_REQUEST_FOUR= 10;

    /**
     * Request code of the storage read request in requestStoragePermission, and the only code
     * onRequestPermissionsResult checks.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    /**
     * Request code of the camera request in requestStoragePermission. onRequestPermissionsResult
     * does not handle it.
     */
    public static final int RequestPermissionCode  = 14 ;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Builds the form, reads the poster from the intent and attaches the click handlers. The
     * launching intent must carry extras: getExtras() is dereferenced directly, so a null Bundle
     * throws here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_st_fcm_news_add);

        // Assigned first because every later lookup, listener and dialog uses act.
        act = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale =  (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);

        intent = getIntent();
        // Keys "Userid", "Username" and "loginSchoolid". A missing key leaves the field null, and
        // createClassifiedAdObj then stores null for it.
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");
        button = (TextView) findViewById(R.id.news_add);
        button.setTypeface(AppController.tazRegular);
        inputLayoutnewsDesc = (TextInputLayout) findViewById(R.id.input_news_desc);
        inputLayoutnewsAddDesc= (TextInputLayout) findViewById(R.id.input_news_additional);
        inputLayoutnewsTitle = (TextInputLayout) findViewById(R.id.input_news_title);
        inputLayoutnewsPhoneno = (TextInputLayout) findViewById(R.id.input_news_phone);
        inputLayoutnewsUsername = (TextInputLayout) findViewById(R.id.input_news_username);
        inputLayoutnewsCity = (TextInputLayout) findViewById(R.id.input_news_city);
        inputLayoutnewsEmaill = (TextInputLayout) findViewById(R.id.input_news_emaill);

        txtStrImgupload = (TextView) findViewById(R.id.txt_str_imgupload);

        edtnewsDesc= (EditText) findViewById(R.id.edt_news_desc);
        edtnewsAddDesc = (EditText) findViewById(R.id.edt_news_additional);
        mRootView = (ConstraintLayout)findViewById(R.id.coordinatorLayout);
        edtnewsTitle = (EditText) findViewById(R.id.edt_news_title);
        edtnewsPoneno = (EditText) findViewById(R.id.edt_news_phone);
        edtnewsEmaill = (EditText) findViewById(R.id.edt_news_emaill);
        edtnewsUsername = (EditText) findViewById(R.id.edt_news_username);
        edtnewsCity = (EditText) findViewById(R.id.edt_news_city);

        //apply font to textinput layout
        inputLayoutnewsAddDesc.setTypeface(AppController.tazRegular);
        inputLayoutnewsCity.setTypeface(AppController.tazRegular);
        inputLayoutnewsDesc.setTypeface(AppController.tazRegular);
        inputLayoutnewsUsername.setTypeface(AppController.tazRegular);
        inputLayoutnewsPhoneno.setTypeface(AppController.tazRegular);
        inputLayoutnewsTitle.setTypeface(AppController.tazRegular);
        inputLayoutnewsEmaill.setTypeface(AppController.tazRegular);
        txtStrImgupload.setTypeface(AppController.tazRegular);
        //apply font to edittext
        edtnewsTitle.setTypeface(AppController.tazRegular);
        edtnewsPoneno.setTypeface(AppController.tazRegular);
        edtnewsEmaill.setTypeface(AppController.tazRegular);
        edtnewsDesc.setTypeface(AppController.tazRegular);
        edtnewsUsername.setTypeface(AppController.tazRegular);
        edtnewsCity.setTypeface(AppController.tazRegular);
        edtnewsAddDesc.setTypeface(AppController.tazRegular);

        //ImageView
        imgOne = (ImageView) findViewById(R.id.img_one);
        imgTwo = (ImageView) findViewById(R.id.img_two);
        imgThree = (ImageView) findViewById(R.id.img_three);
        imgFour = (ImageView) findViewById(R.id.img_four);
        // The four slot images and the upload area share onClick on this activity, which tells
        // them apart by identity.
        imgOne.setOnClickListener(this);
        imgTwo.setOnClickListener(this);
        imgThree.setOnClickListener(this);
        imgFour.setOnClickListener(this);

        //ImageButton
        btnresAttchment = (ImageButton) findViewById(R.id.img_adminres_uplaod);
        btnresAttchment.setOnClickListener(this);
        imgUploaded = (ImageView) findViewById(R.id.img_adminres_uplaodimg);
        edtupladlist = (TextView) findViewById(R.id.edt_adminres_uploadlist);
        edtupladlist.setTypeface(AppController.tazRegular);
        layoutImgUpload = (LinearLayout) findViewById(R.id.layout_imgUpload);
        layoutImgUpload.setOnClickListener(this);
        // formattedDate is fixed at this moment, so a screen left open past midnight still stamps
        // the day it was opened.
        final Calendar c = Calendar.getInstance();
        df = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = df.format(c.getTime());
        currentdate = getDate();

        dbRef = FirebaseDatabase.getInstance().getReference();

        // Save handler. The seven validators run in a fixed order and the first failure returns,
        // so only one field shows an error at a time and the cursor goes there.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation anim = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_in);
                button.startAnimation(anim);

                // Order: title, description, name, additional info, city, email, phone. Fields
                // after a failing one keep any old error text until a later tap reaches them.
                if (!validateTitle()) {
                    return;
                }
                if (!validateDesc()) {
                    return;
                }
                if (!validateUsername()) {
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
                // The keyboard is hidden before the asynchronous write starts. The form values are
                // read right away in createClassifiedAdObj, so later edits are not saved.
                if (!isEdit) {
                    InputMethodManager imm = (InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    addEvent();
                } else {
                    InputMethodManager imm = (InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    updateEvent();
                }
            }
        });
        // An adId in the intent opens the stored post for editing.
        adId = getIntent().getExtras().getString("adId");
        // populateUpdateAd loads asynchronously, and isEdit is set at once. A save tapped before
        // the load ends therefore updates the stored post with whatever the form holds at that
        // moment.
        if (adId != null) {
            populateUpdateAd();
        }
    }


    /**
     * Every validator follows one pattern. Text that is empty after trimming, such as "   ", gets
     * an error on its layout and the focus, and the validator returns false. Otherwise the
     * layout's error is turned off and it returns true.
     */
    private boolean validateTitle() {
        if (edtnewsTitle.getText().toString().trim().isEmpty()) {
            inputLayoutnewsTitle.setError("Please enter a Title");
            requestFocus(edtnewsTitle);
            return false;
        } else {
            inputLayoutnewsTitle.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validateAddDesc() {
        if (edtnewsAddDesc.getText().toString().trim().isEmpty()) {
            inputLayoutnewsAddDesc.setError("Please enter a News Additional info");
            requestFocus(edtnewsAddDesc);
            return false;
        } else {
            inputLayoutnewsAddDesc.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validateCity() {
        if (edtnewsCity.getText().toString().trim().isEmpty()) {
            inputLayoutnewsCity.setError("Please enter a City");
            requestFocus(edtnewsCity);
            return false;
        } else {
            inputLayoutnewsCity.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validateEmail() {
        String email = edtnewsEmaill.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutnewsEmaill.setError("Please enter a Email");
            requestFocus(edtnewsEmaill);
            return false;
        } else {
            inputLayoutnewsEmaill.setErrorEnabled(false);
        }
        return true;
    }
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    private boolean validateDesc() {
        if (edtnewsDesc.getText().toString().trim().isEmpty()) {
            inputLayoutnewsDesc.setError("Please enter a News Description");
            requestFocus(edtnewsDesc);
            return false;
        } else {
            inputLayoutnewsDesc.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validatePhoneno() {
        if (edtnewsPoneno.getText().toString().trim().isEmpty()) {
            inputLayoutnewsPhoneno.setError("Please enter a Contact No.");
            requestFocus(edtnewsPoneno);
            return false;
        } else {
            inputLayoutnewsPhoneno.setErrorEnabled(false);
        }
        return true;
    }
    private boolean validateUsername() {
        if (edtnewsUsername.getText().toString().trim().isEmpty()) {
            inputLayoutnewsUsername.setError("Please enter a Your Name");
            requestFocus(edtnewsUsername);
            return false;
        } else {
            inputLayoutnewsUsername.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * The keyboard is forced visible only when the view actually took the focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Formatting today's date and parsing it back drops the time of day, so the result is midnight
     * of the current day in the default time zone. Locale.US makes the month abbreviation
     * round-trip on any device language. On a parse failure it returns the current moment with its
     * time.
     */
    public static Date getDate() {
        Date parsedDate = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            String convertedDate = sdf.format(new Date());

            parsedDate = sdf.parse(convertedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }
    /**
     * Runs only for RESULT_OK with non-null data, and the request code picks the source and slot.
     * A cancelled picker or camera changes nothing and keeps any earlier URL. Every branch starts
     * an upload whose URL field fills in later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every upload in this screen goes under the "newsimages" folder of this bucket.
        StorageReference storageRef = storage.getReferenceFromUrl("gs://your-project-id.appspot.com").child("newsimages");
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Get the Uri of the selected file
                if (requestCode == IMAGE_GALLERY_REQUEST) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The upload starts before the bitmap is loaded. If loading the preview
                        // throws IOException, the upload still runs and only the preview and label
                        // stay unchanged.
                        sendGallryFileFirebase(storageRef, uri);
                        try {
                            // Get the selected image.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(act.getContentResolver(), uri);
                            // The label is the content Uri's last path segment, which need not be
                            // a readable file name.
                            String fileUrl = data.getData().getLastPathSegment();
                            Utils.Log("");
                            edtupladlist.setText(fileUrl);
                            // Only the main image swaps the attach button for a preview. The slot
                            // branches below just replace their image.
                            btnresAttchment.setVisibility(View.GONE);
                            imgUploaded.setVisibility(View.VISIBLE);
                            imgUploaded.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else if (requestCode == IMAGE_GALLERY_REQUEST_ONE) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendGallryFileFirebase1(storageRef, uri);
                        try {
                            // Get the selected image.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(act.getContentResolver(), uri);
                            Utils.Log("");
                            imgOne.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else if (requestCode == IMAGE_GALLERY_REQUEST_TWO) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendGallryFileFirebase2(storageRef, uri);
                        try {
                            // Get the selected image.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(act.getContentResolver(), uri);
                            Utils.Log("");
                            imgTwo.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else if (requestCode == IMAGE_GALLERY_REQUEST_THREE) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendGallryFileFirebase3(storageRef, uri);
                        try {
                            // Get the selected image.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(act.getContentResolver(), uri);
                            Utils.Log("");
                            imgThree.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else if (requestCode == IMAGE_GALLERY_REQUEST_FOUR) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        sendGallryFileFirebase4(storageRef, uri);
                        try {
                            // Get the selected image.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(act.getContentResolver(), uri);
                            Utils.Log("");
                            imgFour.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else if (requestCode == IMAGE_CAMERA_REQUEST) {
                    // A capture intent started without an output location returns only a small
                    // bitmap under the "data" extra. That bitmap is the one shown, saved and
                    // uploaded.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    // The bitmap is inserted into the media store and resolved to a filesystem
                    // path, so it can be handed to FileProvider as a File.
                    Uri tempUri = getImageUri(getApplicationContext(), photo);
                    realPath = ImageFilePath.getPath(act, tempUri);
                    File file = new File(realPath);
                    destFolder = act.getCacheDir().getAbsolutePath() + "/" + file.getName();
                    // A compressed copy is written into the cache directory. Its file name, the
                    // text after the last "/" (for example "a/b/c.jpg" gives "c.jpg"), is what the
                    // label shows.
                    VolleyImageUtils.compress(realPath, destFolder, 1024, 1024, 80);
                    String fileUrl = destFolder.substring(destFolder.lastIndexOf("/") + 1);
                    Utils.Log("File,,,," + fileUrl);
                    edtupladlist.setText(fileUrl);
                    imgUploaded.setImageBitmap(photo);
                    imgUploaded.setVisibility(View.VISIBLE);
                    btnresAttchment.setVisibility(View.GONE);
                    // The object name is the full local path realPath, as a child of "newsimages".
                    // The file uploaded is the one at realPath, not the cache copy at destFolder.
                    StorageReference filepath = storageRef.child(realPath);
                    sendCameraFileFirebase(filepath, file);
                }else if (requestCode == IMAGE_CAMERA_REQUEST_ONE) {
                    // Slot branches repeat the main camera steps, except that they set no label
                    // and keep the attach button.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), photo);
                    realPath = ImageFilePath.getPath(act, tempUri);
                    File file = new File(realPath);
                    destFolder = act.getCacheDir().getAbsolutePath() + "/" + file.getName();
                    VolleyImageUtils.compress(realPath, destFolder, 1024, 1024, 80);
                    String fileUrl = destFolder.substring(destFolder.lastIndexOf("/") + 1);
                    Utils.Log("File,,,," + fileUrl);
                    imgOne.setImageBitmap(photo);
                    StorageReference filepath = storageRef.child(realPath);
                    sendCameraFileFirebase1(filepath, file);
                }else if (requestCode == IMAGE_CAMERA_REQUEST_TWO) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), photo);
                    realPath = ImageFilePath.getPath(act, tempUri);
                    File file = new File(realPath);
                    destFolder = act.getCacheDir().getAbsolutePath() + "/" + file.getName();
                    VolleyImageUtils.compress(realPath, destFolder, 1024, 1024, 80);
                    String fileUrl = destFolder.substring(destFolder.lastIndexOf("/") + 1);
                    Utils.Log("File,,,," + fileUrl);
                    imgTwo.setImageBitmap(photo);
                    StorageReference filepath = storageRef.child(realPath);
                    sendCameraFileFirebase2(filepath, file);
                }else if (requestCode == IMAGE_CAMERA_REQUEST_THREE) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), photo);
                    realPath = ImageFilePath.getPath(act, tempUri);
                    File file = new File(realPath);
                    destFolder = act.getCacheDir().getAbsolutePath() + "/" + file.getName();
                    VolleyImageUtils.compress(realPath, destFolder, 1024, 1024, 80);
                    String fileUrl = destFolder.substring(destFolder.lastIndexOf("/") + 1);
                    Utils.Log("File,,,," + fileUrl);
                    imgThree.setImageBitmap(photo);
                    StorageReference filepath = storageRef.child(realPath);
                    sendCameraFileFirebase3(filepath, file);
                }else if (requestCode == IMAGE_CAMERA_REQUEST_FOUR) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), photo);
                    realPath = ImageFilePath.getPath(act, tempUri);
                    File file = new File(realPath);
                    destFolder = act.getCacheDir().getAbsolutePath() + "/" + file.getName();
                    VolleyImageUtils.compress(realPath, destFolder, 1024, 1024, 80);
                    String fileUrl = destFolder.substring(destFolder.lastIndexOf("/") + 1);
                    Utils.Log("File,,,," + fileUrl);
                    imgFour.setImageBitmap(photo);
                    StorageReference filepath = storageRef.child(realPath);
                    sendCameraFileFirebase4(filepath, file);
                }

            }
        }
    }
    /**
     * MediaStore.Images.Media.insertImage stores the bitmap as a new media entry titled "Title"
     * and returns its content Uri string, or null if the insert fails. The JPEG bytes written to
     * the local stream are not passed on.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Checks only READ_EXTERNAL_STORAGE. The gallery option uses this before it launches a picker.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE);
        //If permission is granted returning true

        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }
    /**
     * Asks for storage read under STORAGE_PERMISSION_CODE, then for the camera. If the system says
     * a camera rationale should be shown, only a toast appears and the camera request is skipped.
     * Otherwise the camera is requested under RequestPermissionCode.
     */
    private void requestStoragePermission() {
        //And finally ask for the permission
        ActivityCompat.shouldShowRequestPermissionRationale(act, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        if (ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.CAMERA))
            Toast.makeText(act,"CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_LONG).show();
        else {

            ActivityCompat.requestPermissions(act, new String[]{
                    Manifest.permission.CAMERA
            }, RequestPermissionCode);

        }
    }
    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the storage request is handled, and it only logs. After a grant the picker
                // is not reopened, so the user has to tap the gallery option again.
                Utils.Log("Permission granted now you can read the storage");
            } else {
                Utils.Log("Oops you just denied the permission");
            }
        }
    }
    /**
     * Both save paths build the post from the same builder and differ only in how the id is found.
     */
    public void addEvent() {
        addClassifiedToDB(createClassifiedAdObj());
    }
    public void updateEvent() {
        updateClassifiedToDB(createClassifiedAdObj());
    }

    private void addClassifiedToDB(final NewsObject classifiedAd) {
        // A single counter node, IimmNewsId/id, holds the next free post id and is shared by every
        // client.
        final DatabaseReference idDatabaseRef = FirebaseDatabase.getInstance().getReference("IimmNewsId").child("id");
        // The handler can run more than once when the server value differs from the local one.
        // nextClassifiedID is rewritten on each run, so after a commit it holds the value the
        // server took. For example a stored 7 gives post id "7" and leaves 8, and a missing
        // counter gives "1" and leaves 2.
        idDatabaseRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                // A null here means the counter is missing, or not yet known from local cache. The
                // counter then starts at 1, and Firebase runs this handler again with the
                // server's value if it has one.
                Integer current = mutableData.getValue(int.class);
                if (current == null) {
                    current = 1;
                }
                nextClassifiedID = current;
                mutableData.setValue(nextClassifiedID + 1);
                return Transaction.success(mutableData);
            }

            // committed is true only when the server took the increment.
            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                // The post is written only after the id is reserved. On failure the post is not
                // written and the user is asked to submit again.
                if (committed) {
                    addClassified(classifiedAd, "" + nextClassifiedID);

                } else {
                    Toast.makeText(act,"please submit news again",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Sets the id on the object and writes it at IimmNewsPost/<adId>. setValue replaces everything
     * stored at that id with the new object.
     */
    private void addClassified(final NewsObject classifiedAd, final String adId) {
        classifiedAd.setAdid(adId);
        DatabaseReference ref = dbRef.child("IimmNewsPost").child(adId);
        ref.setValue(classifiedAd).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // For a new post the form is cleared first. In both cases a toast follows and the
                // screen finishes, so the user goes back to the previous screen after a successful
                // save.
                if (task.isSuccessful()) {
                    if (isEdit) {
                        closeScreen();
                    } else {
                        restUi();
                    }
                    Toast.makeText(act,"News has been submit",Toast.LENGTH_SHORT).show();
                    closeScreen();
                } else {
                    // A failed write keeps the screen open with the form unchanged, so the user
                    // can tap save again. For a new post that uses another counter value.
                    Toast.makeText(act,"News couldn't submit",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Switches the screen to edit mode and reads the stored post once. It does not listen for
     * later changes.
     */
    private void populateUpdateAd() {
        button.setText("Edit Ad");
        isEdit = true;
        DatabaseReference ref = dbRef.child("IimmNewsPost").child(adId);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The form and the kept fields are filled from the stored post. See displayAdForUpdate.
                NewsObject classified = dataSnapshot.getValue(NewsObject.class);
                displayAdForUpdate(classified);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(act,"Please try News edit action again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts an upload of the picked content Uri and returns at once. Firebase calls the listener
     * later on the main thread, so downloadUrl is null or holds the old value until then. A
     * failure is ignored and leaves the field as it was.
     */
    private void sendGallryFileFirebase(StorageReference storageReference, final Uri uri){
        if (storageReference != null) {

            // The name is a timestamp to the second plus "_gallery", on a 24-hour clock. Two uploads
            // in the same second share one object, and the later one replaces the earlier.
            final StorageReference photoRef = storageReference.child(DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery");
            photoRef.putFile(uri).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            downloadUrl = taskSnapshot.getDownloadUrl();
                            Utils.Log("Usttttt........................."+downloadUrl);


                        }
                    });
        }
    }

    /**
     * Same as the main gallery upload but fills urlOne. The name uses the same "_gallery"
     * timestamp under the same folder, so a main and a slot pick in one second also share one
     * object and one URL.
     */
    private void sendGallryFileFirebase1(StorageReference storageReference, final Uri uri){
        if (storageReference != null) {

            final StorageReference photoRef = storageReference.child(DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery");
            photoRef.putFile(uri).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            urlOne = taskSnapshot.getDownloadUrl();
                            Utils.Log("Usttttt........................."+urlOne);


                        }
                    });
        }
    }
    /**
     * Same gallery upload for slot 2, filling urlTwo when it finishes.
     */
    private void sendGallryFileFirebase2(StorageReference storageReference, final Uri uri){
        if (storageReference != null) {

            final StorageReference photoRef = storageReference.child(DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery");
            photoRef.putFile(uri).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            urlTwo = taskSnapshot.getDownloadUrl();
                            Utils.Log("Usttttt........................."+urlTwo);


                        }
                    });
        }
    }

    /**
     * Same gallery upload for slot 3, filling urlThree when it finishes.
     */
    private void sendGallryFileFirebase3(StorageReference storageReference, final Uri uri){
        if (storageReference != null) {

            final StorageReference photoRef = storageReference.child(DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery");
            photoRef.putFile(uri).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            urlThree = taskSnapshot.getDownloadUrl();
                            Utils.Log("Usttttt........................."+urlThree);


                        }
                    });
        }
    }
    /**
     * Same gallery upload for slot 4, filling urlFour when it finishes.
     */
    private void sendGallryFileFirebase4(StorageReference storageReference, final Uri uri){
        if (storageReference != null) {

            final StorageReference photoRef = storageReference.child(DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString() + "_gallery");
            photoRef.putFile(uri).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            urlFour = taskSnapshot.getDownloadUrl();
                            Utils.Log("Usttttt........................."+urlFour);


                        }
                    });
        }
    }


    /**
     * Uploads a camera photo and, on success, sets downloadUrl. FileProvider.getUriForFile throws
     * IllegalArgumentException when the file lies outside the paths set for the
     * "com.sybevia.provider" authority in the manifest. A failed upload is logged and leaves
     * downloadUrl as it was.
     */
    private void sendCameraFileFirebase(StorageReference storageReference, File file) {
        if (storageReference != null) {
            Uri fileUri = FileProvider.getUriForFile(act, "com.sybevia.provider", file);
            storageReference.putFile(fileUri)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Utils.Log("onFailure sendFileFirebase " + exception.getMessage());
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            Utils.Log("onSuccess sendFileFirebase");
                            downloadUrl = taskSnapshot.getDownloadUrl();
                        }
                    });
        }
    }
    /**
     * Same camera upload for slot 1, filling urlOne when it finishes.
     */
    private void sendCameraFileFirebase1(StorageReference storageReference, File file) {
        if (storageReference != null) {
            Uri fileUri = FileProvider.getUriForFile(act, "com.sybevia.provider", file);
            storageReference.putFile(fileUri)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Utils.Log("onFailure sendFileFirebase " + exception.getMessage());
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            Utils.Log("onSuccess sendFileFirebase");
                            urlOne = taskSnapshot.getDownloadUrl();
                        }
                    });
        }
    }
    /**
     * Same camera upload for slot 2, filling urlTwo when it finishes.
     */
    private void sendCameraFileFirebase2(StorageReference storageReference, File file) {
        if (storageReference != null) {
            Uri fileUri = FileProvider.getUriForFile(act, "com.sybevia.provider", file);
            storageReference.putFile(fileUri)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Utils.Log("onFailure sendFileFirebase " + exception.getMessage());
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            Utils.Log("onSuccess sendFileFirebase");
                            urlTwo = taskSnapshot.getDownloadUrl();
                        }
                    });
        }
    }
    /**
     * Same camera upload for slot 3, filling urlThree when it finishes.
     */
    private void sendCameraFileFirebase3(StorageReference storageReference, File file) {
        if (storageReference != null) {
            Uri fileUri = FileProvider.getUriForFile(act, "com.sybevia.provider", file);
            storageReference.putFile(fileUri)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Utils.Log("onFailure sendFileFirebase " + exception.getMessage());
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            Utils.Log("onSuccess sendFileFirebase");
                            urlThree = taskSnapshot.getDownloadUrl();
                        }
                    });
        }
    }
    /**
     * Same camera upload for slot 4, filling urlFour when it finishes.
     */
    private void sendCameraFileFirebase4(StorageReference storageReference, File file) {
        if (storageReference != null) {
            Uri fileUri = FileProvider.getUriForFile(act, "com.sybevia.provider", file);
            storageReference.putFile(fileUri)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Utils.Log("onFailure sendFileFirebase " + exception.getMessage());
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // When the image has successfully uploaded, we get its download URL
                            Utils.Log("onSuccess sendFileFirebase");
                            urlFour = taskSnapshot.getDownloadUrl();
                        }
                    });
        }
    }

    /**
     * Restores the text fields, and keeps the stored date, poster and image URLs for the save. An
     * upload in this session still replaces its image.
     */
    private void displayAdForUpdate(NewsObject classified) {
        ((EditText) act.findViewById(R.id.edt_news_title)).setText(classified.getTitle());
        ((EditText) act.findViewById(R.id.edt_news_desc)).setText(classified.getDescription());
        ((EditText) act.findViewById(R.id.edt_news_username)).setText(classified.getNewsusername());
        ((EditText) act.findViewById(R.id.edt_news_additional)).setText(classified.getNewsadditional());
        ((EditText) act.findViewById(R.id.edt_news_emaill)).setText(classified.getEmaill());
        ((EditText) act.findViewById(R.id.edt_news_phone)).setText(classified.getPhone());
        ((EditText) act.findViewById(R.id.edt_news_city)).setText(classified.getCity());
        // createClassifiedAdObj reads formattedDate, so an edit keeps the post's first date
        // instead of today's.
        formattedDate = classified.getNewscreateDate();
        // String.valueOf keeps a missing URL as the text "null", as createClassifiedAdObj stores it.
        downloadUrl = Uri.parse(String.valueOf(classified.getNewsphotourl()));
        // Taking the poster from the stored post means the save keeps the original poster's id,
        // school and name, whoever opened the screen.
        UserId = classified.getNewsuserid();
        UserSchoolid = classified.getNewsbuserschoolid();
        UserName = classified.getPostby();
        urlOne = Uri.parse(String.valueOf(classified.getUrlone()));
        urlTwo = Uri.parse(String.valueOf(classified.getUrltwo()));
        urlThree = Uri.parse(String.valueOf(classified.getUrlthree()));
        urlFour = Uri.parse(String.valueOf(classified.getUrlfour()));
    }
    /**
     * Reuses the edited post's id, so no counter transaction runs. The rebuilt object then
     * replaces the stored one completely.
     */
    private void updateClassifiedToDB(NewsObject classifiedAd) {
        addClassified(classifiedAd, adId);
    }
    /**
     * Builds the full post from the current form and session state. It is used for both add and
     * edit, so an edit also sets approval back to "pending" and the changed post is approved again.
     */
    private NewsObject createClassifiedAdObj() {
        // Text is stored as typed, without the trimming the validators use, so leading and
        // trailing spaces are saved.
        NewsObject newClassified = new NewsObject();
        newClassified.setTitle(((EditText) act.findViewById(R.id.edt_news_title)).getText().toString());
        newClassified.setNewsusername(((EditText) act.findViewById(R.id.edt_news_username)).getText().toString());
        newClassified.setNewsadditional(((EditText) act.findViewById(R.id.edt_news_additional)).getText().toString());
        newClassified.setEmaill(((EditText) act.findViewById(R.id.edt_news_emaill)).getText().toString());
        newClassified.setPhone(((EditText) act.findViewById(R.id.edt_news_phone)).getText().toString());
        newClassified.setCity(((EditText) act.findViewById(R.id.edt_news_city)).getText().toString());
        newClassified.setDescription(((EditText) act.findViewById(R.id.edt_news_desc)).getText().toString());
        // Date of when the screen was opened, in the format set in onCreate, or the edited post's
        // stored date.
        newClassified.setNewscreateDate(formattedDate);
        // String.valueOf turns a URL whose upload has not finished, or never ran, into the text
        // "null". That text is stored in place of a real URL.
        newClassified.setNewsphotourl(String.valueOf(downloadUrl));
        newClassified.setNewsuserid(UserId);
        newClassified.setNewsbuserschoolid(UserSchoolid);
        newClassified.setIsapproved("pending");
        // Fixed values: every post from this screen is marked as from a student.
        newClassified.setUsertype("student");
        newClassified.setPostby(UserName);
        // Each slot is saved independently, so an empty slot 2 with a filled slot 3 stores "null"
        // for urlTwo and a URL for urlThree.
        newClassified.setUrlone(String.valueOf(urlOne));
        newClassified.setUrltwo(String.valueOf(urlTwo));
        newClassified.setUrlthree(String.valueOf(urlThree));
        newClassified.setUrlfour(String.valueOf(urlFour));

      return newClassified;
    }
    /**
     * Clears only the seven text fields. Image previews, the upload label and the URL fields keep
     * their values.
     */
    private void restUi() {
        ((EditText) act.findViewById(R.id.edt_news_title)).setText("");
        ((EditText) act.findViewById(R.id.edt_news_username)).setText("");
        ((EditText) act.findViewById(R.id.edt_news_additional)).setText("");
        ((EditText) act.findViewById(R.id.edt_news_emaill)).setText("");
        ((EditText) act.findViewById(R.id.edt_news_phone)).setText("");
        ((EditText) act.findViewById(R.id.edt_news_city)).setText("");
        ((EditText) act.findViewById(R.id.edt_news_desc)).setText("");
    }
    /**
     * Both save paths and the up button end here.
     */
    private void closeScreen() {
        finish();

    }

    /**
     * Routes the taps this activity listens to: the attach button forwards to the upload area, and
     * each slot image records its slot before opening the picker.
     */
    @Override
    public void onClick(View v) {
        if(v == btnresAttchment){
            Animation anim = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_in);
            btnresAttchment.startAnimation(anim);
            // callOnClick runs the area's listener, which is this method again with
            // layoutImgUpload, and that opens the picker. The slot stays as it was.
            layoutImgUpload.callOnClick();
        }else if (v == layoutImgUpload){
            openImageSelction();
        }else if(v == imgOne){
            imgeUpload = 1;
            openImageSelction();
        }else if(v == imgTwo){
            imgeUpload = 2;
            openImageSelction();
        }else if(v == imgThree){
            imgeUpload = 3;
            openImageSelction();
        }else if(v == imgFour){
            imgeUpload = 4;
            openImageSelction();
        }
    }
    /**
     * Shows a dialog with gallery and camera choices, and imgeUpload decides the slot at the
     * moment a choice is tapped. The file choice is hidden.
     */
    private void openImageSelction(){
        final Dialog dialog = new Dialog(act);
        dialog.setContentView(R.layout.admin_result_custom_dialog);
        dialog.setTitle("Choose File For Upload");

        imgGallery = (ImageView) dialog.findViewById(R.id.btn_gallery);
        imgGallery.setVisibility(View.VISIBLE);
        // One animation object serves both the gallery and the camera icons.
        Animation anim = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_in);
        imgGallery.startAnimation(anim);
        imgGallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With read access the picker for the current slot starts and the dialog closes.
                // Otherwise permissions are requested and the dialog stays open, so the user can
                // tap again after granting.
                if (isReadStorageAllowed()) {
                    if(imgeUpload == 1) {
                        photoGalleryIntentOne();
                    }else if(imgeUpload == 2) {
                        photoGalleryIntentTwo();
                    }else if(imgeUpload == 3) {
                        photoGalleryIntentThree();
                    }else if(imgeUpload == 4) {
                        photoGalleryIntentFour();
                    }else {
                        photoGalleryIntent();
                    }
                    dialog.cancel();
                } else {
                    // Asked only while read access is missing.
                    requestStoragePermission();
                }
            }
        });
        ImageView imgFile = (ImageView) dialog.findViewById(R.id.btn_file);
        imgFile.setVisibility(View.GONE);
        imgCamera = (ImageView) dialog.findViewById(R.id.btn_camera);
        imgCamera.startAnimation(anim);
        imgCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without camera permission, camera and storage write are requested under code 0,
                // which onRequestPermissionsResult ignores, and the dialog closes. The user must
                // open the picker again after granting.
                if (ContextCompat.checkSelfPermission(act, android.Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(act, new String[]
                            {Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                    dialog.cancel();
                }else {
                    if(imgeUpload == 1) {
                        photoCameraIntentOne();
                    }else if(imgeUpload == 2) {
                        photoCameraIntentTwo();
                    }else if(imgeUpload == 3) {
                        photoCameraIntentThree();
                    }else if(imgeUpload == 4) {
                        photoCameraIntentFour();
                    }else {
                        photoCameraIntent();
                    }
                    dialog.cancel();
                }
            }
        });

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButton.setText(getResources().getString(R.string.str_cancle));
        dialogButton.setTypeface(AppController.tazRegular);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel after dismiss has no further effect, because the dialog is already
                // dismissed.
                dialog.dismiss();
                dialog.cancel();
            }
        });

        dialog.show();
    }
    /**
     * Asks for any image through the system chooser. The result comes back to onActivityResult
     * under IMAGE_GALLERY_REQUEST and fills the main image.
     */
    private void photoGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture_title)),
                IMAGE_GALLERY_REQUEST);
    }
    /**
     * Gallery pickers for slots 1 to 4 differ from the main one only in their request code.
     */
    private void photoGalleryIntentOne() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture_title)),
                IMAGE_GALLERY_REQUEST_ONE);
    }
    private void photoGalleryIntentTwo() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture_title)),
                IMAGE_GALLERY_REQUEST_TWO);
    }
    private void photoGalleryIntentThree() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture_title)),
                IMAGE_GALLERY_REQUEST_THREE);
    }
    private void photoGalleryIntentFour() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture_title)),
                IMAGE_GALLERY_REQUEST_FOUR);
    }
    /**
     * No output location is given, so the camera returns only the small bitmap that
     * onActivityResult reads from the "data" extra.
     */
    private void photoCameraIntent() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePicture, IMAGE_CAMERA_REQUEST);
    }
    /**
     * Camera intents for slots 1 to 4 differ from the main one only in their request code.
     */
    private void photoCameraIntentOne() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePicture, IMAGE_CAMERA_REQUEST_ONE);
    }
    private void photoCameraIntentTwo() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePicture, IMAGE_CAMERA_REQUEST_TWO);
    }
    private void photoCameraIntentThree() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePicture, IMAGE_CAMERA_REQUEST_THREE);
    }
    private void photoCameraIntentFour() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePicture, IMAGE_CAMERA_REQUEST_FOUR);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow finishes the screen without saving.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
