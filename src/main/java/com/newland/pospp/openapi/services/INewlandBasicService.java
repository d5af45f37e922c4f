/*
 * Binder interface for device-level settings: a call that hands a listener to the service, setting
 * the date, toggling the navigation bar, and replacing the boot logo or boot animation from a
 * path. It comes with a Stub for the serving side and a Proxy for callers. A caller gets an
 * instance through Stub.asInterface. In the same process it receives the local Stub subclass
 * directly; otherwise it gets a Proxy that packs the arguments into a Parcel and sends them under
 * one of the transaction codes. onTransact switches on that code, reads the arguments in the same
 * order, calls the abstract method, and writes a no-exception header followed by any boolean
 * result encoded as an int.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INewlandBasicService extends IInterface {
    void getDeviceInfo(INewlandDeviceInfoListener listener) throws RemoteException;

    boolean setDeviceDate(long date) throws RemoteException;
    boolean setNavigationBarOpen(boolean open) throws RemoteException;
    boolean updateBootLogo(String imgPath) throws RemoteException;
    boolean updateBootAnimation(String zipPath) throws RemoteException;

    abstract class Stub extends Binder implements INewlandBasicService {
        /**
         * Interface token that every Proxy call writes first and onTransact checks with
         * enforceInterface. The constructor also registers the Stub under this key so
         * queryLocalInterface can find it.
         */
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandBasicService";
        /**
         * Codes start at FIRST_CALL_TRANSACTION and are shared by Stub and Proxy. Both ends of a
         * connection need the same numbering, or a call lands on the wrong case.
         */
        static final int TRANSACTION_getDeviceInfo = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setDeviceDate = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setNavigationBarOpen = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_updateBootLogo = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_updateBootAnimation = (IBinder.FIRST_CALL_TRANSACTION + 4);

        public Stub()
        {
            // Registering under DESCRIPTOR is what lets asInterface hand this object straight back
            // to callers in the same process instead of wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INewlandBasicService asInterface(IBinder binder)
        {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface is non-null only for a local Stub registered under this
            // descriptor; a binder from another process falls through to a new Proxy.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if(iin != null && (iin instanceof INewlandBasicService)) {
                return (INewlandBasicService) iin;
            }
            return new Proxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code) {
                // Answers the framework's descriptor query so a peer can confirm which interface
                // this binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getDeviceInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // A null listener binder comes out of asInterface as null, so the
                    // implementation may receive null. The reply carries no value for this call;
                    // anything produced goes back through the listener.
                    INewlandDeviceInfoListener listener = INewlandDeviceInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.getDeviceInfo(listener);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setDeviceDate:
                    data.enforceInterface(DESCRIPTOR);
                    long sTime = data.readLong();
                    boolean setResult = this.setDeviceDate(sTime);
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false; the Proxy treats any
                    // non-zero int as true.
                    reply.writeInt(setResult ? 1 : 0);
                    return true;
                case TRANSACTION_setNavigationBarOpen: {
                    data.enforceInterface(DESCRIPTOR);
                    // Matches the Proxy's writeInt(open?1:0); any non-zero value reads as true.
                    boolean open = (data.readInt()!=0);
                    boolean r = this.setNavigationBarOpen(open);
                    reply.writeNoException();
                    reply.writeInt(r?1:0);
                    return true;
                }
                case TRANSACTION_updateBootLogo: {
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    boolean r = this.updateBootLogo(path);
                    reply.writeNoException();
                    reply.writeInt(r?1:0);
                    return true;
                }
                case TRANSACTION_updateBootAnimation:
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    boolean r = this.updateBootAnimation(path);
                    reply.writeNoException();
                    reply.writeInt(r?1:0);
                    return true;
            }
            // Codes outside this switch are left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Caller-side implementation that forwards each method to the remote binder with flags 0,
         * so every call blocks until the remote onTransact returns.
         */
        private static class Proxy implements INewlandBasicService{
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            public void getDeviceInfo(INewlandDeviceInfoListener listener) throws RemoteException
            {
                // Both parcels come from the pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Write order must match the read order in onTransact: token first, then the
                    // arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((null != listener) ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_getDeviceInfo, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply; otherwise it
                    // only consumes the no-exception header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setDeviceDate(long date) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(date);
                    mRemote.transact(TRANSACTION_setDeviceDate, _data, _reply, 0);
                    _reply.readException();
                    // The result follows the header, so it is read only after readException; 0
                    // means false, anything else true.
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean setNavigationBarOpen(boolean open) throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(open?1:0);
                    mRemote.transact(TRANSACTION_setNavigationBarOpen, _data, _reply, 0);
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean updateBootLogo(String path) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null and readString returns it as null, so a null path
                    // reaches the implementation unchanged.
                    _data.writeString(path);
                    mRemote.transact(TRANSACTION_updateBootLogo, _data, _reply, 0);
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean updateBootAnimation(String path) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    mRemote.transact(TRANSACTION_updateBootAnimation, _data, _reply, 0);
                    _reply.readException();
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
