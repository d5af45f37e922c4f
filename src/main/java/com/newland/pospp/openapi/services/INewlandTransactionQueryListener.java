/*
 * Binder callback interface through which a transaction query reports either a result or an error,
 * with a Stub for the receiving side and a Proxy for the sender. Each callback carries one
 * optional parcelable preceded by an int flag. The Proxy writes 1 and the object, or 0 alone for
 * null, and the Stub reads the flag to decide whether to build the object or pass null. Calls use
 * flags 0, so the sender blocks until the receiver's method returns and readException has checked
 * the reply.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.payment.TransactionQueryResult;

public interface INewlandTransactionQueryListener extends IInterface {

    void onSuccess(TransactionQueryResult result) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandTransactionQueryListener
    {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionQueryListener";
        static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INewlandTransactionQueryListener asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }
            // Gives back the local Stub when it lives in this process; otherwise the binder is
            // wrapped in a Proxy.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if(iin != null && (iin instanceof INewlandTransactionQueryListener)) {
                return (INewlandTransactionQueryListener) iin;
            }
            return new Proxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    TransactionQueryResult result = null;
                    // Flag 0 means the sender passed null, so onSuccess can receive a null result
                    // and must handle it.
                    if(data.readInt() != 0) {
                        result = TransactionQueryResult.CREATOR.createFromParcel(data);
                    }
                    this.onSuccess(result);
                    // Written only after the callback returns; an exception thrown by onSuccess
                    // leaves onTransact instead of being written here.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    NewlandError error = null;
                    // Same flag scheme as onSuccess: 0 delivers a null error to the
                    // implementation.
                    if(data.readInt() != 0) {
                        error = NewlandError.CREATOR.createFromParcel(data);
                    }
                    this.onError(error);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public IBinder asBinder()
        {
            return this;
        }

        private static class Proxy implements INewlandTransactionQueryListener{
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

            public void onSuccess(TransactionQueryResult result) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag lets null cross the boundary; without it the Stub could not tell an
                    // absent result from one whose data starts the stream.
                    if (null != result) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // A blocking two-way call; readException then rethrows anything the receiver
                    // reported.
                    mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onError(NewlandError error) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != error) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // The order is token, flag, then optional error, the same order the Stub
                    // reads.
                    mRemote.transact(TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
