/*
 * A RecyclerView adapter for trimmed audio files given as paths. Each bind shows the file name, a
 * duration read through MediaMetadataRetriever and a size in KB or MB. It also attaches four
 * listeners that capture the row position: the options menu, play, open in TrimmedActivity and
 * merge. Merge requests go to the OnMergeListener passed in, and the menu's delete removes entries
 * from files and refreshes the whole list.
 */
package com.sellavel.mp3merger.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;

public class TrimmedAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list replaces this default in the constructor, and the menu's delete flow
     * removes entries from it.
     */
    ArrayList<String> files = new ArrayList();    
    Context context;
    Fragment fragment;
    MediaMetadataRetriever retriever;
    /**
     * Called by both MergeClickListener and the menu's merge item with the row's path.
     */
    OnMergeListener listener;
    /**
     * Static, so a single list is shared by all instances and outlives any one adapter.
     */
    public static ArrayList<String>pendingItems = new ArrayList<String>();
    
    
    public TrimmedAdapter(Context context, Fragment fragment, ArrayList files, OnMergeListener listener) {
        this.context = context;
        this.fragment=fragment;
        this.files = files;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TrimmedViewHolder) holder, position);
    }

    public TrimmedViewHolder createHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_trimmed_item, parent, false);
        return new TrimmedViewHolder(TrimmedAdapter.this,myView);
    }

    public void bindHolder(TrimmedViewHolder holder, int position) {
        // A new retriever is created on every bind and always released in the finally block.
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(files.get(position));
            // A missing file or absent duration metadata throws, because Long.parseLong rejects
            // the null that extractMetadata returns, and the row then shows "unknown".
            holder.durationView.setText(FileHelper.formatDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
        } catch (Exception e) {
            e.printStackTrace();
            holder.durationView.setText("unknown");
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.titleView.setText(new File(files.get(position)).getName());
        // Integer KB, truncated: 2,000,000 bytes gives 1953 KB, which is over 1024 and becomes 1
        // MB; anything up to 1024 KB stays in KB.
        int file_size = (int) ((new File(files.get(position)).length()) / 1024);
        if (file_size > 1024) {
            file_size = file_size / 1024;
            holder.sizeView.setText(file_size + " MB");
        } else {
            holder.sizeView.setText(file_size + " KB");
        }
        
        // All four listeners are rebuilt on each bind, so they carry the row's current position
        // after a recycle or a full refresh.
        holder.editLayout.setOnClickListener(new ItemMenuClickListener(this, holder, position));
        holder.playLayout.setOnClickListener(new PlayClickListener(this, position));
        holder.cutLayout.setOnClickListener(new OpenTrimmedClickListener(this, position));
        holder.mergeLayout.setOnClickListener(new MergeClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

}
