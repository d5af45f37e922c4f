/* Stand-in for Huawei HMS Core's HmsMessageService (com.huawei.hms.push): the Service an app extends
 * to get new tokens (onNewToken) and data messages (onMessageReceived). HMS starts it with the
 * action com.huawei.push.action.MESSAGING_EVENT; onStartCommand hands the stand-in's Intent to the
 * callback. A run or test builds that Intent with newTokenIntent or messageIntent and starts the
 * service with it (deliverNewToken and deliverMessage call startService; under Robolectric, build
 * the app's service with the Intent: Robolectric.buildService(cls, intent).create().startCommand(0, 1)).
 * A tapped HMS notification opens its click Intent: clickNotification does that and records it in
 * calls. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HmsMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    // Extras of the stand-in's Intents, read by onStartCommand.
    static final String EXTRA_TOKEN = "hms_token";
    static final String EXTRA_MESSAGE = "hms_message";

    /** Notification taps a run or test made, in order ("clickNotification <intent>"). */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            if (intent.hasExtra(EXTRA_TOKEN)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else if (intent.hasExtra(EXTRA_MESSAGE)) {
                onMessageReceived((RemoteMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
            }
        }
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /** The Intent with which HMS hands a new token to the app's service. */
    public static Intent newTokenIntent(Context context, String token) {
        return new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName())
                .putExtra(EXTRA_TOKEN, token);
    }

    /** The Intent with which HMS hands a data message to the app's service. */
    public static Intent messageIntent(Context context, RemoteMessage message) {
        return new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message);
    }

    public static void deliverNewToken(Context context, String token) {
        context.startService(newTokenIntent(context, token));
    }

    public static void deliverMessage(Context context, RemoteMessage message) {
        context.startService(messageIntent(context, message));
    }

    /** The user taps an HMS notification: its click Intent is started in a new task. */
    public static void clickNotification(Context context, Intent clickIntent) {
        calls.add("clickNotification " + clickIntent);
        context.startActivity(new Intent(clickIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void reset() {
        calls.clear();
    }
}
