/*
 * Stand-in for the Newland ID-card service's AIDL interface
 * (com.newland.idcard.service.api.IAidlIdCardService), which apps bind with the action
 * "com.newland.idcard.service.api.IAidlIdCardService" in package "com.newland.idcard".
 * readIdCard shows the service's own reading screen, readIdCardInvisible reads without it; the
 * first argument is the reading mode the caller asks for. RecordingIdCardService is the
 * implementation that a test or run registers for that Intent.
 */
package com.newland.idcard.service.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAidlIdCardService extends IInterface {

    void readIdCard(String mode, IAidlReadIdCardListener listener) throws RemoteException;

    void readIdCardInvisible(String mode, IAidlReadIdCardListener listener) throws RemoteException;

    void cancelReadIdCard() throws RemoteException;

    public static abstract class Stub extends Binder implements IAidlIdCardService {
        private static final String DESCRIPTOR = "com.newland.idcard.service.api.IAidlIdCardService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAidlIdCardService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process gives null here, where AIDL-generated stubs wrap it in
            // a Proxy; this Stub also dispatches no incoming transact calls.
            return (IAidlIdCardService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
