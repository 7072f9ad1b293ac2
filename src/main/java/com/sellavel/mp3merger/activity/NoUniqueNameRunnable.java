/*
 * Posted when makeFilename returns null for the MP3 name. It shows the no-unique-filename error
 * with a new Exception that has no message.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.R;

class NoUniqueNameRunnable implements Runnable {
    final SaveRingtoneThread thread;

    NoUniqueNameRunnable(SaveRingtoneThread saveRingtoneThread) {
        thread = saveRingtoneThread;
    }

    @Override
    public void run() {
        thread.activity.showErrorResource(new Exception(), R.string.no_unique_filename);
    }
}
