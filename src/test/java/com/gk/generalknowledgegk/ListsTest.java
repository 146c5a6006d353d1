/*
 * Robolectric tests for the list screens: category lists for notifications, jobs, technology,
 * current affairs and reading sections, sub category lists, and the home grid. They run against
 * back-end data that each test edits with readData, writeData, addEntry and dropEntry. A test
 * opens a screen, waits for its pull-to-refresh spinner to stop, and compares the rows as rendered
 * by shown. It then taps rows to check the intent started and the totals RealmController reports,
 * or refreshes or reopens after editing the data to check the sync. Read flags must survive each
 * sync, while entries the back end drops disappear.
 */
package com.gk.generalknowledgegk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gk.generalknowledgegk.Retrofit.ApiClient;
import com.gk.generalknowledgegk.activity.CategoryActivity;
import com.gk.generalknowledgegk.activity.CategoryDetailActivity;
import com.gk.generalknowledgegk.activity.HomeActivity;
import com.gk.generalknowledgegk.activity.SubCategoryActivity;
import com.gk.generalknowledgegk.mcq.QuestionActivity;
import com.gk.generalknowledgegk.model.modelOffline.offlineSubCategory;
import com.gk.generalknowledgegk.oneLiner.OneLinerActivity;
import com.gk.generalknowledgegk.realm.RealmController;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ListsTest extends AppTestBase {

    /**
     * Starts the screen with the given extras, passed as name and value pairs, and blocks until
     * its first load has finished, so callers see the rows the sync produced.
     */
    private <T extends Activity> T open(Class<T> screen, Object... extras) throws InterruptedException {
        T list = start(screen, extras);
        waitRefreshed(list);
        return list;
    }

    /**
     * Loading counts as finished once the spinner of the SwipeRefreshLayout under xPullToRefresh
     * has stopped.
     */
    private static void waitRefreshed(Activity list) throws InterruptedException {
        waitFor(() -> !((SwipeRefreshLayout) list.findViewById(R.id.xPullToRefresh)).isRefreshing());
    }

    /**
     * Sub category screens keep their rows in xRvSubCategoryList; any other screen passed here
     * uses xRvCategoryList.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(screen instanceof SubCategoryActivity ? R.id.xRvSubCategoryList : R.id.xRvCategoryList);
    }

    /** Each row as shown: its title, then its badge count, or "*" for the unread marker. */
    private static String shown(Activity screen) {
        RecyclerView list = list(screen);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            String text = ((TextView) row.findViewById(R.id.xTvCategoryTitle)).getText().toString();
            // A hidden left area adds nothing, so a category with no stored sub categories shows
            // only its title, as "Indian Geography" does. A visible area holds either a count text
            // view or, when the row has no such view, the unread marker.
            if (row.findViewById(R.id.xRlLeftCategory).getVisibility() == View.VISIBLE) {
                TextView badge = row.findViewById(R.id.xTvLeftCategory);
                text += " " + (badge == null ? "*" : badge.getText());
            }
            rows.add(text);
        }
        // List.toString gives the "[a, b]" form the assertions compare against.
        return rows.toString();
    }

    /** Taps the row and returns the intent of the screen it started. */
    private static Intent tap(Activity screen, int position) {
        // getNextStartedActivity removes the recorded intent as it returns it, and gives null when
        // the tap started nothing.
        row(list(screen), position).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Adds to the served data a copy of the first entry of that kind, with another id and name. */
    private void addEntry(String kind, String id, String name) throws Exception {
        JsonObject all = readData();
        // The copy keeps every other field of the first entry, including its catId, so
        // addEntry("sub_categories", "129", "Maurya Empire") adds a sub category under the same
        // category as the first one.
        JsonObject added = all.getAsJsonArray(kind).get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", id);
        // Sub categories keep their title in sub_category_name; the other kinds used here keep it
        // in name.
        added.addProperty(kind.equals("sub_categories") ? "sub_category_name" : "name", name);
        all.getAsJsonArray(kind).add(added);
        writeData(all);
    }

    private static void assertOpensDetail(Intent intent, String title, String detailsPart) {
        assertEquals(CategoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("subCatTitle"));
        // The details text doubles as the failure message, so a mismatch prints the whole body.
        assertTrue(intent.getStringExtra("details"), intent.getStringExtra("details").contains(detailsPart));
    }

    @Test
    public void notificationsShowDateTimeMarkReadAndPullToRefreshKeepsReadFlags() throws Exception {
        // All three served notices start unread, so each row ends in the marker.
        CategoryActivity notifications = open(CategoryActivity.class, "typeId", "7", "title", "Notifications");
        assertEquals("[State Public Service Commission: Class 3 Recruitment Notice *, Admit Cards Released for the Preliminary Examination *, "
                + "Revised Syllabus for General Studies Paper *]", shown(notifications));
        View first = row(list(notifications), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.xLlDateTime).getVisibility());
        assertEquals("12-03-2026", ((TextView) first.findViewById(R.id.xTvDate)).getText().toString());
        assertEquals("10:30 AM", ((TextView) first.findViewById(R.id.xTvTime)).getText().toString());
        // The total counts unread notices: 3 here, then 2 once the first one is opened.
        assertEquals(3, RealmController.getInstance().getNotificationTotalSize());

        assertOpensDetail(tap(notifications, 0), "State Public Service Commission: Class 3 Recruitment Notice", "Online applications");
        assertEquals(2, RealmController.getInstance().getNotificationTotalSize());

        // The back end drops two neighbouring notices and adds another; a pull to refresh syncs.
        dropEntry("notifications", "202");
        dropEntry("notifications", "203");
        addEntry("notifications", "204", "Answer Key Published");
        // onRefresh is the pull-to-refresh callback; calling it starts the sync without a gesture.
        notifications.onRefresh();
        waitRefreshed(notifications);
        // The opened notice keeps its read flag, the two dropped ones are gone and the new notice
        // arrives unread.
        assertEquals("[State Public Service Commission: Class 3 Recruitment Notice, Answer Key Published *]", shown(notifications));
    }

    @Test
    public void jobsShowStoredRowsWhenBackEndUnreachableAndSyncOnNextOpen() throws Exception {
        CategoryActivity jobs = open(CategoryActivity.class, "typeId", "8", "title", "Jobs");
        assertEquals("[Junior Clerk - 120 Posts *, Assistant Teacher - 80 Posts *, Police Constable - 300 Posts *]", shown(jobs));
        // Opening the third job marks it read, leaving 2 unread.
        assertOpensDetail(tap(jobs, 2), "Police Constable - 300 Posts", "physical test");
        assertEquals(2, RealmController.getInstance().getJobTotalSize());

        // No back end: the stored rows, with their read flags, are shown and the failure toasted.
        String backEnd = System.getProperty(ApiClient.BASE_URL_SETTING);
        // The base URL points at port 1 on the loopback address, so the request cannot reach a
        // back end and the screen falls back to the stored rows.
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://127.0.0.1:1/api/");
        CategoryActivity cached = open(CategoryActivity.class, "typeId", "8", "title", "Jobs");
        assertEquals("[Junior Clerk - 120 Posts *, Assistant Teacher - 80 Posts *, Police Constable - 300 Posts]", shown(cached));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // Once the back end is reachable again, the next open syncs. Junior Clerk goes, Police
        // Constable keeps its read flag and Forest Guard arrives unread.
        System.setProperty(ApiClient.BASE_URL_SETTING, backEnd);
        dropEntry("jobs", "301");
        addEntry("jobs", "304", "Forest Guard - 50 Posts");
        CategoryActivity synced = open(CategoryActivity.class, "typeId", "8", "title", "Jobs");
        assertEquals("[Assistant Teacher - 80 Posts *, Police Constable - 300 Posts, Forest Guard - 50 Posts *]", shown(synced));
    }

    @Test
    public void technologyAndCurrentAffairsSyncAndMarkRead() throws Exception {
        CategoryActivity technology = open(CategoryActivity.class, "typeId", "13", "title", "Technology");
        assertOpensDetail(tap(technology, 0), "What is 5G?", "fifth generation");
        // After the first article is opened, the back end drops one article. The refresh keeps the
        // read flag on the opened one, so one unread row remains and the technology total is 1.
        dropEntry("technology", "402");
        technology.onRefresh();
        waitRefreshed(technology);
        assertEquals("[What is 5G?, Blockchain Basics *]", shown(technology));
        assertEquals(1, RealmController.getInstance().getTechnologyTotalSize());

        // This first open stores the current affairs before the back end changes.
        open(CategoryActivity.class, "typeId", "4", "title", "Current Affairs");
        dropEntry("current_affairs", "501");
        addEntry("current_affairs", "504", "World Water Day");
        CategoryActivity current = open(CategoryActivity.class, "typeId", "4", "title", "Current Affairs");
        assertEquals("[International Day of Yoga *, National Science Day *, World Water Day *]", shown(current));
        // Tapping the second row marks only that row read, so the current affairs total falls from
        // 3 to 2.
        assertOpensDetail(tap(current, 1), "National Science Day", "Raman effect");
        assertEquals("[International Day of Yoga *, National Science Day, World Water Day *]", shown(current));
        assertEquals(2, RealmController.getInstance().getCurrentAffairTotalSize());
    }

    @Test
    public void categoryBadgeShowsPlusAbove99() throws Exception {
        // Categories 1 and 2 (3 and 2 sub categories) get 97 more each: 100 and 99.
        JsonObject all = readData();
        JsonArray subs = all.getAsJsonArray("sub_categories");
        // The split at i < 97 gives each of the two categories exactly 97 copies.
        for (int i = 0; i < 194; i++) {
            JsonObject sub = subs.get(0).getAsJsonObject().deepCopy();
            sub.addProperty("id", String.valueOf(1000 + i));
            sub.addProperty("catId", i < 97 ? "1" : "2");
            subs.add(sub);
        }
        writeData(all);
        // Opening each sub category screen stores its rows, and those stored rows are what the
        // category badges count.
        open(SubCategoryActivity.class, "typeId", "1", "catId", "1", "catTitle", "Indian History");
        open(SubCategoryActivity.class, "typeId", "1", "catId", "2", "catTitle", "Indian Geography");
        CategoryActivity reading = open(CategoryActivity.class, "typeId", "1", "title", "Reading");
        // 100 is shown as "100+" while 99 is shown as it is, so the cut-off lies above 99.
        assertEquals("[Indian History 100+, Indian Geography 99]", shown(reading));
    }

    @Test
    public void categoriesAndSubCategoriesSyncMarkReadAndRedrawBadges() throws Exception {
        // Opening a category's sub categories online stores them; a category with none has no badge.
        open(SubCategoryActivity.class, "typeId", "1", "catId", "1", "catTitle", "Indian History");
        CategoryActivity reading = open(CategoryActivity.class, "typeId", "1", "title", "Reading");
        assertEquals("[Indian History 3, Indian Geography]", shown(reading));

        dropEntry("sub_categories", "102");
        addEntry("sub_categories", "129", "Maurya Empire");
        // Tapping a category starts the sub category screen for a result with request code 100,
        // carrying the category's type, id and title.
        row(list(reading), 0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(reading).peekNextStartedActivityForResult();
        assertEquals(100, opened.requestCode);
        assertEquals("1", opened.intent.getStringExtra("typeId"));
        assertEquals("1", opened.intent.getStringExtra("catId"));
        assertEquals("Indian History", opened.intent.getStringExtra("catTitle"));
        // The screen started by the tap is driven as a live activity. Its sync removes 102 from
        // the store and adds Maurya Empire as unread.
        SubCategoryActivity subs = (SubCategoryActivity) next(reading);
        waitRefreshed(subs);
        assertEquals("Indian History", subs.getTitle().toString());
        assertEquals("[Indus Valley Civilisation *, Freedom Struggle *, Maurya Empire *]", shown(subs));
        assertEquals(0, RealmController.getInstance().getRealm().where(offlineSubCategory.class).equalTo("id", "102").findAll().size());

        // Opening one sub category marks it read, and the later refresh keeps that flag.
        assertOpensDetail(tap(subs, 1), "Freedom Struggle", "Dandi March");
        subs.onRefresh();
        waitRefreshed(subs);
        assertEquals("[Indus Valley Civilisation *, Freedom Struggle, Maurya Empire *]", shown(subs));

        // Going back reports RESULT_OK with ValueChanged set. Handing that result back to the
        // category screen redraws its badge: 3 unread minus the one opened gives 2.
        subs.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(subs).getResultCode());
        assertTrue(shadowOf(subs).getResultIntent().getBooleanExtra("ValueChanged", false));
        shadowOf(reading).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(subs).getResultIntent());
        assertEquals("[Indian History 2, Indian Geography]", shown(reading));

        // A category the back end dropped goes on the next sync.
        dropEntry("categories", "2");
        reading.onRefresh();
        waitRefreshed(reading);
        assertEquals("[Indian History 2]", shown(reading));
        // The store agrees: only one category remains for type 1.
        assertEquals(1, RealmController.getInstance().getCategoryList("1").size());
    }

    @Test
    public void subCategoryTapOpensTestsOrOneLinersBySection() throws Exception {
        // Each case holds a typeId, a catId and a section title; type 2 is the one-liner section.
        String[][] cases = {{"3", "9", "General Science"}, {"5", "11", "Model Papers"}, {"6", "12", "Previous Year Papers"},
                {"2", "7", "World Geography"}};
        for (String[] c : cases) {
            SubCategoryActivity subs = open(SubCategoryActivity.class, "typeId", c[0], "catId", c[1], "catTitle", c[2]);
            // The first stored sub category is what the first row should open.
            offlineSubCategory first = RealmController.getInstance().getSubCategoryList(c[1], c[0]).get(0);
            Intent opened = tap(subs, 0);
            // typeId is the failure message, so a failing assertion names its case.
            assertEquals(c[0], (c[0].equals("2") ? OneLinerActivity.class : QuestionActivity.class).getName(), opened.getComponent().getClassName());
            assertEquals(c[0], opened.getStringExtra("typeId"));
            assertEquals(first.getId(), opened.getStringExtra("subCatId"));
            assertEquals(c[2], opened.getStringExtra("title"));
            assertEquals(first.getSubCategoryName(), opened.getStringExtra("subCatTitle"));
            // After the tap the first row has no marker, so its name is followed directly by the
            // separator before the next row.
            assertTrue(shown(subs).startsWith("[" + first.getSubCategoryName() + ", "));
        }
    }

    @Test
    public void offlineSubCategoriesShowOnlyStoredRowsWithoutRequest() throws Exception {
        // The online open stores three sub categories; the edits after it are never fetched.
        open(SubCategoryActivity.class, "typeId", "1", "catId", "1", "catTitle", "Indian History");
        dropEntry("sub_categories", "103");
        addEntry("sub_categories", "129", "Maurya Empire");
        setOnline(false);
        // The screen is started without open, because no refresh is expected to run while offline.
        SubCategoryActivity subs = start(SubCategoryActivity.class, "typeId", "1", "catId", "1", "catTitle", "Indian History");
        settle();
        // No spinner, the old stored rows (Mughal Empire still there, no Maurya Empire) and no
        // toast show that no request was attempted.
        assertFalse(((SwipeRefreshLayout) subs.findViewById(R.id.xPullToRefresh)).isRefreshing());
        assertEquals("[Indus Valley Civilisation *, Mughal Empire *, Freedom Struggle *]", shown(subs));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mathsOpensFromHomeOnlyWhenOnline() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        // The home screen is ready once the FIRST_TIME preference turns false.
        waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("FIRST_TIME", true));
        RecyclerView grid = home.findViewById(R.id.xRvHomeList);
        // Grid item 4 opens the maths list, typeId 16.
        row(grid, 4).findViewById(R.id.xCvData).performClick();
        Intent maths = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), maths.getComponent().getClassName());
        assertEquals("16", maths.getStringExtra("typeId"));

        // Offline, the maths item starts nothing and shows the network error in a snackbar
        // instead.
        setOnline(false);
        row(grid, 4).findViewById(R.id.xCvData).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        View decor = home.getWindow().getDecorView();
        // waitFor polls until the snackbar's text view appears in the window.
        waitFor(() -> decor.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals(app.getString(R.string.networkError),
                ((TextView) decor.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // Stored lists such as Jobs still open offline.
        row(grid, 0).findViewById(R.id.xCvData).performClick();
        // Grid item 0 still starts the Jobs list, typeId 8.
        assertEquals("8", shadowOf(home).getNextStartedActivity().getStringExtra("typeId"));
    }
}
