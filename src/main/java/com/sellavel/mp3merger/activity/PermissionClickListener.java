/*
 * Splash button handler that starts MainActivity for a result with request code 111. On newer
 * platforms this is gated by the runtime storage-read permission.
 */
package com.sellavel.mp3merger.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

class PermissionClickListener implements android.view.View.OnClickListener {
    final SplashActivity activity;

    PermissionClickListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    // Opens the main screen, asking for storage access first on API 23+
    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivityForResult(intent, 111);
            } else if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 5 identifies this request in the activity's permission result
                // callback. This click itself does not open MainActivity after access is granted.
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        } else {
            // Before API 23, permissions are granted at install time, so no runtime check is
            // needed.
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivityForResult(intent, 111);
        }
    }
}
