/*
 * Stand-in for the symetor device service's ID card search callback AIDL (com.symetor.
 * deviceservice.aidl.idcardreader.OnSearchListener), implemented by the caller as
 * `new OnSearchListener.Stub() {...}`.
 */
package com.symetor.deviceservice.aidl.idcardreader;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnSearchListener extends IInterface {

    /** The card was read; cardInfo holds its fields. */
    void onSuccess(Bundle cardInfo) throws RemoteException;

    void onError(int errorCode, String message) throws RemoteException;

    void onTimeout() throws RemoteException;

    abstract class Stub extends Binder implements OnSearchListener {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.idcardreader.OnSearchListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static OnSearchListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (OnSearchListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
