/*
 * Opened with two string extras. subCatTitle becomes the action bar title, and details is rendered
 * as HTML in xTvDetails.
 */
package com.gk.generalknowledgegk.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Reading page: the "details" extra shown as HTML under the "subCatTitle" extra as the title.
 */
public class CategoryDetailActivity extends AppCompatActivity {
    @BindView(R.id.xTvDetails)
    HtmlTextView xTvDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        // Binding must come after setContentView, or the lookup of xTvDetails fails.
        ButterKnife.bind(this);

        setTitle(getIntent().getStringExtra("subCatTitle"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // HtmlHttpImageGetter fetches the images that the HTML's img tags name and draws them into
        // this same view.
        xTvDetails.setHtml(getIntent().getStringExtra("details"), new HtmlHttpImageGetter(xTvDetails));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
