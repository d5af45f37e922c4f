/*
 * Stand-in for the Newland POS++ SDK's scan listener AIDL interface
 * (com.newland.pospp.openapi.services.INewlandScanListener): the app implements it, usually as
 * new INewlandScanListener.Stub() {...}, and a scanner answers one scan through it.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandScanListener extends IInterface {

    void onSuccess(String content) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    public static abstract class Stub extends Binder implements INewlandScanListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandScanListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandScanListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process gives null here, where AIDL-generated stubs wrap it in
            // a Proxy.
            return (INewlandScanListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
