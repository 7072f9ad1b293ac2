package com.sellavel.mp3merger.activity;

import android.util.Log;

import com.sellavel.mp3merger.helper.AdResponseListener;
import com.sellavel.mp3merger.helper.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the status and the first entry of the "data" array from the reply into AppConfig.
 */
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
        // A malformed body or a missing key ends parsing at that point. Fields assigned before it
        // keep their new values and the rest keep their old ones.
        try {
            JSONObject jSONObject = new JSONObject(response);
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            // Status is stored before entry 0 is read, so an empty data array still updates
            // adsStatus.
            AppConfig.adsStatus = jSONObject.getString("status");
            JSONObject jSONObject2 = jSONArray.getJSONObject(0);
            String string = jSONObject2.getString("ads_link");
            String str = "http://banners.example/diversity/images/banner/" + jSONObject2.getString("banner");
            String string3 = jSONObject2.getString("ads_name");
            System.out.println("ads_link -" + string);
            System.out.println("banner -" + str);
            System.out.println("ads_name -" + string3);
            AppConfig.bannerUrl = str;
            AppConfig.adsLink = string;
            AppConfig.adsName = string3;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request leaves every AppConfig ad field unchanged.
     */
    @Override
    public void onFailure(int statusCode, String response) {
    }
}
