/*
 * Binder interface for opening and closing card readers, listing the reader types the service
 * supports, and fetching a binder for one reader type, with its Stub and Proxy. Both open calls
 * send the requested types, a search rule or extra parameters, a timeout and a listener binder.
 * The reply carries no outcome, which goes to that listener. The Proxy refuses null types, rules
 * and listeners before touching any parcel. If transact reports a call as unhandled, the Proxy
 * sends the listener an error instead of reading a reply. Each Stub case catches exceptions from
 * the implementation and writes them into the reply; close and getCardReader catch only
 * RemoteException. readException then rethrows them to the caller.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.cardreader.CardReaderExtParams;
import com.newland.pospp.openapi.model.cardreader.ReaderType;
import com.newland.pospp.openapi.model.cardreader.SearchRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface INewlandCardReaderService extends IInterface {
    void openCardReader(ReaderType[] readerTypes, SearchRule searchRule, long timeout,
                        INewlandOpenReaderListener newlandOpenReaderListener) throws RemoteException;

    void openCardReaderByParams(ReaderType[] readerTypes, CardReaderExtParams cardReaderExtParams,
                                long timeout, INewlandOpenReaderListener newlandOpenReaderListener) throws RemoteException;

    void closeCardReader() throws RemoteException;

    ReaderType[] getSupportTypes() throws RemoteException;

    IBinder getCardReader(ReaderType readerType) throws RemoteException;

    abstract class Stub extends Binder implements INewlandCardReaderService
    {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCardReaderService";
        /**
         * The numbers, not declaration order, identify each method on the wire;
         * openCardReaderByParams is +4 though declared second. Existing values must stay unchanged
         * when methods are added.
         */
        static final int TRANSACTION_openCardReader = (IBinder.FIRST_CALL_TRANSACTION+0);
        static final int TRANSACTION_closeCardReader = (IBinder.FIRST_CALL_TRANSACTION+1);
        static final int TRANSACTION_getSupportTypes = (IBinder.FIRST_CALL_TRANSACTION+2);
        static final int TRANSACTION_getCardReader = (IBinder.FIRST_CALL_TRANSACTION+3);
        static final int TRANSACTION_openCardReaderByParams = (IBinder.FIRST_CALL_TRANSACTION+4);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INewlandCardReaderService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Returns the local Stub when the binder lives in this process, otherwise a Proxy; a
            // null binder gives null.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof INewlandCardReaderService)) {
                return (INewlandCardReaderService) iin;
            }
            return new Proxy(binder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_openCardReader:
                    data.enforceInterface(DESCRIPTOR);
                    // Read before the try, just as the Proxy writes it right after the token. A
                    // failure here leaves onTransact instead of going into the reply.
                    INewlandOpenReaderListener listener = INewlandOpenReaderListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        ReaderType[] types = null;
                        // createTypedArrayList yields null for a null-list marker, leaving types
                        // null. The Proxy never sends one, since it refuses a null array.
                        ArrayList<ReaderType> list = data.createTypedArrayList(ReaderType.CREATOR);
                        if (null != list) {
                            types = list.toArray(new ReaderType[list.size()]);
                        }
                        // The rule is read with no presence flag, so one must always be in the
                        // stream; that is why the Proxy rejects a null rule.
                        SearchRule rule = SearchRule.CREATOR.createFromParcel(data);
                        long timeout = data.readLong();
                        this.openCardReader(types, rule, timeout, listener);
                        reply.writeNoException();
                    }catch (Exception e) {
                        // Exceptions from parsing as well as from the implementation go into the
                        // reply, so the Proxy's readException rethrows them in the caller.
                        reply.writeException(e);
                    }
                    return true;
                case TRANSACTION_openCardReaderByParams:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandOpenReaderListener listener2 = INewlandOpenReaderListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        ReaderType[] types = null;
                        ArrayList<ReaderType> list = data.createTypedArrayList(ReaderType.CREATOR);
                        if (null != list) {
                            types = list.toArray(new ReaderType[list.size()]);
                        }
                        // Read with no presence flag, so a parameters object is always expected at
                        // this point in the stream.
                        CardReaderExtParams readerExtParams = CardReaderExtParams.CREATOR.createFromParcel(data);
                        long timeout = data.readLong();
                        this.openCardReaderByParams(types, readerExtParams, timeout, listener2);
                        reply.writeNoException();
                    }catch (Exception e) {
                        reply.writeException(e);
                    }
                    return true;
                case TRANSACTION_closeCardReader:
                    data.enforceInterface(DESCRIPTOR);
                    try {
                        // A RemoteException from the implementation goes to writeException, as in
                        // the other cases, so the reply no longer says a failed close succeeded.
                        // Other exceptions leave onTransact uncaught.
                        this.closeCardReader();
                        reply.writeNoException();
                    }catch (RemoteException e) {
                        e.printStackTrace();
                        reply.writeException(e);
                    }
                    return true;

                case TRANSACTION_getSupportTypes:
                    data.enforceInterface(DESCRIPTOR);
                    try {
                        ReaderType[] types = this.getSupportTypes();
                        reply.writeNoException();
                        // A count is written before the list, and writeTypedList writes its own
                        // length too, so the count serves the Proxy as a flag. For two types the
                        // reply holds 2, then 2 again and the two items; for null it holds only 0
                        // and the Proxy reads no list.
                        if (null != types) {
                            reply.writeInt(types.length);
                            reply.writeTypedList(Arrays.asList(types));
                        }
                        else {
                            reply.writeInt(0);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        reply.writeException(e);
                    }
                    return true;

                case TRANSACTION_getCardReader:
                    data.enforceInterface(DESCRIPTOR);
                    try {
                        // Read without a presence flag, matching the Proxy's direct writeToParcel.
                        ReaderType readerType = ReaderType.CREATOR.createFromParcel(data);
                        IBinder binder = this.getCardReader(readerType);
                        reply.writeNoException();
                        // The binder goes back untyped; the caller chooses which interface to wrap
                        // it in.
                        reply.writeStrongBinder(binder);
                    }catch (RemoteException e) {
                        e.printStackTrace();
                        reply.writeException(e);
                    }
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Caller side: each method runs a blocking two-way transaction on the remote binder.
         */
        private static class Proxy implements INewlandCardReaderService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                // Same string as DESCRIPTOR, written out literally.
                return "com.newland.pospp.openapi.services.INewlandCardReaderService";
            }

            public void openCardReader(ReaderType[] readerTypes, SearchRule searchRule,
                                       long timeout, INewlandOpenReaderListener newlandOpenReaderListener)
                    throws RemoteException {

                // The checks run before any parcel is obtained, so an IllegalArgumentException
                // sends nothing and leaves nothing to recycle.
                if(readerTypes == null) {
                    throw new IllegalArgumentException("types can't null");
                }

                if(searchRule == null) {
                    throw new IllegalArgumentException("rule can't null");
                }

                if(newlandOpenReaderListener == null) {
                    throw new IllegalArgumentException("listener can't null");
                }

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandCardReaderService");
                    // Listener, types, rule, then timeout: the exact order onTransact reads them.
                    _data.writeStrongBinder(newlandOpenReaderListener.asBinder());
                    _data.writeTypedList(Arrays.asList(readerTypes));
                    searchRule.writeToParcel(_data, 0);
                    _data.writeLong(timeout);
                    // transact returns false when the remote side did not handle the code. The
                    // listener then gets an error built from code 258 and readException is
                    // skipped, while finally still recycles both parcels.
                    if(!this.mRemote.transact(INewlandCardReaderService.Stub.TRANSACTION_openCardReader,
                            _data, _reply, 0)) {
                        newlandOpenReaderListener.onError(new NewlandError(258));
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void openCardReaderByParams(ReaderType[] readerTypes, CardReaderExtParams cardReaderExtParams, long timeout,
                                               INewlandOpenReaderListener newlandOpenReaderListener) throws RemoteException {

                if(readerTypes == null) {
                    throw new IllegalArgumentException("types can't null");
                }

                if(newlandOpenReaderListener == null) {
                    throw new IllegalArgumentException("listener can't null");
                }

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandCardReaderService");
                    _data.writeStrongBinder(newlandOpenReaderListener.asBinder());
                    // The types travel as a typed list, which the Stub turns back into an array.
                    _data.writeTypedList(Arrays.asList(readerTypes));
                    // Written directly without a presence flag; the Stub always reads a parameters
                    // object here.
                    cardReaderExtParams.writeToParcel(_data, 0);
                    _data.writeLong(timeout);
                    if(!this.mRemote.transact(INewlandCardReaderService.Stub.TRANSACTION_openCardReaderByParams,
                            _data, _reply, 0)) {
                        newlandOpenReaderListener.onError(new NewlandError(258));
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void closeCardReader() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandCardReaderService");
                    this.mRemote.transact(INewlandCardReaderService.Stub.TRANSACTION_closeCardReader,
                            _data, _reply, 0);
                    // Rethrows a RemoteException the Stub wrote when the implementation's close
                    // failed.
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public ReaderType[] getSupportTypes() throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Created up front so a count of 0 yields an empty array rather than null.
                List<ReaderType> list = new ArrayList<ReaderType>();
                try {
                    _data.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandCardReaderService");
                    this.mRemote.transact(INewlandCardReaderService.Stub.TRANSACTION_getSupportTypes,
                            _data, _reply, 0);
                    _reply.readException();
                    // The leading count acts only as a flag; the typed list after it carries its
                    // own length.
                    if (_reply.readInt() > 0) {
                        list.addAll(_reply.createTypedArrayList(ReaderType.CREATOR));
                    }
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Runs after the parcels are recycled; the list already holds the unparcelled
                // objects.
                return list.toArray(new ReaderType[list.size()]);
            }

            public IBinder getCardReader(ReaderType readerType) throws RemoteException {
                // The Stub reads a reader type unconditionally, so a null one is refused before
                // anything is sent.
                if(readerType == null) {
                    throw new IllegalArgumentException("ReaderType can't null");
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandCardReaderService");
                    readerType.writeToParcel(_data, 0);
                    this.mRemote.transact(INewlandCardReaderService.Stub.TRANSACTION_getCardReader,
                            _data, _reply, 0);
                    _reply.readException();
                    // May be null if the implementation returned null, since strong binders carry
                    // null across the call.
                    return _reply.readStrongBinder();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
