/*
 * Runnable that attaches a prepared AppListAdapter to the exit activity's appGrid when it runs, so
 * setting the adapter can be scheduled like any Runnable.
 */
package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.adapter.AppListAdapter;

class ExitAdapterSetter implements Runnable {
    final ExitActivity activity;
    final AppListAdapter adapter;

    ExitAdapterSetter(ExitActivity exitActivity, AppListAdapter appListAdapter) {
        activity = exitActivity;
        adapter = appListAdapter;
    }

    @Override
    public void run() {
        activity.appGrid.setAdapter(adapter);
    }
}
