/*
 * Wraps one MediaPlayer that the constructor points at the decoded sound's file path and prepares
 * at once, so start, pause, seekTo and the position calls can be used as soon as construction
 * returns. The player reports completion to this object, which forwards it to the RefreshListener
 * set last.
 */
package com.sellavel.mp3merger.helper;

import android.media.MediaPlayer;

import com.sellavel.mp3merger.audio.AudioDecoder;

import java.io.IOException;

/**
 * Plays the file behind a decoded sound and reports the end of playback to a RefreshListener.
 */
public class SoundPlayer implements MediaPlayer.OnCompletionListener {
    private final MediaPlayer mediaPlayer;
    private RefreshListener listener;

    public SoundPlayer(AudioDecoder soundFile) throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(soundFile.getFile().getAbsolutePath());
        // prepare blocks until the file is ready and throws IOException when it cannot be, so
        // construction fails instead of leaving an unprepared player.
        mediaPlayer.prepare();
        mediaPlayer.setOnCompletionListener(this);
    }

    public void setOnCompletionListener(RefreshListener refreshListener) {
        listener = refreshListener;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // No listener may have been set yet; the end of playback is then ignored.
        if (listener != null) {
            listener.onChange();
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Every other method calls straight into the player, so none of them may follow release.
     */
    public void release() {
        mediaPlayer.release();
    }
}
