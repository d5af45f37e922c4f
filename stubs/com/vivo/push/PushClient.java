/* Stand-in for the vivo push SDK's PushClient (com.vivo.push).
 * Records what the app asks in calls ("initialize agreePrivacyStatement=<b>", "turnOnPush",
 * "getRegId"). Answers, on the main looper as the SDK's callbacks come asynchronously, with what a
 * test sets: initializeError (thrown by initialize), turnOnState (given to onStateChanged; 0 is
 * success), regId (given to onSuccess; null makes getRegId fail with regIdFailCode).
 * Messages come only when a run or test sends one: deliverRegId, deliverTransmissionMessage,
 * deliverNotificationClicked and deliverForegroundMessage broadcast to the app's
 * OpenClientPushMessageReceiver subclass (action com.vivo.pushclient.action.RECEIVE, package of the
 * app), which must be declared in the manifest as with the real SDK. */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.util.VivoPushException;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushClient {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";

    // Extras of the stand-in's broadcasts, read by OpenClientPushMessageReceiver.onReceive.
    public static final String EXTRA_KIND = "vivo_push_kind";
    public static final String EXTRA_PAYLOAD = "vivo_push_payload";
    public static final String KIND_REG_ID = "regId";
    public static final String KIND_TRANSMISSION = "transmission";
    public static final String KIND_CLICKED = "clicked";
    public static final String KIND_FOREGROUND = "foreground";

    /** What the app asked, in order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    /** Thrown by initialize when set. */
    public static VivoPushException initializeError = null;
    /** The state that turnOnPush reports; 0 is success. */
    public static int turnOnState = 0;
    /** The registration id that getRegId hands back; null makes it fail. */
    public static String regId = "vivo-reg-id";
    public static int regIdFailCode = 10000;

    private static PushClient instance;

    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        calls.add("initialize agreePrivacyStatement=" + (config != null && config.isAgreePrivacyStatement()));
        if (initializeError != null) {
            throw initializeError;
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        calls.add("turnOnPush");
        final int state = turnOnState;
        post(() -> listener.onStateChanged(state));
    }

    public void getRegId(IPushQueryActionListener listener) {
        calls.add("getRegId");
        final String id = regId;
        final int failCode = regIdFailCode;
        post(() -> {
            if (id != null) {
                listener.onSuccess(id);
            } else {
                listener.onFail(failCode);
            }
        });
    }

    /** The server hands a new registration id: onReceiveRegId. */
    public static void deliverRegId(Context context, String regId) {
        send(context, KIND_REG_ID, regId);
    }

    /** A pass-through message: onTransmissionMessage. */
    public static void deliverTransmissionMessage(Context context, UnvarnishedMessage message) {
        send(context, KIND_TRANSMISSION, message);
    }

    /** The user tapped a notification: onNotificationMessageClicked. */
    public static void deliverNotificationClicked(Context context, UPSNotificationMessage message) {
        send(context, KIND_CLICKED, message);
    }

    /** A notification message arrived while the app is in the foreground: onForegroundMessageArrived. */
    public static void deliverForegroundMessage(Context context, UPSNotificationMessage message) {
        send(context, KIND_FOREGROUND, message);
    }

    /** Back to the defaults, nothing recorded, no instance. */
    public static synchronized void reset() {
        calls.clear();
        initializeError = null;
        turnOnState = 0;
        regId = "vivo-reg-id";
        regIdFailCode = 10000;
        instance = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void send(Context context, String kind, Serializable payload) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        app.sendBroadcast(intent);
    }
}
