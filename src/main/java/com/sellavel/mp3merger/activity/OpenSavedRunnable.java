/*
 * After a successful save, passes the thread's title text, the written path and its request code
 * to onAudioSaved.
 */
package com.sellavel.mp3merger.activity;

class OpenSavedRunnable implements Runnable {
    final SaveRingtoneThread thread;
    final String path;

    OpenSavedRunnable(SaveRingtoneThread saveRingtoneThread, String path) {
        thread = saveRingtoneThread;
        this.path = path;
    }

    @Override
    public void run() {
        thread.activity.onAudioSaved(thread.text, path, thread.requestCode);
    }
}
