/*
 * Stand-in for the Newland device service's root AIDL interface
 * (com.newland.aidl.deviceService.AidlDeviceService): the binder that an app gets by binding the
 * device service, which hands out the binders of its modules (turn them into interfaces with
 * AidlPBOC.Stub.asInterface, AidlPinpad.Stub.asInterface, AidlPrinter.Stub.asInterface).
 * RecordingDeviceService is the implementation that a test or run registers for the bind Intent.
 */
package com.newland.aidl.deviceService;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlDeviceService extends IInterface {

    IBinder getPBOC() throws RemoteException;

    IBinder getPinpad() throws RemoteException;

    IBinder getPrinter() throws RemoteException;

    public static abstract class Stub extends Binder implements AidlDeviceService {
        private static final String DESCRIPTOR = "com.newland.aidl.deviceService.AidlDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlDeviceService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder with no local AidlDeviceService gives null here, unlike an AIDL-generated
            // Stub, which wraps such a remote binder in a Proxy.
            return (AidlDeviceService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
