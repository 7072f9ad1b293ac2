/*
 * Builds the launcher screen and wires its five buttons to small listener classes that call back
 * into this activity. It also listens for a local "registrationComplete" broadcast from onCreate
 * until onDestroy. When a network is up it starts the promotion requests and the native ad.
 * Otherwise a dialog offers retry, which checks again and then either loads or shows the dialog
 * anew. The exit screen and the main screen are both started with request code 111, and a
 * RESULT_OK from either of them finishes this activity.
 */
package com.sellavel.mp3merger.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.adapter.AppsAdapter;
import com.sellavel.mp3merger.helper.AppConfig;

/**
 * The launcher: opens the main screen, My Creation, the privacy page and the exit screen, and
 * shows the promotion server's apps and a native ad while online.
 */
public class SplashActivity extends AppCompatActivity {
    RecyclerView appGrid;
    AppsAdapter adapter;
    NativeAd nativeAd;
    LinearLayout nativeAdView;
    LinearLayout adContainer;
    /**
     * Guards onExitClicked against repeated presses. It is set there before the exit screen opens.
     */
    boolean busy;
    private final Handler handler = new Handler();
    private final TokenReceiver tokenReceiver = new TokenReceiver(this);
    private Dialog networkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appGrid = (RecyclerView) findViewById(R.id.rvApps);
        appGrid.setLayoutManager(new GridLayoutManager(this, 3));
        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        findViewById(R.id.btnStart).setOnClickListener(new PermissionClickListener(this));
        findViewById(R.id.btnMyCreation).setOnClickListener(new MyCreationClickListener(this));
        findViewById(R.id.btnMoreApps).setOnClickListener(new AcLinkClickListener(this));
        findViewById(R.id.btnPrivacy).setOnClickListener(new SplashClickListener(this));
        findViewById(R.id.btnExit).setOnClickListener(new SplashClickListener2(this));
        // Registered here and unregistered in onDestroy, so the receiver is attached only while
        // the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenReceiver, new IntentFilter("registrationComplete"));
        if (isNetworkAvailable()) {
            loadOnline();
        } else {
            showNetworkDialog();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenReceiver);
        super.onDestroy();
    }

    /**
     * Asks the promotion server for the app grid and the ad on threads of their own, and loads the
     * native ad.
     */
    private void loadOnline() {
        // Both requests run on plain threads of their own, so the network work stays off the main
        // thread and the two requests run at the same time.
        new Thread(new SplashLinkRequest(this)).start();
        new Thread(new AdRequestTask(this)).start();
        // loadAd returns at once, and the result reaches SplashNativeAdListener later.
        nativeAd = new NativeAd(this, getString(R.string.fb_native));
        nativeAd.setAdListener(new SplashNativeAdListener(this));
        nativeAd.loadAd();
    }

    private void showNetworkDialog() {
        // A new dialog is built on each call. onRetryClicked dismisses the current one before it
        // may build the next, so retries do not stack dialogs.
        networkDialog = new Dialog(this);
        networkDialog.setContentView(R.layout.dialog_network);
        networkDialog.findViewById(R.id.btnRetry).setOnClickListener(new SplashRetryListener(this));
        networkDialog.findViewById(R.id.btnClose).setOnClickListener(new DismissDialogListener(this, networkDialog));
        networkDialog.show();
    }

    void onRetryClicked() {
        networkDialog.dismiss();
        if (isNetworkAvailable()) {
            loadOnline();
        } else {
            showNetworkDialog();
        }
    }

    /**
     * A network that is still connecting counts as available. No active network gives false.
     */
    boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Called from the request thread once the splash lists are filled.
     */
    void showAppGrid() {
        adapter = new AppsAdapter(this, AppConfig.splashAppLinks, AppConfig.splashIconLinks, AppConfig.splashAppNames);
        // The adapter is built on the request thread, but it is attached to the grid through
        // runOnUiThread because views may only be changed on the main thread.
        runOnUiThread(new SplashAdapterSetter(this));
    }

    /**
     * Opens the privacy page.
     */
    void onPrivacyClicked() {
        // The privacy page needs a network, so without one only a toast is shown.
        if (isNetworkAvailable()) {
            startActivity(new Intent(this, WebActivity.class));
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the exit screen once for presses that come within a second of each other.
     */
    void onExitClicked() {
        if (busy) {
            return;
        }
        busy = true;
        handler.postDelayed(new SplashFlagReset(this), 1000);
        // Request code 111 is the one onActivityResult checks before it finishes this activity on
        // RESULT_OK.
        startActivityForResult(new Intent(this, ExitActivity.class), 111);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same one-second guard as the exit button, so it opens the exit
        // screen instead of closing the activity directly.
        onExitClicked();
    }

    void openMainScreen() {
        startActivityForResult(new Intent(this, MainActivity.class), 111);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            // Only request code 5 is handled. An empty grantResults, which Android can deliver
            // when the request is interrupted, counts as refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Posted instead of run directly, so the start task runs on a later pass of the
                // main loop, after this callback has returned.
                handler.post(new SplashStartTask(this));
            } else {
                Toast.makeText(this, R.string.permission_refused, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exit screen's yes ends the app.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
