/* Stand-in for Huawei HMS Core's HmsInstanceId (com.huawei.hms.aaid): getToken(appId, scope), a
 * blocking call that the app makes off the main thread. Records what the app asks in calls
 * ("getToken <appId> <scope>"). Answers with what a test sets: token (an empty token is what an HMS
 * that delivers the token later through onNewToken hands back), or throws failure when set. */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HmsInstanceId {
    /** What the app asked, in order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    /** The token that getToken hands back. */
    public static volatile String token = "huawei-token";
    /** Thrown by getToken when set. */
    public static volatile ApiException failure = null;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String tokenScope) throws ApiException {
        calls.add("getToken " + appId + " " + tokenScope);
        ApiException error = failure;
        if (error != null) {
            throw error;
        }
        // HMS Core is never asked here, whereas the SDK's getToken obtains the token from it.
        return token;
    }

    /** Back to the defaults, nothing recorded. */
    public static void reset() {
        calls.clear();
        token = "huawei-token";
        failure = null;
    }
}
