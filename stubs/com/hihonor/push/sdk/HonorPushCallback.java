/* Stand-in for the Honor push SDK's HonorPushCallback (com.hihonor.push.sdk): the answer to an
 * asynchronous request such as HonorPushClient.getPushToken. */
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
