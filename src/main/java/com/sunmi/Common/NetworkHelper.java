/*
 * Answers whether the active network is connected at the moment of the call; the result is not
 * kept or watched.
 */
package com.sunmi.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
    /**
     * 当前是否有可用网络
     */
    public static boolean IsNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, as does a missing ConnectivityManager above.
        return networkInfo != null && networkInfo.isConnected();
    }
}
