/*
 * Stand-in for the Newland device service's printer module (com.newland.aidl.printer.AidlPrinter):
 * the paper state, and a print job built item by item and then started. The app reads getStatus()
 * (0 ready, 1 out of paper, anything else an error); the items and startPrint are what a printing
 * class (the library's NewLandPrint) needs to put a receipt on paper. The format bundles carry
 * layout options such as "align" or "size"; the stand-in only records them.
 * RecordingPrinter is the implementation that a test or run hands out through
 * RecordingDeviceService.
 */
package com.newland.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlPrinter extends IInterface {

    int getStatus() throws RemoteException;

    void addText(Bundle format, String text) throws RemoteException;

    void addImage(Bundle format, Bitmap image) throws RemoteException;

    void addBarCode(Bundle format, String content) throws RemoteException;

    void addQrCode(Bundle format, String content) throws RemoteException;

    void paperSkip(int lines) throws RemoteException;

    /** Prints the items added since the last job, then answers through the listener. */
    void startPrint(AidlPrinterListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements AidlPrinter {
        private static final String DESCRIPTOR = "com.newland.aidl.printer.AidlPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process gives null here, unlike an AIDL-generated Stub, which
            // wraps it in a Proxy; this Stub also has no onTransact, so it does not dispatch
            // incoming transactions.
            return (AidlPrinter) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
