/*
 * Drives the home flow against the local BackendServer: splash timing, the first-run download of
 * every section into Realm, the grid and drawer with their unread badges, resyncs on later
 * launches, and the drawer's links and back handling. firstRun starts HomeActivity and waits until
 * the FIRST_TIME preference turns false, which the tests take as the sign that the download has
 * finished. Later launches compare entries in the served data's versions object with stored
 * preferences such as STUDY_MATERIAL_VERSION. Helpers read each grid row's title and badge and
 * count Picasso dispatcher threads.
 */
package com.gk.generalknowledgegk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gk.generalknowledgegk.Retrofit.ApiClient;
import com.gk.generalknowledgegk.activity.AboutUsActivity;
import com.gk.generalknowledgegk.activity.CategoryActivity;
import com.gk.generalknowledgegk.activity.HomeActivity;
import com.gk.generalknowledgegk.activity.SplashActivity;
import com.gk.generalknowledgegk.realm.RealmController;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTestBase {

    private HomeActivity firstRun() throws InterruptedException {
        HomeActivity home = start(HomeActivity.class);
        // FIRST_TIME reads as true while unset, so the wait ends only once the app writes false.
        waitFor(() -> !firstTime());
        return home;
    }

    /** Title and badge of each home grid entry, as shown. */
    private static List<String> sections(HomeActivity home, int listId, int titleId) {
        RecyclerView list = home.findViewById(listId);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Each entry reads "title badge", with "-" when the badge layout is not visible, for
            // example "Jobs 3" or "Short Names -". row lays the list out again before each lookup,
            // so positions off screen still get holders.
            boolean badge = row.findViewById(R.id.xRlLeftCategory).getVisibility() == View.VISIBLE;
            shown.add(((TextView) row.findViewById(titleId)).getText() + " " + (badge ? ((TextView) row.findViewById(R.id.xTvLeftCategory)).getText() : "-"));
        }
        return shown;
    }

    private static long picassoDispatchers() {
        // This counts live threads named Picasso-Dispatcher across the JVM; a higher count means
        // another image loader was started.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().equals("Picasso-Dispatcher")).count();
    }

    private boolean firstTime() {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("FIRST_TIME", true);
    }

    @Test
    public void splashOpensHomeAfterAboutOneAndAHalfSeconds() throws Exception {
        long started = System.currentTimeMillis();
        SplashActivity splash = start(SplashActivity.class);
        waitFor(splash::isFinishing);
        // Only a lower bound is checked. 1400 ms leaves room for timer slack below the
        // one-and-a-half-second delay the test name states.
        assertTrue(System.currentTimeMillis() - started >= 1400);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunDownloadsEverySectionAndShowsUnreadCounts() throws Exception {
        HomeActivity home = firstRun();
        RealmController store = RealmController.getInstance();
        // The first run stores 3 notifications, 3 technology entries and 24 questions from the
        // sample data.
        assertEquals(3, store.getNotificationTotalSize());
        assertEquals(3, store.getTechnologyTotalSize());
        assertEquals(24, store.getRealm().where(com.gk.generalknowledgegk.model.modelOffline.offlineQuestion.class).findAll().size());
        // The grid order and badges are shown as displayed; sections with no badge, such as Short
        // Names and Download PDF, show "-".
        assertEquals("[Jobs 3, Current Affairs 3, Reading 5, Short Names -, Maths 3, Download PDF -, Gujarati Sahitya 2, "
                + "Gujarati Grammar 2, English Grammar 4, One Liner 4, MCQ Quiz 4, Exam Paper 2]", sections(home, R.id.xRvHomeList, R.id.xTvTitle).toString());
    }

    @Test
    public void aFailedFirstRunStepClosesTheDialogAndLeavesTheDownloadToTheNextLaunch() throws Exception {
        // The technology request fails: the back end has lost that list.
        JsonObject all = readData();
        // Without the technology key that request fails. Current affairs still end up stored with
        // 3 rows.
        all.remove("technology");
        writeData(all);
        start(HomeActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(3, RealmController.getInstance().getCurrentAffairTotalSize());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // FIRST_TIME stays true, so the next launch runs the whole download again.
        assertTrue(firstTime());

        // An error status ends it the same way.
        System.setProperty(ApiClient.BASE_URL_SETTING, System.getProperty(ApiClient.BASE_URL_SETTING) + "gone/");
        start(HomeActivity.class);
        // The 404 reaches the toast as the text of Retrofit's HttpException.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("retrofit2.HttpException: HTTP 404"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(firstTime());
    }

    @Test
    public void homeShowsGridDrawerAndNotificationIcon() throws Exception {
        HomeActivity home = firstRun();
        // The home grid lays its tiles out in three columns.
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) home.findViewById(R.id.xRvHomeList)).getLayoutManager()).getSpanCount());
        assertEquals("[Daily Test -, Favourite -, Technology 3]", sections(home, R.id.xRvHomeDrawerList, R.id.xTvDrawerTitle).toString());

        // The notification icon and the tiles' icons show, as the back end's images.
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        ImageView notification = (ImageView) toolbar.getMenu().getItem(0).getActionView();
        // This waits until both the toolbar's notification icon and the third tile's icon have
        // drawables loaded from the back end's images.
        waitOnClock(() -> notification.getDrawable() != null && ((ImageView) row(home.findViewById(R.id.xRvHomeList), 2).findViewById(R.id.xIvIcon)).getDrawable() != null);
        // Drawing the grid again starts no more image loaders.
        RecyclerView grid = home.findViewById(R.id.xRvHomeList);
        long loaders = picassoDispatchers();
        // Rebinding every row and laying out up to position 11, the last of the twelve tiles, must
        // leave the dispatcher count unchanged, so the icons reuse the existing loader.
        grid.getAdapter().notifyDataSetChanged();
        row(grid, 11);
        assertEquals(loaders, picassoDispatchers());
        // The toolbar icon is an action view; clicking it opens CategoryActivity with typeId 7,
        // the notifications list.
        notification.performClick();
        Intent notifications = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), notifications.getComponent().getClassName());
        assertEquals("7", notifications.getStringExtra("typeId"));

        // A tap on a section opens its list.
        row(home.findViewById(R.id.xRvHomeList), 2).findViewById(R.id.xCvData).performClick();
        assertEquals("1", shadowOf(home).getNextStartedActivity().getStringExtra("typeId"));
    }

    @Test
    public void laterLaunchResyncsOnlyChangedSections() throws Exception {
        firstRun();
        // The back end now lists another study-material sub category and drops one, and one
        // unchanged section's list also differs but keeps its version.
        JsonObject all = readData();
        // Only studymaterial's version changes. A copy of the first sub category row is added with
        // id 900, and two rows are dropped.
        all.getAsJsonObject("versions").addProperty("studymaterial", "2");
        JsonObject added = all.getAsJsonArray("sub_categories").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", "900");
        all.getAsJsonArray("sub_categories").add(added);
        writeData(all);
        // dropEntry reads the file that writeData just wrote, so all three edits reach the served
        // data.
        dropEntry("sub_categories", "101");
        dropEntry("sub_categories", "106");

        start(HomeActivity.class);
        waitFor(() -> "Data Updated..".equals(ShadowToast.getTextOfLatestToast()));
        RealmController store = RealmController.getInstance();
        // Type 1 keeps 5 rows: the first run's 5, plus 900, minus 101.
        assertEquals(5, store.getHomeCategoryTotalSize("1"));
        assertEquals(0, store.getRealm().where(com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory.class).equalTo("id", "101").findAll().size());
        // Section 10 keeps its version, so its list is not fetched again and the count stays at 2
        // despite the dropped row.
        assertEquals(2, store.getHomeCategoryTotalSize("10"));
        // Once the sync succeeds, the stored version follows the served one.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("STUDY_MATERIAL_VERSION", ""));
    }

    @Test
    public void aSectionWhoseSyncFailsIsCheckedAgainOnTheNextLaunch() throws Exception {
        firstRun();
        // Maths has a new version, but its sub categories cannot be fetched.
        JsonObject all = readData();
        all.getAsJsonObject("versions").addProperty("mathes", "2");
        // With sub_categories removed, the maths resync fails even though its version now says 2.
        JsonElement subCategories = all.remove("sub_categories");
        writeData(all);
        start(HomeActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals("Data Updated.."));
        // showedToast checks every toast shown, not only the latest, so this proves no success
        // toast appeared at any point.
        assertFalse(ShadowToast.showedToast("Data Updated.."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored version stays 1 because the sync failed, so the next launch sees the
        // difference again.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("MATHES_VERSION", ""));

        // Restoring the list lets the next launch finish the maths sync and store version 2.
        all.add("sub_categories", subCategories);
        writeData(all);
        start(HomeActivity.class);
        waitFor(() -> "Data Updated..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("MATHES_VERSION", ""));
    }

    @Test
    public void drawerLinksOpenShareStoreAboutAndPrivacy() throws Exception {
        HomeActivity home = firstRun();
        assertEquals("Version 1.0", ((TextView) home.findViewById(R.id.xTvVersionApp)).getText().toString());

        home.findViewById(R.id.xLlShare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        // Share goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        home.findViewById(R.id.xLlRate).performClick();
        assertEquals("market://details?id=com.gk.generalknowledgegk", shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.xLlMoreApp).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        home.findViewById(R.id.xLlAbout).performClick();
        // next builds AboutUsActivity from the intent the About click started, so its own version
        // text can be read.
        Activity about = next(home);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.xTvVersionApp)).getText().toString());

        home.findViewById(R.id.xLlPrivacy).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("privacy_policy.html"));

        // With no app to open it, the privacy link toasts instead.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.xLlPrivacy).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        HomeActivity home = firstRun();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // No toast has been shown in this test yet, so the latest toast is still null.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        drawer.closeDrawer(GravityCompat.START, false);

        home.onBackPressed();
        assertEquals("Press back again to exit the app...", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // settle waits 300 ms, well inside the three seconds, so the next back press finishes the
        // activity.
        settle();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
