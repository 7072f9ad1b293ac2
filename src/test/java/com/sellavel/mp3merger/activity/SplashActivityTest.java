/*
 * Robolectric tests that launch SplashActivity with launch(), press its buttons and check what
 * follows: started intents, toasts, dialogs, and the static AppConfig fields that the server reply
 * fills. Started activities queue on the activity's shadow, and each getNextStartedActivity call
 * consumes one, so the order of the checks matters. The server data arrives asynchronously, so the
 * tests poll with waitFor before asserting. Images are checked by colour through shows, and starts
 * made for a result are checked through assertStartedForResult.
 */
package com.sellavel.mp3merger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.sellavel.mp3merger.AppTestBase;
import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.helper.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Native graphics make a Drawable drawn onto a Canvas produce real pixels, which shows reads back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest extends AppTestBase {

    /** Whether the view shows a loaded image of about that colour (Glide decodes to RGB 565). */
    private static boolean shows(ImageView view, int red, int green, int blue) {
        Drawable drawable = view.getDrawable();
        // A cross-fading load gives a TransitionDrawable, and layer 1 is the image it fades to.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // The drawable is drawn into a 48 by 48 bitmap and sampled at the centre, (24, 24).
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        int color = bitmap.getPixel(24, 24);
        // Each channel may differ by less than 8, which allows for the precision RGB 565 loses.
        return Math.abs(Color.red(color) - red) < 8 && Math.abs(Color.green(color) - green) < 8 && Math.abs(Color.blue(color) - blue) < 8;
    }

    private void assertStartedForResult(Activity from, Class<?> type) {
        // Robolectric keeps plain starts and starts for result in separate lists.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // Plain starts and starts for a result sit in separate queues, so one call consumes one
        // entry from each, and the request code must be 111.
        assertEquals(111, shadowOf(from).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void startOpensMainWithPermissionOrAfterItIsGranted() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnStart).performClick();
        assertStartedForResult(splash, MainActivity.class);

        // With the permission denied, the next click asks for it with request code 5 instead of
        // starting MainActivity, and the shadow records the request as an
        // ACTION_REQUEST_PERMISSIONS start.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.findViewById(R.id.btnStart).performClick();
        assertEquals(5, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        splash.onRequestPermissionsResult(5, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertStartedForResult(splash, MainActivity.class);
        // A denied result starts nothing and shows the permission_refused toast instead.
        splash.onRequestPermissionsResult(5, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(splash.getString(R.string.permission_refused), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCreationOpensItsScreen() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnMyCreation).performClick();
        assertStartedForResult(splash, MyCreationActivity.class);
    }

    @Test
    public void onlineShowsWhatTheServerSent() throws Exception {
        SplashActivity splash = launch();
        // The grid and the ad name fill in only after the server reply, so the test polls until
        // both are there.
        waitFor(() -> splash.appGrid.getAdapter() != null && splash.appGrid.getChildCount() == 3 && !AppConfig.adsName.isEmpty());
        assertEquals(Arrays.asList("Splash App One", "Splash App Two", "Splash App Three"),
                Arrays.asList(texts(splash.appGrid).get(0), texts(splash.appGrid).get(1), texts(splash.appGrid).get(2)));
        ImageView icon = (ImageView) splash.appGrid.getChildAt(0).findViewById(R.id.imgLogo);
        // The icon loads asynchronously, so the test waits until it shows the red the server's
        // image has.
        waitFor(() -> shows(icon, 220, 40, 40));
        assertEquals(baseUrl() + "privacy.html", AppConfig.privacyPolicyUrl);
        assertEquals("Example Ad", AppConfig.adsName);
        assertEquals("market://details?id=com.example.ad", AppConfig.adsLink);
        assertEquals("http://banners.example/diversity/images/banner/banner1.png", AppConfig.bannerUrl);
        // The native ad view carries its call-to-action view and sits first in adContainer.
        assertNotNull(splash.nativeAdView.findViewById(R.id.native_ad_call_to_action));
        assertEquals(splash.nativeAdView, splash.adContainer.getChildAt(0));

        // The second card opens its own market details link, so the card's position selects the
        // app.
        splash.appGrid.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertEquals("market://details?id=com.example.splash.two", shadowOf(splash).getNextStartedActivity().getDataString());
        splash.findViewById(R.id.btnMoreApps).performClick();
        assertEquals("market://search?q=pub:Example", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineShowsTheDialogUntilRetryFindsTheNetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be put back before the last retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the activity treat the device as offline and open its retry
        // dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        splash.findViewById(R.id.btnMoreApps).performClick();
        assertEquals("Network Connection Failed...", ShadowToast.getTextOfLatestToast());
        // Resetting the toasts ensures that the next assertion sees a toast from the privacy
        // button, not the one the More Apps button left.
        ShadowToast.reset();
        splash.findViewById(R.id.btnPrivacy).performClick();
        assertEquals("Network Connection Failed...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A retry while still offline shows a new dialog rather than reusing the first.
        dialog.findViewById(R.id.btnRetry).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        // Close hides the dialog but leaves the splash open.
        again.findViewById(R.id.btnClose).performClick();
        assertFalse(again.isShowing());
        assertFalse(splash.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, retry fetches the apps, and the grid's adapter ends up with three
        // items.
        again.findViewById(R.id.btnRetry).performClick();
        waitFor(() -> splash.appGrid.getAdapter() != null && splash.appGrid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void privacyOpensTheServersPrivacyPage() throws Exception {
        SplashActivity splash = launch();
        // The privacy URL comes from the server, so the click waits until AppConfig holds it.
        waitFor(() -> !AppConfig.privacyPolicyUrl.isEmpty());
        splash.findViewById(R.id.btnPrivacy).performClick();
        WebActivity web = next(splash);
        WebView page = (WebView) web.findViewById(R.id.wvPrivacyPolicy);
        // The web screen loads the server's privacy page.
        assertEquals(baseUrl() + "privacy.html", shadowOf(page).getLastLoadedUrl());
        // A link that no installed app opens is taken and dropped.
        shadowOf(app).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=none"));
    }

    @Test
    public void backOpensExitOnceAndItsYesEndsTheSplash() throws Exception {
        // The back press and the Exit button together start only one activity, since the second
        // start in quick succession is dropped.
        SplashActivity splash = launch();
        splash.onBackPressed();
        splash.findViewById(R.id.btnExit).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // After 1100 ms of main-looper time, a back press again starts ExitActivity for a result.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        splash.onBackPressed();
        assertStartedForResult(splash, ExitActivity.class);

        // The exit screen is built from the intent the splash started, so its result can be fed
        // back to the splash.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, started).setup().get();
        exit.findViewById(R.id.btnYes).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        // A RESULT_OK from the exit screen finishes the splash.
        shadowOf(splash).receiveResult(started, shadowOf(exit).getResultCode(), null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitScreenShowsTheServersAppsAndItsNoOnlyCloses() throws Exception {
        SplashActivity splash = launch();
        splash.onBackPressed();
        ExitActivity exit = next(splash);
        GridView grid = (GridView) exit.findViewById(R.id.backActivityAppGrid);
        // The exit grid fills from the server reply, which is polled until it holds two apps.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals(Arrays.asList("Exit App Two"), texts(second));
        waitFor(() -> shows((ImageView) second.findViewById(R.id.imglogo), 150, 50, 180));
        // Clicking item 1 opens that app's market details link.
        grid.performItemClick(second, 1, 1);
        assertEquals("market://details?id=com.example.exit.two", shadowOf(exit).getNextStartedActivity().getDataString());
        // No closes only the exit screen and returns RESULT_CANCELED, which leaves the splash
        // running.
        exit.findViewById(R.id.btnNo).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
    }

    @Test
    public void tokenBroadcastCopiesTheSavedToken() {
        // The splash is launched first so that its broadcast receiver exists before the broadcast
        // is sent.
        launch();
        // commit writes the preferences synchronously, so the values are in place when the
        // receiver reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("sentTokenToServer", true).putString("device_token", "token-1").commit();
        // The local "registrationComplete" broadcast makes the activity copy the saved
        // device_token into AppConfig.deviceToken once the main looper runs.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("registrationComplete"));
        idle();
        assertEquals("token-1", AppConfig.deviceToken);
    }
}
