/*
 * Opens the promoted app at the tapped grid position by sending its stored link as an ACTION_VIEW
 * intent. When no installed app can handle the link, it shows a long toast instead.
 */
package com.sellavel.mp3merger.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sellavel.mp3merger.helper.AppConfig;

class ExitItemClickListener implements AdapterView.OnItemClickListener {
    final ExitActivity activity;

    ExitItemClickListener(ExitActivity exitactivity) {
        activity = exitactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes AppConfig.exitAppLinks, which ExitLinkCallback fills in the same order
        // as the icons and names, so position 0 opens the first app of the response.
        Uri uri = Uri.parse((String) AppConfig.exitAppLinks.get(position));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException activitynotfoundexception) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
