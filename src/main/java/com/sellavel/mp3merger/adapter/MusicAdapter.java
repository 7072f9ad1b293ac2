/*
 * Lists AudioInfo entries as RecyclerView rows, each with play, cut, merge and an options popup
 * that also offers share and delete. The list is kept by reference, so MusicDeleteListener's
 * removals change the caller's list too. Listeners get the position from bind time and read songs
 * again when clicked.
 */
package com.sellavel.mp3merger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.model.AudioInfo;

import java.util.ArrayList;

/**
 * Adapter over AudioInfo entries showing file name and artist. Row actions match MergedAdapter,
 * but merge passes the whole AudioInfo to OnSongClickListener.
 */
public class MusicAdapter extends RecyclerView.Adapter {

    ArrayList songs = new ArrayList();

    Context context;
    android.support.v4.app.Fragment host;
    OnSongClickListener callback;

    public MusicAdapter(Context context, android.support.v4.app.Fragment host, ArrayList songs,
                        OnSongClickListener callback) {
        this.context = context;
        this.host=host;
        this.songs=songs;
        this.callback=callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MusicViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMusicItem((MusicViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so no bind runs against it.
        return songs == null ? 0 : songs.size();
    }

    public void bindMusicItem(MusicViewHolder holder, int position) {
        // The raw list is cast on every bind, so every element must be an AudioInfo.
        holder.titleView.setText(((AudioInfo) songs.get(position)).getFileName());
        holder.artistView.setText(((AudioInfo) songs.get(position)).getArtist());

        // Each of the four listeners captures this bind's position; notifyDataSetChanged after a
        // delete rebinds rows, so they get the shifted positions.
        holder.editLayout.setOnClickListener(new MusicOptionsListener(this, holder, position));
        holder.playLayout.setOnClickListener(new MusicPlayListener(this, position));
       holder.cutLayout.setOnClickListener(new MusicCutListener(this, position));
        holder.mergeLayout.setOnClickListener(new MusicItemClickListener(this, position));




    }

    public MusicViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_music_item, parent, false);
        MusicViewHolder holder = new MusicViewHolder(this, v);
        return holder;
    }
}
