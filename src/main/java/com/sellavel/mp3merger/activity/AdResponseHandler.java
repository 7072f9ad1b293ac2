/*
 * Parses the ad lookup reply and copies its fields into static AppConfig values that other code
 * reads. onSuccess reads the top-level status and the first entry of the data array. onFailure
 * does nothing, so AppConfig keeps its earlier values.
 */
package com.sellavel.mp3merger.activity;

import android.util.Log;

import com.sellavel.mp3merger.helper.AdResponseListener;
import com.sellavel.mp3merger.helper.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdResponseHandler implements AdResponseListener {
    final AdRequestTask adTask;

    AdResponseHandler(AdRequestTask adRequestTask) {
        adTask = adRequestTask;
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        System.out.println("Response-" + response);
        System.out.println("Code-" + statusCode);
        Log.e("v Response-", response);
        // A missing key or malformed JSON jumps to the catch. Values assigned before the failure
        // keep their new contents; later ones are left as they were.
        try {
            JSONObject jSONObject = new JSONObject(response);
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            AppConfig.adsStatus = jSONObject.getString("status");
            // Only index 0 is read. An empty data array throws here, after adsStatus has already
            // been set.
            JSONObject ad = jSONArray.getJSONObject(0);
            String adsLink = ad.getString("ads_link");
            // The banner field is a file name appended to a fixed base URL.
            String bannerUrl = "http://banners.example/diversity/images/banner/" + ad.getString("banner");
            String adsName = ad.getString("ads_name");
            System.out.println("ads_link -" + adsLink);
            System.out.println("banner -" + bannerUrl);
            System.out.println("ads_name -" + adsName);
            AppConfig.bannerUrl = bannerUrl;
            AppConfig.adsLink = adsLink;
            AppConfig.adsName = adsName;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String response) {
    }
}
