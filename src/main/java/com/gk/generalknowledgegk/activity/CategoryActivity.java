/*
 * Shows one content list, chosen by the "typeId" extra, from a local Realm cache and, when a
 * connection was found at start, refreshes that cache from the server. Each typeId path first
 * binds an adapter to the cached rows, which also assigns the live results list that the server
 * callback later compares against. The callback saves ids the server has but the cache lacks,
 * deletes cached ids the server no longer returns, and binds the adapter again. Tapping a row
 * opens a sub-category or detail screen; for detail rows, the stored row is also marked watched.
 * The online or offline mode is fixed once in onCreate and governs both the first load and
 * pull-to-refresh.
 */
package com.gk.generalknowledgegk.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.gk.generalknowledgegk.adContainer.BannerFacebookAd;
import com.gk.generalknowledgegk.adapter.AdapterCategory;
import com.gk.generalknowledgegk.adapter.AdapterCurrent;
import com.gk.generalknowledgegk.adapter.AdapterJob;
import com.gk.generalknowledgegk.adapter.AdapterNotification;
import com.gk.generalknowledgegk.adapter.AdapterTechnology;
import com.gk.generalknowledgegk.interfaces.NETWORK_MODE;
import com.gk.generalknowledgegk.interfaces.onClickCategory;
import com.gk.generalknowledgegk.interfaces.onClickCurrent;
import com.gk.generalknowledgegk.interfaces.onClickJob;
import com.gk.generalknowledgegk.interfaces.onClickNotification;
import com.gk.generalknowledgegk.interfaces.onClickTechnology;
import com.gk.generalknowledgegk.model.modelCategory;
import com.gk.generalknowledgegk.model.modelNotificationOrJob;
import com.gk.generalknowledgegk.model.modelOffline.offlineCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineCurrent;
import com.gk.generalknowledgegk.model.modelOffline.offlineJob;
import com.gk.generalknowledgegk.model.modelOffline.offlineNotification;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineTechnology;
import com.gk.generalknowledgegk.model.modelTechnologyOrCurrent;
import com.gk.generalknowledgegk.realm.RealmController;
import com.gk.generalknowledgegk.realm.SaveAllDataOffline;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own pull-to-refresh listener, so a swipe runs onRefresh, which repeats the same
 * cache-then-fetch dispatch as the first load.
 */
public class CategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.xRvCategoryList)
    RecyclerView xRvCategoryList;
    /**
     * Hidden whenever the cached list for the current type is empty and shown otherwise; its
     * spinner marks a server request in flight.
     */
    @BindView(R.id.xPullToRefresh)
    SwipeRefreshLayout xPullToRefresh;
    /**
     * Empty-state view, made visible exactly when xPullToRefresh is hidden.
     */
    @BindView(R.id.xLlNoData)
    LinearLayout xLlNoData;

    /**
     * Alias of this, assigned at the start of findViewById; setRealm reads it, so findViewById
     * must run first.
     */
    AppCompatActivity activity;
    /**
     * Writes new rows into the Realm cache; built in findViewById before any fetch is sent.
     */
    SaveAllDataOffline saveAllDataOffline;
    //variables
    String typeId, title;
    /**
     * Set once in findViewById from the connection check and never checked again, so a connection
     * gained later only takes effect in a new instance of this activity.
     */
    NETWORK_MODE enumMode = NETWORK_MODE.ONLINE;

    //online arraylist declaration
    ArrayList<modelTechnologyOrCurrent.TechnologyOrCurrent> technologyOrCurrentsList;
    /**
     * Server rows of the last successful response, each cleared before it is filled; they are only
     * compared with the cache and copied into it, and no adapter binds them directly.
     */
    ArrayList<modelNotificationOrJob.Notification> notificationList;
    ArrayList<modelNotificationOrJob.Notification> jobList;
    ArrayList<modelTechnologyOrCurrent.TechnologyOrCurrent> technologyList;
    ArrayList<modelTechnologyOrCurrent.TechnologyOrCurrent> currentList;
    ArrayList<modelCategory.Category> categoryList;

    //online model
    modelCategory.Category category;
    /**
     * Scratch references that hold each server item while it is copied into its list.
     */
    modelTechnologyOrCurrent.TechnologyOrCurrent technology, current;
    modelNotificationOrJob.Notification notification, job;

    //offline array list declaration
    RealmResults<offlineCategory> offlineCategoryList;
    /**
     * Live Realm results that back the adapters; each is assigned by its set...Adapter method and
     * read by the matching server callback, so it must be loaded before the response arrives.
     */
    RealmResults<offlineNotification> offlineNotificationList;
    RealmResults<offlineJob> offlineJobList;
    RealmResults<offlineTechnology> offlineTechnologyList;
    RealmResults<offlineCurrent> offlineCurrentList;

    //adapters
    AdapterCategory adapterCategory;
    /**
     * Built again by each set...Adapter call; the last one built is the one bound to the
     * RecyclerView.
     */
    AdapterNotification adapterNotification;
    AdapterJob adapterJob;
    AdapterTechnology adapterTechnology;
    AdapterCurrent adapterCurrent;

    /**
     * Realm instance from setRealm, used by the row click handlers to write the watched flag.
     */
    Realm realm;

    /**
     * Order matters: binding must come before any view access, findViewById sets activity, typeId
     * and enumMode that setRealm and getDataAsPerCategory read, and the Realm must exist before
     * the cache is queried.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        findViewById();
        xPullToRefresh.setOnRefreshListener(this);
        // The spinner starts off; each fetch method turns it on only when it sends a request.
        xPullToRefresh.setRefreshing(false);
        setRealm();
        getDataAsPerCategory();
    }


    /**
     * Uses schema version 1, allows reads and writes on the UI thread because the adapters and
     * click handlers use Realm there, and deletes the whole file instead of migrating when the
     * schema no longer matches, so a schema change clears every cached row and watched flag.
     */
    private void setRealm() {
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(Realm.DEFAULT_REALM_NAME)
                .schemaVersion(1L)
                .allowWritesOnUiThread(true)
                .allowQueriesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .build();
        // Made the default before RealmController is asked for the Realm, so a Realm opened with
        // the default configuration after this uses these settings.
        Realm.setDefaultConfiguration(realmConfiguration);
        realm = RealmController.with(activity).getRealm();
    }

    //method is used to findviewbyid
    private void findViewById() {
        // Assigned first because the later calls here and in setRealm pass it on.
        activity = this;
        // The caller must supply typeId: getDataAsPerCategory switches on it, and a switch on a
        // null String throws NullPointerException.
        typeId = getIntent().getStringExtra("typeId");
        title = getIntent().getStringExtra("title");
        setTitle(title);

        // Shows the up arrow handled in onOptionsItemSelected; getSupportActionBar returns null
        // when the theme has no action bar, so this screen needs one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //initialise saveAlldataOffline object
        saveAllDataOffline = new SaveAllDataOffline(activity);

        //initialise object
        technologyOrCurrentsList = new ArrayList<>();
        // The server lists start empty so the callbacks can clear and refill them.
        notificationList = new ArrayList<>();
        jobList = new ArrayList<>();
        technologyList = new ArrayList<>();
        currentList = new ArrayList<>();
        categoryList = new ArrayList<>();

        // Fixed size lets the RecyclerView skip measuring itself again when the adapter's contents
        // change.
        xRvCategoryList.setHasFixedSize(true);
        xRvCategoryList.setLayoutManager(new LinearLayoutManager(activity));
        // The connection is checked once here; online mode also loads the banner into the adView
        // view, while offline mode leaves that view untouched.
        if (new ConnectionDetector(activity).isConnectingToInternet()) {
            enumMode = NETWORK_MODE.ONLINE;
            new BannerFacebookAd(this, findViewById(R.id.adView));
        } else {
            enumMode = NETWORK_MODE.OFFLINE;
        }
    }

    //method is used to get data as per category
    private void getDataAsPerCategory() {
        // Each online branch binds the cached list first, then sends the request, because the
        // callback compares against the live results the offline call has just assigned; on the
        // first load, swapping the two calls would leave that list null. typeId 7 or 8 takes the
        // notification or job path, 4 or 13 the current or technology path, and any other value
        // the category path for that typeId.
        if (enumMode == NETWORK_MODE.ONLINE) {
            switch (typeId) {
                case "7":
                case "8":
                    getOfflineNotificationOrJob();
                    getNotificationOrJob();
                    break;
                case "4":
                case "13":
                    getOfflineTechnoogyOrCurrent();
                    getTechnogyOrCurrent();
                    break;
                default:
                    getOfflineCategories();
                    getCategories();
                    break;
            }
        } else {
            // Offline mode shows only the cache: no request is sent and the spinner stays off.
            switch (typeId) {
                case "7":
                case "8":
                    getOfflineNotificationOrJob();
                    break;
                case "4":
                case "13":
                    getOfflineTechnoogyOrCurrent();
                    break;
                default:
                    getOfflineCategories();
                    break;
            }
        }
    }

    //method is used to get categories
    private void getCategories() {
        // Enables the gesture and shows the spinner, then requests the categories for typeId; the
        // response replaces categoryList and is merged into the cache.
        xPullToRefresh.setEnabled(true);
        xPullToRefresh.setRefreshing(true);
        RetrofitCallbacks<modelCategory> callbacks = new RetrofitCallbacks<modelCategory>(activity) {
            @Override
            public void onResponse(Call<modelCategory> call, Response<modelCategory> response) {
                super.onResponse(call, response);
                // The spinner is stopped before the body is checked. An error status (no body), a
                // false status or null data still ends the refresh and leaves the cached list as
                // it was.
                stopPullToRefresh();
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    // Cleared so the list holds exactly this response and nothing from an earlier
                    // refresh.
                    categoryList.clear();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        category = response.body().getData().get(i);
                        categoryList.add(category);
                    }

                    //save data in realmDB
                    for (int i = 0; i < categoryList.size(); i++) {
                        boolean isPresent = false;
                        for (int j = 0; j < offlineCategoryList.size(); j++) {
                            if (categoryList.get(i).getId().equalsIgnoreCase(offlineCategoryList.get(j).getId())) {
                                isPresent = true;
                                break;
                            }
                        }
                        if (!isPresent) {
                            offlineCategory cate = new offlineCategory();
                            cate.setId(categoryList.get(i).getId());
                            cate.setCategoryName(categoryList.get(i).getCategoryName());
                            cate.setTypeId(categoryList.get(i).getTypeId());
                            cate.setWatched(false);
                            saveAllDataOffline.saveCategory(cate);
                        }
                    }

                    //remove unnecessary data from database
                    // Backwards: each removal shrinks the live list, which would skip the next row.
                    for (int i = offlineCategoryList.size() - 1; i >= 0; i--) {
                        boolean exist = false;
                        for (int j = 0; j < categoryList.size(); j++) {
                            if (offlineCategoryList.get(i).getId().equalsIgnoreCase(categoryList.get(j).getId())) {
                                exist = true;
                                break;
                            }
                        }
                        // Delete step: a cached row whose id is absent from the response is
                        // removed, so in the example C is deleted and the cache ends as A and B.
                        // An empty data list passes the null check, saves nothing and so deletes
                        // every row in offlineCategoryList.
                        if (!exist) {
                            RealmController.with(activity).removeCategory(offlineCategoryList.get(i).getId());
                        }
                    }
                    //call setadapter method
                    setAdapter();
                }
            }

            @Override
            public void onFailure(Call<modelCategory> call, Throwable t) {
                super.onFailure(call, t);
                // A failed request only ends the spinner; the adapter keeps showing the cache
                // bound before the request.
                stopPullToRefresh();
            }
        };
        // DPSecurity sends the request and reports the result through these callbacks; typeId
        // selects which categories are asked for.
        new DPSecurity().getCategory(callbacks, typeId);
    }

    //method is used to get offline data categories
    private void getOfflineCategories() {
        // The offline load is only a bind from the cache, with no merge.
        setAdapter();
    }

    //method is used to set category adapter
    private void setAdapter() {
        // Queries the cache for typeId on every call, so after a merge the adapter shows the
        // updated rows; the result also becomes the list that the next response is compared
        // against.
        offlineCategoryList = RealmController.with(activity).getCategoryList(typeId);
        // With an empty cache, the refresh container is hidden and the no-data view shown; during
        // a first online fetch this hides the spinner until the response binds a non-empty list.
        if (offlineCategoryList.size() > 0) {
            xPullToRefresh.setVisibility(View.VISIBLE);
            xLlNoData.setVisibility(View.GONE);
        } else {
            xPullToRefresh.setVisibility(View.GONE);
            xLlNoData.setVisibility(View.VISIBLE);
        }

        adapterCategory = new AdapterCategory(activity, offlineCategoryList, new onClickCategory() {
            @Override
            public void onCategoryClick(offlineCategory model) {
                // Opens the sub-category screen for the tapped category with request code 100,
                // which onActivityResult checks to redraw this list on return.
                Intent intent = new Intent(CategoryActivity.this, SubCategoryActivity.class);
                intent.putExtra("typeId", typeId);
                intent.putExtra("catId", model.getId());
                intent.putExtra("catTitle", model.getCategoryName());
                startActivityForResult(intent, 100);
            }

            // Sub-category taps get no handling on this screen.
            @Override
            public void onSubCategoryClick(offlineSubCategory model) {

            }
        });
        xRvCategoryList.setAdapter(adapterCategory);
    }

    //method is used to get notifications and job online data
    private void getNotificationOrJob() {
        // Enables the gesture and shows the spinner, then requests the rows for typeId; the
        // callback splits notifications from jobs on that same typeId.
        xPullToRefresh.setEnabled(true);
        xPullToRefresh.setRefreshing(true);
        RetrofitCallbacks<modelNotificationOrJob> callbacks = new RetrofitCallbacks<modelNotificationOrJob>(activity) {
            @Override
            public void onResponse(Call<modelNotificationOrJob> call, Response<modelNotificationOrJob> response) {
                super.onResponse(call, response);
                stopPullToRefresh();
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    notificationList.clear();
                    jobList.clear();
                    // typeId 7 is handled as notifications; any other value reaching here, which
                    // from the dispatch is 8, is handled as jobs.
                    if (typeId.equalsIgnoreCase("7")) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            notification = response.body().getData().get(i);
                            notificationList.add(notification);
                        }

                        //save notification data in realmDB
                        for (int i = 0; i < notificationList.size(); i++) {
                            boolean isPresent = false;
                            for (int j = 0; j < offlineNotificationList.size(); j++) {
                                if (notificationList.get(i).getId().equalsIgnoreCase(offlineNotificationList.get(j).getId())) {
                                    isPresent = true;
                                    break;
                                }
                            }
                            if (!isPresent) {
                                offlineNotification model = new offlineNotification();
                                model.setId(notificationList.get(i).getId());
                                model.setName(notificationList.get(i).getName());
                                model.setDetails(notificationList.get(i).getDetails());
                                model.setDate(notificationList.get(i).getDate());
                                model.setTime(notificationList.get(i).getTime());
                                model.setWatched(false);
                                saveAllDataOffline.saveNotification(model);
                            }
                        }

                        //remove unnecessary data from database
                        // Backwards: each removal shrinks the live list, which would skip the next row.
                        for (int i = offlineNotificationList.size() - 1; i >= 0; i--) {
                            boolean exist = false;
                            for (int j = 0; j < notificationList.size(); j++) {
                                if (offlineNotificationList.get(i).getId().equalsIgnoreCase(notificationList.get(j).getId())) {
                                    exist = true;
                                    break;
                                }
                            }
                            // Same delete rule: a cached notification missing from the response is
                            // removed, and an empty response removes them all.
                            if (!exist) {
                                RealmController.with(activity).removeNotification(offlineNotificationList.get(i).getId());
                            }
                        }
                        //call setadapter method
                        setNotificationAdapter();
                    } else {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            job = response.body().getData().get(i);
                            jobList.add(job);
                        }

                        //save job data in realmDB
                        for (int i = 0; i < jobList.size(); i++) {
                            boolean isPresent = false;
                            for (int j = 0; j < offlineJobList.size(); j++) {
                                if (jobList.get(i).getId().equalsIgnoreCase(offlineJobList.get(j).getId())) {
                                    isPresent = true;
                                    break;
                                }
                            }
                            if (!isPresent) {
                                offlineJob model = new offlineJob();
                                model.setId(jobList.get(i).getId());
                                model.setName(jobList.get(i).getName());
                                model.setDetails(jobList.get(i).getDetails());
                                model.setDate(jobList.get(i).getDate());
                                model.setTime(jobList.get(i).getTime());
                                model.setWatched(false);
                                saveAllDataOffline.saveJob(model);
                            }
                        }

                        //remove unnecessary data from database
                        // Backwards: each removal shrinks the live list, which would skip the next row.
                        for (int i = offlineJobList.size() - 1; i >= 0; i--) {
                            boolean exist = false;
                            for (int j = 0; j < jobList.size(); j++) {
                                if (offlineJobList.get(i).getId().equalsIgnoreCase(jobList.get(j).getId())) {
                                    exist = true;
                                    break;
                                }
                            }
                            // A cached job missing from the response is removed, and an empty
                            // response removes them all.
                            if (!exist) {
                                RealmController.with(activity).removeJob(offlineJobList.get(i).getId());
                            }
                        }
                        //call setadapter method
                        setJobAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<modelNotificationOrJob> call, Throwable t) {
                super.onFailure(call, t);
                stopPullToRefresh();
            }
        };
        // The callback above stops the spinner whether the request succeeds or fails.
        new DPSecurity().getNotificationOrJob(callbacks, typeId);
    }

    //method is used to get offline notification and job data
    private void getOfflineNotificationOrJob() {
        // Same split as the online callback: 7 binds notifications, and any other value binds
        // jobs.
        if (typeId.equalsIgnoreCase("7"))
            setNotificationAdapter();
        else
            setJobAdapter();
    }

    //method is used to set notification adapter
    private void setNotificationAdapter() {
        // The notification query takes no typeId, unlike the category query; its result becomes
        // offlineNotificationList, which the next response is compared against.
        offlineNotificationList = RealmController.with(activity).getNotificationList();
        if (offlineNotificationList.size() > 0) {
            xPullToRefresh.setVisibility(View.VISIBLE);
            xLlNoData.setVisibility(View.GONE);
        } else {
            xPullToRefresh.setVisibility(View.GONE);
            xLlNoData.setVisibility(View.VISIBLE);
        }

        // The detail screen gets the row's details and name; the transaction then marks the stored
        // row watched and notifies the adapter so the row redraws.
        adapterNotification = new AdapterNotification(activity, offlineNotificationList, new onClickNotification() {
            @Override
            public void onClick(offlineNotification model) {
                //update watched or not
                Intent intent = new Intent(CategoryActivity.this, CategoryDetailActivity.class);
                intent.putExtra("details", model.getDetails());
                intent.putExtra("subCatTitle", model.getName());
                startActivity(intent);
                // executeTransaction runs synchronously on the UI thread, which
                // allowWritesOnUiThread in setRealm permits; the row is looked up again by its id
                // inside the transaction before it is changed.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        offlineNotification storedNotification = realm.where(offlineNotification.class).equalTo("id", model.getId()).findFirst();
                        storedNotification.setWatched(true);
                        realm.copyToRealmOrUpdate(storedNotification);
                        adapterNotification.notifyDataSetChanged();
                    }
                });
            }
        });
        xRvCategoryList.setAdapter(adapterNotification);
    }

    //method is used to set job adapter
    private void setJobAdapter() {
        // The job query also takes no typeId; its result becomes offlineJobList, which the next
        // response is compared against.
        offlineJobList = RealmController.with(activity).getJobList();
        if (offlineJobList.size() > 0) {
            xPullToRefresh.setVisibility(View.VISIBLE);
            xLlNoData.setVisibility(View.GONE);
        } else {
            xPullToRefresh.setVisibility(View.GONE);
            xLlNoData.setVisibility(View.VISIBLE);
        }

        // Same click flow as notifications: open the detail screen, then mark the stored job
        // watched and redraw.
        adapterJob = new AdapterJob(activity, offlineJobList, new onClickJob() {
            @Override
            public void onClick(offlineJob model) {
                //update watched or not
                Intent intent = new Intent(CategoryActivity.this, CategoryDetailActivity.class);
                intent.putExtra("details", model.getDetails());
                intent.putExtra("subCatTitle", model.getName());
                startActivity(intent);
                // The stored job is found again by id inside the synchronous transaction before
                // its flag is set.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        offlineJob storedJob = realm.where(offlineJob.class).equalTo("id", model.getId()).findFirst();
                        storedJob.setWatched(true);
                        realm.copyToRealmOrUpdate(storedJob);
                        adapterJob.notifyDataSetChanged();
                    }
                });
            }
        });
        xRvCategoryList.setAdapter(adapterJob);
    }

    //method is used to get Technology or Current data
    private void getTechnogyOrCurrent() {
        // Enables the gesture and shows the spinner, then requests the rows for typeId; the
        // callback splits technology from current on that same typeId.
        xPullToRefresh.setEnabled(true);
        xPullToRefresh.setRefreshing(true);
        RetrofitCallbacks<modelTechnologyOrCurrent> callbacks = new RetrofitCallbacks<modelTechnologyOrCurrent>(activity) {
            @Override
            public void onResponse(Call<modelTechnologyOrCurrent> call, Response<modelTechnologyOrCurrent> response) {
                super.onResponse(call, response);
                stopPullToRefresh();
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    technologyList.clear();
                    currentList.clear();
                    // Here 13 selects technology and any other value selects current;
                    // getOfflineTechnoogyOrCurrent splits on 4 instead, and the two agree for 4
                    // and 13, the only values the dispatch sends here.
                    if (typeId.equalsIgnoreCase("13")) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            technology = response.body().getData().get(i);
                            technologyList.add(technology);
                        }

                        //save technology data in realmDB
                        for (int i = 0; i < technologyList.size(); i++) {
                            boolean isPresent = false;
                            for (int j = 0; j < offlineTechnologyList.size(); j++) {
                                if (technologyList.get(i).getId().equalsIgnoreCase(offlineTechnologyList.get(j).getId())) {
                                    isPresent = true;
                                    break;
                                }
                            }
                            if (!isPresent) {
                                offlineTechnology model = new offlineTechnology();
                                model.setId(technologyList.get(i).getId());
                                model.setName(technologyList.get(i).getName());
                                model.setDetails(technologyList.get(i).getDetails());
                                model.setWatched(false);
                                saveAllDataOffline.saveTechnology(model);
                            }
                        }

                        //remove unnecessary data from database
                        // Backwards: each removal shrinks the live list, which would skip the next row.
                        for (int i = offlineTechnologyList.size() - 1; i >= 0; i--) {
                            boolean exist = false;
                            for (int j = 0; j < technologyList.size(); j++) {
                                if (offlineTechnologyList.get(i).getId().equalsIgnoreCase(technologyList.get(j).getId())) {
                                    exist = true;
                                    break;
                                }
                            }
                            // A cached technology row missing from the response is removed, and an
                            // empty response removes them all.
                            if (!exist) {
                                RealmController.with(activity).removeTechnology(offlineTechnologyList.get(i).getId());
                            }
                        }
                        //call setadapter method
                        setTechnologyAdapter();
                    } else {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            current = response.body().getData().get(i);
                            currentList.add(current);
                        }

                        //save Current data in realmDB
                        for (int i = 0; i < currentList.size(); i++) {
                            boolean isPresent = false;
                            for (int j = 0; j < offlineCurrentList.size(); j++) {
                                if (currentList.get(i).getId().equalsIgnoreCase(offlineCurrentList.get(j).getId())) {
                                    isPresent = true;
                                    break;
                                }
                            }
                            if (!isPresent) {
                                offlineCurrent model = new offlineCurrent();
                                model.setId(currentList.get(i).getId());
                                model.setName(currentList.get(i).getName());
                                model.setDetails(currentList.get(i).getDetails());
                                model.setWatched(false);
                                saveAllDataOffline.saveCurrent(model);
                            }
                        }

                        //remove unnecessary data from database
                        // Backwards: each removal shrinks the live list, which would skip the next row.
                        for (int i = offlineCurrentList.size() - 1; i >= 0; i--) {
                            boolean exist = false;
                            for (int j = 0; j < currentList.size(); j++) {
                                if (offlineCurrentList.get(i).getId().equalsIgnoreCase(currentList.get(j).getId())) {
                                    exist = true;
                                    break;
                                }
                            }
                            // A cached current row missing from the response is removed through
                            // removeCurrentAfairs, and an empty response removes them all.
                            if (!exist) {
                                RealmController.with(activity).removeCurrentAfairs(offlineCurrentList.get(i).getId());
                            }
                        }
                        //call setadapter method
                        setCurrentAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<modelTechnologyOrCurrent> call, Throwable t) {
                super.onFailure(call, t);
                stopPullToRefresh();
            }
        };
        new DPSecurity().getTechnologyOrCurrent(callbacks, typeId);
    }

    //method is used to get offline Technology or Current
    private void getOfflineTechnoogyOrCurrent() {
        // 4 binds current rows and any other value technology rows, matching the dispatch for 4
        // and 13.
        if (typeId.equalsIgnoreCase("4"))
            setCurrentAdapter();
        else
            setTechnologyAdapter();
    }

    //method is used to set technology adapter
    private void setTechnologyAdapter() {
        // The technology query takes no typeId; its result becomes offlineTechnologyList, which
        // the next response is compared against.
        offlineTechnologyList = RealmController.with(activity).getTechnologyList();
        if (offlineTechnologyList.size() > 0) {
            xPullToRefresh.setVisibility(View.VISIBLE);
            xLlNoData.setVisibility(View.GONE);
        } else {
            xPullToRefresh.setVisibility(View.GONE);
            xLlNoData.setVisibility(View.VISIBLE);
        }

        // Opens the detail screen with the row's details and name, then marks the stored row
        // watched and redraws it.
        adapterTechnology = new AdapterTechnology(activity, offlineTechnologyList, new onClickTechnology() {
            @Override
            public void onClick(offlineTechnology model) {
                //update watched or not
                Intent intent = new Intent(CategoryActivity.this, CategoryDetailActivity.class);
                intent.putExtra("details", model.getDetails());
                intent.putExtra("subCatTitle", model.getName());
                startActivity(intent);
                // The stored row is found again by id inside the synchronous transaction before
                // its flag is set.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        offlineTechnology storedTechnology = realm.where(offlineTechnology.class).equalTo("id", model.getId()).findFirst();
                        storedTechnology.setWatched(true);
                        realm.copyToRealmOrUpdate(storedTechnology);
                        adapterTechnology.notifyDataSetChanged();
                    }
                });
            }
        });
        xRvCategoryList.setAdapter(adapterTechnology);
    }

    //method is used to set current adapter
    private void setCurrentAdapter() {
        // The current query takes no typeId; its result becomes offlineCurrentList, which the next
        // response is compared against.
        offlineCurrentList = RealmController.with(activity).getCurrentList();
        if (offlineCurrentList.size() > 0) {
            xPullToRefresh.setVisibility(View.VISIBLE);
            xLlNoData.setVisibility(View.GONE);
        } else {
            xPullToRefresh.setVisibility(View.GONE);
            xLlNoData.setVisibility(View.VISIBLE);
        }

        // Opens the detail screen with the row's details and name, then marks the stored row
        // watched and redraws it.
        adapterCurrent = new AdapterCurrent(activity, offlineCurrentList, new onClickCurrent() {
            @Override
            public void onClick(offlineCurrent model) {
                //update watched or not
                Intent intent = new Intent(CategoryActivity.this, CategoryDetailActivity.class);
                intent.putExtra("details", model.getDetails());
                intent.putExtra("subCatTitle", model.getName());
                startActivity(intent);
                // The stored row is found again by id inside the synchronous transaction before
                // its flag is set.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        offlineCurrent storedCurrent = realm.where(offlineCurrent.class).equalTo("id", model.getId()).findFirst();
                        storedCurrent.setWatched(true);
                        realm.copyToRealmOrUpdate(storedCurrent);
                        adapterCurrent.notifyDataSetChanged();
                    }
                });
            }
        });
        xRvCategoryList.setAdapter(adapterCurrent);
    }

    /**
     * While online, repeats the first-load dispatch, binding the cache again before each request;
     * offline, it only stops the spinner that the swipe started, since enumMode is not checked
     * again.
     */
    @Override
    public void onRefresh() {
        if (enumMode == NETWORK_MODE.ONLINE) {
            switch (typeId) {
                case "7":
                case "8":
                    getOfflineNotificationOrJob();
                    getNotificationOrJob();
                    break;
                case "4":
                case "13":
                    getOfflineTechnoogyOrCurrent();
                    getTechnogyOrCurrent();
                    break;
                default:
                    getOfflineCategories();
                    getCategories();
                    break;
            }
        } else {
            stopPullToRefresh();
        }
    }

    /**
     * Turns the gesture back on and clears the spinner only when it is showing; called after every
     * response, every failure and every offline refresh.
     */
    private void stopPullToRefresh() {
        xPullToRefresh.setEnabled(true);
        if (xPullToRefresh.isRefreshing())
            xPullToRefresh.setRefreshing(false);
    }

    /**
     * The up arrow enabled in findViewById closes this screen; the item is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 100 comes from a category tap, so on return the category adapter is told to
     * redraw its rows from the live results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            adapterCategory.notifyDataSetChanged();
        }
        if (resultCode == RESULT_OK && data != null) {
            data.getBooleanExtra("ValueChanged", false);
        }
    }
}
