/*
 * Checks how screens and helpers behave when requests fail, when no ad service answers and when
 * the local Realm store is written directly. The failure tests first let a screen sync so rows are
 * stored. They then point ApiClient's base URL at a closed port or at an unknown path, start
 * screens again, and check that spinners and dialogs stop while the stored rows stay. The ad tests
 * compare banner frames online and offline and call the interstitial helpers. The last test drives
 * SaveAllDataOffline and RealmController against a live query.
 */
package com.gk.generalknowledgegk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gk.generalknowledgegk.Retrofit.ApiClient;
import com.gk.generalknowledgegk.Retrofit.RetrofitCallbacks;
import com.gk.generalknowledgegk.activity.AboutUsActivity;
import com.gk.generalknowledgegk.activity.CategoryActivity;
import com.gk.generalknowledgegk.activity.ShortNameActivity;
import com.gk.generalknowledgegk.activity.SubCategoryActivity;
import com.gk.generalknowledgegk.adContainer.IntestitialAdmobAd;
import com.gk.generalknowledgegk.adContainer.IntestitialFaceBookAd;
import com.gk.generalknowledgegk.mcq.QuestionActivity;
import com.gk.generalknowledgegk.model.modelOffline.offlineJob;
import com.gk.generalknowledgegk.model.modelOffline.offlineNotification;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;
import com.gk.generalknowledgegk.oneLiner.OneLinerActivity;
import com.gk.generalknowledgegk.pdfViewer.MaterialDownloadActivity;
import com.gk.generalknowledgegk.pdfViewer.PDFActivity;
import com.gk.generalknowledgegk.realm.RealmController;
import com.gk.generalknowledgegk.realm.SaveAllDataOffline;

import io.realm.RealmResults;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FailuresAndAdsTest extends AppTestBase {

    @Test
    public void failedRequestsToastTheHintOrTheErrorAndKeepCachedRows() throws Exception {
        // The callback is called directly with a null call, so only the exception's type decides
        // the toast. An UnknownHostException maps to the fixed hint; any other exception is
        // toasted as its toString, the class name followed by the message.
        RetrofitCallbacks<Object> callbacks = new RetrofitCallbacks<>(app);
        callbacks.onFailure(null, new UnknownHostException("Unable to resolve host \"example.org\": No address associated with hostname"));
        assertEquals("Connect to the internet for update data.", ShadowToast.getTextOfLatestToast());
        callbacks.onFailure(null, new SocketTimeoutException("timeout"));
        assertEquals("java.net.SocketTimeoutException: timeout", ShadowToast.getTextOfLatestToast());

        // Notifications synced once, then the back end cannot be reached.
        start(CategoryActivity.class, "typeId", "7", "title", "Notifications");
        waitFor(() -> RealmController.getInstance().getNotificationList().size() == 3);
        settle();
        int port;
        // Binding port 0 gets a free port from the OS, and the socket closes at once. Nothing then
        // listens there, so connecting fails with a ConnectException whose text names the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://127.0.0.1:" + port + "/developer/general_knowledge/api/");
        CategoryActivity screen = start(CategoryActivity.class, "typeId", "7", "title", "Notifications");
        SwipeRefreshLayout spinner = screen.findViewById(R.id.xPullToRefresh);
        // String.valueOf turns a toast that has not appeared yet (null) into the text "null", so
        // the check keeps waiting instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("java.net.ConnectException"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(":" + port));
        // The refresh spinner stops but stays visible, and the list still shows the three
        // notifications stored by the first start.
        assertFalse(spinner.isRefreshing());
        RecyclerView list = screen.findViewById(R.id.xRvCategoryList);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("State Public Service Commission: Class 3 Recruitment Notice",
                ((TextView) row(list, 0).findViewById(R.id.xTvCategoryTitle)).getText().toString());
    }

    @Test
    public void errorStatusRepliesLeaveEachScreenWithItsStoredRows() throws Exception {
        start(CategoryActivity.class, "typeId", "7", "title", "Notifications");
        waitFor(() -> RealmController.getInstance().getNotificationList().size() == 3);
        settle();
        // Every request now gets a 404 with no body.
        System.setProperty(ApiClient.BASE_URL_SETTING, System.getProperty(ApiClient.BASE_URL_SETTING) + "gone/");
        // The screens cover several list types, sub categories, short names, materials, one-liners
        // and both question modes, including the daily test with an empty subCatId.
        Activity[] screens = {
                start(CategoryActivity.class, "typeId", "7", "title", "Notifications"),
                start(CategoryActivity.class, "typeId", "13", "title", "Technology"),
                start(CategoryActivity.class, "typeId", "1", "title", "Reading"),
                start(SubCategoryActivity.class, "typeId", "1", "catId", "1", "catTitle", "Indian History"),
                start(ShortNameActivity.class),
                start(MaterialDownloadActivity.class),
                start(OneLinerActivity.class, "offline", false, "typeId", "2", "subCatId", "114", "title", "One Liner"),
                start(QuestionActivity.class, "typeId", "3", "subCatId", "118", "title", "Quiz"),
                start(QuestionActivity.class, "typeId", "15", "subCatId", "", "title", "Daily Test")};
        for (Activity screen : screens) {
            SwipeRefreshLayout spinner = screen.findViewById(R.id.xPullToRefresh);
            // A screen without the refresh layout has a null spinner, so it counts as done at
            // once.
            waitFor(() -> spinner == null || !spinner.isRefreshing());
        }
        settle();
        // Only the latest dialog is checked, which is the progress dialog of the last screen
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the first screen's row count is asserted: the three notifications stored by the
        // first sync.
        assertEquals(3, ((RecyclerView) screens[0].findViewById(R.id.xRvCategoryList)).getAdapter().getItemCount());
    }

    private Activity[] bannerScreens() throws Exception {
        // The PDF screen gets a local file path as fileUrl. Each call copies the file into a fresh
        // temp directory, so repeated calls do not collide.
        File pdf = Files.createTempDirectory("pdf").resolve("General_Science.pdf").toFile();
        Files.copy(Paths.get("stubs/backend/data/files/General_Science.pdf"), pdf.toPath());
        // This is called twice by the banner test, and each call starts new screens that read the
        // connectivity state at that moment.
        return new Activity[]{
                start(CategoryActivity.class, "typeId", "7", "title", "Notifications"),
                start(QuestionActivity.class, "typeId", "15", "title", "Daily Test"),
                start(ShortNameActivity.class),
                start(PDFActivity.class, "title", "General_Science", "fileUrl", pdf.getAbsolutePath())};
    }

    @Test
    public void bannerShowsOnScreensOpenedOnlineOnly() throws Exception {
        for (Activity screen : bannerScreens()) {
            FrameLayout ad = screen.findViewById(R.id.adView);
            String name = screen.getClass().getSimpleName();
            // Online, each screen's ad frame is visible and holds exactly one child, a Facebook
            // banner view. The screen's class name is the assertion message, so a failure names
            // the screen.
            assertEquals(name, View.VISIBLE, ad.getVisibility());
            assertEquals(name, 1, ad.getChildCount());
            assertTrue(name, ad.getChildAt(0) instanceof com.facebook.ads.AdView);
        }
        // settle lets replies already sent for these screens be handled before connectivity
        // changes.
        settle();

        // With no active network, the screens started next hide the frame (GONE) and add no
        // banner.
        setOnline(false);
        for (Activity screen : bannerScreens()) {
            FrameLayout ad = screen.findViewById(R.id.adView);
            assertEquals(screen.getClass().getSimpleName(), View.GONE, ad.getVisibility());
            assertEquals(0, ad.getChildCount());
        }
        settle();
    }

    @Test
    public void interstitialHelpersRunWithoutAnAdService() throws Exception {
        AboutUsActivity screen = start(AboutUsActivity.class);
        IntestitialAdmobAd admob = new IntestitialAdmobAd(screen);
        // Without an ad service the AdMob helper never loads, and showAds with nothing loaded
        // leaves it unloaded.
        assertFalse(admob.isLoaded());
        admob.showAds();
        assertFalse(admob.isLoaded());

        IntestitialFaceBookAd facebook = new IntestitialFaceBookAd(screen);
        settle();
        assertFalse(facebook.isLoaded());
        facebook.showAds();
        settle();
        // Showing an unloaded Facebook interstitial starts no screen and does not finish the host
        // activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    private static offlineSubCategory subCategory(String id, String typeId, String catId, boolean watched) {
        // This builds an unmanaged Realm row; fields it does not set stay at their defaults until
        // it is saved.
        offlineSubCategory row = new offlineSubCategory();
        row.setId(id);
        row.setTypeId(typeId);
        row.setCatId(catId);
        row.setWatched(watched);
        return row;
    }

    private static offlineNotification notification(String id, String name) {
        offlineNotification row = new offlineNotification();
        row.setId(id);
        row.setName(name);
        return row;
    }

    @Test
    public void offlineStoreCountsUnwatchedRowsReplacesByIdAndStaysLive() {
        AboutUsActivity screen = start(AboutUsActivity.class);
        SaveAllDataOffline save = new SaveAllDataOffline(screen);
        RealmController store = RealmController.with(screen);
        // RealmResults is a live query, so its size and contents change as rows are saved and
        // removed, without querying again.
        RealmResults<offlineNotification> notifications = store.getNotificationList();
        assertEquals(0, notifications.size());

        save.saveSubCategory(subCategory("1", "1", "1", false));
        save.saveSubCategory(subCategory("2", "1", "1", true));
        save.saveSubCategory(subCategory("3", "1", "2", false));
        save.saveSubCategory(subCategory("4", "2", "1", false));
        // For type 1 the home count includes rows 1 and 3 (both unwatched, categories 1 and 2) but
        // not row 2 (watched) or row 4 (type 2), giving 2. Category 1 of type 1 then has only row
        // 1 unwatched, giving 1.
        assertEquals(2, store.getHomeCategoryTotalSize("1"));
        assertEquals(1, store.getCategoryTotalSize("1", "1"));
        // Saving id 1 again as watched replaces that row instead of adding one. The category count
        // drops to 0 while the table still holds four rows.
        save.saveSubCategory(subCategory("1", "1", "1", true));
        assertEquals(0, store.getCategoryTotalSize("1", "1"));
        assertEquals(4, store.getRealm().where(offlineSubCategory.class).findAll().size());

        // A job with the same id 9 is stored in its own table, so it does not touch the
        // notifications.
        offlineJob job = new offlineJob();
        job.setId("9");
        save.saveJob(job);
        save.saveNotification(notification("9", "Old"));
        save.saveNotification(notification("10", "Other"));
        // The second save with id 9 replaces "Old" with "New", so the list keeps two rows, with id
        // 9 first.
        save.saveNotification(notification("9", "New"));
        assertEquals(2, notifications.size());
        assertEquals("New", notifications.get(0).getName());
        assertEquals(2, store.getNotificationTotalSize());

        // Removing notification 9 leaves the job with id 9 in place.
        store.removeNotification("9");
        assertEquals(1, notifications.size());
        assertEquals("10", notifications.get(0).getId());
        assertEquals(1, store.getJobList().size());
        // Row 3 was the last unwatched row of type 1, so removing it drops that count to 0, while
        // row 4 keeps type 2 at 1.
        store.removeSubCategory("3");
        assertEquals(0, store.getHomeCategoryTotalSize("1"));
        assertEquals(1, store.getHomeCategoryTotalSize("2"));
    }
}
