/*
 * Stand-in for the Newland ID-card service's read listener AIDL interface
 * (com.newland.idcard.service.api.IAidlReadIdCardListener): the app implements it as
 * new IAidlReadIdCardListener.Stub() {...}; the service reports a detected card, then the card or
 * an error.
 */
package com.newland.idcard.service.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAidlReadIdCardListener extends IInterface {

    void onSuccess(IdCardInfo info) throws RemoteException;

    void onError(String message) throws RemoteException;

    void onDetected() throws RemoteException;

    public static abstract class Stub extends Binder implements IAidlReadIdCardListener {
        private static final String DESCRIPTOR = "com.newland.idcard.service.api.IAidlReadIdCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAidlReadIdCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process gives null here, where AIDL-generated stubs wrap it in
            // a Proxy.
            return (IAidlReadIdCardListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
