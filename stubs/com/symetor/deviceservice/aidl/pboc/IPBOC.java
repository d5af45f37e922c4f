/*
 * Stand-in for the symetor device service's bank card AIDL (com.symetor.deviceservice.aidl.pboc.
 * IPBOC), got from IDeviceService.getPBOC(): it waits for a card and runs the PBOC (EMV)
 * transaction on a contact or contactless card.
 */
package com.symetor.deviceservice.aidl.pboc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPBOC extends IInterface {

    /**
     * Waits up to timeout seconds for the kinds of card that param allows ("isSupportMagCard",
     * "isSupportICCard", "isSupportRFCard"); the listener hears which card came, or the timeout
     * or an error.
     */
    void waitCard(Bundle param, int timeout, OnWaitCardListener listener) throws RemoteException;

    /** Runs the transaction transType on the card that came, with the options in intent. */
    void startPBOC(int transType, Bundle intent, OnPBOCHandler handler) throws RemoteException;

    abstract class Stub extends Binder implements IPBOC {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.pboc.IPBOC";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static IPBOC asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IPBOC) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
