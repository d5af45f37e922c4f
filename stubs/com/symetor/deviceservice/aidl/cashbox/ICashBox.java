/*
 * Stand-in for the symetor device service's cash box AIDL (com.symetor.deviceservice.aidl.cashbox.
 * ICashBox), got from IDeviceService.getCashBox(param).
 */
package com.symetor.deviceservice.aidl.cashbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICashBox extends IInterface {

    /** Opens the cash drawer. */
    void openBox() throws RemoteException;

    abstract class Stub extends Binder implements ICashBox {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.cashbox.ICashBox";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static ICashBox asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (ICashBox) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
