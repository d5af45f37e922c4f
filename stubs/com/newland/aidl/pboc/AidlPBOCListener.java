/*
 * Stand-in for the Newland device service's PBOC (EMV) process listener (com.newland.aidl.pboc):
 * AidlPBOC.startPBOC reports the steps of a bank card transaction through it.
 */
package com.newland.aidl.pboc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AidlPBOCListener extends IInterface {

    void onConfirmCardInfo(String card) throws RemoteException;

    void onConfirmCertInfo(String type, String value) throws RemoteException;

    void onFallback() throws RemoteException;

    void onPbocFinished(int result, Bundle data) throws RemoteException;

    void onReadECBalance(CardInfo cardInfo) throws RemoteException;

    void onReadECLog(List<EcLog> logs) throws RemoteException;

    void onReadPBOCLog(List<TransferLog> logs) throws RemoteException;

    void onRequestAmount() throws RemoteException;

    void onRequestOnline(Bundle data) throws RemoteException;

    void onRequestPinEntry(boolean isOnlinePin, int retryTimes) throws RemoteException;

    void onSelectApplication(AidEntry[] entries) throws RemoteException;

    public static abstract class Stub extends Binder implements AidlPBOCListener {
        private static final String DESCRIPTOR = "com.newland.aidl.pboc.AidlPBOCListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPBOCListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A remote listener binder yields null here, while AIDL-generated code would wrap it
            // in a Proxy; this Stub also does not override onTransact.
            return (AidlPBOCListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
