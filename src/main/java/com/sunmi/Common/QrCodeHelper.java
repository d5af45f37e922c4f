package com.sunmi.Common;

import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QrCodeHelper {
    /**
     * 判断字符串是否为 URL
     *
     * @param str 字符串
     * @return 是否为 URL
     */
    private static boolean IsUrl(String str) {
        Pattern webPattern = Patterns.WEB_URL;
        return webPattern.matcher(str).matches() || URLUtil.isValidUrl(str);
    }

    /**
     * 提取二维码 GUID/UUID 码
     *
     * @param rawString 二维码原始数据
     * @return 提取出的标识，无法提取时返回去除首尾空白的原始数据
     */
    public static String GetGuidCode(String rawString) {
        // rawString must not be null. Input that is not a URL is returned trimmed.
        String rawStr = rawString.trim();
        if (!IsUrl(rawStr))
            return rawStr;

        // 提取二维码数据标识符主体
        Pattern pattern = Pattern.compile("\\d{32,35}");
        // Takes the first run of 32 to 35 digits. The match is greedy, so a longer run yields its
        // first 35 digits.
        Matcher matcher = pattern.matcher(rawStr);
        if (matcher.find())
            return GetUUID11(rawStr, matcher.group(0));
        else
            return rawStr;
    }

    /**
     * 根据 URL 选择标识提取方式
     *
     * @param codeUrl URL 字符串
     * @param codeStr 标识符主体
     * @return 11 位标识
     */
    public static String GetUUID11(String codeUrl, String codeStr) {
        // zhsh.co 链接使用单独的提取规则
        return codeUrl.toLowerCase().contains("zhsh.co/") ? GetSJYNQr(codeStr) : GetNormalQr(codeStr);
    }

    /**
     * 取标识符主体的前 11 位
     *
     * @param codeStr 标识符主体
     * @return 11 位标识
     */
    public static String GetNormalQr(String codeStr) {
        // The match is at least 32 characters long, so taking 11 cannot run past the end.
        return codeStr.substring(0, 11);
    }

    /**
     * 以 0 开头时取第 4 至 14 位，否则取前 11 位
     *
     * @param codeStr 标识符主体
     * @return 11 位标识
     */
    public static String GetSJYNQr(String codeStr) {
        // For "012345678901234…" the result is "34567890123", indices 3 to 13.
        return codeStr.startsWith("0") ? codeStr.substring(3, 14) : codeStr.substring(0, 11);
    }
}
