/*
 * Stand-in for the Newland device service's pin pad module (com.newland.aidl.pinpad.AidlPinpad).
 * The app only keeps a reference to it and calls nothing on it, so it has no methods;
 * RecordingDeviceService hands out an empty Stub.
 */
package com.newland.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AidlPinpad extends IInterface {

    public static abstract class Stub extends Binder implements AidlPinpad {
        private static final String DESCRIPTOR = "com.newland.aidl.pinpad.AidlPinpad";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPinpad asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Null for a binder without this local interface, where AIDL-generated code returns a
            // Proxy.
            return (AidlPinpad) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
