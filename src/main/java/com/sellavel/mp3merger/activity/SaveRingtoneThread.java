/*
 * Background thread that writes the selected range of the loaded sound to a new file, then reads
 * that file back to check it. It first tries an MP3; if that write throws, it deletes the partial
 * file and tries a WAV with the same title. Each error is posted to the activity's handler. On
 * success it opens MainActivity and posts OpenSavedRunnable with the written path.
 */
package com.sellavel.mp3merger.activity;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.audio.AudioDecoder;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

class SaveRingtoneThread extends Thread {
    final TrimmedActivity activity;
    final CharSequence text;
    /**
     * The range is passed to the writers as a start and a length. For example, 2000 and 7000 give
     * start 2000 and length 5000.
     */
    final int startMs;
    final int endMs;
    final int requestCode;


    SaveRingtoneThread(TrimmedActivity trimmedActivity, CharSequence charSequence, int startMs, int endMs, int requestCode) {
        activity = trimmedActivity;
        text = charSequence;
        this.startMs = startMs;
        this.endMs = endMs;
        this.requestCode = requestCode;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void run() {
        String path = activity.makeFilename(text, ".mp3");
        // A null name from makeFilename stops the save before any file is created.
        if (path == null) {
            activity.handler.post(new NoUniqueNameRunnable(this));
            return;
        }
        File file = new File(path);
        boolean failed = false;
        try {
            activity.soundFile.writeFile(file, startMs, endMs - startMs);
        } catch (Exception th) {
            StringWriter stringWriter;
            // Removes any partly written MP3 before the fallback, so only the WAV can remain.
            if (file.exists()) {
                file.delete();
            }
            stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            Log.e("Ringdroid", "Error: Failed to create " + path);
            Log.e("Ringdroid", stringWriter.toString());
            failed = true;
        }
        // Fall back to WAV when the MP3 could not be written
        if (failed) {
            path = activity.makeFilename(text, ".wav");
            if (path == null) {
                activity.handler.post(new NoUniqueNameWavRunnable(this));
                return;
            }
            file = new File(path);
            try {
                activity.soundFile.writeWavFile(file, startMs, endMs - startMs);
            } catch (Exception e) {
                activity.progressDialog.dismiss();
                if (file.exists()) {
                    file.delete();
                }
                activity.infoText = e.toString();
                activity.runOnUiThread(new SetErrorTextRunnable(this));
                CharSequence message;
                // Only the exact message "No space left on device" selects the no-space text. In
                // that case the exception is cleared, so showError receives null.
                if (e.getMessage() == null || !e.getMessage().equals("No space left on device")) {
                    message = activity.getResources().getText(R.string.write_error);
                } else {
                    message = activity.getResources().getText(R.string.no_space_error);
                    e = null;
                }
                activity.handler.post(new ErrorDisplayRunnable(this, e, message));
                return;
            }
        }
        try {
            // Decoding the new file checks that it reads back. The result is discarded, and a
            // failure is reported as a write error.
            AudioDecoder.create(path, new AlwaysContinueListener(this));
        } catch (Exception e2) {
            activity.progressDialog.dismiss();
            e2.printStackTrace();
            activity.infoText = e2.toString();
            activity.runOnUiThread(new WriteErrorTextRunnable(this));
            activity.handler.post(new WriteErrorRunnable(this, e2));
            return;
        }
        activity.progressDialog.dismiss();
        Intent webIntent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task and closes the screens above it.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.animation1, R.anim.animation2).toBundle();
        activity.startActivity(webIntent, bundle);
        activity.handler.post(new OpenSavedRunnable(this, path));
    }
}
