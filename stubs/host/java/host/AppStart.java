// Stand-in for the Android device that hosts the app: run under Robolectric by the README's start
// command, it starts the back-end replacement from stubs/backend, points the app at it, launches
// the app as a user would, prints the home screen's sections and writes a screenshot of it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.gk.generalknowledgegk.R;
import com.gk.generalknowledgegk.Retrofit.ApiClient;
import com.gk.generalknowledgegk.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer(Paths.get(System.getProperty("gk.backendData", "stubs/backend/data")), 0);
        backend.start();
        System.setProperty(ApiClient.BASE_URL_SETTING, backend.getBaseUrl());
        System.setProperty(HomeActivity.IMAGE_URL_SETTING, backend.getImageUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Unlike a device, Robolectric starts nothing by itself, so the launcher activity is
            // looked up through the package's launch intent and built and driven to the resumed
            // state here.
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Intent[] next = new Intent[1];
            // Under Robolectric, startActivity only records the intent instead of opening the next
            // screen, so the intent is polled from the splash activity and the home activity is
            // built from it by hand on the next line.
            waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            Activity home = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
            waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getBoolean("FIRST_TIME", true));

            View decor = home.getWindow().getDecorView();
            // The icons arrive from the back end through Picasso, whose delivery and fade-in run
            // on the paused clock, so it is moved on until every shown icon holds its image.
            Toolbar toolbar = home.findViewById(R.id.toolbar);
            waitOnClock(() -> {
                decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, decor.getWidth(), decor.getHeight());
                return ((ImageView) toolbar.getMenu().getItem(0).getActionView()).getDrawable() != null
                        && iconsShown(home.findViewById(R.id.xRvHomeList), R.id.xIvIcon)
                        && iconsShown(home.findViewById(R.id.xRvHomeDrawerList), R.id.xIvDrawerIcon);
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("Home screen of " + home.getTitle() + ":");
            printSections(home.findViewById(R.id.xRvHomeList), R.id.xTvTitle);
            System.out.println("Drawer:");
            printSections(home.findViewById(R.id.xRvHomeDrawerList), R.id.xTvDrawerTitle);

            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/home-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    private static void printSections(RecyclerView list, int titleId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            TextView count = row.findViewById(R.id.xTvLeftCategory);
            boolean shown = row.findViewById(R.id.xRlLeftCategory).getVisibility() == View.VISIBLE;
            System.out.println("  " + ((TextView) row.findViewById(titleId)).getText() + ": " + (shown ? count.getText() : "0"));
        }
    }

    private static boolean iconsShown(RecyclerView list, int iconId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(iconId)).getDrawable() == null) return false;
        }
        return list.getChildCount() > 0;
    }

    /** As waitFor, and also moves the paused clock on, which Picasso's delivery waits on. */
    public static void waitOnClock(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /**
     * Runs the main looper, where replies and timers arrive, until the condition holds (20 s at most).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 20 s deadline is measured on the wall clock, not on the looper's paused clock, so
        // moving that clock on does not bring the deadline closer.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
