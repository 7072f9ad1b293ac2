/*
 * Click listener that routes a view click to the TrimmedActivity's back handling, so the view acts
 * like the back key.
 */
package com.sellavel.mp3merger.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final TrimmedActivity activity;

    BackClickListener(TrimmedActivity trimmedActivity){
        this.activity=trimmedActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
