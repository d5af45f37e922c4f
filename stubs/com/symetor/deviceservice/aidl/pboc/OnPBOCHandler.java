/*
 * Stand-in for the symetor device service's PBOC transaction callback AIDL (com.symetor.
 * deviceservice.aidl.pboc.OnPBOCHandler), implemented by the caller as a subclass of its Stub.
 */
package com.symetor.deviceservice.aidl.pboc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface OnPBOCHandler extends IInterface {

    void onSelectApplication(List<String> appList) throws RemoteException;

    void onConfirmCardInfo(Bundle cardInfo) throws RemoteException;

    void onRequestInputPIN(boolean isOnlinePin, int retryTimes) throws RemoteException;

    void onConfirmCertInfo(String certType, String certNo) throws RemoteException;

    void onRequestOnlineProcess(Bundle aaResult) throws RemoteException;

    void onRequestAmount() throws RemoteException;

    /** The transaction ended with result; data holds what the card gave. */
    void onTransactionResult(int result, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements OnPBOCHandler {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.pboc.OnPBOCHandler";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static OnPBOCHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (OnPBOCHandler) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
