/* Stand-in for the vivo push SDK's OpenClientPushMessageReceiver (com.vivo.push.sdk): the
 * BroadcastReceiver that an app extends. onReceive hands the stand-in PushClient's broadcasts to the
 * callbacks (registration id, pass-through message, tapped notification, foreground notification). */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(PushClient.EXTRA_KIND);
        Object payload = intent.getSerializableExtra(PushClient.EXTRA_PAYLOAD);
        if (PushClient.KIND_REG_ID.equals(kind)) {
            onReceiveRegId(context, (String) payload);
        } else if (PushClient.KIND_TRANSMISSION.equals(kind)) {
            onTransmissionMessage(context, (UnvarnishedMessage) payload);
        } else if (PushClient.KIND_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) payload);
        } else if (PushClient.KIND_FOREGROUND.equals(kind)) {
            onForegroundMessageArrived((UPSNotificationMessage) payload);
        }
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onForegroundMessageArrived(UPSNotificationMessage message) {
    }
}
