/*
 * Shows a static about screen. It inflates the layout, makes the layout's toolbar the action bar
 * with a background drawable, an up arrow and a title, and then fills a justified text view with
 * the about text resource.
 */
package com.dalmenex.star3.Activities.DrawerActivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.dalmenex.star3.R;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contect_aboutus);
        //**************************************************************************//
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //get a supported actionBar
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.clouds_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.AboutUs);
        //**************************************************************************//
        JustifiedTextView aboutus = findViewById(R.id.t1);
        aboutus.setText(R.string.about_us);
    }
}
