/*
 * Looks up the views of one mergetemp_item row once, when the holder is created, so
 * MergeTempAdapter's binding only sets text, listeners and visibility on them.
 */
package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sellavel.mp3merger.R;

public class MergeTempViewHolder extends RecyclerView.ViewHolder {
    final MergeTempAdapter adapter;
    LinearLayout playLayout;
    ImageView videoIcon;
    LinearLayout editLayout;
    TextView titleView;
    ToggleButton selectToggle;

    public MergeTempViewHolder(MergeTempAdapter adapter, View v) {
        super(v);

        this.adapter = adapter;
        playLayout = (LinearLayout) v.findViewById(R.id.rl_play);
        editLayout = (LinearLayout) v.findViewById(R.id.editaudio);
        videoIcon = (ImageView) v.findViewById(R.id.imgIconVideo);
        titleView = (TextView) v.findViewById(R.id.txtAudioTitle);
        // The selection toggle; MergeTempAdapter swaps its check listener on every bind.
        selectToggle = (ToggleButton) v.findViewById(R.id.tgb_select_music);

    }
}
