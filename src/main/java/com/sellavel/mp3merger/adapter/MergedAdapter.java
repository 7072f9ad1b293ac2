/*
 * Lists audio files by path as RecyclerView rows showing name, duration and size, with play, cut,
 * merge and options actions. Binding reads the duration from the file's metadata and the size from
 * its length, so every bind touches the file. The merge action hands the path to the MergeCallback
 * given to the constructor. The delete action, reached through the options popup, removes entries
 * from this same paths list.
 */
package com.sellavel.mp3merger.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;

public class MergedAdapter extends RecyclerView.Adapter {

    ArrayList paths = new ArrayList();

    Context context;
    android.support.v4.app.Fragment host;
    MergeCallback mergeCallback;
    MediaMetadataRetriever retriever;
    public static ArrayList pendingPaths = new ArrayList();

    public MergedAdapter(Context context,
                           android.support.v4.app.Fragment host ,ArrayList paths,MergeCallback mergeCallback) {
        this.context = context;
        this.host=host;
        // Keeps the caller's list itself, so removals by the delete listener also change it.
        this.paths=paths;
        this.mergeCallback=mergeCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MergedViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMergedItem((MergedViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public void bindMergedItem(MergedViewHolder holder, int position) {
        // A fresh retriever per bind, released in the finally block whether or not the read
        // succeeds.
        retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource((String) paths.get(position));
            String dur = "";
            // A missing duration comes back null. parseLong then throws NumberFormatException,
            // which is caught below so the row shows "unknown".
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = Long.parseLong(duration);
            dur = FileHelper.formatDuration(durationMs);
            holder.durationView.setText(dur);

        } catch( Exception e ) {

            e.printStackTrace();
            holder.durationView.setText("unknown");
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.titleView.setText(new File((String) paths.get(position)).getName());
        // Whole kilobytes, shown as whole megabytes only above 1024 KB: 3,500,000 bytes gives 3417
        // KB, shown as 3 MB; exactly 1,048,576 bytes gives 1024 KB, shown as 1024 KB.
        int file_size = (int) (new File((String) paths.get(position)).length() / 1024);
        if (file_size > 1024) {
            holder.sizeView.setText(file_size / 1024 + " MB");
        } else
            holder.sizeView.setText(file_size + " KB");

        holder.editLayout.setOnClickListener(new TrimmedOptionsListener(this, holder, position));
        holder.playLayout.setOnClickListener(new MergedPlayListener(this, position));
        holder.cutLayout.setOnClickListener(new MergedCutListener(this, position));
        holder.mergeLayout.setOnClickListener(new MergedMergeListener(this,position));

    }

    public MergedViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_merged_item, parent, false);
        MergedViewHolder holder = new MergedViewHolder(this, v);
        return holder;
    }
}
