/*
 * Progress callback used when a saved file is read back. It returns true on every call, so that
 * read is never cancelled.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.audio.ProgressCallback;

class AlwaysContinueListener implements ProgressCallback {
    final SaveRingtoneThread thread;

    AlwaysContinueListener(SaveRingtoneThread saveRingtoneThread) {
        thread = saveRingtoneThread;
    }

    @Override
    public boolean onProgress(double fraction) {
        return true;
    }
}
