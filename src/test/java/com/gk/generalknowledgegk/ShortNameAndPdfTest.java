/*
 * Robolectric tests that start the short-name and PDF screens through AppTestBase helpers, wait
 * for their lists to load from the back end, and then check rows, taps, toasts, notifications and
 * files on the emulated external storage. Small static helpers read a row's text and visibility,
 * find the list inside a given tab's fragment, and tell which drawable resource an image view
 * holds. syncedMaterials starts the download screen and waits until the three materials are stored
 * through RealmController; the offline test relies on that stored list when it starts the screen
 * again without a connection. The failure test rewrites the back-end data before the screen
 * starts, so the list it loads already carries the changed links.
 */
package com.gk.generalknowledgegk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gk.generalknowledgegk.activity.ShortNameActivity;
import com.gk.generalknowledgegk.fragment.fragmentImage;
import com.gk.generalknowledgegk.fragment.fragmentText;
import com.gk.generalknowledgegk.model.modelShortName;
import com.gk.generalknowledgegk.pdfViewer.MaterialDownloadActivity;
import com.gk.generalknowledgegk.pdfViewer.PDFActivity;
import com.gk.generalknowledgegk.realm.RealmController;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ShortNameAndPdfTest extends AppTestBase {

    /**
     * The view under the id must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Both tabs hold a list with the id xRvShortName, so the lookup goes through the fragment of
     * the given class rather than through the screen, where it would find whichever list comes
     * first. getView() is only non-null once that fragment has a view, so call this after the tabs
     * exist.
     */
    private static RecyclerView page(ShortNameActivity screen, Class<? extends Fragment> kind) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.xRvShortName);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " page");
    }

    /** The drawable resource the image view shows, as Picasso delivered it (0 while loading). */
    private static int iconOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        // The shadow bitmap records the resource it was decoded from, which lets the test tell
        // ic_download from ic_view by resource id; a drawable that is not a BitmapDrawable also
        // gives 0.
        return drawable instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId() : 0;
    }

    @Test
    public void shortNamesFillTextAndImageTabsAndOpenTheirDetails() throws Exception {
        ShortNameActivity screen = start(ShortNameActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // The tab labels are checked only after both tabs exist.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Short Names", screen.getTitle().toString());
        assertEquals("TEXT", tabs.getTabAt(0).getText().toString());
        assertEquals("IMAGE", tabs.getTabAt(1).getText().toString());
        SwipeRefreshLayout spinner = screen.findViewById(R.id.xPullToRefresh);
        assertFalse(spinner.isRefreshing());
        // The list can be pulled to load again.
        assertTrue(spinner.isEnabled());

        RecyclerView textPage = page(screen, fragmentText.class);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < textPage.getAdapter().getItemCount(); i++) {
            View row = row(textPage, i);
            assertFalse(shown(row, R.id.xIvShortNameImage));
            // A row whose text is hidden is recorded as "-" rather than dropped, so it would still
            // show up in the list compared below.
            texts.add(shown(row, R.id.xTvShortNameText) ? text(row, R.id.xTvShortNameText) : "-");
        }
        assertEquals("[ISRO - Indian Space Research Organisation, NASA - National Aeronautics and Space Administration, "
                + "UNESCO - United Nations Educational, Scientific and Cultural Organization]", texts.toString());
        RecyclerView imagePage = page(screen, fragmentImage.class);
        // Image entries appear only on the image tab: 2 rows, each with the image shown and the
        // text hidden, while the text tab above has 3 rows with the image hidden.
        assertEquals(2, imagePage.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(shown(row(imagePage, i), R.id.xIvShortNameImage));
            assertFalse(shown(row(imagePage, i), R.id.xTvShortNameText));
        }

        // A text entry opens as HTML text.
        row(textPage, 1).performClick();
        // Row 1 is the second text entry, NASA. The details screen gets that entry as a
        // Serializable extra under "typeShort", whose isTextImage is "1" for text and "2" for an
        // image.
        Activity details = next(screen);
        modelShortName.ShortName entry = (modelShortName.ShortName) details.getIntent().getSerializableExtra("typeShort");
        assertEquals("1", entry.getIsTextImage());
        assertTrue(shown(details.getWindow().getDecorView(), R.id.xTvShortNameText));
        assertFalse(shown(details.getWindow().getDecorView(), R.id.xIvShortNameImage));
        assertEquals("NASA - National Aeronautics and Space Administration", text(details.getWindow().getDecorView(), R.id.xTvShortNameText));

        // An image entry opens as its image, fetched from the back end.
        row(imagePage, 1).performClick();
        details = next(screen);
        entry = (modelShortName.ShortName) details.getIntent().getSerializableExtra("typeShort");
        assertEquals("2", entry.getIsTextImage());
        // The back end turns "files/" values into links to itself, so only the end of the link is
        // checked and the server's port does not matter.
        assertTrue(entry.getData().endsWith("/files/short_name_2.png"));
        assertFalse(shown(details.getWindow().getDecorView(), R.id.xTvShortNameText));
        ImageView image = details.findViewById(R.id.xIvShortNameImage);
        assertEquals(View.VISIBLE, image.getVisibility());
        // Only the arrival of some drawable is checked, not which image it is.
        waitOnClock(() -> image.getDrawable() != null);
    }

    private MaterialDownloadActivity syncedMaterials() throws InterruptedException {
        MaterialDownloadActivity screen = start(MaterialDownloadActivity.class);
        SwipeRefreshLayout spinner = screen.findViewById(R.id.xPullToRefresh);
        // Waiting only for the spinner could pass before the list is stored, so the stored count
        // of 3 is waited for as well.
        waitFor(() -> !spinner.isRefreshing() && RealmController.getInstance().getMaterialDownloadList().size() == 3);
        return screen;
    }

    private static String notificationText(NotificationManager manager) {
        Notification shown = shadowOf(manager).getNotification(1);
        // Notification id 1 is the one the download posts. Before anything is posted this gives
        // null, and String.valueOf turns a missing text into "null", so the equality checks below
        // simply keep failing until the wanted text appears.
        return shown == null ? null : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void pdfDownloadsOnlyWithStoragePermissionThenOpensInTheViewer() throws Exception {
        MaterialDownloadActivity screen = syncedMaterials();
        assertEquals("Download PDF", screen.getTitle().toString());
        RecyclerView list = screen.findViewById(R.id.xRvPdfList);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), R.id.xTvCategoryTitle));
        }
        assertEquals("[Indian_Polity, World_Geography, General_Science]", titles.toString());
        ImageView icon = row(list, 0).findViewById(R.id.xIvDownload);
        // No PDF has been saved yet, so the first row starts with the download icon.
        waitOnClock(() -> iconOf(icon) == R.drawable.ic_download);

        // The path a download of row 0 is expected to write: "General Knowledge/PDF/<title>.pdf"
        // under external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "General Knowledge/PDF/Indian_Polity.pdf");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        row(list, 0).performClick();
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        // settle() lets any pending work run first, so the checks below show that the denied click
        // wrote no file and posted no notification.
        settle();
        assertFalse(file.exists());
        assertNull(notificationText(notifications));

        // Both storage permissions are granted before the second click, which then starts the
        // download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        row(list, 0).performClick();
        assertEquals("Downloading Pdf...", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "Download complete".equals(notificationText(notifications)));
        assertEquals("Indian_Polity.pdf", shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The saved file must match, byte for byte, the one the back end serves from its data
        // folder.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/files/Indian_Polity.pdf")), Files.readAllBytes(file.toPath()));
        // The list is redrawn: the downloaded row shows the view icon, the others still the download icon.
        waitOnClock(() -> iconOf(row(list, 0).findViewById(R.id.xIvDownload)) == R.drawable.ic_view
                && iconOf(row(list, 1).findViewById(R.id.xIvDownload)) == R.drawable.ic_download);

        // Clicking a row whose file now exists opens it in the viewer instead of downloading it
        // again.
        row(list, 0).performClick();
        assertEquals("Opening Pdf...", ShadowToast.getTextOfLatestToast());
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Indian_Polity", open.getStringExtra("title"));
        // Both paths are compared in canonical form, so differences in how the file path is
        // spelled do not fail the check.
        assertEquals(file.getCanonicalPath(), new File(open.getStringExtra("fileUrl")).getCanonicalPath());
    }

    @Test
    public void aFailedPdfDownloadSavesNothingAndSaysSo() throws Exception {
        // The back end has lost one PDF, and another one's link leads where nothing listens.
        int port;
        // Port 0 picks a free port, and the socket is closed when the try block ends, so nothing
        // listens there when the app later connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        JsonObject all = readData();
        for (JsonElement material : all.getAsJsonArray("materials")) {
            String name = material.getAsJsonObject().get("name").getAsString();
            if (name.equals("World_Geography")) {
                // The back end answers a "files/" path that has no file with 404.
                material.getAsJsonObject().addProperty("pdflink", "files/gone/World_Geography.pdf");
            } else if (name.equals("General_Science")) {
                material.getAsJsonObject().addProperty("pdflink", "http://127.0.0.1:" + port + "/General_Science.pdf");
            }
        }
        // The data is written before syncedMaterials starts the screen, so the loaded list carries
        // both changed links.
        writeData(all);
        MaterialDownloadActivity screen = syncedMaterials();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        RecyclerView list = screen.findViewById(R.id.xRvPdfList);
        // Rows 1 and 2 are World_Geography and General_Science, the two entries whose links were
        // changed.
        for (int i = 1; i <= 2; i++) {
            String name = text(row(list, i), R.id.xTvCategoryTitle);
            row(list, i).performClick();
            waitFor(() -> "Download failed".equals(notificationText(notifications)));
            // The row's title is the assertion message, so a failure names the PDF that was saved.
            assertFalse(name, new File(Environment.getExternalStorageDirectory(), "General Knowledge/PDF/" + name + ".pdf").exists());
        }
    }

    @Test
    public void offlineListShowsStoredPdfsAndAsksForAConnection() throws Exception {
        // The first sync stores the three materials, which the offline screen started below then
        // lists without a network.
        syncedMaterials();
        setOnline(false);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MaterialDownloadActivity screen = start(MaterialDownloadActivity.class);
        RecyclerView list = screen.findViewById(R.id.xRvPdfList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("General_Science", text(row(list, 2), R.id.xTvCategoryTitle));

        row(list, 2).performClick();
        settle();
        // The snackbar's text view is found through the material library's id on the window's
        // decor view.
        TextView bar = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Connect to internet for download.", bar.getText().toString());
        // No toast at all means neither the download nor the opening path ran.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "General Knowledge/PDF/General_Science.pdf").exists());
    }

    @Test
    public void pdfViewerShowsTheLocalFileUnderItsTitle() throws Exception {
        // The PDF is copied into a fresh temporary folder, so the viewer is shown to open whatever
        // local path it is given.
        File pdf = Files.createTempDirectory("pdf").resolve("World_Geography.pdf").toFile();
        Files.copy(Paths.get("stubs/backend/data/files/World_Geography.pdf"), pdf.toPath());
        // The extras use the same keys, "title" and "fileUrl", that the download screen sends when
        // it opens a saved PDF.
        PDFActivity viewer = start(PDFActivity.class, "title", "World_Geography", "fileUrl", pdf.getAbsolutePath());
        assertEquals("World_Geography", viewer.getSupportActionBar().getTitle().toString());
        // The view under pdfView is read as text: the file name, a newline, then the page count,
        // which must be one page.
        assertEquals("World_Geography.pdf\nPage 1 of 1", text(viewer.getWindow().getDecorView(), R.id.pdfView));
    }
}
