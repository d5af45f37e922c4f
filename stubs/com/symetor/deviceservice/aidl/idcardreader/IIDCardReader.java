/*
 * Stand-in for the symetor device service's ID card reader AIDL (com.symetor.deviceservice.aidl.
 * idcardreader.IIDCardReader), got from IDeviceService.getIDCardReader() or getIDCardReaderEx().
 */
package com.symetor.deviceservice.aidl.idcardreader;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IIDCardReader extends IInterface {

    /**
     * Searches for an ID card ("deviceType", "timeout" in seconds in param); the listener hears the
     * card read, the timeout or an error.
     */
    void searchCard(Bundle param, OnSearchListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IIDCardReader {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.idcardreader.IIDCardReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static IIDCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IIDCardReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
