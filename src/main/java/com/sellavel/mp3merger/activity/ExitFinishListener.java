/*
 * Click listener that closes ExitActivity by calling finish without setting a result, unlike
 * ExitOkListener, which reports RESULT_OK first.
 */
package com.sellavel.mp3merger.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class ExitFinishListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitFinishListener(ExitActivity exitActivity) {
        activity = exitActivity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
