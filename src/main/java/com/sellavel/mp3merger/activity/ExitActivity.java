/*
 * Shows a yes/no prompt above a grid of apps. On creation it clears the three shared app lists in
 * AppConfig and shows the connection layout only when a network is connected or connecting. It
 * then starts ExitLinkRequest on a separate thread. showAppGrid builds the grid's adapter from
 * those same lists and hands it to the UI thread.
 */
package com.sellavel.mp3merger.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.adapter.AppListAdapter;
import com.sellavel.mp3merger.helper.AppConfig;

public class ExitActivity extends AppCompatActivity {
    GridView appGrid;
    LinearLayout confirmLayout;
    LinearLayout connectionLayout;
    TextView noButton, yesButton;

    private void initViews() {
        confirmLayout = (LinearLayout) findViewById(R.id.llConfirmExit);
        yesButton = (TextView) findViewById(R.id.btnYes);
        noButton = (TextView) findViewById(R.id.btnNo);
        yesButton.setOnClickListener(new ExitOkListener(this));
        noButton.setOnClickListener(new ExitFinishListener(this));
    }

    /**
     * Empties the three lists so a new request starts from nothing. It then runs ExitLinkRequest
     * on its own thread so onCreate does not wait for it.
     */
    private void clearAndLoadApps() {
        AppConfig.exitAppNames.clear();
        AppConfig.exitIconLinks.clear();
        AppConfig.exitAppLinks.clear();
        new Thread(new ExitLinkRequest(this)).start();
    }

    /**
     * The adapter is built from the shared app-link, icon-link and name lists, in that argument
     * order. It is set through runOnUiThread, so this method can be called from a background
     * thread.
     */
    final void showAppGrid() {
        AppListAdapter appListAdapter = new AppListAdapter(this, AppConfig.exitAppLinks, AppConfig.exitIconLinks, AppConfig.exitAppNames);
        runOnUiThread(new ExitAdapterSetter(this, appListAdapter));
        appGrid.setOnItemClickListener(new ExitItemClickListener(this));
    }

    // Back is ignored; leaving goes through the yes/no buttons.
    public void onBackPressed() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        connectionLayout = (LinearLayout) findViewById(R.id.lin1);
        AppConfig.exitAppNames.clear();
        AppConfig.exitIconLinks.clear();
        AppConfig.exitAppLinks.clear();
        if (isOnline()) {
            connectionLayout.setVisibility(View.VISIBLE);
        } else {
            connectionLayout.setVisibility(View.GONE);
        }
        appGrid = (GridView) findViewById(R.id.backActivityAppGrid);
        // The name list was emptied a few lines up, so this check finds zero entries here and the
        // else branch starts the background load.
        if (AppConfig.exitAppNames.size() > 0) {
            showAppGrid();
        } else {
            clearAndLoadApps();
        }
        // Runs after the grid setup; it needs the content view set in onCreate to find the yes/no
        // buttons.
        initViews();
    }

    public boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
