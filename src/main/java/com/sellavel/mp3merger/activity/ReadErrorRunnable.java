/*
 * Posted by AudioLoadThread when decoding throws. It shows the caught exception with the
 * read-error string on the handler's thread.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.R;

class ReadErrorRunnable implements Runnable {

    final AudioLoadThread thread;
    final Exception error;

    ReadErrorRunnable(AudioLoadThread audioLoadThread, Exception exception) {
        thread = audioLoadThread;
        error = exception;
    }

    @Override
    public void run() {
        thread.activity.showError(this.error, thread.activity.getResources().getText(R.string.read_error));
    }
}
