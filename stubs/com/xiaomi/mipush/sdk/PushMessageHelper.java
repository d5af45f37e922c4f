/* Stand-in for the Xiaomi MiPush SDK's PushMessageHelper (com.xiaomi.mipush.sdk): only the extra key
 * under which a tapped notification that opens an activity carries its MiPushMessage. A test builds
 * such an Intent itself: intent.putExtra(PushMessageHelper.KEY_MESSAGE, miPushMessage). */
package com.xiaomi.mipush.sdk;

public class PushMessageHelper {
    public static final String KEY_MESSAGE = "key_message";
}
