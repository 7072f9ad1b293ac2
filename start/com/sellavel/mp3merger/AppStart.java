/*
 * Opens the app's launcher activity against a local promotion server and records its first screen.
 * AppConfig gets the server's base URL before the activity is built, the launcher class comes from
 * the package's launch intent, and the main looper is stepped until the grid's first icon holds a
 * cross-fade drawable. Visible texts are then printed and the drawn screen is saved as a PNG.
 */
package com.sellavel.mp3merger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavel.mp3merger.helper.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import promotion.PromotionServer;

/**
 * Starts the app in its host: Robolectric launches the launcher activity with the promotion
 * stand-in answering, prints the texts of the first screen and saves it as target/splash.png.
 * Run with: mvn -B -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 asks the system for any free port; baseUrl reads back the one it got.
        PromotionServer server = PromotionServer.start(0);
        AppConfig.baseUrl = server.baseUrl();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // decor view is laid out afterwards.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rvApps);
        // The app grid and its icons arrive from other threads; the main looper shows them.
        for (int i = 0; i < 250 && !(grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.imgLogo)).getDrawable() instanceof TransitionDrawable); i++) {
            // Sleeping gives background work real time; idleFor advances the paused main looper
            // and runs what fell due. After 250 rounds (about 5 s of each) the loop ends even
            // without an icon, and the run goes on.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        System.out.println("Launcher: " + launcher.getName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on the decor having been
        // laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the icons' cross-fade; the second shows them once it has run.
        root.draw(new Canvas(bitmap));
        // Advancing 500 ms lets the transition finish before the second draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        File png = new File("target/splash.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE (INVISIBLE or GONE) is skipped with its whole subtree, so
        // hidden screens print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
