/*
 * Sets every test up as the launcher would see it: setUpApp starts the promotion server when none
 * is running yet and points AppConfig at it, empties the static lists that earlier tests may have
 * filled, grants storage permission and registers a fresh FakeProvider as the media store. The
 * helpers then drive the real screens: launch builds the launcher activity, next builds whichever
 * activity the previous one started, openMain chains the two through Start, and tab and layOut
 * give views a size so RecyclerView rows exist. addSong writes an MP3, lists it in the provider
 * and tells the shadow media player how long it plays.
 */
package com.sellavel.mp3merger;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.GlideReset;
import com.sellavel.mp3merger.activity.MainActivity;
import com.sellavel.mp3merger.activity.SplashActivity;
import com.sellavel.mp3merger.adapter.MergeTempAdapter;
import com.sellavel.mp3merger.helper.AppConfig;
import com.sellavel.mp3merger.helper.FileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import promotion.PromotionServer;

/**
 * Runs each test against the app as its launcher starts it: the promotion stand-in answers, the
 * media store is a FakeProvider and storage access is granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared between tests and started only while still null; each setup re-reads its address into
     * AppConfig.
     */
    private static PromotionServer server;
    protected FakeProvider mediaStore;
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = PromotionServer.start(0);
        }
        // Reassigned on every setup so that AppConfig, a static the app reads for each request,
        // points at this server whatever an earlier test left there.
        AppConfig.baseUrl = server.baseUrl();
        // These static lists outlive a single test; clearing them keeps promotion entries and
        // merge selections from leaking into the next test.
        for (List list : new List[] {AppConfig.splashAppNames, AppConfig.splashIconLinks, AppConfig.splashAppLinks,
                AppConfig.exitAppNames, AppConfig.exitIconLinks, AppConfig.exitAppLinks, MergeTempAdapter.selectedPaths}) {
            list.clear();
        }
        AppConfig.acLink = "";
        AppConfig.privacyPolicyUrl = "";
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered under the "media" authority, so MediaStore URIs reach this in-memory
        // provider, which is a new instance with no rows in each test.
        mediaStore = Robolectric.setupContentProvider(FakeProvider.class, "media");
    }

    /** Drops the singletons that would stay bound to this test's application. */
    @After
    public void tearDownSingletons() throws Exception {
        GlideReset.tearDown();
        // LocalBroadcastManager keeps its singleton in the private static field mInstance; setting
        // it to null by reflection makes the next getInstance build a new one for the next test's
        // application.
        Field broadcastManager = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcastManager.setAccessible(true);
        broadcastManager.set(null, null);
    }

    protected static String baseUrl() {
        return server.baseUrl();
    }

    /** Starts the launcher activity as the device would. */
    protected SplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start and resume so its views exist before the
        // test touches them.
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity hands each started intent out once, so a second call after the
        // same click finds nothing and the assertion fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The class comes from the intent's component name, so the caller gets whatever activity
        // was asked for; the unchecked cast to T fails at the caller when that is not the type it
        // expects.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen, opened with the launcher's Start. */
    protected MainActivity openMain() throws Exception {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnStart).performClick();
        MainActivity main = next(splash);
        // Runs the work posted to the main looper so the fragments and lists are in place before
        // the caller looks at them.
        idle();
        return main;
    }

    /** The list of the main screen's tab at the page position, laid out. */
    protected static RecyclerView tab(MainActivity main, int page) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        idle();
        // The tag has the form FragmentPagerAdapter gives its pages, "android:switcher:" plus the
        // pager's id and the page position.
        View view = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        return (RecyclerView) layOut(view.findViewById(R.id.audio_list));
    }

    protected static View layOut(View view) {
        // An exact 720 by 1280 measure and layout pass makes the RecyclerView bind the rows that
        // fit, so getChildAt can reach them.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view;
    }

    /** What the Music tab's cut of the only song starts. */
    protected Intent cutIntent() throws Exception {
        MainActivity main = openMain();
        // Child 0 is the only song only when the test added exactly one before calling this.
        tab(main, 0).getChildAt(0).findViewById(R.id.cut).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, while other threads work. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 20 ms, about 8 seconds: each sleeps so other threads make
        // progress, then advances the main looper's clock by 20 ms to run what they posted.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop so a condition that came true in the last round still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static File appFile(String folder, String name) {
        return new File(Environment.getExternalStorageDirectory(), FileHelper.appFolderName + "/" + folder + "/" + name);
    }

    /** An MP3 of frameCount frames that the media store lists and the player can play. */
    protected File addSong(String name, String artist, int frameCount) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name);
        AudioFiles.writeMp3(file, frameCount);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.AudioColumns.DATA, file.getPath());
        row.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        row.put(MediaStore.Audio.AudioColumns.SIZE, file.length());
        mediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        // Each frame holds 1152 samples at 44100 Hz, so 10 frames give 10 * 1152 * 1000 / 44100 =
        // 261 ms after integer division; the product stays within int for up to 1864 frames.
        playable(file, frameCount * 1152 * 1000 / 44100);
        return file;
    }

    protected static void playable(File file, int durationMs) {
        // Keyed by the file's path, so a MediaPlayer given that path can prepare and report this
        // duration; the 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** The texts of the visible text views under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // TextView is tested first, so buttons and other TextView subclasses count as one text
        // each and are not searched further; groups are walked depth first in child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
