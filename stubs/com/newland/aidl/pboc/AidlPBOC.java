/*
 * Stand-in for the Newland device service's PBOC (bank card) module (com.newland.aidl.pboc.AidlPBOC):
 * EMV parameter loading, card search and the PBOC process. RecordingPBOC is the implementation
 * that a test or run hands out through RecordingDeviceService.
 */
package com.newland.aidl.pboc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPBOC extends IInterface {

    /** Which EMV parameters and public keys the terminal holds; 2 and 3 mean they are loaded. */
    int isExistAidPublicKey() throws RemoteException;

    boolean updateAID(int step, String tlv) throws RemoteException;

    void setExEmv(Bundle param) throws RemoteException;

    void checkCard(Bundle param, AidlCheckCardListener listener) throws RemoteException;

    void startPBOC(int transType, Bundle param, AidlPBOCListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements AidlPBOC {
        private static final String DESCRIPTOR = "com.newland.aidl.pboc.AidlPBOC";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPBOC asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Gives null for a remote binder, unlike an AIDL-generated Stub, which wraps it in a
            // Proxy; this Stub also has no onTransact.
            return (AidlPBOC) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
