/*
 * Opens options_menu as a popup and hands itself to MusicMenuListener, so the chosen item acts on
 * this listener's bound position.
 */
package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.sellavel.mp3merger.R;

class MusicOptionsListener implements View.OnClickListener {
    final MusicAdapter adapter;
    final MusicViewHolder holder;
    final int position;

    MusicOptionsListener(MusicAdapter adapter, MusicViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Anchored on the holder's editLayout, the view this listener was attached to.
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.editLayout);
        //Inflating the Popup using xml file
        popupMenu.inflate(R.menu.options_menu);
        popupMenu.setOnMenuItemClickListener(new MusicMenuListener(this, popupMenu));

        popupMenu.show();
    }
}
