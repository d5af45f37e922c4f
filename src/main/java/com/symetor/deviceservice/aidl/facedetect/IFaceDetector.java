/*
 * Defines a Binder interface for a face-detection service with six calls, and the code that
 * carries those calls between processes. On the client side, Stub.asInterface returns either the
 * service object itself, when it is in the same process, or a Proxy. The Proxy writes the
 * interface token and each argument into a Parcel and sends it under a numbered transaction code.
 * On the service side, Stub.onTransact reads the Parcel back in the same order, calls the method a
 * subclass supplies and writes the result into the reply. A process-wide default implementation,
 * set once, takes over when the remote side does not handle a call.
 */
package com.symetor.deviceservice.aidl.facedetect;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IFaceDetector extends android.os.IInterface {
    abstract class Stub extends android.os.Binder implements IFaceDetector {
        /**
         * Interface token that every request carries first and that enforceInterface checks on
         * receipt, so both sides must hold the same string.
         */
        private static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.facedetect.IFaceDetector";
        /**
         * Transaction codes shared by Proxy and onTransact, one number per method. Renumbering on
         * one side only would run a different method than the caller asked for.
         */
        static final int TRANSACTION_startDetect = 1;
        static final int TRANSACTION_stopDetect = 2;
        static final int TRANSACTION_getFirmwareInfo = 3;
        static final int TRANSACTION_operFace = 4;
        static final int TRANSACTION_matchFace = 5;
        static final int TRANSACTION_setMatchFaceParam = 6;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on it returns this
            // and in-process callers skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that lives in this process and implements
         * IFaceDetector is returned as it is, so calls become plain method calls. Any other binder
         * is wrapped in a Proxy, and every call then goes through a Parcel.
         */
        public static IFaceDetector asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IFaceDetector)) {
                return (IFaceDetector) iin;
            }
            return new IFaceDetector.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard request for the interface descriptor, answered without the token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_startDetect:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    // A leading int says whether a Bundle follows: 0 means the caller passed null,
                    // and any other value means a Bundle was written next.
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    OnDetectListener _arg1;
                    // Read after the Bundle, in the order Proxy.startDetect writes them; the
                    // listener arrives as a binder and is turned back into an OnDetectListener.
                    _arg1 = OnDetectListener.Stub.asInterface(data.readStrongBinder());
                    this.startDetect(_arg0, _arg1);
                    // Writes the success marker that Proxy's readException reads before anything
                    // else in the reply.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopDetect:
                    data.enforceInterface(DESCRIPTOR);
                    this.stopDetect();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getFirmwareInfo:
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _result = this.getFirmwareInfo();
                    reply.writeNoException();
                    // The result is preceded by 1 when present and 0 when null, and
                    // Proxy.getFirmwareInfo checks that flag before reading a Bundle.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_operFace:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg00;
                    // createByteArray gives null when the caller wrote a null array, so operFace
                    // can receive null image data.
                    _arg00 = data.createByteArray();
                    FaceInfo _arg11;
                    if ((0 != data.readInt())) {
                        _arg11 = FaceInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg11 = null;
                    }
                    int _arg2;
                    // op is read last, after the FaceInfo, the same order Proxy.operFace writes
                    // them in.
                    _arg2 = data.readInt();
                    int _result2 = this.operFace(_arg00, _arg11, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case TRANSACTION_matchFace:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg002;
                    _arg002 = data.createByteArray();
                    MatchResult _result3 = this.matchFace(_arg002);
                    reply.writeNoException();
                    if ((_result3 != null)) {
                        reply.writeInt(1);
                        _result3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_setMatchFaceParam:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg004;
                    if ((0 != data.readInt())) {
                        _arg004 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg004 = null;
                    }
                    this.setMatchFaceParam(_arg004);
                    reply.writeNoException();
                    return true;
                default:
                    break;
            }
            // Codes not handled above go to Binder's own handling. For an unknown code the
            // caller's transact then returns false, which is the condition for the Proxy's
            // default-implementation fallback.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IFaceDetector {
            /**
             * Remote binder that every call is sent through, and the one asBinder returns.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startDetect(Bundle bundle, OnDetectListener onDetectListener) throws RemoteException {
                // Both Parcels come from the pool and go back in the finally block, including
                // after the early return and when readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A null listener is sent as a null binder.
                    _data.writeStrongBinder((((onDetectListener != null)) ? (onDetectListener.asBinder()) : (null)));
                    // Flags of 0 make this a two-way call, so the thread waits for the reply.
                    boolean _status = mRemote.transact(TRANSACTION_startDetect, _data, _reply, 0);
                    // transact returns false when the remote side did not handle this code. Only
                    // then, and only if a default implementation is set, the call is repeated on
                    // that object and the reply is not read.
                    if (!_status && IFaceDetector.Stub.getDefaultImpl() != null) {
                        IFaceDetector.Stub.getDefaultImpl().startDetect(bundle, onDetectListener);
                        return;
                    }
                    // Rethrows an exception that the service wrote into the reply; on success it
                    // only consumes the marker written by writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopDetect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_stopDetect, _data, _reply, 0);
                    if (!_status && IFaceDetector.Stub.getDefaultImpl() != null) {
                        IFaceDetector.Stub.getDefaultImpl().stopDetect();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bundle getFirmwareInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getFirmwareInfo, _data, _reply, 0);
                    if (!_status && IFaceDetector.Stub.getDefaultImpl() != null) {
                        // Returning here still runs the finally block, so both Parcels are
                        // recycled.
                        return IFaceDetector.Stub.getDefaultImpl().getFirmwareInfo();
                    }
                    _reply.readException();
                    // Reads the presence flag written by onTransact; 0 gives a null result.
                    if ((0 != _reply.readInt())) {
                        _result = Bundle.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int operFace(byte[] imageData, FaceInfo info, int op) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null array is written as length -1 and comes out as null on the other
                    // side.
                    _data.writeByteArray(imageData);
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Written after the FaceInfo, in the order onTransact reads them.
                    _data.writeInt(op);
                    boolean _status = mRemote.transact(TRANSACTION_operFace, _data, _reply, 0);
                    if (!_status && IFaceDetector.Stub.getDefaultImpl() != null) {
                        return IFaceDetector.Stub.getDefaultImpl().operFace(imageData, info, op);
                    }
                    _reply.readException();
                    // Read only after readException, because a reply that carries an exception
                    // holds no result.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public MatchResult matchFace(byte[] imageData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MatchResult _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(imageData);
                    boolean _status = mRemote.transact(TRANSACTION_matchFace, _data, _reply, 0);
                    if (!_status && IFaceDetector.Stub.getDefaultImpl() != null) {
                        return IFaceDetector.Stub.getDefaultImpl().matchFace(imageData);
                    }
                    _reply.readException();
                    // Uses the same presence flag as getFirmwareInfo; 0 means the service returned
                    // null.
                    if ((0 != _reply.readInt())) {
                        _result = MatchResult.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setMatchFaceParam(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_setMatchFaceParam, _data, _reply, 0);
                    if (!_status && IFaceDetector.Stub.getDefaultImpl() != null) {
                        IFaceDetector.Stub.getDefaultImpl().setMatchFaceParam(bundle);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so one default is shared by every Proxy in the process, and it is used only
             * when a transaction comes back unhandled.
             */
            public static IFaceDetector sDefaultImpl;
        }

        /**
         * Returns true only when impl is stored. It returns false if a default is already set or
         * impl is null, and a later call cannot replace the stored one.
         */
        public static boolean setDefaultImpl(IFaceDetector impl) {
            // Only the first non-null implementation is kept
            if (IFaceDetector.Stub.Proxy.sDefaultImpl != null) {
                return false;
            }
            if (impl != null) {
                IFaceDetector.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Null until setDefaultImpl succeeds, and while it is null the Proxy fallback is off.
         */
        public static IFaceDetector getDefaultImpl() {
            return IFaceDetector.Stub.Proxy.sDefaultImpl;
        }
    }

    void startDetect(Bundle bundle, OnDetectListener onDetectListener) throws RemoteException;

    void stopDetect() throws RemoteException;

    Bundle getFirmwareInfo() throws RemoteException;

    int operFace(byte[] imageData, FaceInfo info, int op) throws RemoteException;

    MatchResult matchFace(byte[] imageData) throws RemoteException;

    void setMatchFaceParam(Bundle bundle) throws RemoteException;

    /**
     * Every method does nothing and returns null or 0, and asBinder returns null, so no Binder
     * stands behind this object.
     */
    class Default implements IFaceDetector {
        @Override
        public void startDetect(Bundle bundle, OnDetectListener onDetectListener) throws RemoteException {

        }

        @Override
        public void stopDetect() throws RemoteException {

        }

        @Override
        public Bundle getFirmwareInfo() throws RemoteException {
            return null;
        }

        @Override
        public int operFace(byte[] imageData, FaceInfo info, int op) throws RemoteException {
            return 0;
        }

        @Override
        public MatchResult matchFace(byte[] imageData) throws RemoteException {
            return null;
        }

        @Override
        public void setMatchFaceParam(Bundle bundle) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
