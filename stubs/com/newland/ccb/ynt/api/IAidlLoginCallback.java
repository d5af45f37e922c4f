/*
 * Stand-in for the CCB login service's callback AIDL interface
 * (com.newland.ccb.ynt.api.IAidlLoginCallback): the app implements it as
 * new IAidlLoginCallback.Stub() {...}; the service answers a login with a token or an error.
 */
package com.newland.ccb.ynt.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAidlLoginCallback extends IInterface {

    void onSuccess(String accessToken) throws RemoteException;

    void onError(String errorCode, String errorMessage) throws RemoteException;

    public static abstract class Stub extends Binder implements IAidlLoginCallback {
        private static final String DESCRIPTOR = "com.newland.ccb.ynt.api.IAidlLoginCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAidlLoginCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Gives null for a remote callback binder, where AIDL-generated code returns a Proxy.
            return (IAidlLoginCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
