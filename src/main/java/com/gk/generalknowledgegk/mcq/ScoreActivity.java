/*
 * Displays a result that arrives entirely in the Intent extras: the title and catTitle, totalMark
 * and extraDetail as ready-made strings, and three integer counts. Nothing is computed here; the
 * screen only puts into views what the caller sent.
 */
package com.gk.generalknowledgegk.mcq;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;

/**
 * Result of a finished test, as QuestionActivity passes it: the mark, the marking rule and the
 * counts of questions, right and wrong answers.
 */
public class ScoreActivity extends AppCompatActivity {
    @BindView(R.id.xTvCatTitle)
    TextView xTvCatTitle;
    @BindView(R.id.xTvTotalMark)
    TextView xTvTotalMark;
    @BindView(R.id.xTvExtraDetail)
    TextView xTvExtraDetail;
    @BindView(R.id.xTvTotalQue)
    TextView xTvTotalQue;
    @BindView(R.id.xTvTrue)
    TextView xTvTrue;
    @BindView(R.id.xTvFalse)
    TextView xTvFalse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The title extra goes to the action bar, while catTitle is shown in the body.
        setTitle(intent.getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        xTvCatTitle.setText(intent.getStringExtra("catTitle"));
        // totalMark and extraDetail are shown exactly as sent. A missing extra gives null, and
        // setText shows that as empty text.
        xTvTotalMark.setText(intent.getStringExtra("totalMark"));
        xTvExtraDetail.setText(intent.getStringExtra("extraDetail"));
        // The counts are int extras, and a missing one shows 0. String.valueOf is needed because
        // setText with an int would be read as a resource id.
        xTvTotalQue.setText(String.valueOf(intent.getIntExtra("totalQue", 0)));
        xTvTrue.setText(String.valueOf(intent.getIntExtra("trueQue", 0)));
        xTvFalse.setText(String.valueOf(intent.getIntExtra("falseQue", 0)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
