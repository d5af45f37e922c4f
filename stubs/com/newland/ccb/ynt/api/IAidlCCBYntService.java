/*
 * Stand-in for the CCB login service's AIDL interface on Newland terminals
 * (com.newland.ccb.ynt.api.IAidlCCBYntService), which apps bind with the action
 * "com.newland.ccb.ynt.IAidlCCBYntService" in package "com.newland.ccb.ynt". login asks for the
 * signed-in user's access token; the first argument is the login type the caller asks for.
 * RecordingCCBYntService is the implementation that a test or run registers for that Intent.
 */
package com.newland.ccb.ynt.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAidlCCBYntService extends IInterface {

    void login(String type, IAidlLoginCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IAidlCCBYntService {
        private static final String DESCRIPTOR = "com.newland.ccb.ynt.api.IAidlCCBYntService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAidlCCBYntService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder without this local interface gives null here, unlike AIDL-generated code,
            // which returns a Proxy.
            return (IAidlCCBYntService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
