/*
 * Robolectric tests for TrimmedActivity, the cutter. Each test adds a song to the fake media
 * store, opens the activity with cutIntent, and waits until its background load shows both
 * markers. The tests then type times, press the transport buttons, and save clips through the save
 * dialog. They check marker pixel positions, the player's position, the written file bytes, and
 * the rows in mediaStore and the contacts provider. Where a test needs the load thread held at one
 * point, a CountDownLatch blocks it inside ShadowMediaPlayer's create listener. mediaStore.rows is
 * shared through each test, so row indexes and the IDs derived from them follow the order of the
 * saves.
 */
package com.sellavel.mp3merger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellavel.mp3merger.AppTestBase;
import com.sellavel.mp3merger.AudioFiles;
import com.sellavel.mp3merger.FakeProvider;
import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.audio.WaveformView;
import com.sellavel.mp3merger.helper.FileHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimmedActivityTest extends AppTestBase {

    /** The cutter on a song of frameCount frames (26.1 ms each), once the song is loaded. */
    private ActivityController<TrimmedActivity> openCutter(int frameCount) throws Exception {
        addSong("song.mp3", "Artist", frameCount);
        // setup runs the whole create, start and resume sequence, and loading the song starts from
        // there.
        ActivityController<TrimmedActivity> controller = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).setup();
        TrimmedActivity cutter = controller.get();
        waitFor(() -> cutter.startVisible && cutter.endVisible);
        // The extra 100 ms of looper time runs the work the load posts after the markers become
        // visible.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The controller, not the activity, is returned so that a test can apply a configuration
        // change.
        return controller;
    }

    private static void type(TextView field, String text) {
        // The field takes focus before its text is set, the state a typing user would be in.
        field.requestFocus();
        field.setText(text);
    }

    private static void click(TrimmedActivity cutter, int id) {
        cutter.findViewById(id).performClick();
        // Idling runs the work the click posts on the main looper before the test checks its
        // effects.
        idle();
    }

    /** The error alert's message, after pressing its OK. */
    private static String pressErrorOk() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The message view is read after OK, since the dismissed alert still holds its views.
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // InterruptedException becomes an AssertionError so that the create-listener lambda
            // needs no checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void loadingShowsProgressThenWaveformMarkersAndTimes() throws Exception {
        addSong("song.mp3", "Artist", 100);
        // The load thread makes its player only once the progress is seen.
        CountDownLatch progressSeen = new CountDownLatch(1);
        // The load thread is held until the test has seen the progress dialog, which keeps the
        // dialog on screen at the next check.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> awaitQuietly(progressSeen));
        TrimmedActivity cutter = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).setup().get();
        assertTrue(cutter.progressDialog.isShowing());
        progressSeen.countDown();
        waitFor(() -> cutter.startVisible && cutter.endVisible);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(cutter.progressDialog.isShowing());
        assertTrue(cutter.waveformView.hasSoundFile());
        // At the starting zoom, 100 frames end at pixel 100.
        assertEquals(100, cutter.endPos);
        assertEquals(1f, cutter.startMarker.getAlpha(), 0);
        assertEquals(1f, cutter.endMarker.getAlpha(), 0);
        assertEquals("0.00", cutter.startText.getText().toString());
        // 100 frames of 26.1 ms each make the end time 2.61 s.
        assertEquals("2.61", cutter.endText.getText().toString());
    }

    @Test
    public void unreadableFilesShowAnErrorAndCancelFinishes() throws Exception {
        addSong("song.ogg", "Artist", 10);
        TrimmedActivity ogg = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(ogg.getString(R.string.bad_extension_error) + " ogg", pressErrorOk());
        assertTrue(ogg.isFinishing());

        // The store is emptied so that the next cutIntent finds only the new song.
        mediaStore.rows.clear();
        // A name with no extension gives the no_extension_error message.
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
        // create alone stops before start and resume, so the dialog is cancelled while the load
        // thread waits in the player create listener.
        TrimmedActivity cancelled = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).create().get();
        cancelled.progressDialog.cancel();
        idle();
        dialogCancelled.countDown();
        // Once released, the load ends without a sound file and the activity finishes.
        waitFor(cancelled::isFinishing);
        assertFalse(cancelled.waveformView.hasSoundFile());
    }

    @Test
    public void typedTimesMoveTheirMarkers() throws Exception {
        TrimmedActivity cutter = openCutter(100).get();
        WaveformView waveform = cutter.waveformView;
        type(cutter.startText, "1.5");
        assertEquals(waveform.secondsToPixels(1.5), cutter.startPos);
        // Text that does not parse leaves the marker where the last valid value put it.
        type(cutter.startText, "1.5x");
        assertEquals(waveform.secondsToPixels(1.5), cutter.startPos);
        type(cutter.endText, "2");
        assertEquals(waveform.secondsToPixels(2), cutter.endPos);
        // The end marker is translated by half its width, which centres it on endPos.
        assertEquals(cutter.endPos - cutter.endMarker.getWidth() / 2f, cutter.endMarker.getTranslationX(), 0);
    }

    @Test
    public void playPlaysTheSelectionWithRewindForwardAndMarks() throws Exception {
        TrimmedActivity cutter = openCutter(200).get();
        type(cutter.startText, "1");
        type(cutter.endText, "3");
        // Rewind and Forward move focus to the start and end markers while nothing plays.
        click(cutter, R.id.btnRewind);
        assertTrue(cutter.startMarker.isFocused());
        click(cutter, R.id.btnForward);
        assertTrue(cutter.endMarker.isFocused());

        click(cutter, R.id.btnPlay);
        assertTrue(cutter.isPlaying);
        // Play seeks the player to the start marker, converted from pixels to milliseconds.
        assertEquals(cutter.waveformView.pixelsToMillisecs(cutter.startPos), cutter.player.getCurrentPosition());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // While playing, Rewind seeks back to playStartMsec.
        click(cutter, R.id.btnRewind);
        assertEquals(cutter.playStartMsec, cutter.player.getCurrentPosition());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // 500 ms after the rewind, Mark Start moves the start marker to playStartMsec + 500.
        click(cutter, R.id.btnMarkStart);
        assertEquals(cutter.waveformView.millisecsToPixels(cutter.playStartMsec + 500), cutter.startPos);
        click(cutter, R.id.btnForward);
        // While playing, Forward seeks to playEndMsec, and playback stops at the next check
        // because the end has been reached.
        assertEquals(cutter.playEndMsec, cutter.player.getCurrentPosition());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(cutter.isPlaying);
        assertFalse(cutter.player.isPlaying());

        // The selection now runs from about 1.5 s to 3 s, about 1.5 s long, so it is still playing
        // after 1 s and stopped after 2 s.
        click(cutter, R.id.btnPlay);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(cutter.isPlaying);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(cutter.isPlaying);
        int stoppedAt = cutter.player.getCurrentPosition();
        // The stop lands within 100 ms after playEndMsec.
        assertTrue(stoppedAt >= cutter.playEndMsec && stoppedAt < cutter.playEndMsec + 100);

        click(cutter, R.id.btnPlay);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Mark End at the current position moves the end marker there and stops playback.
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
        // The landscape qualifier plus a configuration change makes the controller recreate the
        // activity with a new waveform view.
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotSame(before, controller.get().waveformView);
        assertEquals(4, controller.get().waveformView.getZoomLevel());
        // At zoom level 4, the 100-frame song spans 400 pixels.
        assertEquals(400, controller.get().waveformView.maxPos());
    }

    /** Saves the selection under the name as the kind (the spinner position), as the user would. */
    private static Dialog save(TrimmedActivity cutter, String name, int kind) {
        click(cutter, R.id.btnSave);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtName)).setText(name);
        ((Spinner) dialog.findViewById(R.id.spnKind)).setSelection(kind);
        dialog.findViewById(R.id.btnSaveFile).performClick();
        idle();
        // The dialog is returned so that a caller can check it stayed open, as it does on an empty
        // name.
        return dialog;
    }

    @Test
    public void saveWritesTheSelectedFramesUnderAFreeNameAndListsThem() throws Exception {
        TrimmedActivity cutter = openCutter(100).get();
        byte[] song = Files.readAllBytes(cutter.sourceFile.toPath());
        type(cutter.startText, "1");
        type(cutter.endText, "2");
        // An empty name keeps the dialog open and puts an error on the name field.
        Dialog unnamed = save(cutter, "", TrimmedActivity.FILE_KIND_MUSIC);
        assertTrue(unnamed.isShowing());
        assertNotNull(((EditText) unnamed.findViewById(R.id.edtName)).getError());
        unnamed.dismiss();

        save(cutter, "clip", TrimmedActivity.FILE_KIND_MUSIC);
        waitFor(cutter::isFinishing);
        // 1 s to 2 s is frames 38 to 75 of 26.1 ms each, 417 bytes a frame.
        File clip = appFile(FileHelper.trimmedFolder, "clip.mp3");
        assertArrayEquals(Arrays.copyOfRange(song, 38 * 417, 76 * 417), Files.readAllBytes(clip.toPath()));
        // Row 0 is the source song, so row 1 is the clip, saved with its path and flagged as
        // music.
        assertEquals(clip.getPath(), mediaStore.rows.get(1).getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(mediaStore.rows.get(1).getAsBoolean(MediaStore.Audio.AudioColumns.IS_MUSIC));
        // Saving starts MainActivity, whose second tab lists the new clip first.
        MainActivity main = next(cutter);
        assertEquals("clip.mp3", texts(tab(main, 1).getChildAt(0)).get(0));

        // Saving the same name again writes clip1.mp3, with bytes equal to clip.mp3, instead of
        // overwriting.
        save(cutter, "clip", TrimmedActivity.FILE_KIND_MUSIC);
        waitFor(() -> mediaStore.rows.size() == 3);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(appFile(FileHelper.trimmedFolder, "clip1.mp3").toPath()));
    }

    @Test
    public void wavSourceIsSavedAsWavWithTheSelectedSamples() throws Exception {
        // 16000 samples at 8000 Hz make a two-second mono tone, and each sample holds i * 7, so
        // any offset error shows in the bytes.
        short[] samples = new short[16000];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (i * 7);
        }
        File wav = new File(Environment.getExternalStorageDirectory(), "Music/tone.wav");
        byte[] source = AudioFiles.writeWav(wav, samples);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.AudioColumns.DATA, wav.getPath());
        mediaStore.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        playable(wav, 2000);
        TrimmedActivity cutter = Robolectric.buildActivity(TrimmedActivity.class, cutIntent()).setup().get();
        waitFor(() -> cutter.startVisible && cutter.endVisible);
        type(cutter.startText, "0.5");
        type(cutter.endText, "1");
        save(cutter, "clip", TrimmedActivity.FILE_KIND_MUSIC);
        waitFor(cutter::isFinishing);
        // Frames of 1024 samples at 8000 Hz: 0.5 s to 1 s is 512 ms to 1024 ms, samples 4096 to 8192.
        assertFalse(appFile(FileHelper.trimmedFolder, "clip.mp3").exists());
        byte[] written = Files.readAllBytes(appFile(FileHelper.trimmedFolder, "clip.wav").toPath());
        // The output is a 44-byte header followed by 4096 samples of 2 bytes each.
        assertEquals(44 + 4096 * 2, written.length);
        assertArrayEquals(Arrays.copyOfRange(source, 44 + 4096 * 2, 44 + 8192 * 2), Arrays.copyOfRange(written, 44, written.length));
    }

    @Test
    public void savedRingtonesAndNotificationsCanBecomeTheDefaultOrAContactsRingtone() throws Exception {
        // A fake contacts provider is registered under the contacts authority, holding one
        // contact.
        FakeProvider contacts = Robolectric.setupContentProvider(FakeProvider.class, ContactsContract.AUTHORITY);
        contacts.insert(ContactsContract.Contacts.CONTENT_URI, new ContentValues());
        TrimmedActivity cutter = openCutter(100).get();

        // The media store gives IDs in insertion order: the song is 1, so this ringtone is 2.
        save(cutter, "ring", TrimmedActivity.FILE_KIND_RINGTONE);
        waitFor(() -> mediaStore.rows.size() == 2);
        assertTrue(mediaStore.rows.get(1).getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE));
        Uri ring = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 2);
        // The dialog after a ringtone save offers to make the clip the default, which also
        // finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_make_default).performClick();
        idle();
        assertEquals(ring, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertTrue(cutter.isFinishing());

        save(cutter, "ring", TrimmedActivity.FILE_KIND_RINGTONE);
        waitFor(() -> mediaStore.rows.size() == 3);
        // Choose Contact starts an ACTION_PICK for a result, and the returned contact URI receives
        // the ringtone's media URI as its custom ringtone.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choose_contact).performClick();
        idle();
        Intent pick = shadowOf(cutter).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1);
        shadowOf(cutter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3).toString(),
                contacts.rows.get(0).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));

        save(cutter, "bell", TrimmedActivity.FILE_KIND_NOTIFICATION);
        waitFor(() -> mediaStore.rows.size() == 4);
        assertTrue(mediaStore.rows.get(3).getAsBoolean(MediaStore.Audio.AudioColumns.IS_NOTIFICATION));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 4),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void aFailedWriteShowsTheWriteErrorWhoseOkFinishes() throws Exception {
        TrimmedActivity cutter = openCutter(100).get();
        // A one-byte file is written at appFile(FileHelper.trimmedFolder, "") beforehand, after
        // which the save fails with write_error.
        AudioFiles.write(appFile(FileHelper.trimmedFolder, ""), new byte[1]);
        save(cutter, "clip", TrimmedActivity.FILE_KIND_MUSIC);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Pressing OK on the write error finishes the activity.
        assertEquals(cutter.getString(R.string.write_error), pressErrorOk());
        assertTrue(cutter.isFinishing());
    }
}
