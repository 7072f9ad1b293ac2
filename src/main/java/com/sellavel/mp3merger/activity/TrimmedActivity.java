/*
 * Loads the audio file on a background thread behind a cancellable progress dialog, then shows its
 * waveform with start and end markers that bound the range to play or save. updateDisplay is the
 * central redraw. It clamps the markers and moves their views, and while playing it schedules
 * refreshRunnable again after 50 ms until the playhead reaches playEndMsec. Saving runs
 * SaveRingtoneThread behind a spinner that cannot be cancelled. onAudioSaved registers a saved
 * file with the media store and then finishes, or first offers to make it a default sound or a
 * contact's ringtone. Rotation is handled here by rebuilding the views.
 */
package com.sellavel.mp3merger.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.audio.AudioDecoder;
import com.sellavel.mp3merger.audio.WaveformView;
import com.sellavel.mp3merger.helper.FileHelper;
import com.sellavel.mp3merger.helper.SoundPlayer;

import java.io.File;
import java.util.Locale;

/**
 * The cutter: shows the waveform of the file named by the "audiofilename" extra, lets the user
 * mark a range between the start and end markers, play it and save it. Marker positions are in
 * waveform pixels.
 */
public class TrimmedActivity extends AppCompatActivity {
    /**
     * These kinds of saved file are mapped by onAudioSaved to exactly one media store flag each,
     * and newFileKind is what saveRingtone passes to the save thread.
     */
    static final int FILE_KIND_MUSIC = 0;
    static final int FILE_KIND_ALARM = 1;
    static final int FILE_KIND_NOTIFICATION = 2;
    static final int FILE_KIND_RINGTONE = 3;
    /**
     * The request code of the contact picker, checked in onActivityResult.
     */
    private static final int REQUEST_CONTACT = 1;

    File sourceFile;
    AudioDecoder soundFile;
    SoundPlayer player;
    WaveformView waveformView;
    ImageView startMarker;
    ImageView endMarker;
    EditText startText;
    EditText endText;
    TextView infoView;
    String infoText = "";
    ProgressDialog progressDialog;
    Handler handler;
    Runnable timerRunnable;
    /**
     * Read once in onCreate and applied to every waveform view that loadGui builds.
     */
    float density;
    /**
     * Milliseconds from currentTime, set when loading starts.
     */
    long lastProgressUpdate;
    boolean loadingKeepGoing;
    /**
     * Reset to false each time a load starts.
     */
    boolean loadCancelled;
    boolean isPlaying;
    /**
     * While false, each updateDisplay posts a task that shows the start marker. loadGui sets it to
     * false because the new layout's markers start hidden.
     */
    boolean startVisible;
    boolean endVisible;
    /**
     * Marker positions in waveform pixels. updateDisplay keeps 0 <= startPos <= endPos <= maxPos.
     */
    int startPos;
    int endPos;
    /**
     * The value -1 can never be a real position, so after loadGui no earlier display matches.
     */
    int lastDisplayedStartPos;
    int lastDisplayedEndPos;
    /**
     * The play range in milliseconds, fixed when playback starts. Moving a marker afterwards does
     * not change where the current play stops.
     */
    int playStartMsec;
    int playEndMsec;
    int newFileKind;
    private Button playButton;
    private Uri contactRingtoneUri;
    /**
     * A single instance, so refreshAfter can remove a pending run before it posts a new one.
     */
    private final Runnable refreshRunnable = new RefreshRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        density = getResources().getDisplayMetrics().density;
        // The "audiofilename" extra is required. Without it, new File(null) throws a
        // NullPointerException.
        sourceFile = new File(getIntent().getStringExtra("audiofilename"));
        loadGui();
        loadFromFile();
        timerRunnable = new RefreshDisplayRunnable(this);
        // The first timer run comes 100 ms after creation. onDestroy removes it.
        handler.postDelayed(timerRunnable, 100);
    }

    /**
     * The activity handles rotation itself: the views are built again and the zoom level is put
     * back once the new layout is in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read before loadGui replaces the waveform view, whose level would otherwise be lost.
        int zoomLevel = waveformView.getZoomLevel();
        super.onConfigurationChanged(newConfig);
        loadGui();
        handler.postDelayed(new ZoomInitTask(this, zoomLevel), 500);
    }

    @Override
    protected void onDestroy() {
        loadingKeepGoing = false;
        // Removed so that no timer run touches the views after the activity is gone.
        handler.removeCallbacks(timerRunnable);
        if (player != null) {
            // pausePlayback goes first so the player is paused, and the playhead and button reset,
            // before release.
            pausePlayback();
            player.release();
        }
        super.onDestroy();
    }

    private void loadGui() {
        setContentView(R.layout.activity_trimmed);
        findViewById(R.id.headerimageback).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.lblTitle)).setText(sourceFile.getName());
        findViewById(R.id.btnSave).setOnClickListener(new SaveClickListener(this));
        waveformView = (WaveformView) findViewById(R.id.waveform);
        waveformView.applyDensity(density);
        startMarker = (ImageView) findViewById(R.id.startmarker);
        startMarker.setOnClickListener(new StartMarkerClickListener(this));
        endMarker = (ImageView) findViewById(R.id.endmarker);
        startText = (EditText) findViewById(R.id.starttext);
        startText.addTextChangedListener(new TimeTextWatcher(this));
        endText = (EditText) findViewById(R.id.endtext);
        endText.addTextChangedListener(new TimeTextWatcher(this));
        infoView = (TextView) findViewById(R.id.info);
        infoView.setText(infoText);
        playButton = (Button) findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new PlayButtonListener(this));
        findViewById(R.id.btnRewind).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.btnForward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.btnMarkStart).setOnClickListener(new SetStartMarkerClickListener(this));
        findViewById(R.id.btnMarkEnd).setOnClickListener(new SetEndMarkerClickListener(this));
        // The new markers start hidden and the time fields empty, so both are shown again.
        startVisible = false;
        endVisible = false;
        lastDisplayedStartPos = -1;
        lastDisplayedEndPos = -1;
        // On the first call soundFile is still null. After a rotation, the file already decoded is
        // handed to the new waveform view, so nothing has to load again.
        if (soundFile != null) {
            waveformView.setSoundFile(soundFile);
        }
    }

    private void loadFromFile() {
        loadingKeepGoing = true;
        loadCancelled = false;
        lastProgressUpdate = currentTime();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("Loading...");
        // Back can cancel the load, and LoadCancelListener then handles it.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new LoadCancelListener(this));
        progressDialog.show();
        // Decoding runs on its own thread, and progress reaches the dialog through
        // ProgressListener.
        new AudioLoadThread(this, new ProgressListener(this)).start();
    }

    long currentTime() {
        // Monotonic milliseconds: for example, 2,500,000,000 ns gives 2500 ms. Unlike wall-clock
        // time, it does not jump when the device clock is changed.
        return System.nanoTime() / 1000000;
    }

    void onLoadComplete() {
        waveformView.setSoundFile(soundFile);
        // The load must have set player before this runs, since it is used here without a null
        // check.
        player.setOnCompletionListener(new RefreshListener(this));
        startPos = 0;
        // The first selection covers the whole file, from pixel 0 to the last pixel.
        endPos = waveformView.maxPos();
        // With endPos at maxPos, this reads like "44100 Hz, 12.34 s".
        infoText = soundFile.getSampleRate() + " Hz, " + formatTime(endPos) + " s";
        infoView.setText(infoText);
        updateDisplay();
    }

    String formatTime(int pixels) {
        // Locale.US keeps a dot as the decimal mark, so 3.5 seconds prints "3.50" whatever the
        // device language.
        return String.format(Locale.US, "%.2f", waveformView.pixelsToSeconds(pixels));
    }

    /**
     * Keeps the markers inside the waveform, moves them and the selection to their positions,
     * and while playing follows the playhead until it reaches playEndMsec.
     */
    void updateDisplay() {
        // Until a sound file is on the waveform there are no pixels to map, so nothing is drawn.
        if (!waveformView.hasSoundFile()) {
            return;
        }
        if (isPlaying) {
            int now = player.getCurrentPosition();
            waveformView.setPlayback(waveformView.millisecsToPixels(now));
            // Playback stops once the player's position reaches the end marker's time. Until then
            // the display checks again every 50 ms.
            if (now >= playEndMsec) {
                pausePlayback();
            } else {
                refreshAfter(50);
            }
        }
        // Clamping example with maxPos 800: startPos -20 becomes 0, endPos 900 becomes 800, and
        // with startPos 300 an endPos of 100 is raised to 300.
        startPos = Math.max(0, Math.min(startPos, waveformView.maxPos()));
        endPos = Math.max(startPos, Math.min(endPos, waveformView.maxPos()));
        waveformView.setParameters(startPos, endPos);
        // Centres each marker image on its position. A 40-pixel-wide marker at position 200 gets
        // translationX 180.
        startMarker.setTranslationX(startPos - startMarker.getWidth() / 2f);
        endMarker.setTranslationX(endPos - endMarker.getWidth() / 2f);
        // The show task is posted on every redraw for as long as the flag stays false.
        if (!startVisible) {
            handler.post(new ShowStartHandleRunnable(this));
        }
        if (!endVisible) {
            handler.post(new ShowEndHandleRunnable(this));
        }
    }

    /**
     * Redraws a moment later, once the marker shows its focused look.
     */
    void focusMarker(View marker) {
        refreshAfter(100);
    }

    /** Runs refreshRunnable once after delayMs, in place of a run that is still waiting. */
    private void refreshAfter(long delayMs) {
        // Removing first leaves only one pending run. Two calls 10 ms apart, each with 50 ms, give
        // a single run 50 ms after the second call.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, delayMs);
    }

    void onPlayClicked() {
        // Play always begins at the start marker.
        startPlayback(startPos);
    }

    /**
     * Plays from the given pixel position to the end marker; a second call while playing pauses.
     */
    void startPlayback(int startPosition) {
        if (isPlaying) {
            pausePlayback();
            return;
        }
        // Before the load has made a player, a press does nothing.
        if (player == null) {
            return;
        }
        playStartMsec = waveformView.pixelsToMillisecs(startPosition);
        playEndMsec = waveformView.pixelsToMillisecs(endPos);
        player.seekTo(playStartMsec);
        player.start();
        isPlaying = true;
        playButton.setText("Pause");
        // The seek may still be under way, so the playhead is first read a moment later.
        refreshAfter(50);
    }

    void pausePlayback() {
        // pause is called only on a player that is actually playing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        waveformView.setPlayback(-1);
        isPlaying = false;
        playButton.setText("Play");
    }

    void showSaveDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle("Save as");
        dialog.setContentView(R.layout.dialog_save);
        dialog.findViewById(R.id.btnSaveFile).setOnClickListener(new SaveNameListener(this, dialog));
        dialog.show();
    }

    void saveRingtone(CharSequence title) {
        // The range is turned into milliseconds before the thread starts, so it is fixed for the
        // whole save.
        int startMs = waveformView.pixelsToMillisecs(startPos);
        int endMs = waveformView.pixelsToMillisecs(endPos);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Saving...");
        progressDialog.setIndeterminate(true);
        // The spinner cannot be dismissed by back or an outside touch while the save thread runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new SaveRingtoneThread(this, title, startMs, endMs, newFileKind).start();
    }

    /**
     * A path in the Trimmed folder for the title and extension that names no file yet: the title
     * itself, then the title followed by 1, 2 and so on. Null when none of the first hundred is
     * free.
     */
    String makeFilename(CharSequence title, String extension) {
        File folder = new File(Environment.getExternalStorageDirectory(), FileHelper.appFolderName + "/" + FileHelper.trimmedFolder);
        // Creates the folder and any missing parents, and does nothing when it already exists.
        folder.mkdirs();
        for (int i = 0; i < 100; i++) {
            // For title "Song" and extension ".mp3" the tries are Song.mp3, Song1.mp3, Song2.mp3
            // and so on, with no separator before the number.
            File file = new File(folder, title + (i == 0 ? "" : String.valueOf(i)) + extension);
            if (!file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }

    /**
     * Adds the saved file to the media store as its kind, then finishes or offers to make it the
     * default sound of that kind.
     */
    void onAudioSaved(CharSequence title, String outPath, int fileKind) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, outPath);
        values.put(MediaStore.MediaColumns.TITLE, title.toString());
        values.put(MediaStore.MediaColumns.SIZE, new File(outPath).length());
        // The MIME type is chosen only by the extension: ".wav" gives audio/wav and anything else
        // gives audio/mpeg.
        values.put(MediaStore.MediaColumns.MIME_TYPE, outPath.endsWith(".wav") ? "audio/wav" : "audio/mpeg");
        // The duration comes from the marker span. For example, endPos - startPos of 200 pixels is
        // stored as however many milliseconds 200 pixels map to.
        values.put(MediaStore.Audio.AudioColumns.DURATION, waveformView.pixelsToMillisecs(endPos - startPos));
        // Each of the four kinds sets exactly one flag. Any other value leaves all four false.
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, fileKind == FILE_KIND_RINGTONE);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, fileKind == FILE_KIND_NOTIFICATION);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, fileKind == FILE_KIND_ALARM);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, fileKind == FILE_KIND_MUSIC);
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The result is set before any dialog appears, so the caller gets RESULT_OK with the new
        // URI whatever the user chooses next.
        setResult(RESULT_OK, new Intent().setData(uri));
        if (fileKind == FILE_KIND_NOTIFICATION) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.set_default_notification)
                    .setPositiveButton("Yes", new SetRingtoneListener(this, uri))
                    .setNegativeButton("No", new DismissAndFinishListener(this))
                    .setCancelable(false).show();
        } else if (fileKind == FILE_KIND_RINGTONE) {
            // The dialog cannot be cancelled, so one of its three buttons must be pressed. All
            // three share one listener that reports the button's id.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.after_save_action);
            dialog.setCancelable(false);
            RingtoneChoiceListener choiceListener = new RingtoneChoiceListener(new RingtoneResultHandler(this, uri), dialog);
            dialog.findViewById(R.id.button_make_default).setOnClickListener(choiceListener);
            dialog.findViewById(R.id.button_choose_contact).setOnClickListener(choiceListener);
            dialog.findViewById(R.id.button_do_nothing).setOnClickListener(choiceListener);
            dialog.show();
        } else {
            // Music, alarm and any other kind end here with a toast and finish.
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Lets the user pick a contact, whose custom ringtone becomes the given sound.
     */
    void chooseContact(Uri uri) {
        // Kept in a field because the picked contact only arrives later, in onActivityResult.
        contactRingtoneUri = uri;
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick acts. If the picker is cancelled, the activity stays open.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, contactRingtoneUri.toString());
            // data.getData() is the picked contact's URI, and writing CUSTOM_RINGTONE on it gives
            // that contact the saved sound.
            getContentResolver().update(data.getData(), values, null, null);
            Toast.makeText(this, R.string.contact_ringtone_set, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Shows the message in an alert whose OK finishes the activity; the exception, when there is
     * one, goes to the log.
     */
    void showError(Exception e, CharSequence message) {
        // With a null exception only the alert is shown and nothing is logged.
        if (e != null) {
            Log.e("TrimmedActivity", message.toString(), e);
        }
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton("OK", new FinishOnClickListener(this))
                .setCancelable(false).show();
    }

    void showErrorResource(Exception e, int messageResourceId) {
        // The message resource is resolved to text and goes through the same alert as showError.
        showError(e, getResources().getText(messageResourceId));
    }
}
