/*
 * Shows one PDF file: the caller passes its title and local file path as the "title" and "fileUrl"
 * extras, and the file is loaded into a PDFView with swipe paging. A Facebook banner ad is added
 * only when a connection exists.
 */
package com.gk.generalknowledgegk.pdfViewer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Utils.ConnectionDetector;
import com.gk.generalknowledgegk.adContainer.BannerFacebookAd;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

public class PDFActivity extends AppCompatActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // Binding must come first, since the setup below uses pdfView.
        ButterKnife.bind(this);
        // This no-argument findViewById is the activity's own setup method. The call with an id
        // further down is the framework's view lookup.
        findViewById();

        if (new ConnectionDetector(this).isConnectingToInternet()) {
            new BannerFacebookAd(this, findViewById(R.id.adView));
        }
    }

    private void findViewById() {

        String title = getIntent().getStringExtra("title");
        String fileUrl = getIntent().getStringExtra("fileUrl");

        setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // fileUrl holds a local file path, as MaterialDownloadActivity builds it, not a web
        // address. Display starts at page 1.
        pdfView.fromFile(new File(fileUrl))
                .defaultPage(1)
                .enableSwipe(true)
                .load();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


}
