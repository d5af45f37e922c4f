/*
 * Starts vendor push registration once per process. initialize asks PushEventBridge.detectVendor
 * for a vendor string and calls the matching initializer, which registers with that vendor's push
 * SDK. Where an SDK reports its token through a callback here, the token goes to
 * PushEventBridge.dispatchToken tagged with the vendor name. Honor, OPPO and vivo deliver tokens
 * asynchronously through anonymous callbacks, the Xiaomi token arrives later through
 * XIAOMIMsgService, and the Huawei path is handed to HuaweiMessageService. The static initialized
 * flag is the only shared state.
 */
package com.sunmi.PushService;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public final class PushRegistrationManager {
    private static final String TAG = "PushRegistration";
    /**
     * Passed unchanged to MiPushClient.registerPush and HeytapPushManager.register; the SDKs use
     * them to identify the app for their push service.
     */
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    private static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    private static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    /**
     * Read and written only inside the synchronized initialize, so the class lock guards it; once
     * true, every later call returns immediately.
     */
    private static boolean initialized = false;

    private PushRegistrationManager() {}

    /**
     * A null context returns before the flag is set, so a later call with a real context can still
     * initialize.
     */
    public static synchronized void initialize(Context context) {
        if (initialized || context == null) {
            return;
        }
        // The flag is set before any vendor work, so a registration that fails or is skipped is
        // not attempted again by later calls in the same process.
        initialized = true;
        // The application context is handed to the SDKs when available, so a passed Activity is
        // not what they receive; if getApplicationContext returns null, the original context is
        // kept.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String vendor = PushEventBridge.detectVendor(null);
        Log.i(TAG, "Device vendor detected: " + vendor);
        // Only these five vendor strings start an SDK; any other value just logs and leaves push
        // unregistered.
        switch (vendor) {
            case "huawei":
                initializeHuawei(context);
                break;
            case "honor":
                initializeHonor(context);
                break;
            case "oppo":
                initializeOppo(context);
                break;
            case "vivo":
                initializeVivo(context);
                break;
            case "xiaomi":
                initializeXiaomi(context);
                break;
            default:
                Log.i(TAG, "No supported vendor push SDK for this device");
                break;
        }
    }

    private static void initializeHuawei(Context context) {
        try {
            // Only RuntimeException is caught, so any such failure from the token request is
            // logged and swallowed.
            HuaweiMessageService.requestToken(context);
        } catch (RuntimeException e) {
            Log.e(TAG, "Huawei push initialization failed", e);
        }
    }

    private static void initializeHonor(Context context) {
        try {
            HonorPushClient client = HonorPushClient.getInstance();
            // init must run before getPushToken; the token arrives in onSuccess on the SDK's
            // schedule, and a failure is only logged with no retry.
            client.init(context, true);
            client.getPushToken(new HonorPushCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    Log.i(TAG, "Honor push token acquired");
                    PushEventBridge.dispatchToken("honor", token);
                }

                @Override
                public void onFailure(int errorCode, String errorString) {
                    Log.e(TAG, "Honor push token failed: " + errorCode + ", " + errorString);
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "Honor push initialization failed", e);
        }
    }

    private static void initializeOppo(Context context) {
        try {
            // init has to precede isSupportPush and register; on a device that reports no support,
            // registration is skipped and no token is ever dispatched.
            HeytapPushManager.init(context, false);
            if (!HeytapPushManager.isSupportPush(context)) {
                Log.i(TAG, "OPPO push is not supported on this device");
                return;
            }
            HeytapPushManager.register(context, OPPO_APP_KEY, OPPO_APP_SECRET,
                    new ICallBackResultService() {
                        @Override
                        public void onRegister(int responseCode, String registerId, String packageName, String callbackId) {
                            // A token is forwarded only when both conditions hold; for example,
                            // responseCode 0 with an empty registerId is logged as a failure with
                            // code 0.
                            if (responseCode == 0 && !TextUtils.isEmpty(registerId)) {
                                Log.i(TAG, "OPPO push token acquired");
                                PushEventBridge.dispatchToken("oppo", registerId);
                            } else {
                                Log.e(TAG, "OPPO push registration failed: " + responseCode);
                            }
                        }

                        // The remaining callbacks only log, because this class never requests
                        // unregister, status queries or push-time changes.
                        @Override
                        public void onUnRegister(int responseCode, String packageName, String callbackId) {
                            Log.i(TAG, "OPPO push unregister result: " + responseCode);
                        }

                        @Override
                        public void onError(int responseCode, String errorString, String packageName, String callbackId) {
                            Log.e(TAG, "OPPO push error: " + responseCode + ", " + errorString);
                        }

                        @Override
                        public void onGetPushStatus(int responseCode, int status) {
                            Log.i(TAG, "OPPO push status: " + responseCode + ", " + status);
                        }

                        @Override
                        public void onGetNotificationStatus(int responseCode, int status) {
                            Log.i(TAG, "OPPO notification status: " + responseCode + ", " + status);
                        }

                        @Override
                        public void onSetPushTime(int responseCode, String packageName) {
                            Log.i(TAG, "OPPO push time result: " + responseCode + ", " + packageName);
                        }
                    });
        } catch (RuntimeException e) {
            Log.e(TAG, "OPPO push initialization failed", e);
        }
    }

    private static void initializeVivo(Context context) {
        // The client is obtained outside the try, so the turnOnPush listener below can reuse it;
        // an initialize failure returns before turnOnPush is called.
        PushClient client = PushClient.getInstance(context);
        try {
            client.initialize(new PushConfig.Builder().agreePrivacyStatement(true).build());
        } catch (VivoPushException | RuntimeException e) {
            Log.e(TAG, "vivo push initialization failed", e);
            return;
        }
        client.turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // State 0 is treated as success; the registration ID is queried only after that,
                // chaining getRegId inside the turnOnPush callback.
                if (state != 0) {
                    Log.e(TAG, "vivo push registration failed: " + state);
                    return;
                }
                client.getRegId(new IPushQueryActionListener() {
                    @Override
                    public void onSuccess(String token) {
                        Log.i(TAG, "vivo push token acquired");
                        PushEventBridge.dispatchToken("vivo", token);
                    }

                    @Override
                    public void onFail(Integer errorCode) {
                        Log.e(TAG, "vivo push token failed: " + errorCode);
                    }
                });
            }
        });
    }

    private static void initializeXiaomi(Context context) {
        try {
            // The registration result does not come back here; XIAOMIMsgService receives it and
            // dispatches the token. The logger installed next sends SDK log text to Logcat at
            // debug level and ignores setTag.
            MiPushClient.registerPush(context, XIAOMI_APP_ID, XIAOMI_APP_KEY);
            Logger.setLogger(context, new LoggerInterface() {
                @Override
                public void setTag(String tag) {
                }

                @Override
                public void log(String content, Throwable throwable) {
                    Log.d("XIAOMIREG", content, throwable);
                }

                @Override
                public void log(String content) {
                    Log.d("XIAOMIREG", content);
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "Xiaomi push initialization failed", e);
        }
    }
}
