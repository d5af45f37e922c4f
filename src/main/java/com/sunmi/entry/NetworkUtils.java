/*
 * Fetches a URL's text body with a GET on a new background thread and hands it to a callback. A
 * 200 response's lines are joined into one string and passed to onSuccess. Other status codes and
 * any exception go to onError, and the connection and reader are closed afterwards in every case.
 */
package com.sunmi.entry;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    public interface NetworkCallback {
        void onSuccess(String response);
        void onError(String error);
    }

    /**
     * Callbacks run on the worker thread, not the main thread, so callers that touch views must
     * post back themselves. A null callback is allowed, and the result is then dropped.
     */
    public static void getJsonFromUrl(final String myUrl, final NetworkCallback callback) {
        // 使用异步线程来执行网络请求
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader bufferedReader = null;
                try {
                    // Appends the current time in whole seconds as v so repeated calls get
                    // different URLs; for example, 1234567 ms gives "?v=1234". The parameter is
                    // joined with '?', so myUrl is expected to carry no query of its own.
                    URL url = new URL(myUrl + "?v=" + System.currentTimeMillis() / 1000);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // A connect or read taking over 10 seconds throws, and the caller receives it
                    // as "Network error: …".
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Accept", "application/json");
                    int responseCode = connection.getResponseCode();
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, is reported as "HTTP error: <code>".
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder response = new StringBuilder();
                        String line;
                        // readLine drops line terminators, so a multi-line body arrives joined
                        // without newlines. That is harmless for JSON.
                        while ((line = bufferedReader.readLine()) != null) {
                            response.append(line);
                        }
                        if (callback != null) {
                            callback.onSuccess(response.toString());
                        }
                    } else {
                        if (callback != null) {
                            callback.onError("HTTP error: " + responseCode);
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError("Network error: " + e.getMessage());
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // A failure while closing the reader is only printed; the callback has already
                    // been called by this point.
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
