/*
 * Starts NotifyService whenever this receiver gets a broadcast. The intent's action is not
 * checked, so every registered action leads to the same start.
 */
package com.sunmi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sunmi.service.NotifyService;

/**
 * 消息通知服务停止时重新启动它
 */
public class NotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, NotifyService.class));
    }
}
