/*
 * Background thread that decodes the activity's source file into soundFile and builds a
 * SoundPlayer for it, reporting progress through the given callback. Results reach the UI through
 * the activity's handler: LoadCompleteRunnable on success, error runnables on failure. The
 * progress dialog is dismissed on every exit path.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.audio.AudioDecoder;
import com.sellavel.mp3merger.audio.ProgressCallback;
import com.sellavel.mp3merger.helper.SoundPlayer;

class AudioLoadThread extends Thread {
    final TrimmedActivity activity;
    final ProgressCallback progressListener;

    AudioLoadThread(TrimmedActivity trimmedActivity, ProgressCallback progressCallback) {
        activity = trimmedActivity;
        progressListener = progressCallback;
    }

    @Override
    public void run() {
        try {
            activity.soundFile = AudioDecoder.create(activity.sourceFile.getAbsolutePath(), progressListener);
            // On a null result the message comes from the file name. For example, "Track.MP3"
            // splits into track and mp3 and reports mp3, while a name with no dot gives one part
            // and the no-extension text.
            if (activity.soundFile == null) {
                activity.progressDialog.dismiss();
                String[] split = activity.sourceFile.getName().toLowerCase().split("\\.");
                String string;
                if (split.length < 2) {
                    string = activity.getResources().getString(R.string.no_extension_error);
                } else {
                    string = activity.getResources().getString(R.string.bad_extension_error) + " " + split[split.length - 1];
                }
                activity.handler.post(new ShowErrorRunnable(this, string));
                return;
            }
            activity.player = new SoundPlayer(activity.soundFile);
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
            // infoText is written on this thread and then shown in infoView by ErrorTextRunnable
            // on the UI thread.
            activity.infoText = e.toString();
            activity.runOnUiThread(new ErrorTextRunnable(this));
            activity.handler.post(new ReadErrorRunnable(this, e));
            return;
        }
        activity.progressDialog.dismiss();
        // LoadCancelListener sets loadingKeepGoing false and loadCancelled true, so a cancelled
        // load finishes the activity instead of showing the result.
        if (activity.loadingKeepGoing) {
            activity.handler.post(new LoadCompleteRunnable(this));
        } else if (activity.loadCancelled) {
            activity.finish();
        }
    }
}
