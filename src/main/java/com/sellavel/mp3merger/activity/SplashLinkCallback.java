/*
 * Handles the reply to the splash link request. It reads ac_link and privacy_link into AppConfig,
 * appends each entry of the "data" array to the three splash lists, and then asks the splash
 * activity to show its grid. A failed request does nothing, so those AppConfig fields keep their
 * previous values.
 */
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
    public void onSuccess(int statusCode, String response) {
        System.out.println("Response-" + response);
        System.out.println("Code-" + statusCode);
        try {
            JSONObject jsonobject = new JSONObject(response);
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            // These are read before the loop, so acLink (used by AcLinkClickListener) is set even
            // when "data" is empty. A missing key here throws and skips everything after it.
            AppConfig.acLink = jsonobject.getString("ac_link");
            AppConfig.privacyPolicyUrl = jsonobject.getString("privacy_link");

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject app = jsonarray.getJSONObject(i);
                String appName = app.getString("application_name");
                String appLink = app.getString("application_link");
                String iconLink = app.getString("icon_link");
                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);
                // Name, link and icon are appended together, so one index names the same app in
                // all three lists.
                AppConfig.splashIconLinks.add(iconLink);
                AppConfig.splashAppNames.add(appName);
                AppConfig.splashAppLinks.add(appLink);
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
