/*
 * Stand-in for the symetor device service's AIDL interface (com.symetor.deviceservice.aidl.
 * IDeviceService), bound with action "com.symetor.device_service" in package
 * "com.symetor.deviceservice". Each getter hands back the binder of one device, which the caller
 * wraps with that device's Stub.asInterface. com.symetor.deviceservice.RecordingDeviceService is a
 * service that a test or run registers for that Intent.
 */
package com.symetor.deviceservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceService extends IInterface {

    /** The cash box (cashbox.ICashBox) that param describes. */
    IBinder getCashBox(Bundle param) throws RemoteException;

    /**
     * The printer (printer.IPrinter) that param describes: "model" ("Inner" for the built-in
     * one), "communicationWay" and "mac". The service may refuse a caller with a
     * SecurityException.
     */
    IBinder getPrinterEx(Bundle param) throws RemoteException;

    /** The bank card reader (pboc.IPBOC): magnetic stripe, contact and contactless cards. */
    IBinder getPBOC() throws RemoteException;

    /** The magnetic stripe reader (magreader.IMagCardReader). */
    IBinder getMagCardReader() throws RemoteException;

    /** The built-in ID card reader (idcardreader.IIDCardReader). */
    IBinder getIDCardReader() throws RemoteException;

    /** The ID card reader (idcardreader.IIDCardReader) that param describes, e.g. a newer model. */
    IBinder getIDCardReaderEx(Bundle param) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceService {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.IDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Unlike a standard AIDL Stub, which has an onTransact, this Stub serves no calls that
         * come from another process.
         */
        public static IDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IDeviceService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
