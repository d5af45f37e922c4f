/*
 * Reads push data from the Intent that opened the app and turns its url field into an absolute
 * http or https address. extractPushData checks Xiaomi's key_message extra first, then a pushData
 * extra, then a pushData query parameter. buildTargetUrl parses that text through
 * PushEventBridge.toJsonValue and searches it with findUrl.
 */
package com.sunmi.PushService;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sunmi.Config.TorrazoConfig;
import com.xiaomi.mipush.sdk.PushMessageHelper;

import org.json.JSONObject;

import java.net.URI;
import java.util.Iterator;

/**
 * 推送通知点击：从打开应用的 Intent 中取出推送数据，并得出要在 webView1 打开的页面地址。
 * 华为等通道的点击动作把推送数据放在 Intent 的 pushData 参数（extras 或 data Uri 的查询参数）；
 * 小米的点击把 MiPushMessage 放在 key_message。
 */
public final class HuaweiPushClickHelper {
    private static final String TAG = "HuaweiPushClick";
    private static final String KEY_PUSH_DATA = "pushData"; // 点击动作中携带推送数据的参数名
    private static final String KEY_URL = "url";

    private HuaweiPushClickHelper() {}

    /**
     * 返回推送数据（通常是 JSON 文本）；不是推送点击打开的 Intent 返回 null
     */
    public static String extractPushData(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Object miMessage = extras.get(PushMessageHelper.KEY_MESSAGE);
            if (miMessage != null) {
                // A key_message value that fromIntentValue cannot turn into JSON falls through to
                // the pushData checks.
                JSONObject json = XiaomiPushMessageHelper.fromIntentValue(miMessage, "clicked");
                if (json != null) {
                    return json.toString();
                }
            }
            Object pushData = extras.get(KEY_PUSH_DATA);
            if (pushData != null && !TextUtils.isEmpty(String.valueOf(pushData))) {
                return String.valueOf(pushData);
            }
        }
        Uri data = intent.getData();
        // isHierarchical is checked first because Uri.getQueryParameter throws
        // UnsupportedOperationException on an opaque Uri such as a mailto: one.
        if (data != null && data.isHierarchical()) {
            String pushData = data.getQueryParameter(KEY_PUSH_DATA);
            if (!TextUtils.isEmpty(pushData)) {
                return pushData;
            }
        }
        return null;
    }

    /**
     * 推送数据中的 url 字段（顶层，或 content/extra 等下一层对象中）；相对路径拼到 BaseHtmlFilePath 上。
     * 只打开 http/https 地址，没有地址返回 null
     */
    public static String buildTargetUrl(Context context, String pushData) {
        String url = findUrl(PushEventBridge.toJsonValue(pushData));
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        url = url.trim();
        try {
            // resolve keeps an absolute url as it is and resolves a relative path against the
            // base, so "order.html" replaces the base's last path segment. A malformed base or url
            // raises IllegalArgumentException, which is caught below.
            URI target = URI.create(TorrazoConfig.BaseHtmlFilePath).resolve(url);
            String scheme = target.getScheme();
            // A relative result has no scheme and also fails this check, so only http and https
            // addresses are returned.
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                Log.w(TAG, "Push url ignored: " + url);
                return null;
            }
            return target.toString();
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Invalid push url: " + url, e);
            return null;
        }
    }

    private static String findUrl(Object pushData) {
        if (!(pushData instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) pushData;
        String url = json.optString(KEY_URL, null);
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        // 小米消息的 url 在 content 或 extra 中，vivo 在 params 中
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            // Nested values also go through toJsonValue, so a child stored as JSON text is parsed
            // before its url is read. Only one level is searched, and the first match in key order
            // wins.
            Object nested = PushEventBridge.toJsonValue(json.opt(keys.next()));
            if (nested instanceof JSONObject) {
                url = ((JSONObject) nested).optString(KEY_URL, null);
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return null;
    }
}
