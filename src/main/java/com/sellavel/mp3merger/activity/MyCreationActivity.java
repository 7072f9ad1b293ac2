/*
 * Lists the files found in the app's merged folder on external storage, the same folder
 * MainActivity.prepareMerge writes to. onCreate wires the toolbar and the list first.
 * checkPermissionAndLoad then obtains read access on API 23 and up before loadAudioFiles fills the
 * list. When nothing is found, an empty-state text is shown instead of the list.
 */
package com.sellavel.mp3merger.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.adapter.MyCreationAdapter;
import com.sellavel.mp3merger.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity {
    ImageView backButton;
    RecyclerView audioList;
    TextView titleText, noAudioText;
    MyCreationAdapter adapter;
    Toolbar toolbar;
    private ArrayList audioFiles;

    private void checkPermissionAndLoad() {
        // From API 23, storage reads need a runtime grant. Older
        // versions grant it at install, so the files load directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadAudioFiles();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the one onRequestPermissionsResult handles. Loading waits for
                // the user's answer to the dialog.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else {
            loadAudioFiles();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 1:
                // A denial asks again right away for as long as the permission is still missing
                // and the system would still show its dialog (not after "never ask again"). An
                // interrupted request gives no results and is not repeated.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadAudioFiles();
                    return;
                } else if (grantResults.length > 0 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * A null or empty result from FileHelper.getFileList hides the list and shows the empty text.
     * Otherwise a new adapter replaces any earlier one, so each call shows the folder's current
     * contents.
     */
    private void loadAudioFiles() {
        this.audioFiles = new ArrayList();
        this.audioFiles = FileHelper.getFileList(new File(Environment.getExternalStorageDirectory() + "/" + FileHelper.appFolderName + "/" + FileHelper.mergedFolderName + "/"));
        System.out.println("DD-" + this.audioFiles);
        Log.e("HH", String.valueOf(this.audioFiles));
        if (this.audioFiles == null || this.audioFiles.size() <= 0) {
            this.audioList.setVisibility(View.GONE);
            this.noAudioText.setVisibility(View.VISIBLE);
            return;
        }
        this.audioList.setVisibility(View.VISIBLE);
        this.noAudioText.setVisibility(View.GONE);
        this.adapter = new MyCreationAdapter(this, this.audioFiles);
        this.audioList.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back button and title are looked up inside the toolbar view, not the whole layout.
        backButton = (ImageView) toolbar.findViewById(R.id.headerimageback);
        titleText = (TextView) toolbar.findViewById(R.id.lblTitle);
        backButton.setOnClickListener(new BackClickListener2(this));
        audioList = (RecyclerView) findViewById(R.id.audio_list);
        noAudioText = (TextView) findViewById(R.id.no_audio_list);
        this.audioList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.audioList.setLayoutManager(layoutManager);
        // Runs last because loadAudioFiles may run right away. It needs audioList, noAudioText and
        // the layout manager to be set already.
        checkPermissionAndLoad();
    }
}
