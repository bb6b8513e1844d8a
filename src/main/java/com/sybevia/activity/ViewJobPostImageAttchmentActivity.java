/*
 * Shows one job post's attached picture full screen. Picasso loads it from the URL in the
 * launching intent, and the toolbar's up arrow closes the screen.
 */
package com.sybevia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sybevia.R;
import com.sybevia.connection.AppController;

/**
 * Shows a job post's attached image, from the URL in the extra "picture".
 */
public class ViewJobPostImageAttchmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_job_post_image_attchment);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.module_name)).setTypeface(AppController.tazRegular);
        // Picasso loads off the main thread. The logo shows while the image loads and stays if the
        // download or decoding fails.
        Picasso.with(this).load(getIntent().getStringExtra("picture"))
                .placeholder(R.drawable.ic_ediniv_login_logo)
                .error(R.drawable.ic_ediniv_login_logo)
                .into((ImageView) findViewById(R.id.img_picture));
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
