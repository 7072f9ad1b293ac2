package com.sellavel.mp3merger.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.sellavel.mp3merger.R;

/**
 * Opens options_menu as a popup anchored on this row's edit layout. MergedMenuListener handles
 * the chosen item for the same position.
 */
class TrimmedOptionsListener implements View.OnClickListener {
    final MergedAdapter adapter;
    final MergedViewHolder holder;
    final int position;

    TrimmedOptionsListener(MergedAdapter adapter, MergedViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.editLayout);
        //Inflating the Popup using xml file
        popupMenu.inflate(R.menu.options_menu);
        popupMenu.setOnMenuItemClickListener(new MergedMenuListener(this, popupMenu));

        popupMenu.show();
    }

}
