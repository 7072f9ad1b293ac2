/*
 * Looks up the views of one music row once: the item and edit areas, the title and artist texts,
 * and the play, cut and merge areas. The constructor attaches no listeners and sets no text, so
 * another part of the code must do both.
 */
package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.mp3merger.R;

public class MusicViewHolder extends RecyclerView.ViewHolder {
    
    private View view;    
    LinearLayout itemLayout, editLayout, playLayout, cutLayout, mergeLayout;
    TextView titleView, artistView;
    final MusicAdapter adapter;
    
    public MusicViewHolder(MusicAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Keeps the root item view next to its children.
        this.view = itemView;

        itemLayout = (LinearLayout) itemView.findViewById(R.id.itemoftrack);
        editLayout = (LinearLayout) itemView.findViewById(R.id.editaudio);
        titleView = (TextView) itemView.findViewById(R.id.item_title);
        artistView = (TextView) itemView.findViewById(R.id.item_artist);
        
        // These are the same ids that TrimmedViewHolder uses for its play, cut and merge areas.
        playLayout = (LinearLayout) itemView.findViewById(R.id.play);
        cutLayout = (LinearLayout) itemView.findViewById(R.id.cut);
        mergeLayout = (LinearLayout) itemView.findViewById(R.id.merger);
    }
}
