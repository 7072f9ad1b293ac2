/*
 * Handles the reply to the exit-screen link request. It parses a JSON object whose "data" array
 * holds one entry per promoted app and copies each app's name, link and icon link into AppConfig's
 * three exit lists. It then asks the exit activity to show its grid. A failed request does
 * nothing.
 */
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
    public void onSuccess(int statusCode, String response) {
        System.out.println("Response-" + response);
        System.out.println("Code-" + statusCode);
        try {
            JSONObject jsonobject = new JSONObject(response);
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            // Each entry is appended to all three lists together, so index i names the same app in
            // each; a 3-entry array grows every list by 3.
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject app = jsonarray.getJSONObject(i);
                String appName = app.getString("application_name");
                String appLink = app.getString("application_link");
                String iconLink = app.getString("icon_link");
                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);
                AppConfig.exitIconLinks.add(iconLink);
                AppConfig.exitAppNames.add(appName);
                AppConfig.exitAppLinks.add(appLink);
            }

            request.activity.showAppGrid();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String response) {
    }
}
