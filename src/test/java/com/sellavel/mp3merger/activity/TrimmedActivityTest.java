package com.sellavel.mp3merger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sellavel.mp3merger.AppTestBase;
import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.audio.WaveformView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TrimmedActivityTest extends AppTestBase {

    /** The cutter on a song of frameCount frames (26.1 ms each), once the song is loaded. */
    private ActivityController<TrimmedActivity> openCutter(int frameCount) throws Exception {
        addSong("song.mp3", "Artist", frameCount);
        ActivityController<TrimmedActivity> controller = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).setup();
        TrimmedActivity cutter = controller.get();
        waitFor(() -> cutter.startVisible && cutter.endVisible);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return controller;
    }

    private static void type(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    private static void click(TrimmedActivity cutter, int id) {
        cutter.findViewById(id).performClick();
        idle();
    }

    /** The error alert's message, after pressing its OK. */
    private static String pressErrorOk() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loadingShowsProgressThenWaveformMarkersAndTimes() throws Exception {
        addSong("song.mp3", "Artist", 100);
        ActivityController<TrimmedActivity> controller = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).create();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TrimmedActivity cutter = controller.start().resume().visible().get();
        waitFor(() -> cutter.startVisible && cutter.endVisible);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(progress.isShowing());
        assertTrue(cutter.waveformView.hasSoundFile());
        assertEquals(100, cutter.endPos);
        assertEquals(1f, cutter.startMarker.getAlpha(), 0);
        assertEquals(1f, cutter.endMarker.getAlpha(), 0);
        assertEquals("0.00", cutter.startText.getText().toString());
        assertEquals("2.61", cutter.endText.getText().toString());
    }

    @Test
    public void unreadableFilesShowAnErrorAndCancelFinishes() throws Exception {
        addSong("song.ogg", "Artist", 10);
        TrimmedActivity ogg = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(ogg.getString(R.string.bad_extension_error) + " ogg", pressErrorOk());
        assertTrue(ogg.isFinishing());

        mediaStore.rows.clear();
        addSong("song", "Artist", 10);
        TrimmedActivity bare = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(bare.getString(R.string.no_extension_error), pressErrorOk());
        assertTrue(bare.isFinishing());

        mediaStore.rows.clear();
        addSong("song.mp3", "Artist", 10);
        // The load thread makes its player only once the dialog is cancelled.
        CountDownLatch dialogCancelled = new CountDownLatch(1);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> awaitQuietly(dialogCancelled));
        TrimmedActivity cancelled = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).create().get();
        cancelled.progressDialog.cancel();
        idle();
        dialogCancelled.countDown();
        waitFor(cancelled::isFinishing);
        assertFalse(cancelled.waveformView.hasSoundFile());
    }

    @Test
    public void typedTimesMoveTheirMarkers() throws Exception {
        TrimmedActivity cutter = openCutter(100).get();
        WaveformView waveform = cutter.waveformView;
        type(cutter.startText, "1.5");
        assertEquals(waveform.secondsToPixels(1.5), cutter.startPos);
        type(cutter.startText, "1.5x");
        assertEquals(waveform.secondsToPixels(1.5), cutter.startPos);
        type(cutter.endText, "2");
        assertEquals(waveform.secondsToPixels(2), cutter.endPos);
        assertEquals(cutter.endPos - cutter.endMarker.getWidth() / 2f, cutter.endMarker.getTranslationX(), 0);
    }

    @Test
    public void playPlaysTheSelectionWithRewindForwardAndMarks() throws Exception {
        TrimmedActivity cutter = openCutter(200).get();
        type(cutter.startText, "1");
        type(cutter.endText, "3");
        click(cutter, R.id.btnRewind);
        assertTrue(cutter.startMarker.isFocused());
        click(cutter, R.id.btnForward);
        assertTrue(cutter.endMarker.isFocused());

        click(cutter, R.id.btnPlay);
        assertTrue(cutter.isPlaying);
        assertEquals(cutter.waveformView.pixelsToMillisecs(cutter.startPos), cutter.player.getCurrentPosition());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(cutter, R.id.btnRewind);
        assertEquals(cutter.playStartMsec, cutter.player.getCurrentPosition());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        click(cutter, R.id.btnMarkStart);
        assertEquals(cutter.waveformView.millisecsToPixels(cutter.playStartMsec + 500), cutter.startPos);
        click(cutter, R.id.btnForward);
        assertEquals(cutter.playEndMsec, cutter.player.getCurrentPosition());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(cutter.isPlaying);
        assertFalse(cutter.player.isPlaying());

        click(cutter, R.id.btnPlay);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(cutter.isPlaying);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(cutter.isPlaying);
        int stoppedAt = cutter.player.getCurrentPosition();
        assertTrue(stoppedAt >= cutter.playEndMsec && stoppedAt < cutter.playEndMsec + 100);

        click(cutter, R.id.btnPlay);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        click(cutter, R.id.btnMarkEnd);
        assertEquals(cutter.waveformView.millisecsToPixels(cutter.playStartMsec + 300), cutter.endPos);
        assertFalse(cutter.isPlaying);
    }

    @Test
    public void rotationKeepsTheZoomLevel() throws Exception {
        ActivityController<TrimmedActivity> controller = openCutter(100);
        WaveformView before = controller.get().waveformView;
        before.setZoomLevel(4);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotSame(before, controller.get().waveformView);
        assertEquals(4, controller.get().waveformView.getZoomLevel());
        assertEquals(400, controller.get().waveformView.maxPos());
    }
}
