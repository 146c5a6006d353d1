/*
 * Lists downloadable PDF study material and opens or downloads a PDF when its row is tapped. The
 * list is kept in a Realm store, so it also shows offline. onCreate binds views, prepares Realm
 * and fills the list from Realm. When online, getData also asks the server, saves each PDF whose
 * id is not yet stored and reloads the list from Realm. A tap opens the local copy in PDFActivity
 * if it exists; otherwise it asks for storage permission and hands the link to DownloadTask, which
 * refreshes the static adapter when it ends.
 */
package com.gk.generalknowledgegk.pdfViewer;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.gk.generalknowledgegk.Utils.Global;
import com.gk.generalknowledgegk.adapter.AdapterPdfMaterial;
import com.gk.generalknowledgegk.interfaces.NETWORK_MODE;
import com.gk.generalknowledgegk.interfaces.onClickPdf;
import com.gk.generalknowledgegk.model.modelMaterialDownload;
import com.gk.generalknowledgegk.model.modelOffline.offlineMaterialDownload;
import com.gk.generalknowledgegk.realm.RealmController;
import com.gk.generalknowledgegk.realm.SaveAllDataOffline;
import com.google.android.material.snackbar.Snackbar;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MaterialDownloadActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Static because DownloadTask's onPostExecute reaches it through the class to redraw the rows.
     * setAdapter replaces it each time the list is reloaded.
     */
    static AdapterPdfMaterial adapterPdfMaterial;

    @BindView(R.id.xRvPdfList)
    RecyclerView xRvPdfList;
    @BindView(R.id.xRlData)
    RelativeLayout xRlData;
    @BindView(R.id.xPullToRefresh)
    SwipeRefreshLayout xPullToRefresh;

    modelMaterialDownload.PDF materialDownload;
    offlineMaterialDownload offlineMaterialDownload;
    AppCompatActivity activity;

    ArrayList<modelMaterialDownload.PDF> pdfList;
    /**
     * Set once in onCreate and read later by the tap handler, so a connection change after the
     * screen opens is not seen.
     */
    NETWORK_MODE enumMode = NETWORK_MODE.ONLINE;

    /**
     * Realm-backed list that the adapter shows and that getData checks ids against. onCreate fills
     * it before any server reply can arrive.
     */
    RealmResults<offlineMaterialDownload> offlineMaterialDownloadsList;
    Realm realm;

    SaveAllDataOffline saveAllDataOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_download);
        ButterKnife.bind(this);

        // Must run before setRealm and the connection check, because it assigns activity, which
        // both of them pass on.
        findViewById();
        setRealm();

        // In both branches the stored list is shown first. getData starts only in the online
        // branch, and its reply may add rows.
        if (new ConnectionDetector(activity).isConnectingToInternet()) {
            enumMode = NETWORK_MODE.ONLINE;
            getOfflineMaterialDownload();
            getData();
        } else {
            enumMode = NETWORK_MODE.OFFLINE;
            getOfflineMaterialDownload();
        }

        xPullToRefresh.setOnRefreshListener(this);
    }

    //---------------------------------------------------Set Realm-----------------------------------------------------
    private void setRealm() {
        // Sets the default configuration before the Realm is fetched. Queries and writes are
        // allowed on the UI thread because this screen reads and saves on it. A schema change
        // deletes the stored data instead of migrating it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(Realm.DEFAULT_REALM_NAME).schemaVersion(1).allowWritesOnUiThread(true).allowQueriesOnUiThread(true).deleteRealmIfMigrationNeeded().build());
        realm = RealmController.with(activity).getRealm();
    }

    private void getOfflineMaterialDownload() {
        // Re-reads the stored PDFs and builds a fresh adapter around them, so any row saved since
        // the last call appears.
        offlineMaterialDownloadsList = RealmController.with(this).getMaterialDownloadList();
        setAdapter();
    }
    //-------------------------------------------------Set Realm----------------------------------------------------

    private void findViewById() {
        activity = this;
        setTitle("Download PDF");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pdfList = new ArrayList<>();
        // The saver that getData uses to write newly found PDFs into Realm.
        saveAllDataOffline = new SaveAllDataOffline(activity);

        xRvPdfList.setHasFixedSize(true);
        xRvPdfList.setLayoutManager(new LinearLayoutManager(this));
    }


    //---------------------------------------------------Get Data-----------------------------------------------------
    private void getData() {
        // The swipe layout is enabled here only to show its spinner while the request runs.
        // stopPullToRefresh hides the spinner and disables the swipe again on success and on
        // failure.
        xPullToRefresh.setEnabled(true);
        xPullToRefresh.setRefreshing(true);
        RetrofitCallbacks<modelMaterialDownload> callback = new RetrofitCallbacks<modelMaterialDownload>(this) {
            @Override
            public void onResponse(Call<modelMaterialDownload> call, Response<modelMaterialDownload> response) {
                super.onResponse(call, response);
                stopPullToRefresh();

                // Only a successful reply with data replaces pdfList. Otherwise, an error status
                // (no body) included, the stored list stays as it is.
                if (response.body() != null && response.body().getStatus() && response.body().getData() != null) {
                    pdfList.clear();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        materialDownload = response.body().getData().get(i);
                        pdfList.add(materialDownload);
                    }

                    // Store every PDF not yet saved offline
                    for (int i = 0; i < pdfList.size(); i++) {
                        boolean check = false;
                        // Ids match without regard to case. With stored id "b" and server ids "a"
                        // and "B", only "a" is saved, and existing rows keep their watched flag.
                        for (int j = 0; j < offlineMaterialDownloadsList.size(); j++) {
                            if (pdfList.get(i).getId().equalsIgnoreCase(offlineMaterialDownloadsList.get(j).getId())) {
                                check = true;
                                break;
                            }
                        }

                        if (!check) {
                            offlineMaterialDownload materialDownload = new offlineMaterialDownload();
                            materialDownload.setId(pdfList.get(i).getId());
                            materialDownload.setName(pdfList.get(i).getName());
                            materialDownload.setPdflink(pdfList.get(i).getPdflink());
                            // A newly saved PDF starts as not watched.
                            materialDownload.setWatched(false);
                            saveAllDataOffline.saveMaterialDownload(materialDownload);
                        }
                    }
                    // Rebuilds the adapter from Realm so the added rows show. The list is re-read
                    // even when nothing was added.
                    getOfflineMaterialDownload();
                }

            }

            @Override
            public void onFailure(Call<modelMaterialDownload> call, Throwable t) {
                // On failure the stored list stays on screen, and only the spinner is stopped.
                super.onFailure(call, t);
                stopPullToRefresh();
            }
        };
        new DPSecurity().getPdfList(callback);
    }
    //------------------------------Get Data---------------------------------

    //----------------------------------------Set Adapter-----------------------------------------------------------
    private void setAdapter() {
        adapterPdfMaterial = new AdapterPdfMaterial(this, offlineMaterialDownloadsList, new onClickPdf() {
            @Override
            public void onClick(offlineMaterialDownload materialDownload) {
                // Looks for the local copy by the stored name plus .pdf, in the same General
                // Knowledge/PDF folder that DownloadTask writes to. If there is no file, a
                // download starts only when the screen opened online; otherwise a snackbar asks
                // for a connection.
                String filePath = Environment.getExternalStorageDirectory() + "//" + "General Knowledge" + "/" + "PDF" + "/" + materialDownload.getName() + ".pdf";
                if (Global.isFilePresent(filePath)) {
                    Toast.makeText(MaterialDownloadActivity.this, "Opening Pdf...", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(MaterialDownloadActivity.this, PDFActivity.class);
                    in.putExtra("title", materialDownload.getName());
                    in.putExtra("fileUrl", filePath);
                    startActivity(in);
                }
                else if (enumMode == NETWORK_MODE.ONLINE) {
                    // A download needs storage permission, which showPermission requests before it
                    // starts DownloadTask.
                    showPermission(materialDownload.getPdflink());
                } else {
                    Snackbar.make(xRlData.getRootView(), "Connect to internet for download.", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        xRvPdfList.setAdapter(adapterPdfMaterial);
    }
    //------------------------------------------Set Adapter---------------------------------------------------------------

    //---------------------------------------------------Open Pdf in Inbuilt App-------------------------------------------------------------
    private void openPdfInInbuiltApp(String path, final offlineMaterialDownload materialPdf) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                offlineMaterialDownload oMaterialDownload = realm.where(offlineMaterialDownload.class).equalTo("id", materialPdf.getId()).findFirst();
                oMaterialDownload.setWatched(true);
                realm.copyToRealmOrUpdate(oMaterialDownload);
                adapterPdfMaterial.notifyDataSetChanged();
            }
        });
        startActivity(intent);
    }
    //------------------------------------Open PDF in Inbuilt App------------------------------------------


    //------------------------------------------Permission-----------------------------------
    private void showPermission(final String pdflink) {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    Toast.makeText(MaterialDownloadActivity.this, "Downloading Pdf...", Toast.LENGTH_SHORT).show();
                    // Constructing DownloadTask starts the download at once. Progress shows in a
                    // notification, and the list redraws when the download ends.
                    new DownloadTask(MaterialDownloadActivity.this, pdflink);
                } catch (Exception ex) {
                    Log.i("Error", ex.toString());
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(MaterialDownloadActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        };

        // Asks for both storage permissions. The download starts only when they are granted;
        // otherwise a toast reports the denial.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .check();
    }
    //-------------------------------------Permission-------------------------------------------


    private void stopPullToRefresh() {
        // Leaves the swipe gesture disabled afterwards, so the user cannot pull to refresh until
        // getData turns it on again.
        xPullToRefresh.setEnabled(true);
        if (xPullToRefresh.isRefreshing())
            xPullToRefresh.setRefreshing(false);
        xPullToRefresh.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
    }
}
