package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.helper.AdResponseListener;
import com.sellavel.mp3merger.helper.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExitLinkCallback implements AdResponseListener {
    final ExitLinkRequest request;

    ExitLinkCallback(ExitLinkRequest exitLinkRequest) {
        request = exitLinkRequest;
    }

    @Override
    public void onSuccess(int i, String s) {
        System.out.println("Response-" + s);
        System.out.println("Code-" + i);
        try {
            JSONObject jsonobject = new JSONObject(s);
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            // The i and s parameters are reused as the loop index and app name.
            for (i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                s = jsonobject1.getString("application_name");
                String s1 = jsonobject1.getString("application_link");
                String s2 = jsonobject1.getString("icon_link");
                System.out.println("photo_url -" + s);
                System.out.println("photo_url -" + s1);
                System.out.println("photo_url -" + s2);
                // Adds to the three exit lists together so the same index in each describes one
                // app. Each successful response appends again, so a repeated call duplicates
                // entries.
                AppConfig.exitIconLinks.add(s2);
                AppConfig.exitAppNames.add(s);
                AppConfig.exitAppLinks.add(s1);
            }

            // Reached only if every item parsed; a missing key throws first, leaving earlier items
            // added but the grid not shown.
            request.activity.showAppGrid();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Failures are ignored, so the lists stay as they were.
     */
    @Override
    public void onFailure(int i, String s) {
    }
}
