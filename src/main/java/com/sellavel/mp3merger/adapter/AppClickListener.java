/*
 * Click handler for an app card. At click time it takes the holder's current adapter position and
 * parses that entry of the adapter's items list as a URI. It then starts an ACTION_VIEW activity
 * for that URI.
 */
package com.sellavel.mp3merger.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class AppClickListener implements View.OnClickListener {
    
    final AppViewHolder holder;
    final AppsAdapter adapter;
    
    AppClickListener(final AppViewHolder holder, final AppsAdapter adapter) {
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) 
    {
        // The position is read when the click happens, not when the row is bound, so a recycled
        // holder opens its current entry.
        Uri uri = Uri.parse((String) holder.adapter.items.get(holder.getAdapterPosition()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            holder.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String myString = "You don't have Google Play installed";
            Toast.makeText(holder.adapter.context, myString, Toast.LENGTH_LONG).show();
        }              
    }

}
