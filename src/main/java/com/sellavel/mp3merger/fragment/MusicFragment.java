/*
 * Queries the device's external audio media table and turns each row into an AudioInfo. The
 * results go into a static songs list, which is shown in a RecyclerView, or an empty label is
 * shown instead. On API 23 and above the read-storage permission is checked first. If it is
 * missing, it is requested with request code 5, and onRequestPermissionsResult loads the songs
 * once it is granted. A clicked song's path is passed to MainActivity.showResult. The interstitial
 * ad callbacks do nothing.
 */
package com.sellavel.mp3merger.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.adapter.OnSongClickListener;
import com.sellavel.mp3merger.adapter.MusicAdapter;
import com.sellavel.mp3merger.activity.MainActivity;
import com.sellavel.mp3merger.model.AudioInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class MusicFragment extends Fragment implements OnSongClickListener, InterstitialAdListener {

    /**
     * The list is static and shared across instances, and each loadSongs call replaces it with a
     * new list. Anything holding the old reference keeps the old rows.
     */
    public static ArrayList songs;
    RecyclerView recyclerView;
    MusicAdapter adapter;
    TextView emptyView;

    static {
        songs = new ArrayList();
    }


    /**
     * Load All Audios From Storage
     *
     */
    private void loadSongs() {
       // A fresh list on each load stops a second load from appending duplicate rows.
       songs=new ArrayList<>() ;
        AudioInfo info;
        Uri Internal = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Uri External = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        // The order of these columns fixes the cursor indices 0 to 5 read below.
        String[] Query = new String[]{
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.ArtistColumns.ARTIST,
                MediaStore.Audio.AudioColumns.SIZE,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.AudioColumns.YEAR
        };
        String[] SelectionArgs = new String[]{
                "mp3"
        };

        // Only the external-storage audio table is queried, because the variable named Internal
        // holds EXTERNAL_CONTENT_URI. With no selection or sort order, every row comes back in the
        // provider's default order.
        Cursor cursor = getActivity().getContentResolver().query(Internal, Query, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                info = new AudioInfo();
                String path = cursor.getString(0);
                String album = cursor.getString(1);
                String artist = cursor.getString(2);
                String size = cursor.getString(3);
                String duration = cursor.getString(4);
                String year = cursor.getString(5);
                // The file name is the text after the last slash, so "/sdcard/Music/a.mp3" gives
                // "a.mp3". A path with no slash gives lastIndexOf -1, and the whole path is used.
                info.setFileName(path.substring(path.lastIndexOf("/") + 1));
                info.setAlbum(album);
                info.setArtist(artist);
                info.setSize(size);
                info.setDuration(duration);
                info.setYear(year);
                info.setPath(path);
                Log.e("Name :" + path, " Artist :" + artist);
                songs.add(info);
            }
            cursor.close();
        }  Log.e("TagG",String.valueOf(songs));
        // songs was just reassigned, so it is never null here and only the size check decides
        // which view is shown.
        if (songs != null && songs.size() > 0){

            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter = new MusicAdapter(getContext(), this, songs, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {

            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }



    }


    /**
     * Check if Read Storage Permission is allowed
     */
    private void checkPermissionAndLoad() {
        // Below API 23, permissions are granted at install time, so the songs load straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadSongs();
        } else {
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadSongs();
            } else if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The request code 5 must match the one checked in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        5);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.audio_list);
        emptyView = (TextView) view.findViewById(R.id.no_audio_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is first bound to whatever songs already holds, possibly rows from an
        // earlier load. loadSongs replaces it when rows are found.
        adapter = new MusicAdapter(getActivity(), this, songs, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The check runs on each view creation, so the media table is queried again whenever the
        // view is rebuilt.
        checkPermissionAndLoad();
        return view;
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant, the songs load. On a denial, while the permission is still not held and the
        // system would still show its dialog (not after "never ask again"), the request is made
        // again. An interrupted request gives no results and is not repeated.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadSongs();
            } else if (grantResults.length > 0 && getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        5);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSongClick(AudioInfo path) {
        // A null item is only logged.
        if (path != null) {
            ((MainActivity)getActivity()).showResult(path.getPath());
            Log.e("TAGH", "Fragment Music");
        }else{
            Log.e("Else","Music fr");
        }
    }


    /**
     * All the interstitial ad callbacks below are empty.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }       @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
