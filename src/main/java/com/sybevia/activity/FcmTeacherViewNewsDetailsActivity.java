/*
 * Displays one news post in full. onCreate reads the NewsObject from the launching intent, fills
 * the title, the description and a labelled details block, and sets the app font on each text
 * view. onOptionsItemSelected closes the screen when the toolbar's up arrow is tapped.
 */
package com.sybevia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.sybevia.R;
import com.sybevia.connection.AppController;
import com.sybevia.objects.NewsObject;

/**
 * Shows the text of the news post in the extra "newsObj".
 */
public class FcmTeacherViewNewsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm_teacher_view_news_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching intent must carry a NewsObject under "newsObj"; the cast recovers it from
        // its Serializable form.
        NewsObject newsObj = (NewsObject) getIntent().getSerializableExtra("newsObj");
        TextView txtTitle = (TextView) findViewById(R.id.txt_news_title);
        TextView txtDesc = (TextView) findViewById(R.id.txt_news_desc);
        TextView txtDetails = (TextView) findViewById(R.id.txt_news_details);
        ((TextView) findViewById(R.id.module_name)).setTypeface(AppController.tazRegular);
        txtTitle.setTypeface(AppController.tazRegular);
        txtDesc.setTypeface(AppController.tazRegular);
        txtDetails.setTypeface(AppController.tazRegular);
        txtTitle.setText(newsObj.getTitle());
        txtDesc.setText(newsObj.getDescription());
        // String concatenation turns any missing field into the text "null", so a post without a
        // phone shows "Contact No : null".
        txtDetails.setText("Name : " + newsObj.getNewsusername() + "\nCity : " + newsObj.getCity()
                + "\nEmail : " + newsObj.getEmaill() + "\nContact No : " + newsObj.getPhone()
                + "\nAdditional info : " + newsObj.getNewsadditional()
                + "\nPosted by : " + newsObj.getPostby() + " on " + newsObj.getNewscreateDate());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns to
        // the screen that opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
