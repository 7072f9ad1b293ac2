package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.audio.ProgressCallback;

class ProgressListener implements ProgressCallback {
    final TrimmedActivity activity;

    ProgressListener(TrimmedActivity trimmedActivity) {
        activity = trimmedActivity;
    }

    @Override
    public boolean onProgress(double fraction) {
        long currentTimeMillis = activity.currentTime();
        // Updates the dialog at most once every 100 ms. A fraction of 0.25 with a max of 100
        // sets 25.
        if (currentTimeMillis - activity.lastProgressUpdate > 100) {
            activity.progressDialog.setProgress((int) (activity.progressDialog.getMax() * fraction));
            activity.lastProgressUpdate = currentTimeMillis;
        }
        // Returns loadingKeepGoing to the decoder, so a cancelled dialog turns this false.
        return activity.loadingKeepGoing;
    }
}
