/* Stand-in for the Xiaomi MiPush SDK's Logger (com.xiaomi.mipush.sdk): keeps the logger the app set,
 * in the static field logger, where a test can read it. The stand-in logs nothing of its own. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    /** The logger last given to setLogger; cleared by MiPushClient.reset(). */
    public static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        MiPushClient.calls.add("setLogger");
        logger = newLogger;
    }
}
