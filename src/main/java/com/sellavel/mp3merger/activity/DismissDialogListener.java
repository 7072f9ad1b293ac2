/*
 * Click listener that closes the Dialog passed in at construction, leaving the SplashActivity
 * itself open and unchanged.
 */
package com.sellavel.mp3merger.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final SplashActivity activity;
    final Dialog dialog;

    DismissDialogListener(SplashActivity splashActivity,Dialog dialog) {
        this.activity=splashActivity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
