/*
 * Runs a multiple-choice quiz screen. onCreate reads the intent extras, then takes one of three
 * paths: it fetches the daily test from the server (typeId "15"), or it fetches the questions for
 * a type and subcategory and merges them into Realm storage, or, with no connection, it reads the
 * stored questions directly. The shared index que points at the current question in whichever list
 * enumMode selects: questionList when ONLINE, offlineQuestionsList when OFFLINE. setQuestion or
 * setDailyQuestion fills the views. An option tap goes through checkAnswer to update the counters
 * and lock the options, and Next advances que only after a pick. After the last question the
 * activity finishes and opens ScoreActivity with the counts and a mark.
 */
package com.gk.generalknowledgegk.mcq;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Retrofit.DPSecurity;
import com.gk.generalknowledgegk.Retrofit.RetrofitCallbacks;
import com.gk.generalknowledgegk.Utils.ConnectionDetector;
import com.gk.generalknowledgegk.Utils.Global;
import com.gk.generalknowledgegk.adContainer.BannerFacebookAd;
import com.gk.generalknowledgegk.interfaces.NETWORK_MODE;
import com.gk.generalknowledgegk.model.modelOffline.offlineQuestion;
import com.gk.generalknowledgegk.model.modelQuestion;
import com.gk.generalknowledgegk.realm.RealmController;
import com.gk.generalknowledgegk.realm.SaveAllDataOffline;

import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the single click listener for share, Next and the four options, dispatching on the view
 * id in onClick.
 */
public class QuestionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these bound views during ButterKnife.bind(this) in onCreate, so nothing
     * may use them before that call.
     */
    @BindView(R.id.xCvMcq1)
    CardView xCvMcq1;
    @BindView(R.id.xCvMcq2)
    CardView xCvMcq2;
    @BindView(R.id.xCvMcq3)
    CardView xCvMcq3;
    @BindView(R.id.xCvMcq4)
    CardView xCvMcq4;
    @BindView(R.id.xTvTrue)
    TextView xTvTrue;
    @BindView(R.id.xTvQuestionNo)
    TextView xTvQuestionNo;
    @BindView(R.id.xTvFalse)
    TextView xTvFalse;
    @BindView(R.id.xTvQuestion)
    TextView xTvQuestion;
    @BindView(R.id.xTvMcq1)
    TextView xTvMcq1;
    @BindView(R.id.xTvMcq2)
    TextView xTvMcq2;
    @BindView(R.id.xTvMcq3)
    TextView xTvMcq3;
    @BindView(R.id.xTvMcq4)
    TextView xTvMcq4;
    @BindView(R.id.xIvShare)
    ImageView xIvShare;
    @BindView(R.id.xIvNext)
    ImageView xIvNext;
    @BindView(R.id.xRlData)
    RelativeLayout xRlData;

    /**
     * Set to this in findViewById and used as the Context for helpers and callbacks.
     */
    AppCompatActivity activity;
    /**
     * Intent extras read in findViewById. typeId picks the daily-test path and the scoring rule,
     * and together with subCatId it selects the stored questions; catTitle and title are passed on
     * to the score screen.
     */
    String typeId, subCatId, title, catTitle;

    /**
     * True once an option is tapped for the current question. Next refuses to advance while it is
     * false, and setQuestion and setDailyQuestion reset it.
     */
    boolean selected = false;
    /**
     * Right and wrong counts are raised only in checkAnswer. totalQue is only the total shown in
     * the counter and passed to the score screen.
     */
    int trueQue, falseQue, totalQue;
    /**
     * Index of the current question in the list chosen by enumMode. It starts at 0 and grows by
     * one per accepted Next.
     */
    int que = 0;

    /**
     * Filled from server responses and read by answers and sharing in ONLINE mode; question holds
     * the last item copied.
     */
    ArrayList<modelQuestion.Question> questionList;
    modelQuestion.Question question;

    /**
     * Stays ONLINE unless there is no connection when the screen is created, or the stored
     * questions are shown after a sync.
     */
    NETWORK_MODE enumMode = NETWORK_MODE.ONLINE;

    /**
     * Realm query result for the current typeId and subCatId, reassigned by
     * getOfflineQuestionList.
     */
    RealmResults<offlineQuestion> offlineQuestionsList;
    /**
     * Writes new offlineQuestion rows during the merge in getQuestionList.
     */
    SaveAllDataOffline saveAllDataOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Must come before findViewById, which registers click listeners on the bound views.
        ButterKnife.bind(this);
        findViewById();
        // activity was set inside findViewById, so this receives this activity only because that
        // call ran first.
        ConnectionDetector connectionDetector = new ConnectionDetector(activity);
        if (connectionDetector.isConnectingToInternet()) {
            if (typeId.equalsIgnoreCase("15")) {
                getDailyTest();
            } else {
                // Loaded before the request so the response callback can compare server ids with
                // what is already stored.
                offlineQuestionsList = RealmController.with(this).getQuestionList(typeId, subCatId);
                getQuestionList();
            }
        } else {
            // Without a connection even the daily test type falls back to stored questions for
            // typeId and subCatId.
            enumMode = NETWORK_MODE.OFFLINE;
            getOfflineQuestionList();
        }

        // The banner ad is created only when a connection is present.
        if (connectionDetector.isConnectingToInternet()) {
            new BannerFacebookAd(activity, findViewById(R.id.adView));
        }
    }

    /**
     * Reads the intent extras, sets the title and up button, creates the saver and registers this
     * activity as the click listener; onCreate needs typeId from here before it branches.
     */
    private void findViewById() {
        activity = this;
        catTitle = getIntent().getStringExtra("subCatTitle");
        typeId = getIntent().getStringExtra("typeId");
        subCatId = getIntent().getStringExtra("subCatId");
        title = getIntent().getStringExtra("title");
        // Starts empty; both response callbacks append to it without clearing.
        questionList = new ArrayList<>();

        setTitle(catTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        saveAllDataOffline = new SaveAllDataOffline(activity);

        xIvShare.setOnClickListener(this);
        xIvNext.setOnClickListener(this);
        xTvMcq1.setOnClickListener(this);
        xTvMcq2.setOnClickListener(this);
        xTvMcq3.setOnClickListener(this);
        xTvMcq4.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog and requests the questions for typeId and subCatId. On a usable
     * response it merges them with storage and then displays the stored set; on failure only the
     * dialog is dismissed and no question is shown.
     */
    private void getQuestionList() {
        Global.showProgress(this, "Loading Data...");
        RetrofitCallbacks<modelQuestion> cb = new RetrofitCallbacks<modelQuestion>(this) {
            @Override
            public void onResponse(Call<modelQuestion> call, Response<modelQuestion> response) {
                super.onResponse(call, response);
                Global.dismissProgress();
                // Requires a body, a true status and a non-null data list; otherwise nothing is
                // stored or shown.
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {

                    for (int i = 0; i < response.body().getData().size(); i++) {
                        question = response.body().getData().get(i);
                        questionList.add(question);
                    }
                    // Store server questions that are not saved offline yet
                    Boolean check = false;
                    // For each server question, check ends true only when the break on a
                    // case-insensitive id match fires, since every non-match resets it to false.
                    // With no stored rows the inner loop never runs, check stays false and each
                    // server question is saved.
                    for (int i = 0; i < questionList.size(); i++) {

                        for (int j = 0; j < offlineQuestionsList.size(); j++) {
                            if (questionList.get(i).getId().equalsIgnoreCase(offlineQuestionsList.get(j).getId())) {
                                check = true;
                                break;
                            } else {
                                check = false;
                            }
                        }
                        if (check == false) {
                            // Copies each field from the server model into a new Realm object and
                            // hands it to saveAllDataOffline.
                            offlineQuestion saveQuestion = new offlineQuestion();
                            saveQuestion.setId(questionList.get(i).getId());
                            saveQuestion.setQuestion(questionList.get(i).getQuestion());
                            saveQuestion.setMcq1(questionList.get(i).getMcq1());
                            saveQuestion.setMcq2(questionList.get(i).getMcq2());
                            saveQuestion.setMcq3(questionList.get(i).getMcq3());
                            saveQuestion.setMcq4(questionList.get(i).getMcq4());
                            saveQuestion.setAns(questionList.get(i).getAns());
                            saveQuestion.setSubCatId(questionList.get(i).getSub_cat_id());
                            saveQuestion.setTypeId(questionList.get(i).getTypeId());
                            saveAllDataOffline.saveQuestion(saveQuestion);
                        }
                    }
                    // Remove offline questions that the server no longer returns
                    Boolean checkOffline = false;
                    // Mirrors the loop above. If the server returns an empty list, nothing matches
                    // and every stored question for this type and subcategory is removed.
                    // Backwards: each removal shrinks the live list, which would skip the next row.
                    for (int i = offlineQuestionsList.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < questionList.size(); j++) {
                            if (offlineQuestionsList.get(i).getId().equalsIgnoreCase(questionList.get(j).getId())) {
                                checkOffline = true;
                                break;
                            } else {
                                checkOffline = false;
                            }
                        }
                        if (checkOffline == false) {
                            // The id is read from the stored row itself before that row is
                            // removed.
                            RealmController.with(activity).removeQuestions(offlineQuestionsList.get(i).getId());
                        }
                    }
                    // Reloads from storage so the screen shows the merged set, starting at
                    // question que. Its order can differ from the server's, so from here on the
                    // answers, Next and share read the stored list too.
                    enumMode = NETWORK_MODE.OFFLINE;
                    getOfflineQuestionList();
                }
            }

            @Override
            public void onFailure(Call<modelQuestion> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        // The request is asynchronous, so the screen is filled later by the callback above, not by
        // this method.
        new DPSecurity().getQuestionList(cb, typeId, subCatId);
    }


    /**
     * Re-queries the stored questions, sets totalQue to their count and shows question que; with
     * no stored rows the data layout is hidden. Example: three stored rows and que 0 display "1 /
     * 3".
     */
    private void getOfflineQuestionList() {
        offlineQuestionsList = RealmController.with(activity).getQuestionList(typeId, subCatId);
        if (offlineQuestionsList.size() > 0) {
            xRlData.setVisibility(View.VISIBLE);
            totalQue = offlineQuestionsList.size();
            // que is not reset here, so it must be below the size of the reloaded list.
            setQuestion(offlineQuestionsList.get(que));
        } else {
            xRlData.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the daily test with no type or subcategory and leaves enumMode ONLINE, so answers,
     * Next and share read questionList.
     */
    private void getDailyTest() {
        Global.showProgress(this, "Loading Data...");
        RetrofitCallbacks<modelQuestion> cb = new RetrofitCallbacks<modelQuestion>(this) {
            @Override
            public void onResponse(Call<modelQuestion> call, Response<modelQuestion> response) {
                super.onResponse(call, response);
                Global.dismissProgress();
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        question = response.body().getData().get(i);
                        questionList.add(question);
                    }
                    if (questionList.size() > 0) {
                        xRlData.setVisibility(View.VISIBLE);
                        // The counter total comes from the response count, not the list size,
                        // while Next still ends the test when que reaches questionList.size().
                        totalQue = response.body().getCount();
                        setDailyQuestion(questionList.get(que));
                    }
                }
            }

            @Override
            public void onFailure(Call<modelQuestion> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getDailyTest(cb);
    }

    /**
     * Prepares the views for a server question by unlocking the four options, clearing selected,
     * restoring the default colors and writing the counter, scores and texts. Example: que 4 and
     * totalQue 20 display "5 / 20".
     */
    final void setDailyQuestion(modelQuestion.Question question) {
        xTvMcq1.setClickable(true);
        xTvMcq2.setClickable(true);
        xTvMcq3.setClickable(true);
        xTvMcq4.setClickable(true);
        selected = false;
        resetBackgrounds();
        xTvQuestionNo.setText((que + 1) + " / " + totalQue);
        xTvTrue.setText(trueQue + "");
        xTvFalse.setText(falseQue + "");
        xTvQuestion.setText(question.getQuestion());
        xTvMcq1.setText(question.getMcq1());
        xTvMcq2.setText(question.getMcq2());
        xTvMcq3.setText(question.getMcq3());
        xTvMcq4.setText(question.getMcq4());
    }

    /**
     * Same steps as setDailyQuestion but for a stored question; Next calls whichever one matches
     * enumMode, so the two must stay in step.
     */
    private void setQuestion(offlineQuestion questionModel) {
        xTvMcq1.setClickable(true);
        xTvMcq2.setClickable(true);
        xTvMcq3.setClickable(true);
        xTvMcq4.setClickable(true);
        selected = false;
        resetBackgrounds();
        xTvQuestionNo.setText((que + 1) + " / " + totalQue);
        xTvTrue.setText(trueQue + "");
        xTvFalse.setText(falseQue + "");
        xTvQuestion.setText(questionModel.getQuestion());
        xTvMcq1.setText(questionModel.getMcq1());
        xTvMcq2.setText(questionModel.getMcq2());
        xTvMcq3.setText(questionModel.getMcq3());
        xTvMcq4.setText(questionModel.getMcq4());
    }

    /**
     * Undoes the highlighting that checkAnswer applies, restoring the default card background and
     * black text on all four options.
     */
    private void resetBackgrounds() {
        xCvMcq1.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        xCvMcq2.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        xCvMcq3.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        xCvMcq4.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        xTvMcq1.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        xTvMcq2.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        xTvMcq3.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
        xTvMcq4.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xIvShare:
                // Builds the share text from the current question and its four options, read from
                // the list enumMode selects. The answer is left out, and a store link built from
                // this package name is appended.
                Global.shareQuestion(this, (enumMode == NETWORK_MODE.ONLINE ? "Question : - \n" + questionList.get(que).getQuestion() + "\n\n" + questionList.get(que).getMcq1() + "\n\n" + questionList.get(que).getMcq2() + "\n\n" + questionList.get(que).getMcq3() + "\n\n" + questionList.get(que).getMcq4() :
                        "Question : - \n" + offlineQuestionsList.get(que).getQuestion() + "\n\n" + offlineQuestionsList.get(que).getMcq1() + "\n\n" + offlineQuestionsList.get(que).getMcq2() + "\n\n" + offlineQuestionsList.get(que).getMcq3() + "\n\n" + offlineQuestionsList.get(que).getMcq4()) + "\nTo know the answer download the app from link : -\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            case R.id.xIvNext:
                // Next advances only after an option was tapped for the current question.
                if (selected) {
                    que += 1;
                    // The test ends when the incremented que equals the list size. Example: with
                    // 10 questions, Next on the tenth makes que 10, equal to the size, so the
                    // score screen opens.
                    int size = enumMode == NETWORK_MODE.ONLINE ? questionList.size() : offlineQuestionsList.size();
                    if (que != size) {
                        if (enumMode == NETWORK_MODE.ONLINE) {
                            setDailyQuestion(questionList.get(que));
                        } else {
                            setQuestion(offlineQuestionsList.get(que));
                        }
                    } else {

                        String totalMark, extraDetail;
                        // Types "3" and "15" score one mark per right answer. Every other type
                        // subtracts 0.25 per wrong answer, so 8 right and 2 wrong give 8 - 0.5 =
                        // 7.5, sent as "7.5".
                        if (typeId.equalsIgnoreCase("3") || typeId.equalsIgnoreCase("15")) {
                            totalMark = String.valueOf(trueQue);
                            extraDetail = "Per Question 1 Mark";
                        } else {
                            totalMark = String.valueOf(trueQue - falseQue * 0.25);
                            extraDetail = "Per Question 1 Mark, Wrong Qustion -0.25";
                            // A negative score is floored: 0 right and 1 wrong gives -0.25, so "0"
                            // is sent.
                            if (trueQue - falseQue * 0.25 < 0) {
                                totalMark = "0";
                            }
                        }
                        // finish() only schedules the close, so the intent below is still started
                        // from this activity.
                        finish();
                        Intent intent = new Intent(this, ScoreActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("catTitle", catTitle);
                        intent.putExtra("extraDetail", extraDetail);
                        intent.putExtra("trueQue", trueQue);
                        intent.putExtra("falseQue", falseQue);
                        intent.putExtra("totalQue", totalQue);
                        intent.putExtra("totalMark", totalMark);
                        startActivity(intent);
                        Toast.makeText(this, "Test Completed..", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please select any option", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.xTvMcq1:
                // selected is set before checking, so Next also accepts a wrong pick.
                selected = true;
                checkAnswer(xTvMcq1, xCvMcq1);
                break;
            case R.id.xTvMcq2:
                selected = true;
                checkAnswer(xTvMcq2, xCvMcq2);
                break;
            case R.id.xTvMcq3:
                selected = true;
                checkAnswer(xTvMcq3, xCvMcq3);
                break;
            case R.id.xTvMcq4:
                selected = true;
                checkAnswer(xTvMcq4, xCvMcq4);
                break;
        }
    }

    /**
     * Compares the tapped option's text with the answer text case-insensitively, colors that card
     * as right or wrong and counts it. It then colors every option whose text equals the answer,
     * so the right one shows after a wrong pick, and locks all four options until the next
     * question unlocks them.
     */
    private void checkAnswer(TextView xTvMcq, CardView xCvMcq) {
        String ans;
        if (enumMode == NETWORK_MODE.ONLINE)
            ans = questionList.get(que).getAns();
        else
            ans = offlineQuestionsList.get(que).getAns();
        if (xTvMcq.getText().toString().equalsIgnoreCase(ans)) {
            xCvMcq.setCardBackgroundColor(Color.parseColor("#53dc3b"));
            xTvMcq.setTextColor(Color.WHITE);
            trueQue++;
        } else {
            xCvMcq.setCardBackgroundColor(Color.parseColor("#f91e1e"));
            xTvMcq.setTextColor(Color.WHITE);
            falseQue++;
        }
        if (xTvMcq1.getText().toString().equalsIgnoreCase(ans)) {
            xCvMcq1.setCardBackgroundColor(Color.parseColor("#53dc3b"));
            xTvMcq1.setTextColor(Color.WHITE);
        }
        if (xTvMcq2.getText().toString().equalsIgnoreCase(ans)) {
            xCvMcq2.setCardBackgroundColor(Color.parseColor("#53dc3b"));
            xTvMcq2.setTextColor(Color.WHITE);
        }
        if (xTvMcq3.getText().toString().equalsIgnoreCase(ans)) {
            xCvMcq3.setCardBackgroundColor(Color.parseColor("#53dc3b"));
            xTvMcq3.setTextColor(Color.WHITE);
        }
        if (xTvMcq4.getText().toString().equalsIgnoreCase(ans)) {
            xCvMcq4.setCardBackgroundColor(Color.parseColor("#53dc3b"));
            xTvMcq4.setTextColor(Color.WHITE);
        }
        xTvTrue.setText(trueQue + "");
        xTvFalse.setText(falseQue + "");
        // Locking keeps a second tap from counting the same question again; setQuestion and
        // setDailyQuestion make the options clickable again.
        xTvMcq1.setClickable(false);
        xTvMcq2.setClickable(false);
        xTvMcq3.setClickable(false);
        xTvMcq4.setClickable(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up button closes the screen without a score.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
