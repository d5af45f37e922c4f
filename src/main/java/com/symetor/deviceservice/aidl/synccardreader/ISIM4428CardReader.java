/*
 * Defines a Binder contract for a card reader service with eleven operations, and carries their
 * arguments and results between processes. A caller turns an IBinder into this interface through
 * Stub.asInterface. Inside the same process it gets the service object itself; otherwise it gets a
 * Proxy. Proxy writes the interface token and arguments into a Parcel and calls transact with a
 * fixed code. On the service side, Stub.onTransact reads them back in the same order, calls the
 * concrete implementation, and writes a status followed by the result and any out-parameter.
 * Default answers false or zero everywhere, and setDefaultImpl can register a process-wide
 * fallback that proxies use when transact returns false.
 */
package com.symetor.deviceservice.aidl.synccardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.symetor.deviceservice.aidl.data.BytesValue;
import com.symetor.deviceservice.aidl.data.IntValue;

/**
 * Each operation returns an int or boolean straight through the reply parcel. BytesValue and
 * IntValue parameters are filled from the reply and are never sent, while ints, bytes and byte
 * arrays travel only toward the service.
 */
public interface ISIM4428CardReader extends IInterface {
    int changeKey(byte[] newpasswd) throws RemoteException;

    int checkData(int len, byte cmd) throws RemoteException;

    boolean exist() throws RemoteException;

    int lockCard() throws RemoteException;

    boolean powerDown() throws RemoteException;

    /**
     * atr is out-only: the stub hands the service a fresh BytesValue, so whatever the caller
     * stored in atr beforehand never crosses the process boundary.
     */
    boolean powerUp(int slotNo, BytesValue atr) throws RemoteException;

    /**
     * blockNo and len go to the service as plain ints, and data only receives what the service
     * wrote into its own fresh BytesValue.
     */
    int read(int blockNo, int len, BytesValue data) throws RemoteException;

    int readErrorCount(IntValue retry) throws RemoteException;

    /**
     * status is sent in; att is out-only, like every IntValue parameter in this contract.
     */
    int readStatus(int status, IntValue att) throws RemoteException;

    int verify(byte[] passwd, IntValue retry) throws RemoteException;

    /**
     * len travels as its own int, apart from the array, which carries its own length inside the
     * parcel.
     */
    int write(int blockNo, int len, byte[] data) throws RemoteException;

    /**
     * Service-side base class: a concrete subclass implements the eleven methods, and this class
     * turns each incoming transaction into one call on them.
     */
    public static abstract class Stub extends Binder implements ISIM4428CardReader {
        /**
         * Every Proxy call writes this token and every stub case enforces it, but those places
         * repeat the literal text rather than using this constant, so renaming the interface means
         * changing every copy.
         */
        private static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader";
        /**
         * These codes must equal the literal numbers Proxy passes to transact (powerUp 1 through
         * lockCard 11). Proxy uses the literals, not these constants, so renumbering one side
         * alone sends calls to the wrong method.
         */
        static final int TRANSACTION_changeKey = 7;
        static final int TRANSACTION_checkData = 10;
        static final int TRANSACTION_exist = 3;
        static final int TRANSACTION_lockCard = 11;
        static final int TRANSACTION_powerDown = 2;
        static final int TRANSACTION_powerUp = 1;
        static final int TRANSACTION_read = 4;
        static final int TRANSACTION_readErrorCount = 8;
        static final int TRANSACTION_readStatus = 9;
        static final int TRANSACTION_verify = 6;
        static final int TRANSACTION_write = 5;

        /**
         * Registering this object under the descriptor is what lets queryLocalInterface in
         * asInterface find it when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, "com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
        }

        /**
         * Returns null for a null binder, the object itself for a same-process binder (calls then
         * skip parcels entirely), and otherwise a new Proxy on every call.
         */
        public static ISIM4428CardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
            // A local object registered under this descriptor that does not implement this
            // interface is still wrapped in a Proxy rather than cast.
            if (iin == null || !(iin instanceof ISIM4428CardReader)) {
                return new Proxy(obj);
            }
            return (ISIM4428CardReader) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Every case reads arguments in exactly the order Proxy wrote them. Each out-parameter is
         * written as a marker int 1 followed by the object, which is the layout Proxy expects when
         * it reads the marker and then calls readFromParcel.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is INTERFACE_TRANSACTION ('_NTF'), answered with the descriptor
            if (code != 1598968902) {
                // Codes outside 1 to 11 fall through to Binder's own handling in the default
                // branch.
                switch (code) {
                    case TRANSACTION_powerUp:
                        // Rejects a parcel whose leading token is not this descriptor before any
                        // argument is read.
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        int _arg02 = data.readInt();
                        // Created empty here and filled only by the implementation; this object is
                        // what the caller's atr is later overwritten from.
                        BytesValue _arg1 = new BytesValue();
                        boolean _result2 = powerUp(_arg02, _arg1);
                        // The no-exception header must come first, because Proxy calls
                        // readException before reading the result.
                        reply.writeNoException();
                        // Booleans go as ints, for example true as 1; Proxy treats any nonzero
                        // value as true.
                        reply.writeInt(_result2 ? 1 : 0);
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object
                        // as a return value written into a reply.
                        _arg1.writeToParcel(reply, 1);
                        return true;
                    case TRANSACTION_powerDown:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        boolean _result3 = powerDown();
                        reply.writeNoException();
                        reply.writeInt(_result3 ? 1 : 0);
                        return true;
                    case TRANSACTION_exist:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        boolean _result4 = exist();
                        reply.writeNoException();
                        reply.writeInt(_result4 ? 1 : 0);
                        return true;
                    case TRANSACTION_read:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        int _arg03 = data.readInt();
                        int _arg11 = data.readInt();
                        BytesValue _arg2 = new BytesValue();
                        int _result5 = read(_arg03, _arg11, _arg2);
                        reply.writeNoException();
                        reply.writeInt(_result5);
                        reply.writeInt(1);
                        _arg2.writeToParcel(reply, 1);
                        return true;
                    case TRANSACTION_write:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        // Java evaluates arguments left to right, so the first readInt yields
                        // blockNo and the second len, matching Proxy's write order, before the
                        // byte array is read.
                        int _result6 = write(data.readInt(), data.readInt(), data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(_result6);
                        return true;
                    case TRANSACTION_verify:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        // A null array sent by Proxy comes back from createByteArray as null, so
                        // implementations of verify and changeKey can receive null.
                        byte[] _arg04 = data.createByteArray();
                        IntValue _arg12 = new IntValue();
                        int _result7 = verify(_arg04, _arg12);
                        reply.writeNoException();
                        reply.writeInt(_result7);
                        reply.writeInt(1);
                        _arg12.writeToParcel(reply, 1);
                        return true;
                    case TRANSACTION_changeKey:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        int _result8 = changeKey(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(_result8);
                        return true;
                    case TRANSACTION_readErrorCount:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        IntValue _arg05 = new IntValue();
                        int _result9 = readErrorCount(_arg05);
                        reply.writeNoException();
                        reply.writeInt(_result9);
                        reply.writeInt(1);
                        _arg05.writeToParcel(reply, 1);
                        return true;
                    case TRANSACTION_readStatus:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        int _arg06 = data.readInt();
                        IntValue _arg13 = new IntValue();
                        int _result10 = readStatus(_arg06, _arg13);
                        reply.writeNoException();
                        reply.writeInt(_result10);
                        reply.writeInt(1);
                        _arg13.writeToParcel(reply, 1);
                        return true;
                    case TRANSACTION_checkData:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        // readByte pairs with Proxy's writeByte; mixing it up with readInt would
                        // shift nothing here only because a byte also occupies a 32-bit slot.
                        int _result11 = checkData(data.readInt(), data.readByte());
                        reply.writeNoException();
                        reply.writeInt(_result11);
                        return true;
                    case TRANSACTION_lockCard:
                        data.enforceInterface("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                        int _result12 = lockCard();
                        reply.writeNoException();
                        reply.writeInt(_result12);
                        return true;
                    default:
                        // Unknown codes go to Binder.onTransact, which returns false for codes it
                        // does not handle.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                return true;
            }
        }

        /**
         * Client-side implementation holding the remote binder. Each call obtains a request and a
         * reply Parcel and recycles both in finally, so they are released even when readException
         * rethrows a service-side exception.
         */
        private static class Proxy implements ISIM4428CardReader {
            /**
             * Static, so one fallback is shared by every Proxy in the process; it is written only
             * through Stub.setDefaultImpl.
             */
            public static ISIM4428CardReader sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public boolean powerUp(int slotNo, BytesValue atr) throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    _data.writeInt(slotNo);
                    // The registered fallback runs only when transact returns false and one
                    // exists. If transact returns false with no fallback registered, the reply is
                    // read as usual.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        // This marker decides whether an object follows: 0 leaves the caller's atr
                        // unchanged, while nonzero overwrites it in place, so atr must not be null
                        // in that case.
                        if (_reply.readInt() != 0) {
                            atr.readFromParcel(_reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().powerUp(slotNo, atr);
                } finally {
                    // Recycling in finally covers both the normal return and the fallback path, so
                    // neither parcel is reused by the caller afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public boolean powerDown() throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    // Sends only the token with code 2 and decodes the one boolean result.
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().powerDown();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public boolean exist() throws RemoteException {
                boolean _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    // Sends only the token with code 3; the reply carries a single boolean encoded
                    // as an int.
                    if (this.mRemote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().exist();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public int read(int blockNo, int len, BytesValue data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    _data.writeInt(blockNo);
                    _data.writeInt(len);
                    // Reply order is status, exception header aside, then result int, then marker,
                    // then BytesValue; reading them in any other order would misparse the reply.
                    if (this.mRemote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        if (_reply.readInt() != 0) {
                            data.readFromParcel(_reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().read(blockNo, len, data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public int write(int blockNo, int len, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    _data.writeInt(blockNo);
                    _data.writeInt(len);
                    // writeByteArray writes the length before the bytes, or -1 for null, which
                    // createByteArray on the stub turns back into null.
                    _data.writeByteArray(data);
                    if (this.mRemote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return Stub.getDefaultImpl().write(blockNo, len, data);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public int verify(byte[] passwd, IntValue retry) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    // The password bytes go out; only the status and the retry value come back.
                    _data.writeByteArray(passwd);
                    if (this.mRemote.transact(6, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        if (_reply.readInt() != 0) {
                            // retry is updated in place from the service's IntValue, so the caller
                            // reads the result from its own object after the call.
                            retry.readFromParcel(_reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().verify(passwd, retry);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public int changeKey(byte[] newpasswd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    // Sends the new key bytes with code 7 and returns the service's int status
                    // without any out-parameter.
                    _data.writeByteArray(newpasswd);
                    if (this.mRemote.transact(7, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return Stub.getDefaultImpl().changeKey(newpasswd);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public int readErrorCount(IntValue retry) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    // Sends no argument besides the token; the service's IntValue comes back
                    // through retry.
                    if (this.mRemote.transact(8, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        if (_reply.readInt() != 0) {
                            retry.readFromParcel(_reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().readErrorCount(retry);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public int readStatus(int status, IntValue att) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    // status is an input value; the answer comes back in the return int and in
                    // att.
                    _data.writeInt(status);
                    if (this.mRemote.transact(9, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        if (_reply.readInt() != 0) {
                            att.readFromParcel(_reply);
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().readStatus(status, att);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public int checkData(int len, byte cmd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    _data.writeInt(len);
                    // writeByte stores the byte in a 32-bit slot, and the stub's readByte takes it
                    // back out.
                    _data.writeByte(cmd);
                    if (this.mRemote.transact(10, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return Stub.getDefaultImpl().checkData(len, cmd);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
            public int lockCard() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader");
                    // Sends only the token with code 11 and returns the service's int.
                    if (this.mRemote.transact(11, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readInt();
                    }
                    return Stub.getDefaultImpl().lockCard();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the same text each call writes as the interface token.
             */
            public String getInterfaceDescriptor() {
                return "com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader";
            }
        }

        /**
         * Only the first non-null implementation is kept. For example, setting A returns true; a
         * later call with B returns false and A stays; null is refused without changing anything.
         */
        public static boolean setDefaultImpl(ISIM4428CardReader impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * Null until setDefaultImpl succeeds; Proxy checks it only after a transact returns false.
         */
        public static ISIM4428CardReader getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Fixed-result implementation that performs no work: int methods give 0, boolean methods give
     * false, and out-parameters are left untouched. It can be passed to setDefaultImpl as the
     * fallback.
     */
    public static class Default implements ISIM4428CardReader {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            // Returns null, so this object has no binder and cannot be sent to another process on
            // its own.
            return null;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public int changeKey(byte[] newpasswd) throws RemoteException {
            return 0;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public int checkData(int len, byte cmd) throws RemoteException {
            return 0;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public boolean exist() throws RemoteException {
            return false;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public int lockCard() throws RemoteException {
            return 0;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public boolean powerDown() throws RemoteException {
            return false;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public boolean powerUp(int slotNo, BytesValue atr) throws RemoteException {
            // Leaves atr exactly as the caller passed it, since nothing is written into it.
            return false;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public int read(int blockNo, int len, BytesValue data) throws RemoteException {
            // data keeps its previous contents; the 0 result is the only output.
            return 0;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public int readErrorCount(IntValue retry) throws RemoteException {
            return 0;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public int readStatus(int status, IntValue att) throws RemoteException {
            return 0;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public int verify(byte[] passwd, IntValue retry) throws RemoteException {
            // retry is not modified, so a caller reading it sees the value it held before the
            // call.
            return 0;
        }

        @Override // com.symetor.deviceservice.aidl.synccardreader.ISIM4428CardReader
        public int write(int blockNo, int len, byte[] data) throws RemoteException {
            return 0;
        }
    }
}
