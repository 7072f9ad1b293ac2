/*
 * Posted by AudioLoadThread after a successful load, to call onLoadComplete on the handler's
 * thread.
 */
package com.sellavel.mp3merger.activity;

class LoadCompleteRunnable implements Runnable {
    final AudioLoadThread thread;

    LoadCompleteRunnable(AudioLoadThread audioLoadThread) {
        thread = audioLoadThread;
    }

    @Override
    public void run() {
        thread.activity.onLoadComplete();
    }
}
