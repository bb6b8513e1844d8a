/*
 * Shows one job posting passed in through the launching intent and lets the viewer open its
 * attachment, email or dial its contact, or share its text through an app picked from a grid
 * dialog. For a pending student post it can also approve or reject the post in the Firebase
 * database. onCreate reads the JobPostingObject into the field object, fills the labels from it,
 * and most later actions read that field again. Sharing runs from the menu item to isInternetOnis
 * and then showAlert, which stores the resolved apps in listApp for MyAdapter and the grid's click
 * handler. Approve and reject each build a copy of the post with a new isapproved value, write it
 * over the post's node, and close the screen on success.
 */
package com.sybevia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.sybevia.R;
import com.sybevia.common.Utils;
import com.sybevia.connection.AppController;
import com.sybevia.objects.JobPostingObject;

import java.util.List;

public class FcmTeacherViewJobPostingDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar mToolbar;
    /**
     * The activity itself, kept as the Context for dialogs, the adapter, the package manager and
     * starting other screens.
     */
    Activity act;
    /**
     * Set once in onCreate from the intent extra. Every getter call in the methods below assumes
     * it is already assigned.
     */
    JobPostingObject object;
    TextView txtjobTitle,txtjobDesc,txtjobEmaill,txtjobPhono,txtjobCity,txtjobIndustry,txtAdiinfo;
    TextView txtjobTitlevalue,txtjobDescvalue,txtjobEmaillvalue,txtjobPhonovalue,txtjobCityvalue,txtjobIndustryvalue,txtAdiinfovalue;
    TextView txtViewattchment,txtApproved,txtactionTitale,txtjobPostby,txtjobPostbyvalue,txtReject;
    CoordinatorLayout coordinatorLayout;
    GridView listView;
    /**
     * Filled by showAlert and read by both MyAdapter and the grid's item click handler, so a row
     * position indexes the same list in both. Each call to showAlert replaces it.
     */
    private List<ResolveInfo> listApp;
    /**
     * Root reference of the default database. Approve and reject write under its "iimmjobpost"
     * child, keyed by the post's ad id.
     */
    private DatabaseReference dbRef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_teacher_view_job_posting_details);
        act=this;
        dbRef = FirebaseDatabase.getInstance().getReference();
        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        // The support action bar exists only after setSupportActionBar, so both action bar calls
        // stay inside this guard.
        if (null != mToolbar) {
            setSupportActionBar(mToolbar);

            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtactionTitale=(TextView)findViewById(R.id.module_name);
        txtactionTitale.setTypeface(AppController.tazRegular);
        coordinatorLayout=(CoordinatorLayout)findViewById(R.id.coordinatorLayout);
        // Precondition: the launching intent must carry a JobPostingObject under the key "jobObj".
        // The log line and every setText below call its getters directly.
        object=(JobPostingObject)getIntent().getSerializableExtra("jobObj");
        Utils.Log("obj.." + object.getTitle());
        /*******SET TEXTVIEW**********/
        txtjobTitle=(TextView)findViewById(R.id.txt_job_title);
        txtjobDesc=(TextView)findViewById(R.id.txt_job_desc);
        txtjobEmaill=(TextView)findViewById(R.id.txt_job_emaill);
        txtjobPhono=(TextView)findViewById(R.id.txt_job_phono);
        txtjobCity=(TextView)findViewById(R.id.txt_job_city);
        txtjobIndustry=(TextView)findViewById(R.id.txt_job_industry);
        txtAdiinfo=(TextView)findViewById(R.id.txt_job_addiinfo);
        txtjobTitlevalue=(TextView)findViewById(R.id.txt_title_job);
        txtjobDescvalue=(TextView)findViewById(R.id.txt_desc_job);
        txtjobEmaillvalue=(TextView)findViewById(R.id.txt_emaill_job);
        txtjobPhonovalue=(TextView)findViewById(R.id.txt_phono_job);
        txtjobCityvalue=(TextView)findViewById(R.id.txt_city_job);
        txtjobIndustryvalue=(TextView)findViewById(R.id.txt_industry_job);
        txtAdiinfovalue=(TextView)findViewById(R.id.txt_addiinfo_job);
        txtViewattchment=(TextView)findViewById(R.id.txt_show_attchment);
        txtApproved=(TextView)findViewById(R.id.txt_approve);
        txtjobPostby=(TextView)findViewById(R.id.txt_job_postby);
        txtjobPostbyvalue=(TextView)findViewById(R.id.txt_postby_job);
        txtReject=(TextView)findViewById(R.id.txt_reject);

        // All five clicks go to onClick below, which tells the views apart by comparing each
        // against these fields.
        txtViewattchment.setOnClickListener(this);
        txtjobEmaillvalue.setOnClickListener(this);
        txtjobPhonovalue.setOnClickListener(this);
        txtApproved.setOnClickListener(this);
        txtReject.setOnClickListener(this);
        /*****************************/
        txtjobTitle.setTypeface(AppController.tazRegular);
        txtjobDesc.setTypeface(AppController.tazRegular);
        txtjobEmaill.setTypeface(AppController.tazRegular);
        txtjobPhono.setTypeface(AppController.tazRegular);
        txtjobCity.setTypeface(AppController.tazRegular);
        txtjobIndustry.setTypeface(AppController.tazRegular);
        txtAdiinfo.setTypeface(AppController.tazRegular);
        txtjobTitlevalue.setTypeface(AppController.tazRegular);
        txtjobDescvalue.setTypeface(AppController.tazRegular);
        txtjobEmaillvalue.setTypeface(AppController.tazRegular);
        txtjobPhonovalue.setTypeface(AppController.tazRegular);
        txtjobCityvalue.setTypeface(AppController.tazRegular);
        txtjobIndustryvalue.setTypeface(AppController.tazRegular);
        txtAdiinfovalue.setTypeface(AppController.tazRegular);
        txtApproved.setTypeface(AppController.tazRegular);
        txtjobPostbyvalue.setTypeface(AppController.tazRegular);
        txtjobPostby.setTypeface(AppController.tazRegular);
        txtReject.setTypeface(AppController.tazRegular);
        /******************************/
        txtAdiinfovalue.setText(object.getJobadditional());
        txtjobTitlevalue.setText(object.getTitle());
        txtjobDescvalue.setText(object.getDescription());
        txtjobEmaillvalue.setText(object.getEmaill());
        txtjobPhonovalue.setText(object.getPhone());
        txtjobCityvalue.setText(object.getCity());
        txtjobIndustryvalue.setText(object.getIndustry());
        txtjobPostbyvalue.setText(object.getPostby());
        Utils.Log("object...."+object.getJobphotourl());
        // The attachment link is hidden only when the trimmed URL is the literal text "null". For
        // example, " null " trims to "null" and gives GONE, while any real URL leaves the link
        // visible.
        if(object.getJobphotourl().trim().equals("null"))
            txtViewattchment.setVisibility(View.GONE);
        else
            txtViewattchment.setVisibility(View.VISIBLE);
        /********Check Post Approval By Admin************/
        Utils.Log("++++++++++++++++++"+object.getIsapproved());
        // Both comparisons are exact and case-sensitive, so usertype "student" with isapproved
        // "pending" shows the two buttons, while "Pending" or an already "true" post hides them.
        if(object.getUsertype().equals("student")&&object.getIsapproved().equals("pending")) {
            txtApproved.setVisibility(View.VISIBLE);
            txtReject.setVisibility(View.VISIBLE);
        }else {
            txtApproved.setVisibility(View.GONE);
            txtReject.setVisibility(View.GONE);
        }
    }
    /*******SNACKBAR**********/
    private void SnackbarInetrnet() {
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, getResources().getString(R.string.str_no_internet), Snackbar.LENGTH_LONG).setAction(getResources().getString(R.string.str_retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Colours the action text and the message text. The message TextView is found through the
        // support library's snackbar_text id inside the snackbar's view.
        snackbar.setActionTextColor(getResources().getColor(R.color.bg_apsent_leave));
        View snackbarView_page = snackbar.getView();
        TextView textView = (TextView) snackbarView_page.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.edt_color));
        snackbar.show();
    }
        /****CHECK INTERNET IS AVAILABLE OR NOT******/
    public final boolean isInternetOnis() {
        ConnectivityManager cons = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // This returns true as soon as the mobile or wifi network is connected or connecting. Any
        // other mix returns false, but the snackbar appears only when at least one of them reports
        // DISCONNECTED. A network the device has no radio for has no info and counts as
        // DISCONNECTED.
        NetworkInfo.State mobile = cons.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.DISCONNECTED : cons.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = cons.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.DISCONNECTED : cons.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED) {

            return true;
        } else if (mobile == NetworkInfo.State.DISCONNECTED || wifi == NetworkInfo.State.DISCONNECTED) {
            SnackbarInetrnet();
            return false;
        }
        // Reached when neither network is connected or connecting and neither reports
        // DISCONNECTED, for example mobile SUSPENDED with wifi UNKNOWN. The result is false with
        // no snackbar.
        return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose share item, id ic_sahre, is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_job_post,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow simply finishes this screen, returning to whatever is below it on the
            // back stack.
            case android.R.id.home:
                finish();
                return true;
            case R.id.ic_sahre:
                // The app picker opens only when isInternetOnis returns true. When it returns
                // false, the user may already have seen the no-internet snackbar from that method.
                if (isInternetOnis()) {
                    showAlert();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /*****SHARE THE POST WITH THE CHOSEN APP***/
    private void share(ResolveInfo info) {
        Utils.Log("object...."+object.getTitle());
        // Builds seven labelled lines from the posting. An eighth "Attchment" line with the URL is
        // added only when the URL is not the text "null", the same test onCreate uses for the
        // attachment link.
        String st = object.getJobphotourl().trim().equals("null") ? "Job Title : " + object.getTitle() + "\nIndustry : " + object.getIndustry() + "\nDescription : " + object.getDescription() + "\nCity : " + object.getCity() + "\nEmail : " + object.getEmaill() + "\nContact No : " + object.getPhone() + "\nAdditional info : " + object.getJobadditional() :
                "Job Title : " + object.getTitle() + "\nIndustry : " + object.getIndustry() + "\nDescription : " + object.getDescription() + "\nCity : " + object.getCity() +
                "\nEmail : " + object.getEmaill() + "\nContact No : " + object.getPhone() + "\nAdditional info : " + object.getJobadditional()+ "\nAttchment : " + object.getJobphotourl();
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, st);
        // A non-null info pins the intent to the chosen activity by package and class name, so the
        // system shows no chooser of its own.
        if (info != null) {
            share.setComponent(new ComponentName(
                    info.activityInfo.packageName, info.activityInfo.name));
        }
        startActivity(share);
    }
    /***show All App List To share*/
    private List<ResolveInfo> showAllShareApp() {
        // Builds the same text as share, but PackageManager matches activities on the action and
        // MIME type, so the result is every activity that accepts a text/plain ACTION_SEND.
        String st = object.getJobphotourl().trim().equals("null") ? "Job Title : " + object.getTitle() + "\nIndustry : " + object.getIndustry() + "\nDescription : " + object.getDescription() + "\nCity : " + object.getCity() + "\nEmail : " + object.getEmaill() + "\nContact No : " + object.getPhone() + "\nAdditional info : " + object.getJobadditional() :
                "Job Title : " + object.getTitle() + "\nIndustry : " + object.getIndustry() + "\nDescription : " + object.getDescription() + "\nCity : " + object.getCity() +
                        "\nEmail : " + object.getEmaill() + "\nContact No : " + object.getPhone() + "\nAdditional info : " + object.getJobadditional()+ "\nAttchment : " + object.getJobphotourl();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, st);
        sendIntent.setType("text/plain");
        // Flags 0 applies no extra filtering to the query.
        return act.getPackageManager()
                .queryIntentActivities(sendIntent, 0);
    }
    /**
     * Open Dialog With List Of Apps For Choosing Application To Share
     */
    public void showAlert() {

        // A plain Dialog with its title bar removed, so the custom layout's own heading and close
        // icon are all the user sees.
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_share_app_list);

        listView = (GridView) dialog.findViewById(R.id.list_sahreapp);
        // Stored in the field before the adapter is created, because MyAdapter reads listApp on
        // every getCount and getView call.
        listApp = showAllShareApp();

        // The adapter and the click handler are attached only when a list came back, so the grid
        // stays empty otherwise.
        if (listApp != null) {
            listView.setAdapter(new MyAdapter());

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The adapter shows entries in list order, so position maps straight to the
                    // ResolveInfo drawn in that cell. The dialog is dismissed after the share
                    // intent starts.
                    share(listApp.get(position));
                    dialog.dismiss();
                }
            });
        }
        TextView tv= (TextView) dialog.findViewById(R.id.txt_slect_app);
        tv.setTypeface(AppController.tazRegular);
        // The close icon only dismisses the dialog and shares nothing.
        ImageView img = (ImageView) dialog.findViewById(R.id.img_close);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /****SheareApplicationListViewAdapter*****/
    static class ViewHolder {
        ImageView ivLogo;
        TextView tvAppName;
        TextView tvPackageName;
    }
    /**
     * Reads the outer listApp on every call, so it must be used only after showAlert has assigned
     * that list.
     */
    class MyAdapter extends BaseAdapter {

        /**
         * Used in getView to load each app's icon and label.
         */
        PackageManager pm = act
                .getPackageManager();

        public MyAdapter() {
        }

        @Override
        public int getCount() {
            return listApp.size();
        }

        @Override
        public Object getItem(int position) {
            return listApp.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) act
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflates a new row only when the grid offers no recycled view. Otherwise it reuses
            // the holder stored in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_share_images_to_app,
                        null);

                holder = new ViewHolder();
                holder.ivLogo = (ImageView) convertView
                        .findViewById(R.id.iv_logo);
                holder.tvAppName = (TextView) convertView
                        .findViewById(R.id.tv_app_name);
                holder.tvPackageName = (TextView) convertView
                        .findViewById(R.id.tv_app_package_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each cell shows the app's icon, its label and its package name, all taken from the
            // same list entry.
            ResolveInfo entry = listApp.get(position);

            holder.ivLogo.setImageDrawable(entry.loadIcon(pm));
            holder.tvAppName.setText(entry.loadLabel(pm));
            holder.tvPackageName.setText(entry.activityInfo.packageName);
            holder.tvAppName.setTypeface(AppController.tazRegular);

            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the views found in onCreate, so each branch fires only for
        // its own TextView.
        if(v==txtViewattchment){
            Intent intentattchment=new Intent(act, ViewJobPostImageAttchmentActivity.class);
            // Passes the raw URL string under the key "picture" to the attachment screen.
            intentattchment.putExtra("picture",object.getJobphotourl());
            act.startActivity(intentattchment);
        }
        else if(v==txtjobEmaillvalue){
            // Reads the address back from the label, which onCreate filled with getEmaill, so the
            // mailto link matches what is displayed.
            String mail=txtjobEmaillvalue.getText().toString();
            // When no installed app handles mailto, startActivity throws
            // ActivityNotFoundException, which is caught below and ignored, so the tap does
            // nothing.
            try {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"+mail));
                intent.putExtra(Intent.EXTRA_SUBJECT, "your_subject");
                intent.putExtra(Intent.EXTRA_TEXT, "your_text");
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
        else if(v==txtjobPhonovalue){
            // Not cancelable, so only a button closes the dialog. The button labelled str_no sits
            // in the positive slot and just cancels, while the button labelled str_yes sits in the
            // negative slot and opens the dialer.
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            builder.setTitle(getResources().getString(R.string.str_make_call));
            builder.setMessage(getResources().getString(R.string.str_are_sure_procced)).setCancelable(false).setPositiveButton(getResources().getString(R.string.str_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            })
                    .setNegativeButton(getResources().getString(R.string.str_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so the tap needs no call permission.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            // The number comes from the label text, so what the user saw is what
                            // gets dialed.
                            callIntent.setData(Uri.parse("tel:"+txtjobPhonovalue.getText().toString()));
                            startActivity(callIntent);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }else if(v==txtApproved){
            ApprovePost();
        }else if(v==txtReject){
            RejectPost();
        }
    }
    /*****APPROVE THE POST BY ADMIN****/
    public void ApprovePost(){
        // Builds the copy with isapproved set to "true", then writes it over the post's node.
        ApproveupdateClassifiedToDB(ApprovedcreateIImmUserAdObj());
    }
    /*****REJECT THE POST BY ADMIN****/
    public void RejectPost(){
        // Same path as ApprovePost, but the copy carries isapproved "false".
        RejectupdateClassifiedToDB(RejectcreateIImmUserAdObj());
    }
    private void RejectupdateClassifiedToDB(JobPostingObject clasObj){
        // The key comes from the original post's ad id, so the write lands on the node this screen
        // was opened for.
        RejectaddClassified(clasObj,object.getAdid());
    }
    /******Adding Classified on firebase DB****/
    private void ApproveupdateClassifiedToDB(JobPostingObject clasObj) {
        ApprovedaddClassified(clasObj, object.getAdid());
    }
    private void ApprovedaddClassified(JobPostingObject clasObj,String adId){
        // Sets the ad id again on the copy, so the stored object's adid always matches the node
        // key it is written under.
        clasObj.setAdid(adId);
        // setValue replaces the whole node at iimmjobpost/<adId> with the copy, so any child not
        // set on the copy is removed. On success the toast shows and the screen closes. On failure
        // only a toast appears and the buttons stay usable.
        dbRef.child("iimmjobpost").child(adId).setValue(clasObj).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Toast.makeText(act, "Job Post Approved", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(act, "Job Post Not Approved ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Adding classified on firebsdbase for Reject
     */
    private void RejectaddClassified(JobPostingObject clasObj, String adId) {
        // Same write as ApprovedaddClassified to the same node, with reject messages. Since both
        // paths overwrite the whole node, the later of two writes decides the stored isapproved
        // value.
        clasObj.setAdid(adId);
        dbRef.child("iimmjobpost").child(adId).setValue(clasObj).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Toast.makeText(act, "Job Post Reject", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(act, "Job Post Not Reject ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /****create post obj to approve********/
    private JobPostingObject ApprovedcreateIImmUserAdObj() {
        /** Creating Database object **/
        JobPostingObject jbb = new JobPostingObject();

        // Copies the displayed post field by field into a new object and stores the approval state
        // as the string "true". usertype is kept, so the stored post still reads as a student
        // post.
        jbb.setUsertype(object.getUsertype());
        jbb.setIsapproved("true");
        jbb.setJobuserschoolid(object.getJobuserschoolid());
        jbb.setDescription(object.getDescription());
        jbb.setPhone(object.getPhone());
        jbb.setCity(object.getCity());
        jbb.setJobadditional(object.getJobadditional());
        jbb.setJobusername(object.getJobusername());
        jbb.setJobuserid(object.getJobuserid());
        jbb.setJobphotourl(object.getJobphotourl());
        jbb.setEmaill(object.getEmaill());
        jbb.setTitle(object.getTitle());
        jbb.setJobcreateDate(object.getJobcreateDate());
        jbb.setAdid(object.getAdid());
        jbb.setIndustry(object.getIndustry());
        jbb.setPostby(object.getPostby());
        return jbb;
    }
    /****create post obj to Reject********/
    private JobPostingObject RejectcreateIImmUserAdObj() {
        /** Creating Database object **/
        JobPostingObject jbb = new JobPostingObject();

        jbb.setUsertype(object.getUsertype());
        // Matches the approve copy field for field, except isapproved, which is the string
        // "false".
        jbb.setIsapproved("false");
        jbb.setJobuserschoolid(object.getJobuserschoolid());
        jbb.setDescription(object.getDescription());
        jbb.setPhone(object.getPhone());
        jbb.setCity(object.getCity());
        jbb.setJobadditional(object.getJobadditional());
        jbb.setJobusername(object.getJobusername());
        jbb.setJobuserid(object.getJobuserid());
        jbb.setJobphotourl(object.getJobphotourl());
        jbb.setEmaill(object.getEmaill());
        jbb.setTitle(object.getTitle());
        jbb.setJobcreateDate(object.getJobcreateDate());
        jbb.setAdid(object.getAdid());
        jbb.setIndustry(object.getIndustry());
        jbb.setPostby(object.getPostby());
        return jbb;
    }
}
