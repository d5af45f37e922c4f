/*
 * Connects Huawei HMS push to PushEventBridge under the "huawei" vendor. requestToken fetches the
 * token on a background thread, onNewToken forwards refreshed tokens, and onMessageReceived wraps
 * pass-through data. Every path ends in a PushEventBridge dispatch call, which queues the event
 * when no listener is set.
 */
package com.sunmi.PushService;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 华为 HMS 推送：获取 token，接收刷新的 token 和透传消息，统一交给 PushEventBridge（"huawei" 通道）。
 */
public class HuaweiMessageService extends HmsMessageService {
    private static final String TAG = "HUAWEIPUSH";
    private static final String HUAWEI_APP_ID = "YOUR_HUAWEI_APP_ID";
    private static final String TOKEN_SCOPE = "HCM";

    /**
     * getToken 是阻塞调用，放到子线程执行。返回空 token 时，token 稍后经 onNewToken 送达
     */
    public static void requestToken(Context context) {
        // The application context is captured so the worker thread does not hold on to an
        // Activity. It falls back to the given context when getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        final Context appContext = applicationContext != null ? applicationContext : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(appContext).getToken(HUAWEI_APP_ID, TOKEN_SCOPE);
                    if (TextUtils.isEmpty(token)) {
                        Log.i(TAG, "华为 token 为空，等待 onNewToken");
                        return;
                    }
                    Log.i(TAG, "华为 token 获取成功");
                    PushEventBridge.dispatchToken("huawei", token);
                } catch (ApiException e) {
                    // Only ApiException is handled here: the status code is logged and nothing is
                    // dispatched.
                    Log.e(TAG, "华为 token 获取失败: " + e.getStatusCode(), e);
                }
            }
        }, "HuaweiGetToken").start();
    }

    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "华为 token 刷新");
        // dispatchToken drops an empty or null token, so such a refresh never reaches the
        // listener.
        PushEventBridge.dispatchToken("huawei", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message == null) {
            return;
        }
        Log.i(TAG, "华为透传消息: " + message.getMessageId());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messageId", message.getMessageId());
        // getData text that starts with { or [ and parses is sent as a JSON object or array.
        // Anything else stays a string.
        data.put("data", PushEventBridge.toJsonValue(message.getData()));
        PushEventBridge.dispatchMessage("huawei", "passThrough", data);
    }
}
