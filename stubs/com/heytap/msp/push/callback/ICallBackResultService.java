/* Stand-in for the OPPO (heytap) push SDK's ICallBackResultService (com.heytap.msp.push.callback):
 * the callbacks given to HeytapPushManager.register. */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerId, String packageName, String callbackId);

    void onUnRegister(int responseCode, String packageName, String callbackId);

    void onError(int responseCode, String errorString, String packageName, String callbackId);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String packageName);
}
