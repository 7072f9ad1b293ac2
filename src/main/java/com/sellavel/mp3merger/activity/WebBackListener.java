/*
 * Toolbar back button listener for WebActivity; it routes the click to onBackPressed, like the
 * back key.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class WebBackListener implements View.OnClickListener{
    final WebActivity activity;

    WebBackListener(WebActivity webActivity){
        this.activity=webActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
