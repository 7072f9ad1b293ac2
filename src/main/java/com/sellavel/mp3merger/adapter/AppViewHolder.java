/*
 * Looks up the card, logo and name views of one app row once, when the holder is created. It
 * attaches one click listener to the card. The listener reads the row's position only when a click
 * happens, so it stays correct after the holder is rebound to another row.
 */
package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavel.mp3merger.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    
    CardView cardView;
    ImageView logoView;
    TextView nameView;
    final AppsAdapter adapter;
    
    public AppViewHolder(AppsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        cardView = (CardView) itemView.findViewById(R.id.card_view);
        logoView = (ImageView) itemView.findViewById(R.id.imgLogo);
        nameView = (TextView) itemView.findViewById(R.id.txtName);
        // Set here rather than in bindHolder, so each holder keeps a single listener for its whole
        // life.
        cardView.setOnClickListener(new AppClickListener(this, adapter));
    }

}
