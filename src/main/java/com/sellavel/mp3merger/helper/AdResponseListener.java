package com.sellavel.mp3merger.helper;

/**
 * Receives the outcome of one AdLoader request.
 */
public interface AdResponseListener {
    void onSuccess(int statusCode, String response);

    void onFailure(int statusCode, String response);
}
