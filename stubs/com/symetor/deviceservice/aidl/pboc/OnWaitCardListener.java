/*
 * Stand-in for the symetor device service's card-wait callback AIDL (com.symetor.deviceservice.
 * aidl.pboc.OnWaitCardListener), implemented by the caller as `new OnWaitCardListener.Stub() {...}`.
 */
package com.symetor.deviceservice.aidl.pboc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnWaitCardListener extends IInterface {

    /** A magnetic stripe card was swiped; track holds its tracks (e.g. "TRACK2"). */
    void onCardSwiped(Bundle track) throws RemoteException;

    /** A contact IC card was inserted and powered up. */
    void onCardPowerUp() throws RemoteException;

    /** A contactless card was tapped and activated. */
    void onCardActivate() throws RemoteException;

    void onTimeout() throws RemoteException;

    void onError(int errorCode, String message) throws RemoteException;

    abstract class Stub extends Binder implements OnWaitCardListener {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.pboc.OnWaitCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static OnWaitCardListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (OnWaitCardListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
