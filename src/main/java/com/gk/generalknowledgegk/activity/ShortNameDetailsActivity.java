/*
 * Reads one modelShortName.ShortName from the typeShort extra and shows either the HTML view or
 * the image view. The unused view is set GONE so it takes no space. The up arrow finishes the
 * screen.
 */
package com.gk.generalknowledgegk.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.model.modelShortName;
import com.squareup.picasso.Picasso;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows the short name passed in the "typeShort" extra: a text entry ("1") as HTML, any other as
 * its image, as the short-name adapters tell them apart.
 */
public class ShortNameDetailsActivity extends AppCompatActivity {
    @BindView(R.id.xTvShortNameText)
    HtmlTextView xTvShortNameText;
    @BindView(R.id.xIvShortNameImage)
    ImageView xIvShortNameImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_name_details);
        ButterKnife.bind(this);

        setTitle("Short Names");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra must be present and be a ShortName. A missing extra gives null, and the next
        // line then throws NullPointerException.
        modelShortName.ShortName shortName = (modelShortName.ShortName) getIntent().getSerializableExtra("typeShort");
        // The comparison ignores case. Any other value, such as "0", takes the image branch.
        if (shortName.getIsTextImage().equalsIgnoreCase("1")) {
            xTvShortNameText.setVisibility(View.VISIBLE);
            xIvShortNameImage.setVisibility(View.GONE);
            // A text entry's content comes from getName, not from getData. Images inside the HTML
            // are fetched into this view.
            xTvShortNameText.setHtml(shortName.getName(), new HtmlHttpImageGetter(xTvShortNameText));
        } else {
            xTvShortNameText.setVisibility(View.GONE);
            xIvShortNameImage.setVisibility(View.VISIBLE);
            // For image entries, getData holds the image location. Picasso loads it asynchronously
            // into the view.
            Picasso.with(this).load(shortName.getData()).into(xIvShortNameImage);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
