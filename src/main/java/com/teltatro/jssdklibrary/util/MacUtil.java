/*
 * Reads the Wi-Fi MAC address from the current WifiInfo. It returns an empty string instead of
 * null when the Wi-Fi service or the address is unavailable.
 */
package com.teltatro.jssdklibrary.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class MacUtil {

    /**
     * 从 WifiManager 的 WifiInfo 获取 Wi-Fi 的 MAC 地址
     * （Android 6.0 起系统对普通应用返回 02:00:00:00:00:00）
     *
     * @return MAC 地址，取不到时为空字符串
     */
    public static String getLocalMacAddressFromWifiInfo(Context context) {
        // The application context is used for the service lookup, whatever context is passed in.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getMacAddress() == null) {
            return "";
        }
        return info.getMacAddress();
    }
}
