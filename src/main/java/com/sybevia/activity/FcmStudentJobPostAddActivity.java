/*
 * Collects a job post from a form, optionally uploads a gallery or camera picture to Firebase
 * Storage, and writes the post to the Realtime Database under "iimmjobpost". onCreate reads the
 * poster's details from the launching Intent; an "adId" extra switches the screen into edit mode,
 * and populateUpdateAd then loads that post into the form. On submit, the seven validators run in
 * a fixed order and stop at the first empty or invalid field. createClassifiedAdObj then builds
 * the object from the form and from shared fields: formattedDate, downloadUrl and the three user
 * values. A new post gets its key from a counter transaction at "IimmJobPostId/id", while an edit
 * rewrites its existing key. Uploads run asynchronously, and only a successful upload sets
 * downloadUrl, so a save reads whatever value that field holds at submit time.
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
import com.sybevia.objects.JobPostingObject;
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
 * Acts as the click listener for the attachment button and the upload layout only; the submit
 * button and the dialog's buttons have their own anonymous listeners.
 */
public class FcmStudentJobPostAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int IMAGE_CAMERA_REQUEST = 2;
    private static final int IMAGE_GALLERY_REQUEST = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code for the CAMERA request in requestStoragePermission; onRequestPermissionsResult
     * does not handle it, so that result is ignored.
     */
    public static final int RequestPermissionCode = 14;
    private static final String TAG = "FcmStudentJobPostAddActivity";

    Toolbar mToolbar;

    SimpleDateFormat df;
    String formattedDate;
    private TextView txtactionTitale, button;
    Intent intent;
    String UserId, UserName, UserSchoolid;
    /**
     * Stays false until populateUpdateAd runs; it selects updateEvent over addEvent on submit and
     * selects the success branch in addClassified.
     */
    private boolean isEdit;
    /**
     * Database key of the post being edited, taken from the "adId" extra; null means a new post.
     */
    private String adId;
    private EditText edtjobDesc, edtjobAddDesc, edtjobTitle, edtjobPoneno, edtjobEmaill, edtjobIndusty, edtjobCity;
    private DatabaseReference dbRef;
    TextInputLayout inputLayoutjobDesc, inputLayoutjobAddDesc, inputLayoutjobTitle, inputLayoutjobPhoneno, inputLayoutjobEmaill,
            inputLayoutjobIndusty, inputLayoutjobCity;
    Activity act;
    ImageButton btnresAttchment;
    LinearLayout layoutImgUpload;
    ImageView imgGallery, imgCamera, imgUploaded;
    private TextView edtupladlist;
    ConstraintLayout mRootView;
    /**
     * Written inside the transaction handler and read in its onComplete, so it holds the value
     * from the last run of doTransaction.
     */
    private int nextClassifiedID;
    /**
     * Cache-directory path built from the camera file's name; only its last segment is shown to
     * the user.
     */
    private String destFolder;
    /**
     * Device file path of the captured photo; it is both the file that is uploaded and the name of
     * its Storage child.
     */
    private String realPath;
    /**
     * Request code for the READ_EXTERNAL_STORAGE request; it is the only code
     * onRequestPermissionsResult checks.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    FirebaseStorage storage = FirebaseStorage.getInstance();
    /**
     * Shared by both upload callbacks, displayAdForUpdate and createClassifiedAdObj; whichever of
     * them writes last decides the photo URL that gets saved.
     */
    Uri downloadUrl;
    /**
     * Set once in onCreate to midnight of the current day through getDate.
     */
    Date currentdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_job_post_add);
        act = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale = (TextView) findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        intent = getIntent();
        // getExtras() must be non-null here, because the Intent has to carry these keys. In edit
        // mode, displayAdForUpdate later replaces all three values with the stored post's own.
        UserId = intent.getExtras().getString("Userid");
        UserName = intent.getExtras().getString("Username");
        UserSchoolid = intent.getExtras().getString("loginSchoolid");
        button = (TextView) findViewById(R.id.post_add);
        button.setTypeface(AppController.tazRegular);
        inputLayoutjobDesc = (TextInputLayout) findViewById(R.id.input_job_desc);
        inputLayoutjobAddDesc = (TextInputLayout) findViewById(R.id.input_job_additional);
        inputLayoutjobTitle = (TextInputLayout) findViewById(R.id.input_job_title);
        inputLayoutjobPhoneno = (TextInputLayout) findViewById(R.id.input_job_phone);
        inputLayoutjobIndusty = (TextInputLayout) findViewById(R.id.input_job_industry);
        inputLayoutjobCity = (TextInputLayout) findViewById(R.id.input_job_city);
        inputLayoutjobEmaill = (TextInputLayout) findViewById(R.id.input_job_emaill);
        edtjobDesc = (EditText) findViewById(R.id.edt_job_desc);
        edtjobAddDesc = (EditText) findViewById(R.id.edt_job_additional);
        mRootView = (ConstraintLayout) findViewById(R.id.coordinatorLayout);
        edtjobTitle = (EditText) findViewById(R.id.edt_job_title);
        edtjobPoneno = (EditText) findViewById(R.id.edt_job_phone);
        edtjobEmaill = (EditText) findViewById(R.id.edt_job_emaill);
        edtjobIndusty = (EditText) findViewById(R.id.edt_job_industry);
        edtjobCity = (EditText) findViewById(R.id.edt_job_city);
        inputLayoutjobAddDesc.setTypeface(AppController.tazRegular);
        inputLayoutjobCity.setTypeface(AppController.tazRegular);
        inputLayoutjobDesc.setTypeface(AppController.tazRegular);
        inputLayoutjobIndusty.setTypeface(AppController.tazRegular);
        inputLayoutjobPhoneno.setTypeface(AppController.tazRegular);
        inputLayoutjobTitle.setTypeface(AppController.tazRegular);
        inputLayoutjobEmaill.setTypeface(AppController.tazRegular);
        edtjobTitle.setTypeface(AppController.tazRegular);
        edtjobPoneno.setTypeface(AppController.tazRegular);
        edtjobEmaill.setTypeface(AppController.tazRegular);
        edtjobDesc.setTypeface(AppController.tazRegular);
        edtjobIndusty.setTypeface(AppController.tazRegular);
        edtjobCity.setTypeface(AppController.tazRegular);
        edtjobAddDesc.setTypeface(AppController.tazRegular);
        btnresAttchment = (ImageButton) findViewById(R.id.img_adminres_uplaod);
        btnresAttchment.setOnClickListener(this);
        imgUploaded = (ImageView) findViewById(R.id.img_adminres_uplaodimg);
        edtupladlist = (TextView) findViewById(R.id.edt_adminres_uploadlist);
        edtupladlist.setTypeface(AppController.tazRegular);
        layoutImgUpload = (LinearLayout) findViewById(R.id.layout_imgUpload);
        layoutImgUpload.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        // Day-month-year with two-digit day and month, separated by dashes, in the default locale.
        // It is computed once in onCreate and saved as jobcreateDate, so a new post keeps the day
        // this screen was opened; an edited post keeps its stored date.
        df = new SimpleDateFormat("dd-MM-yyyy");
        formattedDate = df.format(c.getTime());
        currentdate = getDate();
        // Root reference; posts are written beneath it at "iimmjobpost/<key>".
        dbRef = FirebaseDatabase.getInstance().getReference();
        // The validators run in order: title, description, industry, additional info, city, email,
        // phone. Each failing one sets its own error and takes focus, so one tap flags only the
        // first bad field.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_in);
                button.startAnimation(animation);
                if (!validateTitle()) {
                    return;
                } else if (!validateDesc()) {
                    return;
                } else if (!validateIndusty()) {
                    return;
                } else if (!validateAddDesc()) {
                    return;
                } else if (!validateCity()) {
                    return;
                } else if (!validateEmail()) {
                    return;
                } else if (!validatePhoneno()) {
                    return;
                } else {
                    // Both branches hide the keyboard before starting the asynchronous save, so
                    // the keyboard does not cover the toast that follows.
                    if (!isEdit) {
                        InputMethodManager imm = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        addEvent();
                    } else {
                        InputMethodManager imm = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        updateEvent();
                    }
                }
            }
        });
        // populateUpdateAd sets isEdit at once but fills the fields only when the database read
        // returns. From here on, a submit takes the update path even before the stored values
        // arrive.
        adId = getIntent().getExtras().getString("adId");
        if (adId != null) {
            populateUpdateAd();
        }
    }

    @SuppressWarnings("deprecation")
    private boolean validateTitle() {
        if (!(edtjobTitle.getText().toString().trim().length() > 0)) {
            inputLayoutjobTitle.setError("Please enter a Title");
            requestFocus(edtjobTitle);
            return false;
        } else {
            inputLayoutjobTitle.setErrorEnabled(false);
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private boolean validateAddDesc() {
        if (!(edtjobAddDesc.getText().toString().trim().length() > 0)) {
            inputLayoutjobAddDesc.setError("Please enter a Job Additional info");
            requestFocus(edtjobAddDesc);
            return false;
        } else {
            inputLayoutjobAddDesc.setErrorEnabled(false);
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private boolean validateCity() {
        if (!(edtjobCity.getText().toString().trim().length() > 0)) {
            inputLayoutjobCity.setError("Please enter a City");
            requestFocus(edtjobCity);
            return false;
        } else {
            inputLayoutjobCity.setErrorEnabled(false);
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private boolean validateEmail() {
        if (!edtjobEmaill.getText().toString().trim().isEmpty() && isValidEmail(edtjobEmaill.getText().toString().trim())) {
            inputLayoutjobEmaill.setErrorEnabled(false);
        } else {
            inputLayoutjobEmaill.setError("Please enter a Email");
            requestFocus(edtjobEmaill);
            return false;
        }
        return true;
    }
    /**
     * TextUtils.isEmpty also rejects null, so the helper is safe to call without the caller's
     * isEmpty check.
     */
    private static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @SuppressWarnings("deprecation")
    private boolean validateDesc() {
        if (!(edtjobDesc.getText().toString().trim().length() > 0)) {
            inputLayoutjobDesc.setError("Please enter a Job Description");
            requestFocus(edtjobDesc);
            return false;
        } else {
            inputLayoutjobDesc.setErrorEnabled(false);
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private boolean validatePhoneno() {
        if (!(edtjobPoneno.getText().toString().trim().length() > 0)) {
            inputLayoutjobPhoneno.setError("Please enter a Contact No.");
            requestFocus(edtjobPoneno);
            return false;
        } else {
            inputLayoutjobPhoneno.setErrorEnabled(false);
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private boolean validateIndusty() {
        if (!(edtjobIndusty.getText().toString().trim().length() > 0)) {
            inputLayoutjobIndusty.setError("Please enter a Industry");
            requestFocus(edtjobIndusty);
            return false;
        } else {
            inputLayoutjobIndusty.setErrorEnabled(false);
        }
        return true;
    }


    /**
     * Forces the soft keyboard visible only when the field actually took focus, so the user can
     * type the correction straight away.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * Formats the current time to day, month name and year with Locale.US, then parses that text
     * back. This drops the time of day and gives midnight in the default time zone; if parsing
     * fails, it returns the unmodified current time.
     */
    public static Date getDate() {

        Date date = new Date();
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            return originalFormat.parse(originalFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All uploads from this screen go beneath the "jobimages" child of this bucket reference.
        StorageReference storageRef = storage.getReferenceFromUrl("gs://YOUR_STORAGE_BUCKET");
        // Create a storage reference from our app
        StorageReference jobImagesRef = storageRef.child("jobimages");
        // A cancelled or failed pick returns a code other than RESULT_OK and is ignored, which
        // leaves the current attachment and downloadUrl unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_GALLERY_REQUEST && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The upload starts before the preview is decoded, so an IOException while
                    // building the preview does not stop the upload.
                    sendGallryFileFirebase(jobImagesRef, uri);
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(act.getContentResolver(), uri);
                        // The URI's last path segment is shown as the file name.
                        String path = data.getData().getLastPathSegment();
                        Utils.Log("");
                        edtupladlist.setText(path);
                        btnresAttchment.setVisibility(View.GONE);
                        imgUploaded.setVisibility(View.VISIBLE);
                        imgUploaded.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } else if (requestCode == IMAGE_CAMERA_REQUEST && data != null) {
                // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns only a small thumbnail Bitmap
                // in the "data" extra. That thumbnail is what gets saved, previewed and uploaded.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                // The thumbnail is first inserted into MediaStore to obtain a content URI, and
                // ImageFilePath then turns that URI into a file path.
                Uri tempUri = getImageUri(getApplicationContext(), photo);
                realPath = ImageFilePath.getPath(act, tempUri);
                File mFile = new File(realPath);
                destFolder = act.getCacheDir().getAbsolutePath() + "/" + mFile.getName();
                VolleyImageUtils.compress(realPath, destFolder, 1024, 1024, 80);
                // Keeps the text after the last slash; for example ".../cache/img.jpg" becomes
                // "img.jpg".
                String mFileName = destFolder.substring(destFolder.lastIndexOf("/") + 1);
                Utils.Log("File,,,," + mFileName);
                edtupladlist.setText(mFileName);
                imgUploaded.setImageBitmap(photo);
                imgUploaded.setVisibility(View.VISIBLE);
                btnresAttchment.setVisibility(View.GONE);
                // The Storage child is named by the full device path, so the object path copies
                // that directory structure under "jobimages". The file uploaded is mFile at
                // realPath, not the copy at destFolder.
                sendCameraFileFirebase(jobImagesRef.child(realPath), mFile);
            }

        }

    }

    /**
     * insertImage stores the bitmap with the title "Title" and returns its content URI as a
     * string, which is then parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * No output file is given, so the camera app hands back only the thumbnail that
     * onActivityResult reads.
     */
    private void photoCameraIntent() {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(it, IMAGE_CAMERA_REQUEST);
    }

    /**
     * Checks only READ_EXTERNAL_STORAGE, which is what the gallery pick needs.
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
     * Requests read-storage access, then either requests CAMERA or, when Android says a rationale
     * should be shown, shows a toast in place of that second request.
     */
    private void requestStoragePermission() {
        //And finally ask for the permission
        ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        if (ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.CAMERA)) {
            Toast.makeText(act, "CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.CAMERA}, RequestPermissionCode);
        }
    }

    /**
     * Only logs the outcome. Granting access does not open the gallery, so the user has to tap the
     * gallery option again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Logging the grant
                Utils.Log("Permission granted now you can read the storage");
            } else {
                //Logging the denial
                Utils.Log("Oops you just denied the permission");
            }
        }
    }

    /**
     * Names the object with the local timestamp to the second plus "_gallery", so two picks within
     * the same second map to the same object name.
     */
    private void sendGallryFileFirebase(StorageReference storageReference, Uri uri) {
        if (storageReference != null) {
            String name = DateFormat.format("yyyy-MM-dd_HHmmss", new Date()).toString();
            StorageReference imageGalleryRef = storageReference.child(name + "_gallery");
            UploadTask uploadTask = imageGalleryRef.putFile(uri);
            Utils.Log("file........................." + uri);
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Utils.Log("onFailure sendFileFirebase " + e.getMessage());
                    Utils.Log("ERROR" + e.toString());
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Utils.Log("onSuccess sendFileFirebase");
                    // On success, the URL is held for the next createClassifiedAdObj. A failure
                    // only logs, leaving downloadUrl with its earlier value.
                    downloadUrl = taskSnapshot.getDownloadUrl();
                }
            });
        }
    }

    private void sendCameraFileFirebase(StorageReference storageReference, File mfile) {
        if (storageReference != null) {
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // this file; otherwise getUriForFile throws IllegalArgumentException.
            final Uri file = FileProvider.getUriForFile(act, "com.sybevia.provider", mfile);
            storageReference.putFile(file)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Utils.Log("onFailure sendFileFirebase " + e.getMessage());
                        }
                    }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Utils.Log("onSuccess sendFileFirebase");
                    downloadUrl = taskSnapshot.getDownloadUrl();
                    Utils.Log("Usttttt........................." + downloadUrl);
                }
            });


        }
    }

    /**
     * A new post: builds the object, then reserves a key through the counter transaction before
     * writing.
     */
    public void addEvent() {
        JobPostingObject jobPostingAd = createClassifiedAdObj();
        addClassifiedToDB(jobPostingAd);
    }

    /**
     * An edit: builds the object, then writes it under the existing adId with no counter step.
     */
    public void updateEvent() {
        JobPostingObject jobPostingAd = createClassifiedAdObj();
        updateClassifiedToDB(jobPostingAd);
    }


    /**
     * Reads the counter, reserves its value as this post's key, and stores the value plus one. For
     * example, a stored 7 gives key "7" and leaves 8; an absent counter gives key "1" and leaves
     * 2. Firebase may run doTransaction more than once, but onComplete sees the value from the run
     * that committed.
     */
    private void addClassifiedToDB(final JobPostingObject classifiedAd) {
        final DatabaseReference idDatabaseRef = FirebaseDatabase.getInstance().getReference("IimmJobPostId").child("id");
        idDatabaseRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                // When the counter has no value, either it is not set yet or this device does not
                // know it yet. The counter then starts at 1, and Firebase runs this handler again
                // with the server's value if it has one.
                Integer current = mutableData.getValue(int.class);
                if (current == null) {
                    Utils.Log("Classified id null so counter starts at 1");
                    current = 1;
                }
                nextClassifiedID = current;
                mutableData.setValue(nextClassifiedID + 1);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                // committed is false when the database could not run the transaction.
                if (committed) {                     // retrieve incremented classified id
                    Utils.Log("Classified id retrieved ");
                    addClassified(classifiedAd, "" + nextClassifiedID);
                } else {                     // retrieving next classified id unsuccessful
                    Utils.Log("Classified id retrieval unsuccessful " + databaseError);
                    Toast.makeText(act, "please submit add post again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes adid into the object, then setValue replaces the whole node at "iimmjobpost/<key>",
     * so an edit overwrites every field rather than merging.
     */
    private void addClassified(JobPostingObject classifiedAd, String key) {
        classifiedAd.setAdid(key);
        dbRef.child("iimmjobpost").child(key).setValue(classifiedAd).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Both branches end with closeScreen, so any successful save finishes the screen;
                // restUi clears a new post's fields before that happens.
                if (task.isSuccessful()) {
                    if (isEdit) {
                        closeScreen();
                    } else {
                        restUi();
                    }
                    Utils.Log("Classified has been added to db");
                    Toast.makeText(act, "Job has been posted", Toast.LENGTH_SHORT).show();
                    closeScreen();
                } else {
                    Utils.Log("Classified couldn't be added to db");
                    Toast.makeText(act, "Job could not be added", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets the label and isEdit before the read, then reads the post once without keeping a
     * listener.
     */
    private void populateUpdateAd() {

        button.setText("Edit Ad");
        isEdit = true;

        dbRef.child("iimmjobpost").child(adId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                JobPostingObject jobPostingObject = dataSnapshot.getValue(JobPostingObject.class);
                displayAdForUpdate(jobPostingObject);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Utils.Log("Error trying to get classified ad for update " + databaseError);
                Toast.makeText(act, "Please try Job post edit action again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the form from a stored post. The stored date, poster and photo URL are kept for the
     * save; an upload in this session still replaces the photo.
     */
    private void displayAdForUpdate(JobPostingObject classifiedObj) {
        EditText edtTitle = (EditText) act.findViewById(R.id.edt_job_title);
        edtTitle.setText(classifiedObj.getTitle());
        EditText edtDescription = (EditText) act.findViewById(R.id.edt_job_desc);
        edtDescription.setText(classifiedObj.getDescription());
        EditText edtindustry = (EditText) act.findViewById(R.id.edt_job_industry);
        edtindustry.setText(classifiedObj.getIndustry());
        EditText edtaddidional = (EditText) act.findViewById(R.id.edt_job_additional);
        edtaddidional.setText(classifiedObj.getJobadditional());
        EditText edtemail = (EditText) act.findViewById(R.id.edt_job_emaill);
        edtemail.setText(classifiedObj.getEmaill());
        EditText edtphone = (EditText) act.findViewById(R.id.edt_job_phone);
        edtphone.setText(classifiedObj.getPhone());
        EditText edtcity = (EditText) act.findViewById(R.id.edt_job_city);
        edtcity.setText(classifiedObj.getCity());
        formattedDate = classifiedObj.getJobcreateDate();
        Utils.Log("UserName,,,,,,,,,,,,,"+classifiedObj.getJobusername());
        // String.valueOf keeps a missing URL as the text "null", as createClassifiedAdObj stores it.
        downloadUrl = Uri.parse(String.valueOf(classifiedObj.getJobphotourl()));
        UserName = classifiedObj.getJobusername();
        UserId = classifiedObj.getJobuserid();
        UserSchoolid = classifiedObj.getJobuserschoolid();
    }

    /**
     * Reuses addClassified with the existing key, so an edit follows the same write and success
     * path as a new post.
     */
    private void updateClassifiedToDB(JobPostingObject classifiedAd) {
        addClassified(classifiedAd, adId);
    }


    /**
     * Builds the post from the form's current text, untrimmed, plus the user extras from the
     * launching Intent, or the stored post's date and user when editing.
     */
    private JobPostingObject createClassifiedAdObj() {
        JobPostingObject jobPostingObj = new JobPostingObject();

        EditText edtTitle = (EditText) act.findViewById(R.id.edt_job_title);
        jobPostingObj.setTitle(edtTitle.getText().toString());

        EditText edtindustry = (EditText) act.findViewById(R.id.edt_job_industry);
        jobPostingObj.setIndustry(edtindustry.getText().toString());

        EditText edtaddidional = (EditText) act.findViewById(R.id.edt_job_additional);
        jobPostingObj.setJobadditional(edtaddidional.getText().toString());

        EditText edtemail = (EditText) act.findViewById(R.id.edt_job_emaill);
        jobPostingObj.setEmaill(edtemail.getText().toString());

        EditText edtphone = (EditText) act.findViewById(R.id.edt_job_phone);
        jobPostingObj.setPhone(edtphone.getText().toString());

        EditText edtcity = (EditText) act.findViewById(R.id.edt_job_city);
        jobPostingObj.setCity(edtcity.getText().toString());

        EditText edtDescription = (EditText) act.findViewById(R.id.edt_job_desc);
        jobPostingObj.setDescription(edtDescription.getText().toString());


        // This is today's date from onCreate for a new post, or the stored date loaded by
        // displayAdForUpdate for an edit.
        jobPostingObj.setJobcreateDate(formattedDate);
        // downloadUrl is set only when an upload succeeds or an edited post's URL is loaded. If
        // nothing was attached, or the upload has not finished at submit time, String.valueOf
        // stores the text "null".
        jobPostingObj.setJobphotourl(String.valueOf(downloadUrl));
        jobPostingObj.setJobuserid(UserId);
        jobPostingObj.setJobusername(UserName);
        jobPostingObj.setJobuserschoolid(UserSchoolid);
        // Every save, including an edit, writes "pending" and "student". Because setValue replaces
        // the node, editing an approved post sets it back to pending.
        jobPostingObj.setIsapproved("pending");
        jobPostingObj.setUsertype("student");
        jobPostingObj.setPostby(UserName);

        Utils.Log("UserName,,,,,....................,,,,,,,,"+UserName);

        return jobPostingObj;
    }

    /**
     * Clears only the seven text fields; the image preview, the file-name label, downloadUrl and
     * any error state stay as they are.
     */
    private void restUi() {
        EditText edtTitle = (EditText) act.findViewById(R.id.edt_job_title);
        edtTitle.setText("");
        EditText edtindustry = (EditText) act.findViewById(R.id.edt_job_industry);
        edtindustry.setText("");
        EditText edtaddi = (EditText) act.findViewById(R.id.edt_job_additional);
        edtaddi.setText("");
        EditText edtemail = (EditText) act.findViewById(R.id.edt_job_emaill);
        edtemail.setText("");
        EditText edtphone = (EditText) act.findViewById(R.id.edt_job_phone);
        edtphone.setText("");
        EditText edtcity = (EditText) act.findViewById(R.id.edt_job_city);
        edtcity.setText("");
        EditText edtDescription = (EditText) act.findViewById(R.id.edt_job_desc);
        edtDescription.setText("");
    }

    private void closeScreen() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The attachment button forwards to the layout's click through callOnClick, so both
        // controls open the same chooser dialog.
        if (v == btnresAttchment) {
            Animation animation = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_in);
            btnresAttchment.startAnimation(animation);
            layoutImgUpload.callOnClick();
        } else if (v == layoutImgUpload) {
            // A new dialog is built on every click, and its buttons are wired here each time.
            final Dialog dialog = new Dialog(act);
            dialog.setContentView(R.layout.admin_result_custom_dialog);
            dialog.setTitle("Choose File For Upload");
            imgGallery = (ImageView) dialog.findViewById(R.id.btn_gallery);
            imgGallery.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(act.getApplicationContext(), R.anim.fade_in);
            imgGallery.startAnimation(animation);
            imgGallery.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isReadStorageAllowed()) {
                        photoGalleryIntent();
                        dialog.cancel();
                    } else {
                        //Without it, ask for the permission
                        requestStoragePermission();
                    }
                }
            });
            // The file option in the shared dialog layout is hidden, leaving only gallery and
            // camera.
            ImageView imgFile = (ImageView) dialog.findViewById(R.id.btn_file);
            imgFile.setVisibility(View.GONE);
            imgCamera = (ImageView) dialog.findViewById(R.id.btn_camera);
            imgCamera.startAnimation(animation);
            imgCamera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Asks for CAMERA and WRITE_EXTERNAL_STORAGE with request code 0, which
                    // onRequestPermissionsResult ignores. The dialog closes either way, so after
                    // granting, the user has to reopen it to take a photo.
                    if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //We need to request CAMERA and STORAGE permissions
                        ActivityCompat.requestPermissions(act,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                        dialog.cancel();
                    } else {
                        photoCameraIntent();
                        dialog.cancel();
                    }
                }
            });

            Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            dialogButton.setText(getResources().getString(R.string.str_cancle));
            dialogButton.setTypeface(AppController.tazRegular);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Cancel button closes the dialog without starting any pick.
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow finishes the screen; every other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens a chooser for ACTION_GET_CONTENT limited to images. The result arrives in
     * onActivityResult under IMAGE_GALLERY_REQUEST.
     */
    private void photoGalleryIntent() {
        Intent intent = new Intent();
        // Show only images, no videos or anything else
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture_title)), IMAGE_GALLERY_REQUEST);
    }
}
