/*
 * Defines a Binder IPC contract for a printing service in which every operation returns void and
 * reports its outcome through a listener binder sent with the call. On the calling side,
 * Stub.asInterface returns either the local implementation or a Proxy. The Proxy packs the
 * arguments into a Parcel and sends them under a per-method transaction code. On the service side,
 * Stub.onTransact matches that code, reads the arguments back in exactly the order Proxy wrote
 * them, and calls the abstract method that a concrete Stub subclass supplies. Failures reach the
 * listener as error 260 when a try-wrapped case in onTransact throws, and as error 258 when
 * transact returns false on the calling side.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Printer;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.XmlInfo;
import com.newland.pospp.openapi.model.printer.label.PrintLabelScript;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends IInterface so each implementation can hand out its carrying Binder through asBinder;
 * every method declares RemoteException because a call through Proxy crosses a process boundary.
 */
public interface INewlandPrinterService extends IInterface {

    /**
     * Takes a path string, a data map and an optional PrinterIdentify, and returns nothing, so any
     * outcome is learned only through listener. Through Proxy, the map reaches the service as a
     * HashMap whatever Map type was passed.
     */
    void printByXml(PrinterIdentify printerIdentify, String xmlFilePath, Map data,
                    INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Sends two independently flagged Parcelables, either of which may be null; through Proxy, the
     * service receives objects rebuilt by their CREATORs.
     */
    void printByScript(PrinterIdentify printerIdentify, PrinterScript script,
                       INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Carries nothing but the listener, so anything the service reports back has to arrive through
     * INewlandSupportPrintersListener.
     */
    void getSupportPrinters(INewlandSupportPrintersListener listener) throws RemoteException;

    /**
     * Shares its listener type and wire layout with getSupportPrinters; the service tells the two
     * apart by transaction code alone.
     */
    void displayManageView(INewlandSupportPrintersListener listener) throws RemoteException;

    /**
     * The only call whose listener is an INewlandPrinterStateListener; a null printerIdentify
     * crosses as a 0 flag and arrives as null.
     */
    void getPrinterState(PrinterIdentify printerIdentify, INewlandPrinterStateListener listener)
            throws RemoteException;

    /**
     * Batch form of printByXml: each XmlInfo is flattened by its own writeToParcel and rebuilt on
     * the service side by XmlInfo.CREATOR into a new ArrayList.
     */
    public void printByXmlList(PrinterIdentify printerIdentify, List<XmlInfo> list,
                               INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Batch form of printByScript; PrinterScript.writeToParcel and PrinterScript.CREATOR must
     * agree on field order for every element.
     */
    public void printByScriptList(PrinterIdentify printerIdentify, List<PrinterScript> list,
                                  INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Passes XML content as one string instead of a path and map, so the Parcel holds only the
     * listener, the flagged identify and that string.
     */
    public void printByXmlString(PrinterIdentify printIdentify, String xml_data,
                                 INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Targets a Printer rather than a PrinterIdentify; Proxy writes it with Printer.writeToParcel
     * and Stub reads it with Printer.CREATOR, so changing the type on only one side would misread
     * every field after it.
     */
    public void printByXmlOnPrinter(Printer printer, String xmlFilePath,
                                    Map data, INewlandPrinterServiceListener listener)
            throws RemoteException;

    /**
     * Pairs a flagged Printer with a flagged PrinterScript, in that order on the wire.
     */
    public void printByScriptOnPrinter(Printer printer, PrinterScript script,
                                       INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Same arguments and wire layout as printByXml, but sent under its own transaction code so the
     * service dispatches it to a different method.
     */
    public void printLabelByXml(PrinterIdentify identify, String xmlFilePath,
                                Map data, INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Carries a PrintLabelScript, which the service rebuilds through its own CREATOR rather than
     * PrinterScript's.
     */
    public void printLabelByScript(PrinterIdentify identify, PrintLabelScript script,
                                   INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Same layout as printByXmlList, distinguished on the service side only by its transaction
     * code.
     */
    public void printLabelByXmlList(PrinterIdentify identify, List<XmlInfo> xmlInfos,
                                    INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * List counterpart of printLabelByScript, read back element by element with
     * PrintLabelScript.CREATOR.
     */
    public void printLabelByScriptList(PrinterIdentify identify, List<PrintLabelScript> scripts,
                                       INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * Service-side base: a concrete subclass supplies the interface methods, and the Binder
     * runtime hands each incoming call to onTransact, which decodes it and invokes them.
     */
    public static abstract class Stub extends Binder implements INewlandPrinterService {
        /**
         * Written by Proxy as the interface token, checked by enforceInterface and used as the key
         * for queryLocalInterface, so both sides must carry the same string.
         */
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterService";
        /**
         * Message placed in the NewlandError with code 260 whenever a try-wrapped case in
         * onTransact throws.
         */
        private static final String ERROR_PARAMS = "Parameter deserialization failed";
        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, which Android defines as 1,
         * so printByXml is 1 and printLabelByScriptList is 14. Both sides select the method only
         * by this number, so a peer built with a different numbering would run the wrong method on
         * the same bytes.
         */
        static final int TRANSACTION_printByXml = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_printByScript = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getSupportPrinters = (FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_displayManageView = (FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getPrinterState = (FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_printByXmlList = (FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_printByScriptList = (FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_printByXmlString = (FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_printByXmlOnPrinter = (FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_printByScriptOnPrinter = (FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_printLabelByXml = (FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_printLabelByScript = (FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_printLabelByXmlList = (FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_printLabelByScriptList = (FIRST_CALL_TRANSACTION + 13);

        /**
         * attachInterface records this object under DESCRIPTOR, which lets queryLocalInterface in
         * asInterface return it directly when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, returns the local Stub when the binder lives in this
         * process and implements this interface, and otherwise returns a new Proxy that forwards
         * each call over transact.
         */
        public static INewlandPrinterService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from another process gives null here, so calls go through a Proxy and pay
            // for Parcel marshalling; a local hit skips marshalling, and the implementation then
            // receives the caller's own argument objects.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof INewlandPrinterService)) {
                return new Proxy(obj);
            }
            return (INewlandPrinterService) iin;
        }

        /**
         * Stub is itself the Binder, so the object to hand to other processes is this.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case checks the token, reads the listener binder first, reads the remaining
         * fields in the order the matching Proxy method wrote them, calls the abstract method,
         * then writes a no-exception reply and returns true.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard descriptor query from the Binder runtime; replying with DESCRIPTOR
                // names the interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_printByXml:
                    // enforceInterface throws if the token written by writeInterfaceToken does not
                    // match DESCRIPTOR; the check sits outside the try, so a mismatch never
                    // reaches the listener.
                    data.enforceInterface(DESCRIPTOR);
                    // Read before the try so the catch block can still report to the listener when
                    // a later read fails; the catch checks for null because a caller may send no
                    // listener.
                    INewlandPrinterServiceListener _arg3 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    // The try covers both the argument reads and the implementation call, so an
                    // exception thrown by printByXml itself is also turned into error 260 instead
                    // of leaving onTransact.
                    try {
                        PrinterIdentify _arg0;
                        String _arg1;
                        HashMap _arg2;
                        // Presence flag from Proxy: nonzero means a PrinterIdentify follows, and 0
                        // means the caller passed null and no object bytes follow. For example,
                        // with a null identify the next readString starts directly at the path.
                        if (data.readInt() != 0) {
                            _arg0 = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0 = null;
                        }
                        _arg1 = data.readString();
                        // Rebuilds the map with the runtime class's loader; a value whose class
                        // that loader cannot resolve can make the read throw, which ends in error
                        // 260.
                        _arg2 = data.readHashMap(getClass().getClassLoader());

                        printByXml(_arg0, _arg1, _arg2, _arg3);
                    } catch (Exception e) {
                        if (_arg3 != null) {
                            _arg3.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    // Written even after a caught error, so the calling Proxy's readException
                    // returns normally and the failure is visible only through the listener
                    // callback.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByScript:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg4 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg0_s;
                        PrinterScript _arg1_s;
                        // Two separate flags follow here, one before the identify and one before
                        // the script, each 0 when its value was null.
                        if (0 != data.readInt()) {
                            _arg0_s = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_s = null;
                        }
                        if (0 != data.readInt()) {
                            _arg1_s = PrinterScript.CREATOR.createFromParcel(data);
                        } else {
                            _arg1_s = null;
                        }
                        printByScript(_arg0_s, _arg1_s, _arg4);
                    } catch (Exception e) {
                        if (_arg4 != null) {
                            _arg4.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getSupportPrinters:
                    data.enforceInterface(DESCRIPTOR);
                    // This case has no try block, so an exception from getSupportPrinters leaves
                    // onTransact instead of being sent to the listener; displayManageView behaves
                    // the same way.
                    INewlandSupportPrintersListener _arg5 = INewlandSupportPrintersListener.Stub.asInterface(data.readStrongBinder());
                    getSupportPrinters(_arg5);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_displayManageView:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandSupportPrintersListener _arg6 = INewlandSupportPrintersListener.Stub.asInterface(data.readStrongBinder());
                    displayManageView(_arg6);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPrinterState:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener is read before the identify flag to match Proxy's write order;
                    // this case also has no try block.
                    INewlandPrinterStateListener _arg7 = INewlandPrinterStateListener.Stub.asInterface(data.readStrongBinder());
                    PrinterIdentify _arg0_ps;
                    if (0 != data.readInt()) {
                        _arg0_ps = PrinterIdentify.CREATOR.createFromParcel(data);
                    } else {
                        _arg0_ps = null;
                    }
                    getPrinterState(_arg0_ps, _arg7);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByXmlList:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg8 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg0_pl;
                        List<XmlInfo> _arg1_pl;
                        if (0 != data.readInt()) {
                            _arg0_pl = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_pl = null;
                        }
                        // Reads the element count and per-element data written by writeTypedList
                        // and rebuilds each XmlInfo through its CREATOR.
                        _arg1_pl = data.createTypedArrayList(XmlInfo.CREATOR);
                        printByXmlList(_arg0_pl, _arg1_pl, _arg8);
                    } catch (Exception e) {
                        if (_arg8 != null) {
                            _arg8.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByScriptList:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg9 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg0_psl;
                        List<PrinterScript> _arg1_psl;
                        if (0 != data.readInt()) {
                            _arg0_psl = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_psl = null;
                        }
                        _arg1_psl = data.createTypedArrayList(PrinterScript.CREATOR);
                        printByScriptList(_arg0_psl, _arg1_psl, _arg9);
                    } catch (Exception e) {
                        if (_arg9 != null) {
                            _arg9.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByXmlString:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg10 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg0_psl;
                        String _arg1_psl;
                        if (0 != data.readInt()) {
                            _arg0_psl = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_psl = null;
                        }
                        // A single string takes the place of the path and map read by the other
                        // XML cases.
                        _arg1_psl = data.readString();
                        printByXmlString(_arg0_psl, _arg1_psl, _arg10);
                    } catch (Exception e) {
                        if (_arg10 != null) {
                            _arg10.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByXmlOnPrinter:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg11 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        Printer _arg0_pol;
                        String _arg1_pol;
                        HashMap _arg2_pol;
                        if (0 != data.readInt()) {
                            // Uses Printer.CREATOR, matching printByXmlOnPrinter in Proxy, which
                            // writes a Printer into this slot.
                            _arg0_pol = Printer.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_pol = null;
                        }
                        _arg1_pol = data.readString();
                        _arg2_pol = data.readHashMap(getClass().getClassLoader());
                        printByXmlOnPrinter(_arg0_pol, _arg1_pol, _arg2_pol, _arg11);
                    } catch (Exception e) {
                        if (_arg11 != null) {
                            _arg11.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printByScriptOnPrinter:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg12 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        Printer _arg0_posl;
                        PrinterScript _arg1_posl;
                        if (0 != data.readInt()) {
                            _arg0_posl = Printer.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_posl = null;
                        }
                        if (0 != data.readInt()) {
                            _arg1_posl = PrinterScript.CREATOR.createFromParcel(data);
                        } else {
                            _arg1_posl = null;
                        }
                        printByScriptOnPrinter(_arg0_posl, _arg1_posl, _arg12);
                    } catch (Exception e) {
                        if (_arg12 != null) {
                            _arg12.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printLabelByXml:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg13 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg0_plxml;
                        String _arg1_plxml;
                        HashMap _arg2_plxml;
                        if (0 != data.readInt()) {
                            _arg0_plxml = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_plxml = null;
                        }
                        _arg1_plxml = data.readString();
                        _arg2_plxml = data.readHashMap(getClass().getClassLoader());
                        printLabelByXml(_arg0_plxml, _arg1_plxml, _arg2_plxml, _arg13);
                    } catch (Exception e) {
                        if (_arg13 != null) {
                            _arg13.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printLabelByScript:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg14 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg0_plscript;
                        PrintLabelScript _arg1_plscript;
                        if (0 != data.readInt()) {
                            _arg0_plscript = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_plscript = null;
                        }
                        if (0 != data.readInt()) {
                            // The layout matches printByScript, but the second object is rebuilt
                            // with PrintLabelScript.CREATOR.
                            _arg1_plscript = PrintLabelScript.CREATOR.createFromParcel(data);
                        } else {
                            _arg1_plscript = null;
                        }
                        printLabelByScript(_arg0_plscript, _arg1_plscript, _arg14);
                    } catch (Exception e) {
                        if (_arg14 != null) {
                            _arg14.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printLabelByXmlList:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg15 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg0_pllxml;
                        List<XmlInfo> _arg1_pllxml;
                        if (0 != data.readInt()) {
                            _arg0_pllxml = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_pllxml = null;
                        }
                        _arg1_pllxml = data.createTypedArrayList(XmlInfo.CREATOR);
                        printLabelByXmlList(_arg0_pllxml, _arg1_pllxml, _arg15);
                    } catch (Exception e) {
                        if (_arg15 != null) {
                            _arg15.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printLabelByScriptList:
                    data.enforceInterface(DESCRIPTOR);
                    INewlandPrinterServiceListener _arg16 = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    try {
                        PrinterIdentify _arg0_plslist;
                        List<PrintLabelScript> _arg1_plslist;
                        if (0 != data.readInt()) {
                            _arg0_plslist = PrinterIdentify.CREATOR.createFromParcel(data);
                        } else {
                            _arg0_plslist = null;
                        }
                        // List of PrintLabelScript, rebuilt element by element to mirror
                        // writeTypedList in Proxy.
                        _arg1_plslist = data.createTypedArrayList(PrintLabelScript.CREATOR);
                        printLabelByScriptList(_arg0_plslist, _arg1_plslist, _arg16);
                    } catch (Exception e) {
                        if (_arg16 != null) {
                            _arg16.onError(new NewlandError(260, ERROR_PARAMS, e));
                        }
                    }
                    reply.writeNoException();
                    return true;
                // Codes not listed above, including any from a peer with a larger numbering, go to
                // Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that turns each call into one synchronous transact on the
         * wrapped binder; it holds no state beyond that binder.
         */
        private static class Proxy implements INewlandPrinterService {
            /**
             * The service's binder, usually from another process; every method sends through it,
             * and asBinder returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same DESCRIPTOR this Proxy writes as the token of every call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Write order is token, listener binder, identify flag and object, path string, then
             * map. The TRANSACTION_printByXml case in Stub reads in exactly this order, so adding
             * or moving a field requires the same change there.
             */
            public void printByXml(PrinterIdentify printerIdentify, String xmlFilePath,
                                   Map data, INewlandPrinterServiceListener listener)
                    throws RemoteException {
                // Both Parcels come from Android's pool and are recycled in the finally block,
                // which also runs on the early return after error 258 and when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, leaving the service with no
                    // callback target and the caller with no way to learn the outcome.
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    // Writes 1 followed by the object, or just 0 for null; Stub reads this int
                    // before deciding whether to call CREATOR.
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(xmlFilePath);
                    _data.writeMap(data);
                    // Flags 0 makes this a two-way call that blocks until the service's onTransact
                    // returns and the reply is filled.
                    boolean _status = mRemote.transact(TRANSACTION_printByXml, _data, _reply, 0);
                    // A false result is reported as error 258 and the method returns without
                    // reading the reply; with no listener, execution falls through to
                    // readException.
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    // Rethrows any exception the service wrote into the reply; the Stub cases
                    // above always write no exception when they complete, so this normally
                    // returns.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as printByXml up to the identify, followed by a single XML string and no
             * map, matching TRANSACTION_printByXmlString.
             */
            public void printByXmlString(PrinterIdentify printerIdentify, String xml_data,
                                         INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(xml_data);
                    boolean _status = mRemote.transact(TRANSACTION_printByXmlString, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one presence flag for the identify and another for the script, so either can
             * be null on its own; Stub reads them in the same order.
             */
            public void printByScript(PrinterIdentify printerIdentify, PrinterScript script,
                                      INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (script != null) {
                        _data.writeInt(1);
                        script.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_printByScript, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token and the listener binder, and the reply carries nothing but the
             * exception header, so any result can only come through the listener.
             */
            public void getSupportPrinters(INewlandSupportPrintersListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_getSupportPrinters, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Identical in layout to getSupportPrinters; only the transaction code differs.
             */
            public void displayManageView(INewlandSupportPrintersListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    boolean _status = mRemote.transact(TRANSACTION_displayManageView, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The listener type differs from the print calls, but the layout of a listener binder
             * followed by a flagged identify matches the Stub case.
             */
            public void getPrinterState(PrinterIdentify printerIdentify,
                                        INewlandPrinterStateListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_getPrinterState, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * writeTypedList flattens each XmlInfo with its writeToParcel, and Stub reads the list
             * with XmlInfo.CREATOR, so the element's write and create logic must stay in step.
             */
            public void printByXmlList(PrinterIdentify printerIdentify, List<XmlInfo> xmlInfos,
                                       INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeTypedList(xmlInfos);
                    boolean _status = mRemote.transact(TRANSACTION_printByXmlList, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as printByXmlList, but with PrinterScript elements and
             * TRANSACTION_printByScriptList.
             */
            public void printByScriptList(PrinterIdentify printerIdentify,
                                          List<PrinterScript> scripts,
                                          INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeTypedList(scripts);
                    boolean _status = mRemote.transact(TRANSACTION_printByScriptList, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes a Printer instead of a PrinterIdentify into the flagged slot; the rest of the
             * layout, path then map, matches printByXml.
             */
            public void printByXmlOnPrinter(Printer printer, String xmlFilePath, Map data,
                                            INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printer != null) {
                        _data.writeInt(1);
                        printer.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(xmlFilePath);
                    _data.writeMap(data);
                    boolean _status = mRemote.transact(TRANSACTION_printByXmlOnPrinter, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the Printer flag and object, then the script flag and object, matching the
             * TRANSACTION_printByScriptOnPrinter case.
             */
            @Override
            public void printByScriptOnPrinter(Printer printer, PrinterScript script,
                                               INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printer != null) {
                        _data.writeInt(1);
                        printer.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (script != null) {
                        _data.writeInt(1);
                        script.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_printByScriptOnPrinter, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the same bytes as printByXml; only TRANSACTION_printLabelByXml routes the
             * request to printLabelByXml on the service side.
             */
            @Override
            public void printLabelByXml(PrinterIdentify printerIdentify, String xmlFilePath,
                                        Map data, INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(xmlFilePath);
                    _data.writeMap(data);
                    boolean _status = mRemote.transact(TRANSACTION_printLabelByXml, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes a PrintLabelScript into the second flagged slot; Stub rebuilds it with
             * PrintLabelScript.CREATOR.
             */
            @Override
            public void printLabelByScript(PrinterIdentify printerIdentify, PrintLabelScript script,
                                           INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (script != null) {
                        _data.writeInt(1);
                        script.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_printLabelByScript, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same layout as printByXmlList under TRANSACTION_printLabelByXmlList; the reversed
             * null comparisons behave exactly like those in the other methods.
             */
            @Override
            public void printLabelByXmlList(PrinterIdentify printerIdentify,
                                            List<XmlInfo> xmlInfos,
                                            INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((null != listener) ? listener.asBinder() : null);
                    if (null != printerIdentify) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeTypedList(xmlInfos);
                    boolean _status = mRemote.transact(TRANSACTION_printLabelByXmlList, _data, _reply, 0);
                    if (!_status && null != listener) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Last code in the table: a list of PrintLabelScript written with writeTypedList and
             * read back with PrintLabelScript.CREATOR.
             */
            @Override
            public void printLabelByScriptList(PrinterIdentify printerIdentify,
                                               List<PrintLabelScript> scripts,
                                               INewlandPrinterServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (printerIdentify != null) {
                        _data.writeInt(1);
                        printerIdentify.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeTypedList(scripts);
                    boolean _status = mRemote.transact(TRANSACTION_printLabelByScriptList, _data, _reply, 0);
                    if (!_status && listener != null) {
                        listener.onError(new NewlandError(258));
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
