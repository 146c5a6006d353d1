/*
 * Gives each Robolectric test a running BackendServer and a private, editable copy of its JSON
 * data, and points the app's API and image base URLs at that server through system properties. The
 * server is started once per JVM and reused. Before each test, startBackend makes a new temp
 * directory holding a fresh gk_data.json plus symbolic links to the shared files and icons, so one
 * test's edits never reach the next. Helpers then start screens with extras, follow started
 * intents, switch connectivity, lay out list rows and read or rewrite the served JSON.
 */
package com.gk.generalknowledgegk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.gk.generalknowledgegk.Retrofit.ApiClient;
import com.gk.generalknowledgegk.activity.HomeActivity;
import com.gk.generalknowledgegk.Utils.Global;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the back-end replacement, serving a fresh copy of the
 * sample data to each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h860dp")
public abstract class AppTestBase {
    /**
     * The field is static so the server lives across all tests in the JVM; only its data directory
     * changes per test.
     */
    private static BackendServer backend;
    protected Application app;
    protected Path data;

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            // The base and image URLs are read from the server after start, so callers take the
            // address from getBaseUrl rather than from this port argument.
            backend = new BackendServer(Paths.get("stubs/backend/data"), 0);
            backend.start();
        }
        data = Files.createTempDirectory("gk-data");
        // Only the JSON file is copied, because readData and writeData rewrite it. The files and
        // icon folders are linked back to the shared directory because they are only read.
        Files.copy(Paths.get("stubs/backend/data/gk_data.json"), data.resolve("gk_data.json"));
        Files.createSymbolicLink(data.resolve("files"), Paths.get("stubs/backend/data/files").toAbsolutePath());
        Files.createSymbolicLink(data.resolve("home_icon"), Paths.get("stubs/backend/data/home_icon").toAbsolutePath());
        backend.setDataDir(data);
        // Both properties are set again for every test, because tests overwrite the base URL
        // property (for example with a closed port or an extra path), and the next test must get
        // this server back.
        System.setProperty(ApiClient.BASE_URL_SETTING, backend.getBaseUrl());
        System.setProperty(HomeActivity.IMAGE_URL_SETTING, backend.getImageUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeDialogs() {
        // This runs after each test, so a progress dialog left open by one test does not carry
        // into the next.
        Global.dismissProgress();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppStart.waitFor(condition);
    }

    protected static void waitOnClock(BooleanSupplier condition) throws InterruptedException {
        AppStart.waitOnClock(condition);
    }

    /** Runs the main looper for a moment, so replies already sent are handled. */
    protected static void settle() throws InterruptedException {
        // The wait is fixed at 300 ms of wall-clock time. The condition only checks the clock, so
        // waitFor returns once that time has passed.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected <T extends Activity> T start(Class<T> screen, Object... extras) {
        Intent intent = new Intent(app, screen);
        // The extras are name/value pairs: even indexes are keys and odd ones are values. Boolean
        // values become boolean extras and all others are cast to String, so an odd-length array
        // or any other value type throws. Example: ("offline", false, "typeId", "2") gives a
        // boolean extra offline=false and a string extra typeId="2".
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        // setup() drives the activity through create, start and resume, so its views exist and its
        // first requests have been made when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the given one started last, as Android would. */
    protected Activity next(Activity from) throws Exception {
        // This is null if the screen started nothing, in which case getComponent throws a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as no active network at all (null); online is a connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Lays the screen out again and returns the list's row at that position. */
    protected static View row(RecyclerView list, int position) {
        ViewGroup root = (ViewGroup) list.getRootView();
        // The whole window is measured at its current size with exact specs and then laid out, so
        // the RecyclerView binds rows for new or changed data before the lookup. A position that
        // still has no view holder makes itemView throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Edits the served data: drops the entry of that kind with that id. */
    protected void dropEntry(String kind, String id) throws IOException {
        JsonObject all = readData();
        // If the data has no key of that kind, this returns null and the loop below throws.
        JsonArray entries = all.getAsJsonArray(kind);
        for (JsonElement entry : entries) {
            // Only the first entry with a matching id is removed. Breaking right away also stops
            // the loop from iterating the array after it has changed. An unknown id leaves the
            // entries as they were, but the file is still rewritten.
            if (entry.getAsJsonObject().get("id").getAsString().equals(id)) {
                entries.remove(entry);
                break;
            }
        }
        writeData(all);
    }

    protected JsonObject readData() throws IOException {
        // This reads the test's own copy, never the shared original, so edits affect only this
        // test's server.
        return JsonParser.parseString(new String(Files.readAllBytes(data.resolve("gk_data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    protected void writeData(JsonObject all) throws IOException {
        // The object is written in compact form over the copy. The tests rely on requests made
        // after this returning the edited data.
        Files.write(data.resolve("gk_data.json"), all.toString().getBytes(StandardCharsets.UTF_8));
    }
}
