package com.sellavel.mp3merger.activity;

import com.sellavel.mp3merger.helper.AdResponseListener;
import com.sellavel.mp3merger.helper.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashLinkCallback implements AdResponseListener {
    final SplashLinkRequest request;

    SplashLinkCallback(SplashLinkRequest splashLinkRequest) {
        request = splashLinkRequest;
    }

    @Override
    public void onSuccess(int i, String s) {
        System.out.println("Response-" + s);
        System.out.println("Code-" + i);
        try {
            JSONObject jsonobject = new JSONObject(s);
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            // ac_link and privacy_link are required; if either is missing, JSONException skips the
            // list and the grid.
            AppConfig.acLink = jsonobject.getString("ac_link");
            AppConfig.privacyPolicyUrl = jsonobject.getString("privacy_link");

            // The i and s parameters are reused as the loop index and app name.
            for (i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                s = jsonobject1.getString("application_name");
                String s1 = jsonobject1.getString("application_link");
                String s2 = jsonobject1.getString("icon_link");
                System.out.println("photo_url -" + s);
                System.out.println("photo_url -" + s1);
                System.out.println("photo_url -" + s2);
                // Adds to the three splash lists together so the same index in each describes one
                // app. Each response appends again, so repeats duplicate entries.
                AppConfig.splashIconLinks.add(s2);
                AppConfig.splashAppNames.add(s);
                AppConfig.splashAppLinks.add(s1);
            }

            // Reached only if every item parsed; a bad item leaves earlier ones added but the grid
            // not shown.
            request.activity.showAppGrid();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, String s) {
    }
}
