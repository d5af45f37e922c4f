/*
 * Detects the device vendor by comparing a lowercase name, ignoring case, with Build.MANUFACTURER
 * or Build.BRAND; a match on either is enough.
 */
package com.teltatro.jssdklibrary.util;

import android.os.Build;

/**
 * 根据设备的厂商和品牌判断设备类型（不区分大小写）
 */
public class IdentityAPI {

    /**
     * 新大陆设备：厂商或品牌为 Newland
     */
    public static boolean isNewLand() {
        return is("newland");
    }

    /**
     * 海信设备：厂商或品牌为 Hisense
     */
    public static boolean isHaiXin() {
        return is("hisense");
    }

    private static boolean is(String name) {
        // Calling equalsIgnoreCase on the literal means a null manufacturer or brand gives false
        // rather than an exception.
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
