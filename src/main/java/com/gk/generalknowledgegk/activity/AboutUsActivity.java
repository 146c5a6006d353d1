/*
 * Shows the about layout and fills its version text from Global.getVersionApp, which gives an
 * empty string when the package info can't be read.
 */
package com.gk.generalknowledgegk.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Utils.Global;

/**
 * About page, opened from the drawer: what the app is and its version.
 */
public class AboutUsActivity extends AppCompatActivity {
    @BindView(R.id.xTvVersionApp)
    TextView xTvVersionApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Must follow setContentView, because it looks up xTvVersionApp in the layout just set.
        ButterKnife.bind(this);

        setTitle("About Us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        xTvVersionApp.setText(Global.getVersionApp(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow finishes this screen, returning to the screen that opened it.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
