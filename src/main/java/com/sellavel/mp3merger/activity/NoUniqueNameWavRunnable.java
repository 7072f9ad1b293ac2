/*
 * Posted when no name can be made for the WAV fallback. It shows the same no-unique-filename error
 * as the MP3 case.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.R;

class NoUniqueNameWavRunnable implements Runnable {

    final SaveRingtoneThread thread;

    NoUniqueNameWavRunnable(SaveRingtoneThread saveRingtoneThread) {
        thread = saveRingtoneThread;
    }

    @Override
    public void run() {
        thread.activity.showErrorResource(new Exception(), R.string.no_unique_filename);
    }
}
