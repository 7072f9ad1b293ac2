/*
 * Posted when reading back the saved file throws. It shows that exception with the write-error
 * string on the handler's thread.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.R;

class WriteErrorRunnable implements Runnable {
    final SaveRingtoneThread thread;
    final Exception error;

    WriteErrorRunnable(SaveRingtoneThread saveRingtoneThread, Exception exception) {
        thread = saveRingtoneThread;
        error = exception;
    }

    @Override
    public void run() {
        thread.activity.showError(this.error, thread.activity.getResources().getText(R.string.write_error));
    }
}
