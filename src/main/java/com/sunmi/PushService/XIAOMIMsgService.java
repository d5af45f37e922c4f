/*
 * Receives Xiaomi push SDK callbacks. Notification clicks, arrivals and pass-through messages are
 * converted by XiaomiPushMessageHelper.toJson and sent to PushEventBridge.dispatchMessage under
 * "xiaomi". A successful "register" result, seen through either onCommandResult or
 * onReceiveRegisterResult, sends the first command argument to dispatchToken. Other command
 * results only record the latest registration ID, alias, topic or accept-time window in instance
 * fields, which last only as long as this receiver instance.
 */
package com.sunmi.PushService;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XIAOMIMsgService extends PushMessageReceiver {
    private static final String TAG = "XIAOMIREG";
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only the first non-empty of topic, alias and user account is stored, in that order; a
        // message with both a topic and an alias updates only mTopic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        Log.i(TAG, "onNotificationMessageClicked : " + message);
        dispatchMessage(message, "clicked");
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
         mMessage = message.getContent();
        // Same priority as the click handler, and it also logs which of the three matched.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
            Log.i(TAG, "onNotificationMessageArrived mTopic: " + mTopic);
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
            Log.i(TAG, "onNotificationMessageArrived mAlias: " + mAlias);
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
            Log.i(TAG, "onNotificationMessageArrived mUserAccount: " + mUserAccount);
        }
        Log.i(TAG, "onNotificationMessageArrived : " + message);
        dispatchMessage(message, "arrived");
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.i(TAG, "onReceivePassThroughMessage : " + message);
        dispatchMessage(message, "passThrough");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read only when the list is long enough, and missing ones become null; for
        // example, a one-element list gives cmdArg1 its value and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 means success. Failures are logged for "register" only; for the other
            // commands they are ignored silently.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.i(TAG, "注册成功: " + cmdArg1);
                // If the argument list was empty, cmdArg1 is null and null is what gets dispatched
                // as the token.
                PushEventBridge.dispatchToken("xiaomi", cmdArg1);
            } else {
                Log.e(TAG, "注册失败: " + message.getResultCode() + ", " + message.getReason());
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // The unset result stores the returned argument as well, the same way a set does.
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // The accept-time command carries two arguments, taken here as the start and end of
            // the window.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.i(TAG, "注册成功: " + cmdArg1);
                PushEventBridge.dispatchToken("xiaomi", cmdArg1);
            } else {
                Log.e(TAG, "注册失败: " + message.getResultCode() + ", " + message.getReason());
            }
        }
    }

    private void dispatchMessage(MiPushMessage message, String event) {
        // Null messages are dropped here; without this check, toJson would return an empty
        // JSONObject that would still be dispatched.
        if (message == null) {
            return;
        }
        PushEventBridge.dispatchMessage(
                "xiaomi",
                event,
                XiaomiPushMessageHelper.toJson(message, event)
        );
    }
}
