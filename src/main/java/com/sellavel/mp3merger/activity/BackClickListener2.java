/*
 * Click handler that forwards to MyCreationActivity.onBackPressed, so the view acts like the
 * system back button.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class BackClickListener2 implements android.view.View.OnClickListener {
    final MyCreationActivity activity;

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

    BackClickListener2(MyCreationActivity myCreationActivity) {
        activity = myCreationActivity;
    }
}
