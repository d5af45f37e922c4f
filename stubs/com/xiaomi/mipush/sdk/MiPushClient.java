/* Stand-in for the Xiaomi MiPush SDK's MiPushClient (com.xiaomi.mipush.sdk).
 * Records what the app asks in calls ("registerPush <appId> <appKey>", "setLogger").
 * registerPush answers as the SDK does: a "register" command result, broadcast to the app's
 * PushMessageReceiver subclass (action com.xiaomi.mipush.RECEIVE_MESSAGE, package of the app), with
 * the regId in its first argument. The answer is what a test sets: regId, registerResultCode,
 * registerReason. Messages come only when a run or test sends one with deliverPassThroughMessage,
 * deliverNotificationArrived or deliverNotificationClicked. The receiver must be declared in the
 * manifest with these actions, as with the real SDK. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MiPushClient {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    public static final String COMMAND_REGISTER = "register";

    // Extras of the stand-in's broadcasts, read by PushMessageReceiver.onReceive.
    static final String EXTRA_KIND = "mipush_kind";
    static final String EXTRA_PAYLOAD = "mipush_payload";
    static final String KIND_COMMAND = "command";
    static final String KIND_PASS_THROUGH = "passThrough";
    static final String KIND_ARRIVED = "arrived";
    static final String KIND_CLICKED = "clicked";

    /** What the app asked, in order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    /** The regId that registerPush hands back. */
    public static String regId = "xiaomi-reg-id";
    /** 0 is success; any other code is a failed registration. */
    public static long registerResultCode = 0L;
    public static String registerReason = null;

    /**
     * This answers at once with a broadcast, without contacting any server or checking appId and
     * appKey. The real SDK registers over the network, and its result comes later.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        calls.add("registerPush " + appId + " " + appKey);
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(COMMAND_REGISTER);
        result.setCommandArguments(registerResultCode == 0L && regId != null
                ? Collections.singletonList(regId) : Collections.<String>emptyList());
        result.setResultCode(registerResultCode);
        result.setReason(registerReason);
        send(context, ACTION_RECEIVE_MESSAGE, KIND_COMMAND, result);
    }

    /** A pass-through message reaches onReceivePassThroughMessage. */
    public static void deliverPassThroughMessage(Context context, MiPushMessage message) {
        send(context, ACTION_RECEIVE_MESSAGE, KIND_PASS_THROUGH, message);
    }

    /** A notification message has arrived: onNotificationMessageArrived. */
    public static void deliverNotificationArrived(Context context, MiPushMessage message) {
        send(context, ACTION_MESSAGE_ARRIVED, KIND_ARRIVED, message);
    }

    /** The user tapped a notification: onNotificationMessageClicked. */
    public static void deliverNotificationClicked(Context context, MiPushMessage message) {
        send(context, ACTION_RECEIVE_MESSAGE, KIND_CLICKED, message);
    }

    /** Back to the defaults, nothing recorded. */
    public static void reset() {
        calls.clear();
        regId = "xiaomi-reg-id";
        registerResultCode = 0L;
        registerReason = null;
        Logger.logger = null;
    }

    private static void send(Context context, String action, String kind, Serializable payload) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        app.sendBroadcast(intent);
    }
}
