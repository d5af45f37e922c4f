/* Stand-in for the Honor push SDK's HonorPushClient (com.hihonor.push.sdk).
 * Records what the app asks in calls ("init autoInit=<b>", "getPushToken",
 * "clickNotification <intent>"). getPushToken answers on the main looper, as the SDK answers
 * asynchronously, with what a test sets: pushToken, or, when failureCode is set, onFailure with
 * failureCode and failureMessage. The app has no Honor message service: a notification reaches it
 * only when tapped, which opens the notification's click Intent; a run or test does that with
 * clickNotification. */
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HonorPushClient {
    /** What the app asked, in order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    /** The token that getPushToken hands back. */
    public static String pushToken = "honor-push-token";
    /** When set, getPushToken fails with this code. */
    public static Integer failureCode = null;
    public static String failureMessage = null;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean isAutoInit) {
        calls.add("init autoInit=" + isAutoInit);
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        calls.add("getPushToken");
        final String token = pushToken;
        final Integer code = failureCode;
        final String message = failureMessage;
        // No request leaves the app here, whereas the SDK fetches the token from the device's
        // Honor push service.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code != null) {
                callback.onFailure(code, message);
            } else {
                callback.onSuccess(token);
            }
        });
    }

    /** The user taps a Honor notification: its click Intent is started in a new task. */
    public static void clickNotification(Context context, Intent clickIntent) {
        calls.add("clickNotification " + clickIntent);
        context.startActivity(new Intent(clickIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Back to the defaults, nothing recorded. */
    public static void reset() {
        calls.clear();
        pushToken = "honor-push-token";
        failureCode = null;
        failureMessage = null;
    }
}
