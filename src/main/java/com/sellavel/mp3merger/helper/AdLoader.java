package com.sellavel.mp3merger.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the promotion server at AppConfig.baseUrl. The call blocks the calling thread, so callers
 * run it on a thread of their own.
 */
public class AdLoader {

    /**
     * A 2xx answer goes to onSuccess with its body; any other answer, or no answer at all, goes to
     * onFailure. With post set, params are sent as the request body.
     */
    public static void load(String params, String path, boolean post, AdResponseListener listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppConfig.baseUrl + path).openConnection();
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(params.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                listener.onSuccess(code, readAll(connection.getInputStream()));
            } else {
                listener.onFailure(code, connection.getResponseMessage());
            }
        } catch (IOException e) {
            listener.onFailure(0, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
