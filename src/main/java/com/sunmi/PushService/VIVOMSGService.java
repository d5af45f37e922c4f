/*
 * Receives vivo push SDK callbacks and turns each into a PushEventBridge call under vendor "vivo".
 * Refreshed registration IDs go straight to dispatchToken. Pass-through messages, notification
 * clicks and foreground arrivals have their fields copied into an ordered map, which goes to
 * dispatchMessage with an event name.
 */
package com.sunmi.PushService;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.LinkedHashMap;
import java.util.Map;

public class VIVOMSGService extends OpenClientPushMessageReceiver {
    private static final String TAG = "VIVOPUSH";

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.i(TAG, "vivo push token refreshed");
        // The ID is forwarded as given, with no null or empty check here.
        PushEventBridge.dispatchToken("vivo", regId);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        if (message == null) {
            return;
        }
        // LinkedHashMap keeps keys in insertion order, so consumers see the fields in the order
        // listed; getter values, including nulls, are stored as returned.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("messageId", message.getMsgId());
        data.put("message", message.getMessage());
        data.put("targetContent", message.getTragetContent());
        data.put("targetType", message.getTargetType());
        data.put("params", message.getParams());
        PushEventBridge.dispatchMessage(
                "vivo",
                "passThrough",
                data
        );
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        dispatchNotification(message, "clicked");
    }

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage message) {
        dispatchNotification(message, "arrived");
    }

    /**
     * Shared by the click and foreground-arrival callbacks; the event string is stored in the map
     * and also passed as the event argument, and a null message is dropped without dispatch.
     */
    private void dispatchNotification(UPSNotificationMessage message, String event) {
        if (message == null) {
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("event", event);
        data.put("messageId", message.getMsgId());
        data.put("title", message.getTitle());
        data.put("content", message.getContent());
        data.put("targetContent", message.getTargetContent());
        data.put("targetType", message.getTargetType());
        data.put("skipContent", message.getSkipContent());
        data.put("skipType", message.getSkipType());
        data.put("params", message.getParams());
        PushEventBridge.dispatchMessage("vivo", event, data);
    }
}
