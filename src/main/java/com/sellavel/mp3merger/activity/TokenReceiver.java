/*
 * Broadcast receiver for the splash screen that copies the stored device token into
 * AppConfig.deviceToken. It does so only when the default shared preferences say the token was
 * sent to the server. Otherwise AppConfig is left as it was.
 */
package com.sellavel.mp3merger.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.sellavel.mp3merger.helper.AppConfig;

class TokenReceiver extends BroadcastReceiver {
    final SplashActivity activity;

    TokenReceiver(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @SuppressLint({"LongLogTag"})
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.getBoolean("sentTokenToServer", false)) {
            // Becomes null if the flag is set but no device_token value is stored.
            AppConfig.deviceToken = preferences.getString("device_token", null);
            Log.d("TAG", "onReceive() called with: DEVICE_ID[ " + AppConfig.deviceToken + " ]");
        }
    }
}
