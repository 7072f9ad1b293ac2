/*
 * Screen that shows the page at AppConfig.privacyPolicyUrl in a WebView, with a toolbar back
 * button that acts like the back key. The page is laid out to fit the screen, and navigation
 * callbacks go to WebActivityClient.
 */
package com.sellavel.mp3merger.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.helper.AppConfig;

public class WebActivity extends  android.support.v7.app.AppCompatActivity {
    Toolbar toolbar;
    ImageView backButton;
    TextView titleView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        toolbar = findViewById(R.id.toolbar);

        backButton = toolbar.findViewById(R.id.headerimageback);
        titleView=toolbar.findViewById(R.id.lblTitle);

        //Initilize Tool Bar back button listener
        backButton.setOnClickListener(new WebBackListener( this));

        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings= webView.getSettings();
        // JavaScript is enabled and may open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // An initial scale of 1, together with overview mode and a wide viewport, opens the page
        // zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebActivityClient(this));
        webView.loadUrl(AppConfig.privacyPolicyUrl);
    }

}
