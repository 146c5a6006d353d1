/*
 * Shows one-liner questions one at a time, keeping the answer hidden until the show-answer button
 * is pressed, and lets the user page through them, share a question and toggle it as a favourite.
 * onCreate reads the intent extras first and then picks a source. A typeId of "14" loads the
 * stored favourites. With a connection, the list is fetched from the server, reconciled into the
 * local Realm table, and that table is shown. With no connection, the local table is shown as it
 * is. Both lists are Realm results read at the index que, which the next, previous, share and
 * favourite handlers share, and a favourite toggle writes the isOffline flag on the shown row and
 * adds or removes the matching favourite row.
 */
package com.gk.generalknowledgegk.oneLiner;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Retrofit.DPSecurity;
import com.gk.generalknowledgegk.Retrofit.RetrofitCallbacks;
import com.gk.generalknowledgegk.Utils.ConnectionDetector;
import com.gk.generalknowledgegk.Utils.Global;
import com.gk.generalknowledgegk.adContainer.BannerFacebookAd;
import com.gk.generalknowledgegk.interfaces.NETWORK_MODE;
import com.gk.generalknowledgegk.model.modelOffline.offlineFavouriteOneLiner;
import com.gk.generalknowledgegk.model.modelOffline.offlineOneLiner;
import com.gk.generalknowledgegk.model.modelOneLiner;
import com.gk.generalknowledgegk.realm.RealmController;
import com.gk.generalknowledgegk.realm.SaveAllDataOffline;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class OneLinerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this in findViewById and used as the Context for helpers, including inside the
     * network callback, where this would mean the callback object.
     */
    AppCompatActivity activity;
    @BindView(R.id.xBtnShowAnswer)
    Button xBtnShowAnswer;
    @BindView(R.id.xTvQuestionNo)
    TextView xTvQuestionNo;
    @BindView(R.id.xTvSubTitle)
    TextView xTvSubTitle;
    @BindView(R.id.xIvPrev)
    ImageView xIvPrev;
    @BindView(R.id.xTvQuestion)
    TextView xTvQuestion;
    @BindView(R.id.xTvMcq1)
    TextView xTvMcq1;
    @BindView(R.id.xCvMcq1)
    CardView xCvMcq1;
    @BindView(R.id.xIvNext)
    ImageView xIvNext;
    @BindView(R.id.xIvShare)
    ImageView xIvShare;
    @BindView(R.id.xIvFav)
    ImageView xIvFav;
    @BindView(R.id.xRlData)
    RelativeLayout xRlData;
    @BindView(R.id.xLlNoData)
    LinearLayout xLlNoData;

    /**
     * Server rows collected in the network callback. It is created in findViewById and only read
     * during the sync against the local table, never shown directly.
     */
    ArrayList<modelOneLiner.OneLiner> oneLinerList;
    modelOneLiner.OneLiner oneLiner;
    /**
     * Local one-liners for this typeId and subCatId. In normal mode que indexes into it, and the
     * screen always reads from it.
     */
    RealmResults<offlineOneLiner> offlineOneLinerList;
    offlineOneLiner offlineOneLiner;
    String typeId, title, subCatId, catTitle;
    /**
     * que is the zero-based index of the shown question in whichever list the mode uses, and
     * totalQue is that list's size for the counter text.
     */
    int que = 0, trueQue, falseQue, totalQue;
    NETWORK_MODE enumMode = NETWORK_MODE.ONLINE;
    SaveAllDataOffline saveAllDataOffline;
    /**
     * offlineCheck comes from the "offline" extra and only changes the title and which extras are
     * read. selected records whether the answer is shown.
     */
    boolean offlineCheck, selected = false;
    Realm realm;
    /**
     * True when typeId is "14". Every handler then uses the favourite list instead of
     * offlineOneLinerList.
     */
    boolean isFavMode=false;
    RealmResults<offlineFavouriteOneLiner> offlineFavouriteOneLinerList;
    offlineFavouriteOneLiner offlineFavouriteOneLiner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_liner);
        ButterKnife.bind(this);
        // Must run before the lines below: it sets activity, which ConnectionDetector receives,
        // and reads typeId, which must be present in the intent or the check below throws.
        findViewById();
        realm = RealmController.with(this).getRealm();
        setRealm();
        ConnectionDetector connectionDetector = new ConnectionDetector(activity);
        // Favourites mode depends on typeId, not on the "offline" extra read in findViewById.
        if (typeId.equalsIgnoreCase("14")) {
            isFavMode=true;
            getFavouriteOneLiner();
        } else {
            isFavMode=false;
            if (connectionDetector.isConnectingToInternet()) {
                enumMode = NETWORK_MODE.ONLINE;
                // Loaded before the request so the callback can compare server ids with the rows
                // already stored.
                offlineOneLinerList = RealmController.with(this).getOneLinerList(typeId, subCatId);
                getQuestionList();
            } else {
                enumMode = NETWORK_MODE.OFFLINE;
                getOfflineQuestionList();
            }
        }



        //For Banner Ad
        if (connectionDetector.isConnectingToInternet()) {
            new BannerFacebookAd(this, findViewById(R.id.adView));
        }
    }

    private void getFavouriteOneLiner() {
        // Re-queried on each call, so after an unfavourite the size and counter are read again.
        offlineFavouriteOneLinerList = RealmController.with(this).getOffLineList();

        totalQue = offlineFavouriteOneLinerList.size();
        // que is not reset here, so it must already lie within the list when rows exist, or
        // get(que) fails.
        if (offlineFavouriteOneLinerList.size() > 0) {

            setFavoriteQuestion(offlineFavouriteOneLinerList.get(que));
        } else {
            xLlNoData.setVisibility(View.VISIBLE);
            xRlData.setVisibility(View.GONE);
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets selected and hides the answer for the new item. The heart icon mirrors the stored
     * isOffline flag.
     */
    private void setFavoriteQuestion(offlineFavouriteOneLiner offlineQuestion) {
        selected = false;
        xCvMcq1.setVisibility(View.GONE);
        if (offlineQuestion.isOffline()) {
            xIvFav.setImageResource(R.drawable.ic_fav);
        } else {
            xIvFav.setImageResource(R.drawable.ic_fav_blank);
        }

        xTvQuestion.setText(offlineQuestion.getQuestion());
        // With que 0 and 12 favourites the counter reads "1 / 12".
        xTvQuestionNo.setText((que + 1) + " / " + totalQue);
        xTvMcq1.setText(offlineQuestion.getAns());
    }

    private void getOfflineQuestionList() {
        // Re-queried each time, so after the online sync it reflects the rows that were added and
        // removed.
        offlineOneLinerList = RealmController.with(this).getOneLinerList(typeId, subCatId);

        if (offlineOneLinerList.size() > 0) {
            xLlNoData.setVisibility(View.GONE);
            xRlData.setVisibility(View.VISIBLE);

            // totalQue is set only when rows exist. With none, the no-data layout is shown and
            // nothing is bound.
            totalQue = offlineOneLinerList.size();
            setQuestion(offlineOneLinerList.get(que));
        } else {
            xLlNoData.setVisibility(View.VISIBLE);
            xRlData.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the default configuration used by later default Realm instances.
     * deleteRealmIfMigrationNeeded makes a schema mismatch delete the local file instead of
     * migrating it.
     */
    private void setRealm() {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(Realm.DEFAULT_REALM_NAME)
                .schemaVersion(1)
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }

    private void getQuestionList() {
        // The progress dialog is dismissed in both onResponse and onFailure, so every finished
        // request closes it.
        Global.showProgress(this, "Loading..");
        RetrofitCallbacks<modelOneLiner> callbacks = new RetrofitCallbacks<modelOneLiner>(this) {
            @Override
            public void onResponse(Call<modelOneLiner> call, Response<modelOneLiner> response) {
                super.onResponse(call, response);
                Global.dismissProgress();
                // An error status (no body) or a false status returns with nothing shown. A null
                // data list does the same.
                if (response.body() == null || !response.body().getStatus()) {
                    return;
                }

                if (response.body().getData() != null) {

                    // Rows are appended rather than replaced. This request is made only from
                    // onCreate, so the list is filled once per screen.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        oneLiner = response.body().getData().get(i);
                        oneLinerList.add(oneLiner);
                    }

                    // Save questions that are not stored locally yet
                    for (int i = 0; i < oneLinerList.size(); i++) {
                        // Ids match case-insensitively. With 40 server rows and 40 stored rows,
                        // this takes up to 1,600 comparisons.
                        boolean found = false;
                        for (int j = 0; j < offlineOneLinerList.size(); j++) {
                            if (oneLinerList.get(i).getId().equalsIgnoreCase(offlineOneLinerList.get(j).getId())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            // The new row gets only id, question, answer, sub-category and type.
                            // Any other field keeps the object's default.
                            offlineOneLiner oneLiner = new offlineOneLiner();
                            oneLiner.setId(oneLinerList.get(i).getId());
                            oneLiner.setQuestion(oneLinerList.get(i).getQuestion());
                            oneLiner.setAns(oneLinerList.get(i).getAns());
                            oneLiner.setSubCatId(oneLinerList.get(i).getSub_cat_id());
                            oneLiner.setTypeId(oneLinerList.get(i).getTypeId());

                            saveAllDataOffline.saveOneLiner(oneLiner);
                        }
                    }

                    // Remove local questions that the server no longer returns
                    // Backwards: each removal shrinks the live list, which would skip the next row.
                    for (int j = offlineOneLinerList.size() - 1; j >= 0; j--) {
                        boolean found = false;
                        for (int i = 0; i < oneLinerList.size(); i++) {

                            if (offlineOneLinerList.get(j).getId().equalsIgnoreCase(oneLinerList.get(i).getId())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            // Uses activity as the context, because this runs inside the anonymous
                            // callback.
                            RealmController.with(activity).removeOneLiner(offlineOneLinerList.get(j).getId());
                        }
                    }

                    // Shows the reconciled local table rather than the server list, so online mode
                    // reads the same stored rows and isOffline flags as offline mode.
                    getOfflineQuestionList();
                }
            }

            @Override
            public void onFailure(Call<modelOneLiner> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };

        // The call is asynchronous, and no question is bound until onResponse reaches
        // getOfflineQuestionList. A failure or a false status leaves nothing bound.
        new DPSecurity().getOneLiner(callbacks, typeId, subCatId);
    }

    private void setQuestion(offlineOneLiner offlineQuestion) {
        selected = false;
        xCvMcq1.setVisibility(View.GONE);
        if (offlineQuestion.isOffline()) {
            xIvFav.setImageResource(R.drawable.ic_fav);
        } else {
            xIvFav.setImageResource(R.drawable.ic_fav_blank);
        }

        xTvQuestion.setText(offlineQuestion.getQuestion());
        xTvQuestionNo.setText((que + 1) + " / " + totalQue);
        xTvMcq1.setText(offlineQuestion.getAns());
    }

    private void findViewById() {
        activity = this;
        // When offline is true the sub-category extras are skipped, so catTitle and subCatId stay
        // null and the subtitle gets no text.
        offlineCheck = getIntent().getBooleanExtra("offline", false);
        typeId = getIntent().getStringExtra("typeId");
        title = getIntent().getStringExtra("title");
        if (!offlineCheck) {
            catTitle = getIntent().getStringExtra("subCatTitle");
            subCatId = getIntent().getStringExtra("subCatId");
        }
        saveAllDataOffline = new SaveAllDataOffline(activity);
        if (offlineCheck)
            setTitle("Favourite");
        else
            setTitle(title);
        // The theme must supply an action bar, because the result is used without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oneLinerList = new ArrayList<>();
        xTvSubTitle.setText(catTitle);

        // All five views share onClick, which dispatches on the view id.
        xIvShare.setOnClickListener(this);
        xIvNext.setOnClickListener(this);
        xIvPrev.setOnClickListener(this);
        xBtnShowAnswer.setOnClickListener(this);
        xIvFav.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xIvShare: {
                // Clamped at 0 in case que is negative. The shared text holds the question and a
                // store link built from the package name, but not the answer.
                int shareIndex = que;
                if (shareIndex < 0)
                    shareIndex = 0;
                Global.shareQuestion(this, (isFavMode? "Question : - \n\n" + offlineFavouriteOneLinerList.get(shareIndex).getQuestion():"Question : - \n\n" + offlineOneLinerList.get(shareIndex).getQuestion()) + "\n\nTo know the answer download the app from link : -" + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                break;
            }
            case R.id.xIvNext:

                // Moving past the last item closes the screen. With 3 rows, pressing next at que 2
                // makes que 3, which equals the size, so finish runs.
                que++;

                if (isFavMode) {
                    if (que != offlineFavouriteOneLinerList.size()) {
                        setFavoriteQuestion(offlineFavouriteOneLinerList.get(que));
                    } else {
                        finish();
                    }
                }else {
                    if (que != offlineOneLinerList.size()) {
                        setQuestion(offlineOneLinerList.get(que));
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.xIvPrev:
                // From 0, a press gives -1, which is reset to 0 with a toast. From 2, it shows the
                // item at index 1.
                if (que >= 0) {
                    que = que - 1;

                    if (isFavMode) {
                        if (que != -1) {
                            setFavoriteQuestion(offlineFavouriteOneLinerList.get(que));
                        } else {
                            que = 0;
                            Toast.makeText(this, "First Question", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        if (que != -1) {
                            setQuestion(offlineOneLinerList.get(que));
                        } else {
                            que = 0;
                            Toast.makeText(this, "First Question", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, "First Question", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.xIvFav:
                if (isFavMode){
                    // When unfavouriting on the favourites screen, the flag is cleared on both the
                    // favourite row and the matching one-liner row, and then the favourite row is
                    // removed.
                    if (offlineFavouriteOneLinerList.get(que).isOffline()) {
                        xIvFav.setImageResource(R.drawable.ic_fav_blank);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The fetched managed row is kept in the field, so the one-liner
                                // lookup below and removeFromRealmFav use the same object.
                                offlineFavouriteOneLiner = realm.where(offlineFavouriteOneLiner.class).equalTo("id", offlineFavouriteOneLinerList.get(que).getId()).findFirst();
                                offlineFavouriteOneLiner.setOffline(false);
                                realm.copyToRealmOrUpdate(offlineFavouriteOneLiner);
                                // The one-liner row carries the same flag for its own screen.
                                offlineOneLiner = realm.where(offlineOneLiner.class).equalTo("id", offlineFavouriteOneLiner.getId()).findFirst();
                                if (offlineOneLiner != null)
                                    offlineOneLiner.setOffline(false);
                            }
                        });
                        removeFromRealmFav(offlineFavouriteOneLiner,null);
                        // The live list has lost the shown item: show the one now at que, or the
                        // new last one, so que and totalQue match the list again.
                        if (que == offlineFavouriteOneLinerList.size() && que > 0)
                            que--;
                        // With 3 favourites at que 2, removal leaves 2 rows, so que drops to 1 and
                        // the new last item shows. Removing the only favourite leaves que at 0 and
                        // shows the no-data layout.
                        getFavouriteOneLiner();
                    } else {
                        xIvFav.setImageResource(R.drawable.ic_fav);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Sets the flag on the existing favourite row and then passes that
                                // same managed row to addToRealmFav.
                                offlineFavouriteOneLiner = realm.where(offlineFavouriteOneLiner.class).equalTo("id", offlineFavouriteOneLinerList.get(que).getId()).findFirst();
                                offlineFavouriteOneLiner.setOffline(true);
                                realm.copyToRealmOrUpdate(offlineFavouriteOneLiner);
                            }
                        });
                        addToRealmFav(offlineFavouriteOneLiner,null);
                    }
                }else {
                    // On the normal screen the flag lives on the one-liner row, and a separate
                    // favourite row is built from it to be added or removed.
                    if (offlineOneLinerList.get(que).isOffline()) {
                        xIvFav.setImageResource(R.drawable.ic_fav_blank);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                offlineOneLiner = realm.where(offlineOneLiner.class).equalTo("id", offlineOneLinerList.get(que).getId()).findFirst();
                                offlineOneLiner.setOffline(false);
                                realm.copyToRealmOrUpdate(offlineOneLiner);
                            }
                        });
                        removeFromRealmFav(null,offlineOneLiner);
                    } else {
                        xIvFav.setImageResource(R.drawable.ic_fav);
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                offlineOneLiner = realm.where(offlineOneLiner.class).equalTo("id", offlineOneLinerList.get(que).getId()).findFirst();
                                offlineOneLiner.setOffline(true);
                                realm.copyToRealmOrUpdate(offlineOneLiner);
                            }
                        });
                        addToRealmFav(null,offlineOneLiner);
                    }
                }
                break;
            case R.id.xBtnShowAnswer:
                // The answer card stays visible until setQuestion or setFavoriteQuestion hides it
                // for the next item.
                selected = true;
                xCvMcq1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * In normal mode the favourite passed in is ignored, and a new unmanaged one is built from the
     * one-liner with isOffline true. In favourites mode the given row is stored as it is. The
     * write uses its own transaction, which starts after the one in onClick has committed.
     */
    private void addToRealmFav(offlineFavouriteOneLiner favouriteOneLiner, offlineOneLiner offlineOneLiner) {
        if (!isFavMode) {
            favouriteOneLiner = new offlineFavouriteOneLiner();
            favouriteOneLiner.setId(offlineOneLiner.getId());
            favouriteOneLiner.setQuestion(offlineOneLiner.getQuestion());
            favouriteOneLiner.setAns(offlineOneLiner.getAns());
            favouriteOneLiner.setOffline(true);
        }
        realm.beginTransaction();
        realm.copyToRealm(favouriteOneLiner);
        realm.commitTransaction();
    }

    /**
     * Builds the same kind of object as addToRealmFav, but only to hand it to RealmController for
     * removal. In favourites mode the managed row from onClick is passed through unchanged.
     */
    private void removeFromRealmFav(offlineFavouriteOneLiner favouriteOneLiner, offlineOneLiner offlineOneLiner) {
        if (!isFavMode) {
            favouriteOneLiner = new offlineFavouriteOneLiner();
            favouriteOneLiner.setId(offlineOneLiner.getId());
            favouriteOneLiner.setQuestion(offlineOneLiner.getQuestion());
            favouriteOneLiner.setAns(offlineOneLiner.getAns());
            favouriteOneLiner.setOffline(false);
        }
        RealmController.getInstance().removeFavOfflineOneLiner(favouriteOneLiner);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in findViewById closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
