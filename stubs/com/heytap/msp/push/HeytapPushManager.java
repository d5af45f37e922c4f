/* Stand-in for the OPPO (heytap) push SDK's HeytapPushManager (com.heytap.msp.push).
 * Records what the app asks in calls ("init debug=<b>", "isSupportPush",
 * "register <appKey> <appSecret>", "clickNotification <intent>"). Answers with what a test sets:
 * supportPush (isSupportPush), registerResponseCode and registerId (given to
 * ICallBackResultService.onRegister on the main looper, as the SDK answers asynchronously).
 * The app has no OPPO message receiver: a notification reaches it only when tapped, which opens the
 * notification's click Intent; a run or test does that with clickNotification. */
package com.heytap.msp.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HeytapPushManager {
    /** What the app asked, in order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    public static boolean supportPush = true;
    /** 0 is success. */
    public static int registerResponseCode = 0;
    /** The register id that register hands back. */
    public static String registerId = "oppo-register-id";

    public static void init(Context context, boolean debug) {
        calls.add("init debug=" + debug);
    }

    public static boolean isSupportPush(Context context) {
        calls.add("isSupportPush");
        // This answer holds whatever the phone, whereas the SDK reports whether the device
        // supports OPPO push.
        return supportPush;
    }

    public static void register(Context context, String appKey, String appSecret,
                                ICallBackResultService callback) {
        calls.add("register " + appKey + " " + appSecret);
        final int code = registerResponseCode;
        final String id = registerId;
        final String packageName = context.getPackageName();
        if (callback != null) {
            // The code and id are the fields' values, whereas the SDK registers the key and secret
            // with OPPO's push server.
            new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(code, id, packageName, null));
        }
    }

    /** The user taps an OPPO notification: its click Intent is started in a new task. */
    public static void clickNotification(Context context, Intent clickIntent) {
        calls.add("clickNotification " + clickIntent);
        context.startActivity(new Intent(clickIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Back to the defaults, nothing recorded. */
    public static void reset() {
        calls.clear();
        supportPush = true;
        registerResponseCode = 0;
        registerId = "oppo-register-id";
    }
}
