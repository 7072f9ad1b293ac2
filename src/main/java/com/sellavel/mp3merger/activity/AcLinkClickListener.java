/*
 * Click handler for the splash screen. It opens AppConfig.acLink in any app that handles
 * ACTION_VIEW. It does so only when the activity reports a network and the link is non-empty.
 * Otherwise it shows a short "Network Connection Failed" toast.
 */
package com.sellavel.mp3merger.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.sellavel.mp3merger.helper.AppConfig;

class AcLinkClickListener implements android.view.View.OnClickListener {
    final SplashActivity activity;

    AcLinkClickListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNetworkAvailable() && !AppConfig.acLink.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AppConfig.acLink));
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Network Connection Failed...", Toast.LENGTH_SHORT).show();
        }
    }
}
