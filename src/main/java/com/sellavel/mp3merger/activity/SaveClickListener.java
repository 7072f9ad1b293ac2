package com.sellavel.mp3merger.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final TrimmedActivity activity;

    SaveClickListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public void onClick(View view) {
        // Asks for the name and kind of the file to save.
        activity.showSaveDialog();
    }
}
