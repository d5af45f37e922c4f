/*
 * Converts Xiaomi push messages into JSONObjects for PushEventBridge. toJson reads a MiPushMessage
 * through its getters. fromIntentValue also accepts any other object and pulls a few fields out of
 * its string form, cutting between fixed prefix and suffix markers. Both pass the content through
 * parseContent, which embeds JSON objects or arrays as structured values and keeps other text as a
 * string. Every field goes through put, which stores nulls as JSONObject.NULL and logs instead of
 * throwing.
 */
package com.sunmi.PushService;

import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class XiaomiPushMessageHelper {
    private static final String TAG = "XiaomiPushMessage";

    private XiaomiPushMessageHelper() {}

    public static JSONObject fromIntentValue(Object value, String event) {
        if (value instanceof MiPushMessage) {
            return toJson((MiPushMessage) value, event);
        }
        // A null value becomes an empty string and so fails the marker check; the string path
        // requires both markers and otherwise returns null.
        String raw = value == null ? "" : String.valueOf(value);
        if (!raw.contains("messageId={") || !raw.contains("content={")) {
            return null;
        }
        JSONObject json = new JSONObject();
        put(json, "event", event);
        // Each field runs from just after its prefix up to the next field's marker; for
        // "messageId={abc},passThrough={0}", the messageId is "abc".
        put(json, "messageId", extractValue(raw, "messageId={", "},passThrough={"));
        put(json, "content", parseContent(extractValue(raw, "content={", "},description={")));
        put(json, "description", extractValue(raw, "description={", "},title={"));
        put(json, "title", extractValue(raw, "title={", "},isNotified={"));
        return json;
    }

    public static JSONObject toJson(MiPushMessage message, String event) {
        JSONObject json = new JSONObject();
        if (message == null) {
            return json;
        }
        put(json, "event", event);
        put(json, "messageId", message.getMessageId());
        put(json, "messageType", message.getMessageType());
        put(json, "title", message.getTitle());
        put(json, "description", message.getDescription());
        put(json, "content", parseContent(message.getContent()));
        put(json, "topic", message.getTopic());
        put(json, "alias", message.getAlias());
        put(json, "userAccount", message.getUserAccount());
        put(json, "category", message.getCategory());
        put(json, "notifyId", message.getNotifyId());
        put(json, "notifyType", message.getNotifyType());
        put(json, "passThrough", message.getPassThrough());
        put(json, "isNotified", message.isNotified());
        Map<String, String> extra = message.getExtra();
        // The extra key is added only when the map has entries; otherwise it is absent rather than
        // NULL.
        if (extra != null && !extra.isEmpty()) {
            put(json, "extra", new JSONObject(extra));
        }
        return json;
    }

    /**
     * Null or empty content is returned unchanged. The raw text is tried as JSON first, then its
     * URL-decoded form, but only if decoding changed it. For example, "%7B%22a%22%3A1%7D" decodes
     * to {"a":1} and comes back as a JSONObject, while "hello" stays "hello". A malformed escape
     * such as "%zz" makes URLDecoder throw IllegalArgumentException, which is logged, and the
     * original string is returned.
     */
    private static Object parseContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        Object parsed = parseJson(content);
        if (parsed != null) {
            return parsed;
        }
        try {
            String decoded = URLDecoder.decode(content, "UTF-8");
            if (!content.equals(decoded)) {
                parsed = parseJson(decoded);
                if (parsed != null) {
                    return parsed;
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Log.w(TAG, "Failed to URL decode MiPush content", e);
        }
        return content;
    }

    private static String extractValue(String raw, String prefix, String suffix) {
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        // The suffix is searched only after the prefix; without it the value runs to the end of
        // the string, and a missing prefix yields an empty string.
        int end = raw.indexOf(suffix, start);
        if (end < 0) {
            end = raw.length();
        }
        return raw.substring(start, end);
    }

    private static Object parseJson(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String trimmed = value.trim();
        // Only text starting with "{" or "[" after trimming is parsed, so numbers and bare words
        // stay plain strings; any other parsed type also yields null.
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
            return null;
        }
        try {
            Object parsed = new JSONTokener(trimmed).nextValue();
            return parsed instanceof JSONObject || parsed instanceof JSONArray ? parsed : null;
        } catch (JSONException ignored) {
            return null;
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // org.json's put removes the key when given null, so null is mapped to JSONObject.NULL
            // to keep every listed key present in the output.
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            Log.w(TAG, "Ignoring unsupported MiPush field: " + key, e);
        }
    }
}
