/*
 * Looks up the delete area, icon, title, duration and size views of one creation row, once per
 * holder. MyCreationAdapter.bindHolder fills the texts and replaces the icon and delete listeners
 * on every bind, so the holder registers nothing itself.
 */
package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.mp3merger.R;

public class MyCreationViewHolder extends RecyclerView.ViewHolder {
    
    LinearLayout deleteLayout;
    ImageView iconView;
    TextView titleView, durationView, sizeView;
    final MyCreationAdapter adapter;
    
    public MyCreationViewHolder(MyCreationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        deleteLayout = (LinearLayout) itemView.findViewById(R.id.delete);
        iconView = (ImageView) itemView.findViewById(R.id.imgIconVideo);
        titleView = (TextView) itemView.findViewById(R.id.txtAudioTitle);
        durationView = (TextView) itemView.findViewById(R.id.textDURATION);
        sizeView = (TextView) itemView.findViewById(R.id.txtSize);
    }
}
