/*
 * A RecyclerView adapter for a list of file paths. For each row it shows the file name, a duration
 * read through MediaMetadataRetriever and a size in KB or MB. It also attaches icon and delete
 * listeners that capture the row's position. The delete flow removes entries from the same files
 * list and then calls notifyDataSetChanged, which rebinds every row with fresh positions.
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

public class MyCreationAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list replaces this default in the constructor, and ConfirmDeleteListener
     * removes entries from it.
     */
    ArrayList<String> files = new ArrayList();
    /**
     * A new retriever is created and released on each bind; the field holds only the most recent
     * one.
     */
    MediaMetadataRetriever retriever;
    Context context;

    public MyCreationAdapter(Context context, ArrayList files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyCreationViewHolder) holder, position);
    }

    public MyCreationViewHolder createHolder(ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_creation_item, parent, false);
        return new MyCreationViewHolder(MyCreationAdapter.this, myView);
    }

    public void bindHolder(MyCreationViewHolder holder, int position) {
        retriever = new MediaMetadataRetriever();
        try {
            // Any failure shows "unknown". For example, a missing file makes setDataSource throw,
            // and missing duration metadata makes extractMetadata return null, which
            // Long.parseLong rejects.
            retriever.setDataSource(files.get(position));
            holder.durationView.setText(FileHelper.formatDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))));
        } catch (Exception e) {
            e.printStackTrace();
            holder.durationView.setText("unknown");
        } finally {
            try {
                // Release runs on both the success and the failure path.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.titleView.setText(new File(files.get(position)).getName());
        // The division is integer, so it truncates: 3,500,000 bytes gives 3417 KB, which is over
        // 1024 and becomes 3 MB, while exactly 1024 KB stays "1024 KB". A missing file has length
        // 0 and shows "0 KB".
        int file_size = (int) ((new File(files.get(position)).length()) / 1024);
        if (file_size > 1024) {
            file_size = file_size / 1024;
            holder.sizeView.setText(file_size + " MB");
        } else {
            holder.sizeView.setText(file_size + " KB");
        }
        
        // New listeners are created on every bind, so a recycled holder never keeps the position
        // of its previous row.
        holder.iconView.setOnClickListener(new IconClickListener(this, position));

        holder.deleteLayout.setOnClickListener(new DeleteClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, and the delete flow then shows its "No Audio Found.."
        // toast.
        return files.size();
    }

}
