/*
 * Collects push tokens and messages from every vendor service, serializes each as one JSON string
 * and hands it to a single Listener. The shared static state is the listener plus a bounded queue,
 * both guarded by the class lock, and emit queues events while no listener is set. setListener
 * drains the queue into the new listener, and clearListener removes only the listener it is given.
 * Listener callbacks run on whichever thread called dispatchToken or dispatchMessage, not
 * necessarily the main thread.
 */
package com.sunmi.PushService;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.PushMessageHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 推送事件桥：各厂商推送的 token 和消息统一转成 JSON 字符串，交给监听者（WebviewActivity）派发给网页。
 * JSON 格式：{"type":"token","vendor":"xiaomi","message":"<token>"}，
 * {"type":"message","vendor":"vivo","event":"clicked","message":{...}}。
 * 没有监听者时（页面还没创建，或推送在 Activity 之外到达）事件先缓存，设置监听后按顺序补发。
 */
public final class PushEventBridge {
    private static final String TAG = "PushEventBridge";
    /**
     * When the queue is full the oldest event is dropped: the 51st event without a listener evicts
     * the first.
     */
    private static final int MAX_PENDING_EVENTS = 50; // 最大缓存事件数量
    private static final String UNKNOWN_VENDOR = "unknown";

    public interface Listener {
        void onPushEvent(String detail);
    }

    private static Listener listener;
    private static final ArrayDeque<String> pendingEvents = new ArrayDeque<>(); // 无监听时缓存的事件

    private PushEventBridge() {}

    /**
     * 设置监听，并补发之前缓存的事件
     */
    public static void setListener(Listener newListener) {
        List<String> pending;
        // The queue is copied and cleared under the lock but replayed outside it, so the lock is
        // not held while listener code runs. Setting null keeps the queue for a later listener.
        synchronized (PushEventBridge.class) {
            listener = newListener;
            if (newListener == null) {
                return;
            }
            pending = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (String detail : pending) {
            newListener.onPushEvent(detail);
        }
    }

    /**
     * 只清除仍是当前监听的 listener，新 Activity 已注册的监听不受旧 Activity 销毁影响
     */
    public static synchronized void clearListener(Listener oldListener) {
        if (listener == oldListener) {
            listener = null;
        }
    }

    public static void dispatchToken(String vendor, String token) {
        // Empty or null tokens are logged and never reach the queue or the listener.
        if (TextUtils.isEmpty(token)) {
            Log.w(TAG, "Empty push token ignored: " + vendor);
            return;
        }
        JSONObject json = new JSONObject();
        put(json, "type", "token");
        put(json, "vendor", vendor);
        put(json, "message", token);
        emit(json.toString());
    }

    /**
     * data 可以是 JSONObject/JSONArray、Map 或字符串（JSON 文本会解析成对象）
     */
    public static void dispatchMessage(String vendor, String event, Object data) {
        JSONObject json = new JSONObject();
        put(json, "type", "message");
        put(json, "vendor", vendor);
        put(json, "event", event);
        put(json, "message", toJsonValue(data));
        emit(json.toString());
    }

    /**
     * 推送通道：先看 Intent 携带的推送数据（小米的 key_message，或推送数据里的 vendor 字段），
     * 否则按设备品牌/厂商判断；识别不了返回 "unknown"，从不返回 null
     */
    public static String detectVendor(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Any key_message extra means Xiaomi, and this is checked before pushData is parsed.
            if (extras != null && extras.containsKey(PushMessageHelper.KEY_MESSAGE)) {
                return "xiaomi";
            }
            Object pushData = toJsonValue(HuaweiPushClickHelper.extractPushData(intent));
            if (pushData instanceof JSONObject) {
                // A vendor field that normalizeVendor cannot map falls through to the Build.BRAND
                // and Build.MANUFACTURER checks.
                String vendor = normalizeVendor(((JSONObject) pushData).optString("vendor", null));
                if (vendor != null) {
                    return vendor;
                }
            }
        }
        String vendor = normalizeVendor(Build.BRAND);
        if (vendor == null) {
            vendor = normalizeVendor(Build.MANUFACTURER);
        }
        return vendor != null ? vendor : UNKNOWN_VENDOR;
    }

    /**
     * 品牌名转成推送通道名；荣耀先于华为判断，红米归小米
     */
    private static String normalizeVendor(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Locale.ROOT keeps the mapping stable under locales such as Turkish, where default
        // lower-casing turns "XIAOMI" into a dotless form that would not contain "xiaomi".
        // Matching is by substring, so "Redmi Note" maps to xiaomi.
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.contains("honor")) {
            return "honor";
        }
        if (lower.contains("huawei")) {
            return "huawei";
        }
        if (lower.contains("xiaomi") || lower.contains("redmi")) {
            return "xiaomi";
        }
        if (lower.contains("oppo")) {
            return "oppo";
        }
        if (lower.contains("vivo")) {
            return "vivo";
        }
        return null;
    }

    /**
     * 转成可放进 JSONObject 的值；Map 中的 null 保留为 JSONObject.NULL
     */
    static Object toJsonValue(Object data) {
        if (data == null) {
            return JSONObject.NULL;
        }
        if (data instanceof JSONObject || data instanceof JSONArray) {
            return data;
        }
        if (data instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                // Map values go through JSONObject.wrap, which keeps JSON and primitive values and
                // converts collections and arrays. A value it cannot convert becomes
                // JSONObject.NULL through put, and a null key becomes the text "null".
                Object value = entry.getValue() == null ? JSONObject.NULL : JSONObject.wrap(entry.getValue());
                put(json, String.valueOf(entry.getKey()), value);
            }
            return json;
        }
        if (data instanceof String) {
            // The text is trimmed only for detection. " [1,2]" becomes a JSONArray, while "{bad"
            // or "123" is returned as the original, untrimmed string.
            String text = ((String) data).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    Object parsed = new JSONTokener(text).nextValue();
                    if (parsed instanceof JSONObject || parsed instanceof JSONArray) {
                        return parsed;
                    }
                } catch (JSONException ignored) {
                    // 不是合法 JSON，按原字符串派发
                }
            }
            return data;
        }
        Object wrapped = JSONObject.wrap(data);
        // Values that wrap cannot convert fall back to their toString text.
        return wrapped != null ? wrapped : String.valueOf(data);
    }

    private static void emit(String detail) {
        Listener current;
        synchronized (PushEventBridge.class) {
            current = listener;
            if (current == null) {
                if (pendingEvents.size() >= MAX_PENDING_EVENTS) { // 限制队列长度
                    pendingEvents.removeFirst(); // 丢弃最早事件
                }
                pendingEvents.addLast(detail);
                return;
            }
        }
        current.onPushEvent(detail);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // A JSONException, for example from a NaN or infinite number, is logged and that field
            // is left out instead of dropping the whole event.
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            Log.w(TAG, "Ignoring unsupported push field: " + key, e);
        }
    }
}
