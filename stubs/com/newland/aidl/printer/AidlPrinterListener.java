/*
 * Stand-in for the Newland device service's print job listener (com.newland.aidl.printer): the
 * answer to AidlPrinter.startPrint.
 */
package com.newland.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinterListener extends IInterface {

    void onFinish() throws RemoteException;

    void onError(int errorCode, String message) throws RemoteException;

    public static abstract class Stub extends Binder implements AidlPrinterListener {
        private static final String DESCRIPTOR = "com.newland.aidl.printer.AidlPrinterListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinterListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Gives null for a remote listener binder, where an AIDL-generated Stub returns a
            // Proxy.
            return (AidlPrinterListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
