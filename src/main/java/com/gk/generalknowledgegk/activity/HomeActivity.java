/*
 * Runs the home screen of a quiz and study app. It builds a fixed set of section tiles, splits
 * them between a three-column grid and a one-column drawer list, and shows on each tile a count
 * read from the local Realm store. On the first launch it chains network requests that fill that
 * store one step at a time and then clears a FIRST_TIME preference. On later launches with a
 * connection, it compares nine section versions from the server with those kept in default shared
 * preferences, then resyncs the sub categories of each changed section in turn. In both chains
 * each Retrofit response starts the next step, and a failed step only dismisses the progress
 * dialog, so the chain stops there.
 */
package com.gk.generalknowledgegk.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Retrofit.DPSecurity;
import com.gk.generalknowledgegk.Retrofit.RetrofitCallbacks;
import com.gk.generalknowledgegk.Utils.ConnectionDetector;
import com.gk.generalknowledgegk.Utils.Global;
import com.gk.generalknowledgegk.adapter.AdapterHome;
import com.gk.generalknowledgegk.interfaces.onHomeClick;
import com.gk.generalknowledgegk.mcq.QuestionActivity;
import com.gk.generalknowledgegk.model.modelCategory;
import com.gk.generalknowledgegk.model.modelHome;
import com.gk.generalknowledgegk.model.modelMaterialDownload;
import com.gk.generalknowledgegk.model.modelNotificationOrJob;
import com.gk.generalknowledgegk.model.modelOffline.offlineCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineCurrent;
import com.gk.generalknowledgegk.model.modelOffline.offlineJob;
import com.gk.generalknowledgegk.model.modelOffline.offlineMaterialDownload;
import com.gk.generalknowledgegk.model.modelOffline.offlineNotification;
import com.gk.generalknowledgegk.model.modelOffline.offlineOneLiner;
import com.gk.generalknowledgegk.model.modelOffline.offlineQuestion;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;
import com.gk.generalknowledgegk.model.modelOffline.offlineTechnology;
import com.gk.generalknowledgegk.model.modelOneLiner;
import com.gk.generalknowledgegk.model.modelQuestion;
import com.gk.generalknowledgegk.model.modelSubCategory;
import com.gk.generalknowledgegk.model.modelTechnologyOrCurrent;
import com.gk.generalknowledgegk.oneLiner.OneLinerActivity;
import com.gk.generalknowledgegk.pdfViewer.MaterialDownloadActivity;
import com.gk.generalknowledgegk.realm.RealmController;
import com.gk.generalknowledgegk.realm.SaveAllDataOffline;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import io.realm.RealmResults;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Lifecycle order matters to the shared fields: onCreate sets up views, state and tiles, and
 * onResume, which runs after it, may then refresh counts through getData(true), which needs the
 * adapters that onCreate created.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * The bound views are filled by ButterKnife.bind in onCreate, so every method that touches
     * them must run after that call. xLlHome is used only to find the root view that anchors the
     * network Snackbar messages.
     */
    @BindView(R.id.xRvHomeList)
    RecyclerView xRvHomeList;

    @BindView(R.id.xRvHomeDrawerList)
    RecyclerView xRvHomeDrawerList;

    @BindView(R.id.xLlShare)
    LinearLayout xLlShare;

    @BindView(R.id.xLlRate)
    LinearLayout xLlRate;

    @BindView(R.id.xLlAbout)
    LinearLayout xLlAbout;

    @BindView(R.id.xLlPrivacy)
    LinearLayout xLlPrivacy;

    @BindView(R.id.xLlMoreApp)
    LinearLayout xLlMoreApp;

    @BindView(R.id.xTvVersionApp)
    TextView xTvVersionApp;

    @BindView(R.id.xLlHome)
    LinearLayout xLlHome;

    /**
     * Set to this in findViewById(). The click listeners, preference reads and Realm lookups all
     * use it, so it is null until that method has run.
     */
    AppCompatActivity activity;
    /**
     * Both are created in setAdapter. getData(true) calls notifyDataSetChanged on each, so it must
     * not run before setData has finished once.
     */
    AdapterHome adapterHome,adapterDrawerHome;
    /**
     * Every tile built by setData, in display order. The home and drawer lists hold these same
     * objects, so changing a tile's count here changes what both adapters show.
     */
    ArrayList<modelHome> allDataCategories = new ArrayList<>();
    /**
     * Rebuilt by setAdapter from allDataCategories: tiles whose isDrawer is false go here, the
     * rest go to homeDrawerList.
     */
    ArrayList<modelHome> homeList = new ArrayList<>();
    ArrayList<modelHome> homeDrawerList = new ArrayList<>();
    /**
     * Scratch list for getNewData, cleared and refilled with one section's server sub categories
     * on each successful response.
     */
    ArrayList<modelSubCategory.SubCategory> subCategoryList = new ArrayList<>();
    /**
     * Reused while setData builds tiles; each add stores the object it points to at that moment,
     * and a new one is made before the next tile is filled.
     */
    modelHome home;
    DrawerLayout drawer;
    ConnectionDetector connectionDetector;
    /**
     * Tile counts as strings, filled by getData from RealmController totals; the section counts
     * use the same type ids as the tiles that show them, for example "10" for gujratisahitya.
     */
    String studymaterial,gujratisahitya,gujratigrammer,englishgrammer,currentaffairs,oneliner,technology,mcq,modelpaper,oldpaper,download,notification,job,mathes;
    /**
     * Last known server version per section, compared ignoring case. They are kept in default
     * shared preferences under the keys used by getOldVersion and changeVersion, and "1" is both
     * the read default and the value written on the first run.
     */
    String studymaterialVersion = "",gujratisahityaVersion = "",gujratigrammerVersion = "",englishgrammerVersion = "",onelinerVersion = "",mcqVersion = "",modelpaperVersion = "",oldpaperVersion = "",mathesVersion = "";
    /**
     * Mirrors the FIRST_TIME preference, read in findViewById() and again in onResume. The
     * download steps from categories onward check it before continuing the chain; the end of the
     * chain writes only the preference, so this field changes at the next onResume.
     */
    boolean FIRST_TIME = true;
    SaveAllDataOffline saveAllDataOffline;
    /**
     * Version response kept by checkNewData so that compareVersion, whose later steps run from
     * other callbacks, can read each section's version by key.
     */
    JsonObject jsonObject;
    /**
     * Stored sub categories of the section being synced, loaded in getNewData before it adds or
     * removes rows.
     */
    RealmResults<offlineSubCategory> offlineSubCategoryList;
    /**
     * Reused for each row in offlineSaveSubCategory and getNewData, so it holds only the last row
     * handled.
     */
    modelSubCategory.SubCategory subCategory;
    modelCategory.Category category;
    /**
     * Assigned in onCreate before findViewById() runs, because the drawer toggle there is built
     * against it.
     */
    Toolbar toolbar;
    /** The system property that points the home icons at another image folder (runs and tests). */
    public static final String IMAGE_URL_SETTING = "gk.imageUrl";
    /**
     * Read once when the activity object is created; if the property is unset, the built-in folder
     * is used. Each icon URL is this value plus a file name with nothing in between, so a
     * replacement folder must end with a slash.
     */
    String imageServerUrl = System.getProperty(IMAGE_URL_SETTING, "https://gkapp.example/developer/general_knowledge/image/home_icon/");


    /**
     * The order here matters. The toolbar is set before findViewById() builds the drawer toggle,
     * and findViewById() reads FIRST_TIME and creates the connection detector before the branch
     * below uses them. setData(false) runs last on both paths, so the tiles and adapters are in
     * place when a later response calls getData(true).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Home");
        setSupportActionBar(toolbar);

        findViewById();
        clickEvent();

        if (FIRST_TIME) {
            // First run: the download chain starts here and goes on from its callbacks after
            // onCreate returns. The versions are set to "1" and saved at once, so a later launch
            // compares the server's versions against "1".
            Global.showProgress(HomeActivity.this, "Downloading Data");
            callToDownload("start");
            studymaterialVersion = "1";
            gujratisahityaVersion = "1";
            gujratigrammerVersion = "1";
            englishgrammerVersion = "1";
            onelinerVersion = "1";
            mcqVersion = "1";
            modelpaperVersion = "1";
            oldpaperVersion = "1";
            mathesVersion = "1";
            changeVersion();
        } else {
            // Later runs check versions only when a connection is detected; offline, the screen
            // shows only what Realm already holds.
            if (connectionDetector.isConnectingToInternet()) {
                // Loads the saved versions now; checkNewData reads them again when its response
                // arrives.
                getOldVersion();
                checkNewData();
            }
        }

        setData(false);
    }

    /**
     * Wires the drawer footer rows. The listeners read activity only when tapped, by which time
     * findViewById() has set it.
     */
    private void clickEvent() {
        xLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.shareApp(activity);
            }
        });

        xLlRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.rateApp(activity);
            }
        });

        xLlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, AboutUsActivity.class));
            }
        });

        xLlPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web page in whatever app handles ACTION_VIEW. Without such an app,
                // startActivity throws ActivityNotFoundException, which is caught and turned into
                // a toast instead of a crash.
                Uri uri = Uri.parse("https://gkapp.example/developer/general_knowledge/privacy_policy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });

        xLlMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.moreApps(activity);
            }
        });
    }

    /**
     * Loads the nine stored versions, falling back to "1" for any key never written. The keys must
     * match those written by changeVersion, or a section would compare against "1" forever.
     */
    private void getOldVersion() {
        studymaterialVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("STUDY_MATERIAL_VERSION","1");
        gujratisahityaVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("GUJRATI_SAHITYA_VERSION","1");
        gujratigrammerVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("GUJRATI_GRAMMER_VERSION","1");
        englishgrammerVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("ENGLISH_GRAMMER_VERSION","1");
        onelinerVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("ONE_LINER_VERSION","1");
        mcqVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("MCQ_VERSION","1");
        modelpaperVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("MODEL_PAPER_VERSION","1");
        oldpaperVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("OLD_PAPER_VERSION","1");
        mathesVersion = PreferenceManager.getDefaultSharedPreferences(activity).getString("MATHES_VERSION","1");
    }

    /**
     * Writes all nine versions in one edit; apply() commits in memory at once and saves to disk in
     * the background. It is called on the first run and at the end of a completed version walk.
     */
    private void changeVersion() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("STUDY_MATERIAL_VERSION",studymaterialVersion)
                .putString("GUJRATI_SAHITYA_VERSION",gujratisahityaVersion)
                .putString("GUJRATI_GRAMMER_VERSION",gujratigrammerVersion)
                .putString("ENGLISH_GRAMMER_VERSION",englishgrammerVersion)
                .putString("ONE_LINER_VERSION",onelinerVersion)
                .putString("MCQ_VERSION",mcqVersion)
                .putString("MODEL_PAPER_VERSION",modelpaperVersion)
                .putString("OLD_PAPER_VERSION",oldpaperVersion)
                .putString("MATHES_VERSION",mathesVersion)
                .apply();
    }

    // Walks the sections "1".."9" in turn, refreshing the sub categories of each section whose server version changed
    private void compareVersion(String i) {
        // Each step maps a section to the type id of its sub categories: step 1 to "1", 2 to "10",
        // 3 to "11", 4 to "12", 5 to "2", 6 to "3", 7 to "5", 8 to "6" and 9 to "16". For example,
        // if every stored version is "1" and the server's studymaterial is "2", step 1 takes "2"
        // and syncs type "1", then steps 2 to 9 recurse straight through to "10".
        if (i.equalsIgnoreCase("1")) {
            if (!studymaterialVersion.equalsIgnoreCase(jsonObject.get("studymaterial").getAsString())) {
                // The new version is taken in memory before the sync. If the sync fails, the walk
                // stops before changeVersion, so preferences keep the old value and the next check
                // retries this section.
                studymaterialVersion = jsonObject.get("studymaterial").getAsString();
                getNewData("1",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        // The tests are separate ifs, but i never changes inside a call, so only one matches. The
        // recursion happens inside that branch, and the later tests then fail on the same i.
        if (i.equalsIgnoreCase("2")) {
            if (!gujratisahityaVersion.equalsIgnoreCase(jsonObject.get("gujratisahitya").getAsString())) {
                gujratisahityaVersion = jsonObject.get("gujratisahitya").getAsString();
                getNewData("10",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        if (i.equalsIgnoreCase("3")) {
            if (!gujratigrammerVersion.equalsIgnoreCase(jsonObject.get("gujratigrammer").getAsString())) {
                gujratigrammerVersion = jsonObject.get("gujratigrammer").getAsString();
                getNewData("11",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        if (i.equalsIgnoreCase("4")) {
            if (!englishgrammerVersion.equalsIgnoreCase(jsonObject.get("englishgrammer").getAsString())) {
                englishgrammerVersion = jsonObject.get("englishgrammer").getAsString();
                getNewData("12",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        if (i.equalsIgnoreCase("5")) {
            if (!onelinerVersion.equalsIgnoreCase(jsonObject.get("oneliner").getAsString())) {
                onelinerVersion = jsonObject.get("oneliner").getAsString();
                getNewData("2",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        if (i.equalsIgnoreCase("6")) {
            if (!mcqVersion.equalsIgnoreCase(jsonObject.get("mcq").getAsString())) {
                mcqVersion = jsonObject.get("mcq").getAsString();
                getNewData("3",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        if (i.equalsIgnoreCase("7")) {
            if (!modelpaperVersion.equalsIgnoreCase(jsonObject.get("modelpaper").getAsString())) {
                modelpaperVersion = jsonObject.get("modelpaper").getAsString();
                getNewData("5",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        if (i.equalsIgnoreCase("8")) {
            if (!oldpaperVersion.equalsIgnoreCase(jsonObject.get("oldpaper").getAsString())) {
                oldpaperVersion = jsonObject.get("oldpaper").getAsString();
                getNewData("6",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        if (i.equalsIgnoreCase("9")) {
            if (!mathesVersion.equalsIgnoreCase(jsonObject.get("mathes").getAsString())) {
                mathesVersion = jsonObject.get("mathes").getAsString();
                getNewData("16",String.valueOf(Integer.parseInt(i)+1));
            } else {
                compareVersion(String.valueOf(Integer.parseInt(i)+1));
            }
        }

        // Section 9 hands on "10", directly or once its sub categories are synced, and "10"
        // matches no branch, so the walk ends there. This wrap-up runs once per walk, in the pass
        // that receives "10", and it is the only place the bumped versions are saved to
        // preferences.
        if (i.equalsIgnoreCase("10")) {
            changeVersion();
            getData(true);
            Global.dismissProgress();
            Toast.makeText(activity, "Data Updated..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for the current section versions and starts compareVersion("1") only when at
     * least one of the nine differs from what preferences hold. The "Loading.." dialog is
     * dismissed on every response and failure before any "Updating Data" dialog appears.
     */
    private void checkNewData() {
        Global.showProgress(activity,"Loading..");

        RetrofitCallbacks<JsonObject> callbacks = new RetrofitCallbacks<JsonObject>(HomeActivity.this) {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                super.onResponse(call, response);
                Global.dismissProgress();
                // Only a true status can start an update. When every version matches, or the
                // status is an error (no body), the check ends here with the dialog already
                // dismissed.
                if (response.body() != null && response.body().get("status").getAsBoolean()) {

                    // Reloads from preferences so the comparison uses saved values rather than
                    // ones left in memory by an earlier walk that stopped partway.
                    getOldVersion();

                    // Kept in a field because compareVersion and its asynchronous steps read it
                    // after this callback returns.
                    jsonObject = response.body();

                    // Any single mismatch starts the walk from section 1; the walk itself then
                    // skips, without a request, every section whose version already matches.
                    if (!studymaterialVersion.equalsIgnoreCase(jsonObject.get("studymaterial").getAsString()) ||
                            !gujratisahityaVersion.equalsIgnoreCase(jsonObject.get("gujratisahitya").getAsString()) ||
                            !gujratigrammerVersion.equalsIgnoreCase(jsonObject.get("gujratigrammer").getAsString()) ||
                            !englishgrammerVersion.equalsIgnoreCase(jsonObject.get("englishgrammer").getAsString()) ||
                            !onelinerVersion.equalsIgnoreCase(jsonObject.get("oneliner").getAsString()) ||
                            !mcqVersion.equalsIgnoreCase(jsonObject.get("mcq").getAsString()) ||
                            !modelpaperVersion.equalsIgnoreCase(jsonObject.get("modelpaper").getAsString()) ||
                            !oldpaperVersion.equalsIgnoreCase(jsonObject.get("oldpaper").getAsString()) ||
                            !mathesVersion.equalsIgnoreCase(jsonObject.get("mathes").getAsString())) {
                        Global.showProgress(HomeActivity.this, "Updating Data");
                        compareVersion("1");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getCheckVersion(callbacks);
    }

    /**
     * Runs after onCreate and on every return to this screen. While the first-run chain is still
     * working, the preference is still true and nothing is refreshed; afterwards each return
     * recounts the tiles from Realm, so the counts follow changes to the store.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FIRST_TIME = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("FIRST_TIME",true);
        if (!FIRST_TIME) {
            getData(true);
        }
    }

    /**
     * Replaces the first menu item with an image view whose icon Picasso loads from the image
     * folder. Taps on it reach the listener set below, which opens the notification list as
     * CategoryActivity with typeId "7".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);

        ImageView img = new ImageView(activity);
        String imageName = "ic_notification.png";
        Picasso.with(activity)
                .load(imageServerUrl + imageName)
                .into(img);
        MenuItemCompat.setActionView(menu.getItem(0),img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(activity,CategoryActivity.class);
                home.putExtra("typeId","7");
                home.putExtra("title","Notification");
                startActivity(home);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shares its name with Activity.findViewById(int) but takes no arguments, so the calls inside
     * that pass an id go to the framework lookup and not back here. It sets up the state the rest
     * of the class depends on: activity, the drawer toggle, the connection detector, FIRST_TIME,
     * the Realm saver and the two layouts (three columns on the home screen, one in the drawer).
     */
    private void findViewById() {
        activity = this;
        // Starts from an empty list; setData appends to it and does not clear it.
        allDataCategories = new ArrayList<>();

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Matches the toolbar's drawer icon to whether the drawer is open right now.
        toggle.syncState();

        connectionDetector = new ConnectionDetector(this);
        FIRST_TIME = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("FIRST_TIME",true);
        saveAllDataOffline = new SaveAllDataOffline(this);

        xRvHomeList.setHasFixedSize(true);
        xRvHomeList.setLayoutManager(new GridLayoutManager(HomeActivity.this,3));

        xRvHomeDrawerList.setHasFixedSize(true);
        xRvHomeDrawerList.setLayoutManager(new GridLayoutManager(HomeActivity.this,1));

        xTvVersionApp.setText(Global.getVersionApp(activity));
    }

    /**
     * True when a back press should only warn. The timer's first tick clears it and its finish,
     * about three seconds later, sets it again.
     */
    boolean doubleBack = true;
    /**
     * An open drawer absorbs the press. Otherwise the first press starts the timer and shows the
     * warning, and a second press while the timer runs finds doubleBack false and leaves through
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBack) {
                // The timer's callbacks arrive through the main thread's message queue, so the
                // check below still sees true on this press. A new timer starts only while
                // doubleBack is true.
                new CountDownTimer(3000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        doubleBack = false;
                    }

                    public void onFinish() {
                        doubleBack = true;
                    }
                }.start();
            }

            if (doubleBack) {
                Toast.makeText(activity, "Press back again to exit the app...", Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Recounts the tiles from Realm and, when notify is true, writes the counts into the matching
     * tiles and refreshes both adapters. With notify false only the strings change, which is what
     * setData needs before it builds the tiles. Ids 14, 15 and 17 have no branch and keep the "0"
     * that setData gave them.
     */
    public void getData(boolean notify) {
        notification = String.valueOf(RealmController.with(activity).getNotificationTotalSize());
        job = String.valueOf(RealmController.with(activity).getJobTotalSize());
        currentaffairs = String.valueOf(RealmController.with(activity).getCurrentAffairTotalSize());
        download = String.valueOf(RealmController.with(activity).getMaterialDownloadTotalSize());
        technology = String.valueOf(RealmController.with(activity).getTechnologyTotalSize());
        studymaterial = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("1"));
        gujratisahitya = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("10"));
        gujratigrammer = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("11"));
        englishgrammer = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("12"));
        oneliner = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("2"));
        mcq = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("3"));
        modelpaper = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("5"));
        oldpaper = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("6"));
        mathes = String.valueOf(RealmController.with(activity).getHomeCategoryTotalSize("16"));

        if (notify) {
            // Each tile is tested against every id; since setData gives each tile a different id,
            // each tile receives at most one count.
            for (int i = 0; i < allDataCategories.size(); i++) {
                if (allDataCategories.get(i).getId().equalsIgnoreCase("7")) {
                    allDataCategories.get(i).setLeftCategory(notification);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("8")) {
                    allDataCategories.get(i).setLeftCategory(job);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("1")) {
                    allDataCategories.get(i).setLeftCategory(studymaterial);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("10")) {
                    allDataCategories.get(i).setLeftCategory(gujratisahitya);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("11")) {
                    allDataCategories.get(i).setLeftCategory(gujratigrammer);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("12")) {
                    allDataCategories.get(i).setLeftCategory(englishgrammer);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("2")) {
                    allDataCategories.get(i).setLeftCategory(oneliner);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("3")) {
                    allDataCategories.get(i).setLeftCategory(mcq);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("4")) {
                    allDataCategories.get(i).setLeftCategory(currentaffairs);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("5")) {
                    allDataCategories.get(i).setLeftCategory(modelpaper);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("6")) {
                    allDataCategories.get(i).setLeftCategory(oldpaper);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("16")) {
                    allDataCategories.get(i).setLeftCategory(mathes);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("9")) {
                    allDataCategories.get(i).setLeftCategory(download);
                }
                if (allDataCategories.get(i).getId().equalsIgnoreCase("13")) {
                    allDataCategories.get(i).setLeftCategory(technology);
                }
            }
            // The adapters hold the same tile objects as allDataCategories, so notifying them is
            // enough for the new counts to show. Both must already exist, which setData ensures.
            adapterHome.notifyDataSetChanged();
            adapterDrawerHome.notifyDataSetChanged();
        }
    }

    /**
     * Builds fifteen tiles in display order and hands them to setAdapter. It calls getData first,
     * so tiles 8, 4, 1, 9, 10, 11, 12, 2, 3, 5 and 13 start with stored totals, while 15, 17, 16
     * and 14 start at "0", and 16 gets its count only from a later getData(true). onCreate passes
     * false because the adapters are created only at the end of this method.
     */
    public void setData(boolean notify) {

        getData(notify);

        home = new modelHome();
        home.setId("15");
        home.setName(getString(R.string.strDailyTest));
        home.setImageUrl(imageServerUrl + "ic_daily_test.png");
        home.setLeftCategory("0");
        home.setDrawer(true);
        // Only tiles 15, 14 and 13 call setDrawer(true), so the drawer shows three tiles and the
        // grid shows twelve.
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("8");
        home.setName(getString(R.string.strJob));
        home.setImageUrl(imageServerUrl + "ic_job.png");
        home.setLeftCategory(job);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("4");
        home.setName(getString(R.string.strCurrentAffairs));
        home.setImageUrl(imageServerUrl + "ic_current_affairs.png");
        home.setLeftCategory(currentaffairs);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("1");
        home.setName(getString(R.string.strReading));
        home.setImageUrl(imageServerUrl + "ic_study_material.png");
        home.setLeftCategory(studymaterial);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("17");
        home.setName(getString(R.string.strShortName));
        home.setImageUrl(imageServerUrl + "ic_short_name.png");
        home.setLeftCategory("0");
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("16");
        home.setName(getString(R.string.strMathes));
        home.setImageUrl(imageServerUrl + "ic_mathes.png");
        home.setLeftCategory("0");
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("9");
        home.setName(getString(R.string.strMaterialDownload));
        home.setImageUrl(imageServerUrl + "ic_download.png");
        home.setLeftCategory(download);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("10");
        home.setName(getString(R.string.strGujratiSahitya));
        home.setImageUrl(imageServerUrl + "ic_gujrati_sahitya.png");
        home.setLeftCategory(gujratisahitya);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("11");
        home.setName(getString(R.string.strGujratiGrammer));
        home.setImageUrl(imageServerUrl + "ic_gujrati_grammer.png");
        home.setLeftCategory(gujratigrammer);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("12");
        home.setName(getString(R.string.strEnglishGrammer));
        home.setImageUrl(imageServerUrl + "ic_english_grammer.png");
        home.setLeftCategory(englishgrammer);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("2");
        home.setName(getString(R.string.strOneLiner));
        home.setImageUrl(imageServerUrl + "ic_oneliner.png");
        home.setLeftCategory(oneliner);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("3");
        home.setName(getString(R.string.strMcqQuiz));
        home.setImageUrl(imageServerUrl + "ic_quiz.png");
        home.setLeftCategory(mcq);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("5");
        home.setName(getString(R.string.strExamPaper));
        home.setImageUrl(imageServerUrl + "ic_model_paper.png");
        home.setLeftCategory(modelpaper);
        home.setDrawer(false);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("14");
        home.setName(getString(R.string.strFavourite));
        home.setImageUrl(imageServerUrl + "ic_fav.png");
        home.setLeftCategory("0");
        home.setDrawer(true);
        allDataCategories.add(home);

        home = new modelHome();
        home.setId("13");
        home.setName(getString(R.string.strTechnology));
        home.setImageUrl(imageServerUrl + "ic_technology.png");
        home.setLeftCategory(technology);
        home.setDrawer(true);
        allDataCategories.add(home);

        setAdapter();

    }

    /**
     * Splits allDataCategories by isDrawer into the two lists, keeping their order, and gives each
     * list a new adapter. The lists are cleared first, so running this again does not duplicate
     * rows.
     */
    private void setAdapter() {

        homeList.clear();
        homeDrawerList.clear();
        for (int i = 0; i < allDataCategories.size(); i++) {
            if (allDataCategories.get(i).isDrawer()) {
                homeDrawerList.add(allDataCategories.get(i));
            } else {
                homeList.add(allDataCategories.get(i));
            }
        }

        // Both adapters route taps to openCategoryPage, so a tile opens the same screen from the
        // grid and from the drawer.
        adapterHome = new AdapterHome(HomeActivity.this, homeList, new onHomeClick() {
            @Override
            public void onClick(modelHome homeClick) {
                openCategoryPage(homeClick);
            }
        });
        xRvHomeList.setAdapter(adapterHome);

        adapterDrawerHome = new AdapterHome(HomeActivity.this, homeDrawerList, new onHomeClick() {
            @Override
            public void onClick(modelHome homeClick) {
                openCategoryPage(homeClick);
            }
        });
        xRvHomeDrawerList.setAdapter(adapterDrawerHome);
    }

    /**
     * Chooses the screen by tile id. Ids 9, 17 and 16 need a connection and show the network
     * Snackbar otherwise. Id 14 opens the one-liner screen in offline mode with an empty sub
     * category, id 15 hands off to getDailyTest, and any other id opens CategoryActivity with the
     * id as typeId.
     */
    private void openCategoryPage(modelHome homeClick) {
        Intent home = null;
        if (homeClick.getId().equalsIgnoreCase("9")) {
            if (!connectionDetector.isConnectingToInternet()) {
                Snackbar.make(xLlHome.getRootView(), activity.getResources().getString(R.string.networkError), Snackbar.LENGTH_LONG).show();
            } else {
                home = new Intent(HomeActivity.this, MaterialDownloadActivity.class);
            }
        } else if (homeClick.getId().equalsIgnoreCase("14")) {
            home = new Intent(HomeActivity.this, OneLinerActivity.class);
            home.putExtra("offline",true);
            home.putExtra("typeId",homeClick.getId());
            home.putExtra("subCatId","");
            home.putExtra("title",homeClick.getName());
        } else if (homeClick.getId().equalsIgnoreCase("15")) {
            getDailyTest();
        } else if (homeClick.getId().equalsIgnoreCase("17")) {
            if (!connectionDetector.isConnectingToInternet()) {
                Snackbar.make(xLlHome.getRootView(), activity.getResources().getString(R.string.networkError), Snackbar.LENGTH_LONG).show();
            } else {
                home = new Intent(HomeActivity.this, ShortNameActivity.class);
                home.putExtra("typeId",homeClick.getId());
                home.putExtra("title",homeClick.getName());
            }
        } else if (homeClick.getId().equalsIgnoreCase("16")) {
            if (!connectionDetector.isConnectingToInternet()) {
                Snackbar.make(xLlHome.getRootView(), activity.getResources().getString(R.string.networkError), Snackbar.LENGTH_LONG).show();
            } else {
                home = new Intent(HomeActivity.this, CategoryActivity.class);
                home.putExtra("typeId",homeClick.getId());
                home.putExtra("title",homeClick.getName());
            }
        } else {
            home = new Intent(HomeActivity.this, CategoryActivity.class);
            home.putExtra("typeId",homeClick.getId());
            home.putExtra("title",homeClick.getName());
        }
        // home stays null for id 15, whose screen getDailyTest starts itself, and for every tap
        // refused offline; in those cases this check means nothing is started here.
        if (home != null) {
            startActivity(home);
        }
    }

    /**
     * Starts the quiz screen for type id "15" with an empty sub category and fixed titles;
     * offline, it shows the network Snackbar instead.
     */
    private void getDailyTest() {
        if (!connectionDetector.isConnectingToInternet()) {
            Snackbar.make(xLlHome.getRootView(), activity.getResources().getString(R.string.networkError), Snackbar.LENGTH_LONG).show();
        } else {
            Intent question = new Intent(HomeActivity.this, QuestionActivity.class);
            question.putExtra("typeId","15");
            question.putExtra("subCatId","");
            question.putExtra("title","Test Results");
            question.putExtra("subCatTitle","Daily Test");
            startActivity(question);
        }
    }

    // First-run download chain: each finished step calls back with its own type to start the next one
    private void callToDownload(String type) {
        // Step order: notifications ("7"), jobs ("8"), categories, sub categories, current affairs
        // ("4"), technology ("13"), questions ("3") and one-liners ("2"). The tests are separate
        // ifs, but type is fixed within a call and each next step only sends a request, so one
        // branch acts per call.
        if (type.equalsIgnoreCase("start")) {
            offlineNotification("7");
        }
        if (type.equalsIgnoreCase("7")) {
            offlineNotification("8");
        }
        if (type.equalsIgnoreCase("8")) {
            offlineSaveCategory("category");
        }
        if (type.equalsIgnoreCase("category")) {
            offlineSaveSubCategory("subCategory");
        }
        if (type.equalsIgnoreCase("subCategory")) {
            offlineCurrentAffairsAndTechnology("4");
        }
        if (type.equalsIgnoreCase("4")) {
            offlineCurrentAffairsAndTechnology("13");
        }
        if (type.equalsIgnoreCase("13")) {
            offlineMCQ("3");
        }
        if (type.equalsIgnoreCase("3")) {
            offlineOneLiner("2");
        }
        // The preference write makes onResume and later launches treat the store as filled. If an
        // earlier step fails, this point is never reached, the preference stays true, and the next
        // launch runs the whole chain again.
        if (type.equalsIgnoreCase("2")) {
            Global.dismissProgress();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("FIRST_TIME",false).apply();
            getData(true);
        }
    }

    /**
     * Fetches the notification list for type "7" or the job list for any other type, and saves
     * each row as unwatched. It continues the chain without checking FIRST_TIME, even when the
     * status is false or the data is missing, in which case that step saves nothing.
     */
    public void offlineNotification(String type) {
        RetrofitCallbacks<modelNotificationOrJob> callbacks = new RetrofitCallbacks<modelNotificationOrJob>(HomeActivity.this) {
            @Override
            public void onResponse(Call<modelNotificationOrJob> call, Response<modelNotificationOrJob> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    // An error status has no body: it ends the chain like a failed request.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    for (int j = 0; j < response.body().getData().size(); j++) {
                        modelNotificationOrJob.Notification notification = response.body().getData().get(j);
                        if (type.equalsIgnoreCase("7")) {
                            offlineNotification offlineNotification = new offlineNotification();
                            offlineNotification.setId(notification.getId());
                            offlineNotification.setName(notification.getName());
                            offlineNotification.setDetails(notification.getDetails());
                            offlineNotification.setDate(notification.getDate());
                            offlineNotification.setTime(notification.getTime());
                            offlineNotification.setWatched(false);
                            saveAllDataOffline.saveNotification(offlineNotification);
                        } else {
                            offlineJob offlineJob = new offlineJob();
                            offlineJob.setId(notification.getId());
                            offlineJob.setName(notification.getName());
                            offlineJob.setDetails(notification.getDetails());
                            offlineJob.setDate(notification.getDate());
                            offlineJob.setTime(notification.getTime());
                            offlineJob.setWatched(false);
                            saveAllDataOffline.saveJob(offlineJob);
                        }
                    }
                }
                Log.d("Type",type);
                callToDownload(type);
            }

            @Override
            public void onFailure(Call<modelNotificationOrJob> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getNotificationOrJob(callbacks,type);
    }

    /**
     * Saves each category row as unwatched, then continues the chain only while FIRST_TIME is
     * true. The type string is both sent with the request and used as the step name for
     * callToDownload.
     */
    private void offlineSaveCategory(String type) {
        RetrofitCallbacks<modelCategory> callbacks = new RetrofitCallbacks<modelCategory>(HomeActivity.this) {
            @Override
            public void onResponse(Call<modelCategory> call, Response<modelCategory> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    // An error status has no body: it ends the chain like a failed request.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    for (int j = 0; j < response.body().getData().size(); j++) {
                        category = response.body().getData().get(j);
                        offlineCategory offlineCategory = new offlineCategory();
                        offlineCategory.setId(category.getId());
                        offlineCategory.setCategoryName(category.getCategoryName());
                        offlineCategory.setTypeId(category.getTypeId());
                        offlineCategory.setWatched(false);
                        saveAllDataOffline.saveCategory(offlineCategory);
                    }
                }
                Log.d("Type",type);
                if (FIRST_TIME) {
                    callToDownload(type);
                }
            }

            @Override
            public void onFailure(Call<modelCategory> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getAllCategory(callbacks,type);
    }

    /**
     * Stores the full sub category list with each row unwatched; after the first run, getNewData
     * keeps it in step with the server one section at a time.
     */
    private void offlineSaveSubCategory(String type) {
        RetrofitCallbacks<modelSubCategory> callbacks = new RetrofitCallbacks<modelSubCategory>(HomeActivity.this) {
            @Override
            public void onResponse(Call<modelSubCategory> call, Response<modelSubCategory> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    // An error status has no body: it ends the chain like a failed request.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    for (int j = 0; j < response.body().getData().size(); j++) {
                        subCategory = response.body().getData().get(j);
                        offlineSubCategory offlineSubCategory = new offlineSubCategory();
                        offlineSubCategory.setId(subCategory.getId());
                        offlineSubCategory.setSubCategoryName(subCategory.getSubCategoryName());
                        offlineSubCategory.setSubCategoryDetails(subCategory.getSubCategoryDetails());
                        offlineSubCategory.setCatId(subCategory.getCatId());
                        offlineSubCategory.setTypeId(subCategory.getTypeId());
                        offlineSubCategory.setWatched(false);
                        saveAllDataOffline.saveSubCategory(offlineSubCategory);
                    }
                }
                Log.d("Type",type);
                if (FIRST_TIME) {
                    callToDownload(type);
                }
            }

            @Override
            public void onFailure(Call<modelSubCategory> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getAllSubCategory(callbacks,type);
    }

    /**
     * Type "4" saves rows as current affairs and any other type saves them as technology; the
     * chain calls it with "4" and then "13".
     */
    private void offlineCurrentAffairsAndTechnology(String type) {
        RetrofitCallbacks<modelTechnologyOrCurrent> callbacks = new RetrofitCallbacks<modelTechnologyOrCurrent>(HomeActivity.this) {
            @Override
            public void onResponse(Call<modelTechnologyOrCurrent> call, Response<modelTechnologyOrCurrent> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    // An error status has no body: it ends the chain like a failed request.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    for (int j = 0; j < response.body().getData().size(); j++) {
                        modelTechnologyOrCurrent.TechnologyOrCurrent currentAffairsAndTechnology = response.body().getData().get(j);
                        if (type.equalsIgnoreCase("4")) {
                            offlineCurrent current = new offlineCurrent();
                            current.setId(currentAffairsAndTechnology.getId());
                            current.setName(currentAffairsAndTechnology.getName());
                            current.setDetails(currentAffairsAndTechnology.getDetails());
                            current.setWatched(false);
                            saveAllDataOffline.saveCurrent(current);
                        } else {
                            offlineTechnology offlineTechnology = new offlineTechnology();
                            offlineTechnology.setId(currentAffairsAndTechnology.getId());
                            offlineTechnology.setName(currentAffairsAndTechnology.getName());
                            offlineTechnology.setDetails(currentAffairsAndTechnology.getDetails());
                            offlineTechnology.setWatched(false);
                            saveAllDataOffline.saveTechnology(offlineTechnology);
                        }
                    }
                }
                Log.d("Type",type);
                if (FIRST_TIME) {
                    callToDownload(type);
                }
            }

            @Override
            public void onFailure(Call<modelTechnologyOrCurrent> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getTechnologyOrCurrent(callbacks,type);
    }

    /**
     * The request always sends "1"; the type argument only names this step for callToDownload.
     * Each saved question copies the text, four options, answer, type id and sub category id.
     */
    private void offlineMCQ(String type) {
        RetrofitCallbacks<modelQuestion> callbacks = new RetrofitCallbacks<modelQuestion>(HomeActivity.this) {
            @Override
            public void onResponse(Call<modelQuestion> call, Response<modelQuestion> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    // An error status has no body: it ends the chain like a failed request.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    for (int j = 0; j < response.body().getData().size(); j++) {
                        modelQuestion.Question question = response.body().getData().get(j);
                        offlineQuestion offlineQuestion = new offlineQuestion();
                        offlineQuestion.setId(question.getId());
                        offlineQuestion.setQuestion(question.getQuestion());
                        offlineQuestion.setMcq1(question.getMcq1());
                        offlineQuestion.setMcq2(question.getMcq2());
                        offlineQuestion.setMcq3(question.getMcq3());
                        offlineQuestion.setMcq4(question.getMcq4());
                        offlineQuestion.setAns(question.getAns());
                        offlineQuestion.setTypeId(question.getTypeId());
                        offlineQuestion.setSubCatId(question.getSub_cat_id());
                        saveAllDataOffline.saveQuestion(offlineQuestion);
                    }
                }
                Log.d("Type",type);
                if (FIRST_TIME) {
                    callToDownload(type);
                }
            }

            @Override
            public void onFailure(Call<modelQuestion> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getAllQuestionList(callbacks,"1");
    }

    /**
     * Also sends a fixed "1". Its type "2" is the last step, on which callToDownload finishes the
     * first run.
     */
    private void offlineOneLiner(String type) {
        RetrofitCallbacks<modelOneLiner> callbacks = new RetrofitCallbacks<modelOneLiner>(HomeActivity.this) {
            @Override
            public void onResponse(Call<modelOneLiner> call, Response<modelOneLiner> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    // An error status has no body: it ends the chain like a failed request.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    for (int j = 0; j < response.body().getData().size(); j++) {
                        modelOneLiner.OneLiner oneLiner = response.body().getData().get(j);
                        offlineOneLiner offlineOneLiner = new offlineOneLiner();
                        offlineOneLiner.setId(oneLiner.getId());
                        offlineOneLiner.setQuestion(oneLiner.getQuestion());
                        offlineOneLiner.setAns(oneLiner.getAns());
                        offlineOneLiner.setOffline(oneLiner.isOffline());
                        offlineOneLiner.setTypeId(oneLiner.getTypeId());
                        offlineOneLiner.setSubCatId(oneLiner.getSub_cat_id());
                        saveAllDataOffline.saveOneLiner(offlineOneLiner);
                    }
                }
                Log.d("Type",type);
                if (FIRST_TIME) {
                    callToDownload(type);
                }
            }

            @Override
            public void onFailure(Call<modelOneLiner> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getAllOneLiner(callbacks,"1");
    }

    /**
     * Saves the PDF list with each row unwatched, then passes its type to callToDownload without
     * checking FIRST_TIME. The request carries no type.
     */
    private void offlineMaterialDownload(String type) {
        RetrofitCallbacks<modelMaterialDownload> callbacks = new RetrofitCallbacks<modelMaterialDownload>(HomeActivity.this) {
            @Override
            public void onResponse(Call<modelMaterialDownload> call, Response<modelMaterialDownload> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    // An error status has no body: it ends the chain like a failed request.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    for (int j = 0; j < response.body().getData().size(); j++) {
                        modelMaterialDownload.PDF pdf = response.body().getData().get(j);
                        offlineMaterialDownload offlineMaterialDownload = new offlineMaterialDownload();
                        offlineMaterialDownload.setId(pdf.getId());
                        offlineMaterialDownload.setName(pdf.getName());
                        offlineMaterialDownload.setPdflink(pdf.getPdflink());
                        offlineMaterialDownload.setWatched(false);
                        saveAllDataOffline.saveMaterialDownload(offlineMaterialDownload);
                    }
                }
                Log.d("Type",type);
                callToDownload(type);
            }

            @Override
            public void onFailure(Call<modelMaterialDownload> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getPdfList(callbacks);
    }

    // Syncs the stored sub categories of a section with the server list, then continues the version walk
    private void getNewData(String typeId, String type) {
        // typeId picks the section for both the request and the stored list, and type is the next
        // compareVersion step.
        RetrofitCallbacks<modelSubCategory> callbacks = new RetrofitCallbacks<modelSubCategory>(HomeActivity.this) {
            @Override
            public void onResponse(Call<modelSubCategory> call, Response<modelSubCategory> response) {
                super.onResponse(call, response);
                if (response.body() == null) {
                    // An error status has no body: it ends the walk like a failed request.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getStatus() && response.body().getData() != null) {
                    subCategoryList.clear();

                    // Matching is by id, ignoring case, in both directions. Example: with stored
                    // ids 4 and 5 and server ids 5 and 6, row 6 is saved, row 4 is removed, and
                    // row 5 stays as stored without taking the server's name or details.
                    offlineSubCategoryList = RealmController.with(activity).getSubCategoryList(typeId);
                    for (int j = 0; j < response.body().getData().size(); j++) {
                        subCategory = response.body().getData().get(j);
                        subCategoryList.add(subCategory);
                    }

                    for (int sub = 0; sub < subCategoryList.size(); sub++) {
                        boolean found = false;
                        for (int offlineSub = 0; offlineSub < offlineSubCategoryList.size(); offlineSub++) {
                            if (subCategoryList.get(sub).getId().equalsIgnoreCase(offlineSubCategoryList.get(offlineSub).getId())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            offlineSubCategory offlineSubCategory = new offlineSubCategory();
                            offlineSubCategory.setId(subCategoryList.get(sub).getId());
                            offlineSubCategory.setSubCategoryName(subCategoryList.get(sub).getSubCategoryName());
                            offlineSubCategory.setSubCategoryDetails(subCategoryList.get(sub).getSubCategoryDetails());
                            offlineSubCategory.setTypeId(subCategoryList.get(sub).getTypeId());
                            offlineSubCategory.setCatId(subCategoryList.get(sub).getCatId());
                            offlineSubCategory.setWatched(false);
                            // Rows saved here carry server ids, so if they show up in the stored
                            // list, the removal pass below finds them on the server and keeps
                            // them.
                            saveAllDataOffline.saveSubCategory(offlineSubCategory);
                        }
                    }

                    // Backwards: each removal shrinks the live list, which would skip the next row.
                    for (int offlineSub = offlineSubCategoryList.size() - 1; offlineSub >= 0; offlineSub--) {
                        boolean found = false;
                        for (int sub = 0; sub < subCategoryList.size(); sub++) {
                            if (offlineSubCategoryList.get(offlineSub).getId().equalsIgnoreCase(subCategoryList.get(sub).getId())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            RealmController.with(activity).removeSubCategory(offlineSubCategoryList.get(offlineSub).getId());
                        }
                    }
                }
                // Runs outside the status check: with a false status nothing is synced, but the
                // walk still continues and the bumped version is saved at its end.
                compareVersion(type);
            }

            @Override
            public void onFailure(Call<modelSubCategory> call, Throwable t) {
                super.onFailure(call, t);
                Global.dismissProgress();
            }
        };
        new DPSecurity().getSubCategory(callbacks,"",typeId);
    }
}
