/*
 * Stand-in for the symetor device service's print callback AIDL (com.symetor.deviceservice.aidl.
 * printer.OnPrintListener), implemented by the caller as `new OnPrintListener.Stub() {...}`.
 */
package com.symetor.deviceservice.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnPrintListener extends IInterface {

    void onFinish() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements OnPrintListener {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.printer.OnPrintListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static OnPrintListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (OnPrintListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
