/*
 * Looks up the views of one fragment_merged_item row once per holder. MergedAdapter fills the
 * three text views and attaches listeners to the four layouts on each bind.
 */
package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.mp3merger.R;

public class MergedViewHolder extends RecyclerView.ViewHolder {
    final MergedAdapter adapter;
    LinearLayout playLayout;
    ImageView videoIcon;
    LinearLayout editLayout,cutLayout,mergeLayout;
    TextView titleView;
    TextView durationView;
    TextView sizeView;

    public MergedViewHolder(MergedAdapter adapter, View v) {
        super(v);

        this.adapter = adapter;

        editLayout = (LinearLayout) v.findViewById(R.id.editaudio);
        videoIcon = (ImageView) v.findViewById(R.id.imgIconVideo);
        titleView = (TextView) v.findViewById(R.id.txtAudioTitle);
        durationView = (TextView) v.findViewById(R.id.textDURATION);
        sizeView = (TextView) v.findViewById(R.id.txtSize);
        playLayout=(LinearLayout)v.findViewById(R.id.play);
        // cutLayout and mergeLayout are the row's own buttons, separate from the same actions in
        // the popup opened from editLayout.
        cutLayout=(LinearLayout)v.findViewById(R.id.cut);
        mergeLayout=(LinearLayout)v.findViewById(R.id.merger);

    }
}
