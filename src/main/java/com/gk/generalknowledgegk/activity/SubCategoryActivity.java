/*
 * Lists the sub-categories of one category and type, with IDs and title taken from the intent. The
 * list shown always comes from Realm. When online, the stored rows are shown first; getData then
 * fetches from the server, saves new rows, removes rows the server no longer returns, and redraws
 * the list. When offline, only stored rows are used. Tapping a row opens a screen chosen by typeId
 * and marks the row as watched. On back, valueChanged is reported to the caller so it can tell
 * that something was opened.
 */
package com.gk.generalknowledgegk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Retrofit.DPSecurity;
import com.gk.generalknowledgegk.Retrofit.RetrofitCallbacks;
import com.gk.generalknowledgegk.Utils.ConnectionDetector;
import com.gk.generalknowledgegk.adapter.AdapterImageView;
import com.gk.generalknowledgegk.adapter.AdapterSubCategory;
import com.gk.generalknowledgegk.interfaces.NETWORK_MODE;
import com.gk.generalknowledgegk.interfaces.onClickCategory;
import com.gk.generalknowledgegk.mcq.QuestionActivity;
import com.gk.generalknowledgegk.model.modelOffline.offlineCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;
import com.gk.generalknowledgegk.model.modelShortName;
import com.gk.generalknowledgegk.model.modelSubCategory;
import com.gk.generalknowledgegk.oneLiner.OneLinerActivity;
import com.gk.generalknowledgegk.realm.RealmController;
import com.gk.generalknowledgegk.realm.SaveAllDataOffline;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SubCategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.xRvSubCategoryList)
    RecyclerView xRvSubCategoryList;
    @BindView(R.id.xLlNoData)
    LinearLayout xLlNoData;
    @BindView(R.id.xPullToRefresh)
    SwipeRefreshLayout xPullToRefresh;
    AdapterSubCategory adapterSubCategory;
    AdapterImageView adapterImageView;
    String typeId;
    String catId;
    String catTitle;
    ArrayList<modelSubCategory.SubCategory> subCategoryList;
    modelSubCategory.SubCategory subCategory;
    NETWORK_MODE enumMode = NETWORK_MODE.ONLINE;
    /**
     * Live Realm results for catId and typeId, reloaded by setAdapter; getData compares the server
     * list against them, so setAdapter must run before any response arrives.
     */
    RealmResults<offlineSubCategory> offlineSubCategoryList;
    modelShortName.ShortName shortName;
    ArrayList<modelShortName.ShortName> shortNameList;
    SaveAllDataOffline saveAllDataOffline;
    Realm realm;
    AppCompatActivity activity;
    /**
     * Becomes true once any row is opened, and decides whether onBackPressed returns a result.
     */
    boolean valueChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ButterKnife.bind(this);
        findViewById();
        xPullToRefresh.setOnRefreshListener(this);
        // The realm field set here is used only by the click handler's transaction, which can run
        // only after the list is shown.
        setRealm();
    }

    private void setRealm() {
        // Realm uses schema version 1 and allows UI-thread reads and writes. On a schema mismatch
        // the stored database is deleted instead of migrated, so saved sub-categories and watched
        // flags are lost.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name(Realm.DEFAULT_REALM_NAME)
                .schemaVersion(1)
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .build());
        // activity is set by findViewById, which onCreate runs before this method.
        realm = RealmController.with(activity).getRealm();
    }

    private void getOfflineSubCategory() {
        setAdapter();
    }

    private void findViewById() {
        activity = this;
        try {
            typeId = getIntent().getStringExtra("typeId");
            catId = getIntent().getStringExtra("catId");
            catTitle = getIntent().getStringExtra("catTitle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title may carry HTML markup, so it is reduced to plain text before being shown.
        this.setTitle(Html.fromHtml(catTitle).toString());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        subCategoryList = new ArrayList<>();

        saveAllDataOffline = new SaveAllDataOffline(activity);

        ConnectionDetector detector = new ConnectionDetector(activity);
        xRvSubCategoryList.setHasFixedSize(true);
        xRvSubCategoryList.setLayoutManager(new LinearLayoutManager(this));

        // Online, the stored rows are drawn at once through setAdapter, which also fills
        // offlineSubCategoryList for the comparison in getData. The server request follows.
        if (detector.isConnectingToInternet()) {
            enumMode = NETWORK_MODE.ONLINE;
            getOfflineSubCategory();
            getData();
        } else {
            enumMode = NETWORK_MODE.OFFLINE;
            getOfflineData();
        }
    }

    private void getOfflineData() {
        // Builds plain models from the stored rows, copying only the ID, name and details.
        RealmResults<offlineSubCategory> results = RealmController.with(this).getSubCategoryList(catId, typeId);
        offlineSubCategory storedSubCategory;
        for (int i = 0; i < results.size(); i++) {
            storedSubCategory = results.get(i);
            subCategory = new modelSubCategory.SubCategory();
            subCategory.setId(storedSubCategory.getId());
            subCategory.setSubCategoryName(storedSubCategory.getSubCategoryName());
            subCategory.setSubCategoryDetails(storedSubCategory.getSubCategoryDetails());
            subCategoryList.add(subCategory);
        }
        // The adapter is built from a fresh Realm query in setAdapter, not from the models built
        // above.
        setAdapter();

    }

    private void getData() {
        xPullToRefresh.setEnabled(true);
        // The spinner runs until either callback calls stopPullToRefresh.
        xPullToRefresh.setRefreshing(true);
        RetrofitCallbacks<modelSubCategory> callbacks = new RetrofitCallbacks<modelSubCategory>(SubCategoryActivity.this) {
            @Override
            public void onResponse(Call<modelSubCategory> call, Response<modelSubCategory> response) {
                super.onResponse(call, response);

                stopPullToRefresh();

                // An error status has no body: the stored list stays, as for a false status.
                if (response.body() != null && response.body().getStatus()) {
                    if (response.body().getData() != null) {
                        // Cleared and refilled, so subCategoryList mirrors the latest server
                        // response exactly.
                        subCategoryList.clear();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            subCategory = response.body().getData().get(i);
                            subCategoryList.add(subCategory);
                        }
                        // store sub-categories that are not saved offline yet
                        for (int i = 0; i < subCategoryList.size(); i++) {
                            boolean isAlreadyExists = false;
                            for (int k = 0; k < offlineSubCategoryList.size(); k++) {
                                if (subCategoryList.get(i).getId().equalsIgnoreCase(offlineSubCategoryList.get(k).getId())) {
                                    isAlreadyExists = true;
                                    break;
                                }
                            }
                            if (!isAlreadyExists) {
                                offlineSubCategory offlineSubCategory = new offlineSubCategory();
                                offlineSubCategory.setId(subCategoryList.get(i).getId());
                                offlineSubCategory.setSubCategoryName(subCategoryList.get(i).getSubCategoryName());
                                offlineSubCategory.setSubCategoryDetails(subCategoryList.get(i).getSubCategoryDetails());
                                offlineSubCategory.setTypeId(subCategoryList.get(i).getTypeId());
                                offlineSubCategory.setCatId(subCategoryList.get(i).getCatId());
                                offlineSubCategory.setWatched(false);
                                saveAllDataOffline.saveSubCategory(offlineSubCategory);
                            }
                        }
                        // remove offline sub-categories that the server no longer returns
                        // Backwards: each removal shrinks the live list, which would skip the next row.
                        for (int k = offlineSubCategoryList.size() - 1; k >= 0; k--) {
                            // Example: stored 1, 2, 4 and server 1, 2, 3 removes 4; 3 was saved by
                            // the loop above, so it is matched and kept.
                            boolean isAlreadyExist = false;
                            for (int i = 0; i < subCategoryList.size(); i++) {
                                if (offlineSubCategoryList.get(k).getId().equalsIgnoreCase(subCategoryList.get(i).getId())) {
                                    isAlreadyExist = true;
                                    break;
                                } else {
                                    isAlreadyExist = false;
                                }
                            }
                            if (!isAlreadyExist) {
                                RealmController.with(activity).removeSubCategory(offlineSubCategoryList.get(k).getId());
                            }
                        }
                        // Queries Realm again, so the list and the empty-state panel reflect the
                        // saves and removals above.
                        setAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<modelSubCategory> call, Throwable t) {
                super.onFailure(call, t);
                stopPullToRefresh();
            }
        };

        new DPSecurity().getSubCategory(callbacks, catId, typeId);
    }

    private void setAdapter() {
        offlineSubCategoryList = RealmController.with(this).getSubCategoryList(catId, typeId);

        // With no stored rows, the refresh layout is hidden along with the list and the no-data
        // panel is shown instead.
        if (offlineSubCategoryList.size() > 0) {
            xPullToRefresh.setVisibility(View.VISIBLE);
            xLlNoData.setVisibility(View.GONE);
        } else {
            xPullToRefresh.setVisibility(View.GONE);
            xLlNoData.setVisibility(View.VISIBLE);
        }

        // Category clicks do nothing here; only sub-category clicks are handled.
        adapterSubCategory = new AdapterSubCategory(this, offlineSubCategoryList, new onClickCategory() {

            @Override
            public void onCategoryClick(offlineCategory category) {
            }

            @Override
            public void onSubCategoryClick(final offlineSubCategory subCategory) {
                Intent in;
                // Type IDs 3, 5 and 6 open QuestionActivity, 2 opens OneLinerActivity, and any
                // other ID opens CategoryDetailActivity with the row's details.
                if (typeId.equalsIgnoreCase("3") || typeId.equalsIgnoreCase("5") || typeId.equalsIgnoreCase("6")) {
                    in = new Intent(SubCategoryActivity.this, QuestionActivity.class);
                    in.putExtra("typeId", typeId);
                    in.putExtra("subCatId", subCategory.getId());
                    in.putExtra("title", catTitle);
                } else if (typeId.equalsIgnoreCase("2")) {
                    in = new Intent(SubCategoryActivity.this, OneLinerActivity.class);
                    in.putExtra("offline", false);
                    in.putExtra("typeId", typeId);
                    in.putExtra("subCatId", subCategory.getId());
                    in.putExtra("title", catTitle);
                } else {
                    in = new Intent(SubCategoryActivity.this, CategoryDetailActivity.class);
                    in.putExtra("details", subCategory.getSubCategoryDetails());
                }
                // Every target screen receives the row's name, whichever branch built the intent.
                in.putExtra("subCatTitle", subCategory.getSubCategoryName());
                startActivity(in);
                // Runs after the next screen has been asked to start. It looks the row up again by
                // ID, sets watched, and refreshes the adapter so the row redraws with the new
                // flag.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        offlineSubCategory offlineSubCategory = realm.where(offlineSubCategory.class).equalTo("id", subCategory.getId()).findFirst();
                        offlineSubCategory.setWatched(true);
                        realm.copyToRealmOrUpdate(offlineSubCategory);
                        adapterSubCategory.notifyDataSetChanged();
                    }
                });
                // Set even if the row was already watched, so any tap counts as a change for the
                // caller.
                valueChanged = true;
            }
        });
        xRvSubCategoryList.setAdapter(adapterSubCategory);
    }

    private void stopPullToRefresh() {
        xPullToRefresh.setEnabled(true);
        if (xPullToRefresh.isRefreshing())
            xPullToRefresh.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes through onBackPressed so the up arrow also returns the valueChanged result.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Only refetches from the server; the stored rows are not reloaded before the response.
        getData();
    }

    @Override
    public void onBackPressed() {
        if (valueChanged) {
            // The caller gets RESULT_OK with ValueChanged set to true only after a row was opened.
            // Otherwise no result is set, and the caller receives the default RESULT_CANCELED.
            Intent intent = new Intent("TEST", Uri.parse("data"));
            intent.putExtra("ValueChanged", true);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
