/*
 * Stand-in for the symetor device service's printer AIDL (com.symetor.deviceservice.aidl.printer.
 * IPrinter), got from IDeviceService.getPrinterEx(param). The add* calls build a job that
 * startPrint prints; the job answers an OnPrintListener.
 */
package com.symetor.deviceservice.aidl.printer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrinter extends IInterface {

    /** 0 ready, 240 out of paper, 238 paper jammed, other values other faults. */
    int getStatus() throws RemoteException;

    /** Adds text; format keys "font", "align", "hzFont", "linefeed" (a line feed after it). */
    void addText(Bundle format, String text) throws RemoteException;

    /** Adds an image from its file bytes; format keys "align", "width", "height". */
    void addImage(Bundle format, byte[] imageData) throws RemoteException;

    /** Adds a barcode; format keys "align", "width", "height". */
    void addBarCode(Bundle format, String barCode) throws RemoteException;

    /** Adds a QR code; format keys "align", "expectedHeight". */
    void addQrCode(Bundle format, String qrCode) throws RemoteException;

    /** Adds lines of paper feed. */
    void feedLine(int lines) throws RemoteException;

    /** Cuts the paper at this point of the job. */
    void autoCutPaper() throws RemoteException;

    /** Prints the job; the listener hears onFinish or onError(errorCode). */
    void startPrint(OnPrintListener listener) throws RemoteException;

    /**
     * Unlike a standard AIDL Stub, which has an onTransact, this Stub serves no calls that come
     * from another process.
     */
    abstract class Stub extends Binder implements IPrinter {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.printer.IPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static IPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IPrinter) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
