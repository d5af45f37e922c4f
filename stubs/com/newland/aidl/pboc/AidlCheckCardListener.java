/*
 * Stand-in for the Newland device service's card search listener (com.newland.aidl.pboc):
 * AidlPBOC.checkCard answers through it when a card is found, the search times out or is
 * cancelled, or fails.
 */
package com.newland.aidl.pboc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlCheckCardListener extends IInterface {

    /** The bundle holds the track data, "TRACK2" among it. */
    void onFindMagCard(Bundle data) throws RemoteException;

    void onFindICCard() throws RemoteException;

    void onFindRFCard() throws RemoteException;

    void onTimeout() throws RemoteException;

    void onCancel() throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    public static abstract class Stub extends Binder implements AidlCheckCardListener {
        private static final String DESCRIPTOR = "com.newland.aidl.pboc.AidlCheckCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlCheckCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder with no local listener of this descriptor gives null in this stub, where
            // AIDL-generated code returns a Proxy for it.
            return (AidlCheckCardListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
