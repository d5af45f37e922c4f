/* Stand-in for the Xiaomi MiPush SDK's logger interface (com.xiaomi.channel.commonutils.logger):
 * the app hands one to com.xiaomi.mipush.sdk.Logger.setLogger to receive the SDK's log lines. */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable throwable);

    void log(String content);
}
