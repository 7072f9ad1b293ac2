/*
 * Click handler on the splash screen that opens MyCreationActivity for a result with request code
 * 111, the same code used to start MainActivity.
 */
package com.sellavel.mp3merger.activity;

import android.content.Intent;
import android.view.View;

class MyCreationClickListener implements android.view.View.OnClickListener {
    final SplashActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyCreationActivity.class);
        activity.startActivityForResult(intent, 111);
    }

    MyCreationClickListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }
}
