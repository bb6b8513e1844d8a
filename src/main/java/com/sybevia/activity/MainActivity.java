/*
 * Opens the app's screens from one menu. onCreate wires each button in BUTTONS and adds a
 * back-stack listener. onClick copies the three typed values into this activity's own intent, then
 * either starts a new activity or swaps a list fragment into main_container. Activities receive
 * the values as copied extras, while fragments read them later from getIntent(), so writing them
 * first keeps both paths current. The menu and the fragments share the screen: the listener hides
 * the menu while a fragment is on the stack and shows it again when the stack is empty.
 */
package com.sybevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sybevia.R;
import com.sybevia.connection.AppController;
import com.sybevia.fragment.FcmStudentNewsListFragment;
import com.sybevia.fragment.FcmTeacherClassfiedAdsApproveListFragment;
import com.sybevia.fragment.FcmTeacherClassfiedAdsListFragment;
import com.sybevia.fragment.FcmTeacherHistoryClassifiedAdsFragment;
import com.sybevia.fragment.FcmTeacherHistoryJobFragment;
import com.sybevia.fragment.FcmTeacherJobsApproveListFragment;
import com.sybevia.fragment.FcmTeacherNewsApproveListFragment;

/**
 * The launcher. The app's sign-in is not part of this code: its stand-in is the three fields of
 * this screen, the user's id, name and school id, which every button hands on as the extras
 * "Userid", "Username" and "loginSchoolid".
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each id here must name a Button in activity_main, because onCreate casts and wires every
     * entry. A new menu button needs its id here and a case in onClick.
     */
    private static final int[] BUTTONS = {R.id.btn_post_ads, R.id.btn_post_job, R.id.btn_post_news,
            R.id.btn_news_list, R.id.btn_ads_list, R.id.btn_ads_approve, R.id.btn_ads_history,
            R.id.btn_job_history, R.id.btn_job_approve, R.id.btn_news_approve};

    Toolbar mToolbar;
    EditText edtUserId, edtUserName, edtSchoolId;
    /**
     * Holds the fields and buttons, and is hidden while a fragment is shown.
     */
    View layoutMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.module_name)).setTypeface(AppController.tazRegular);
        edtUserId = (EditText) findViewById(R.id.edt_userid);
        edtUserName = (EditText) findViewById(R.id.edt_username);
        edtSchoolId = (EditText) findViewById(R.id.edt_schoolid);
        layoutMenu = findViewById(R.id.main_menu);
        for (int id : BUTTONS) {
            Button button = (Button) findViewById(id);
            button.setTypeface(AppController.tazRegular);
            button.setOnClickListener(this);
        }
        // The fields and buttons come back when back leaves the last fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // A count of zero means no fragment remains, for example after one tap pushes an
                // entry and back pops it.
                boolean onMenu = getSupportFragmentManager().getBackStackEntryCount() == 0;
                layoutMenu.setVisibility(onMenu ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The fragments read the user from this activity's own intent.
        Intent intent = getIntent();
        // Typing "42" in the id field sets the extra Userid to "42". Each click overwrites the
        // values left by the previous one.
        intent.putExtra("Userid", edtUserId.getText().toString());
        intent.putExtra("Username", edtUserName.getText().toString());
        intent.putExtra("loginSchoolid", edtSchoolId.getText().toString());
        // An id without a case does nothing beyond updating the extras.
        switch (v.getId()) {
            case R.id.btn_post_ads:
                openScreen(FcmStudentClassifiedAdsAddActivity.class);
                break;
            case R.id.btn_post_job:
                openScreen(FcmStudentJobPostAddActivity.class);
                break;
            case R.id.btn_post_news:
                openScreen(FcmStudentNewsAddActivity.class);
                break;
            case R.id.btn_news_list:
                showFragment(new FcmStudentNewsListFragment());
                break;
            case R.id.btn_ads_list:
                showFragment(new FcmTeacherClassfiedAdsListFragment());
                break;
            case R.id.btn_ads_approve:
                showFragment(new FcmTeacherClassfiedAdsApproveListFragment());
                break;
            case R.id.btn_ads_history:
                showFragment(new FcmTeacherHistoryClassifiedAdsFragment());
                break;
            case R.id.btn_job_history:
                showFragment(new FcmTeacherHistoryJobFragment());
                break;
            case R.id.btn_job_approve:
                showFragment(new FcmTeacherJobsApproveListFragment());
                break;
            case R.id.btn_news_approve:
                showFragment(new FcmTeacherNewsApproveListFragment());
                break;
        }
    }

    /**
     * putExtras(Intent) copies every extra of the launcher's intent, so the Userid, Username and
     * loginSchoolid just written go to the new screen.
     */
    private void openScreen(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtras(getIntent()));
    }

    /**
     * replace drops any fragment already in main_container, and addToBackStack lets back undo the
     * swap, which fires the listener that restores the menu.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment)
                .addToBackStack(null).commit();
    }
}
