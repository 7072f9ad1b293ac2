/*
 * Looks up the views of one trimmed-file row once, when the holder is created: the edit area,
 * icon, title, duration and size texts, and the play, cut and merge areas.
 * TrimmedAdapter.bindHolder fills the texts and sets the four area listeners on every bind.
 * ItemMenuClickListener keeps the holder so that it can anchor its popup on editLayout.
 */
package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.mp3merger.R;

public class TrimmedViewHolder extends RecyclerView.ViewHolder {

    LinearLayout editLayout, playLayout, cutLayout, mergeLayout;
    ImageView iconView;
    TextView titleView, durationView, sizeView;
    final TrimmedAdapter adapter;
    
    public TrimmedViewHolder(TrimmedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Anchors the options popup and carries the listener that opens it.
        editLayout = (LinearLayout) itemView.findViewById(R.id.editaudio);
        iconView = (ImageView) itemView.findViewById(R.id.imgIconVideo);
        titleView = (TextView) itemView.findViewById(R.id.txtAudioTitle);
        durationView = (TextView) itemView.findViewById(R.id.textDURATION);
        sizeView = (TextView) itemView.findViewById(R.id.txtSize);
        
        // These ids match the play, cut and merge ids in MusicViewHolder.
        playLayout = (LinearLayout) itemView.findViewById(R.id.play);
        cutLayout = (LinearLayout) itemView.findViewById(R.id.cut);
        mergeLayout = (LinearLayout) itemView.findViewById(R.id.merger);
    }
}
