/*
 * Click listener that sets RESULT_OK on ExitActivity before finishing it, so the starting activity
 * receives an OK result.
 */
package com.sellavel.mp3merger.activity;

import android.app.Activity;
import android.view.View;

class ExitOkListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitOkListener(ExitActivity exitActivity) {
        activity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
