/*
 * Stand-in only (no such class in the CCB SDK): the CCB login service for tests and runs. Register
 * it with shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
 * new ComponentName("com.newland.ccb.ynt", <any class name>), service) for
 * new Intent("com.newland.ccb.ynt.IAidlCCBYntService").setPackage("com.newland.ccb.ynt").
 *
 * It never signs anyone in by itself: a login is answered only with what the test set.
 * setToken(token) makes login call onSuccess(token); setError(code, message) makes it call
 * onError(code, message). With neither set a login waits; setting one answers the waiting logins.
 * Records: getLoginTypes() (the type argument of each login, in order).
 */
package com.newland.ccb.ynt.api;

import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecordingCCBYntService extends IAidlCCBYntService.Stub {
    private static final String TAG = "RecordingCCBYntService";

    private String token;
    private String errorCode;
    private String errorMessage;
    private boolean answerSet;
    private final List<IAidlLoginCallback> waiting = new ArrayList<>();
    private final List<String> loginTypes = new ArrayList<>();

    public void setToken(String token) {
        setAnswer(token, null, null);
    }

    public void setError(String code, String message) {
        setAnswer(null, code, message);
    }

    public synchronized List<String> getLoginTypes() {
        return new ArrayList<>(loginTypes);
    }

    @Override
    public void login(String type, IAidlLoginCallback callback) throws RemoteException {
        synchronized (this) {
            loginTypes.add(type);
            if (!answerSet) {
                waiting.add(callback);
                return;
            }
        }
        answer(callback);
    }

    private void setAnswer(String token, String code, String message) {
        List<IAidlLoginCallback> callbacks;
        synchronized (this) {
            this.token = token;
            this.errorCode = code;
            this.errorMessage = message;
            answerSet = true;
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (IAidlLoginCallback callback : callbacks) {
            try {
                answer(callback);
            } catch (RemoteException e) {
                Log.e(TAG, "login callback failed", e);
            }
        }
    }

    private void answer(IAidlLoginCallback callback) throws RemoteException {
        String t;
        String code;
        String message;
        synchronized (this) {
            t = token;
            code = errorCode;
            message = errorMessage;
        }
        if (t != null) {
            callback.onSuccess(t);
        } else {
            callback.onError(code, message);
        }
    }
}
