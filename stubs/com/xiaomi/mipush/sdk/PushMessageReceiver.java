/* Stand-in for the Xiaomi MiPush SDK's PushMessageReceiver (com.xiaomi.mipush.sdk): the
 * BroadcastReceiver that an app extends. onReceive hands the stand-in MiPushClient's broadcasts to
 * the callbacks: a "register" command result to onReceiveRegisterResult and then onCommandResult,
 * other command results to onCommandResult, messages to the pass-through, arrived or clicked
 * callback. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(MiPushClient.EXTRA_KIND);
        Object payload = intent.getSerializableExtra(MiPushClient.EXTRA_PAYLOAD);
        // Every callback runs inside onReceive, on the main thread; the real SDK calls these
        // callbacks on a background thread instead.
        if (MiPushClient.KIND_COMMAND.equals(kind)) {
            MiPushCommandMessage command = (MiPushCommandMessage) payload;
            if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (MiPushClient.KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, (MiPushMessage) payload);
        } else if (MiPushClient.KIND_ARRIVED.equals(kind)) {
            onNotificationMessageArrived(context, (MiPushMessage) payload);
        } else if (MiPushClient.KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, (MiPushMessage) payload);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
