/*
 * Stand-in only (no such class in the Newland POS++ SDK): the state of the terminal that the
 * manager-layer stand-in (ServiceManagersHelper and its managers) answers from and records into.
 * Tests set the answers and read the records here; reset() puts everything back.
 *
 * Answers (they stay until changed):
 * - setServiceError(type, error): that service is unavailable, its get...Manager calls onError
 *   (null makes it available again; all are available by default).
 * - setScanners(...): what getSupportScanners reports (none by default);
 *   setSupportScannersError(error) makes it call onError instead.
 * - setScanResult(text) / setScanError(error): how a scan ends. With neither set (or after setting
 *   null) a scan waits; setting one answers the waiting scans too.
 * - setPrintError(error): print calls onError instead of onSuccess.
 * Records: getPrintedScripts(), getScanContexts(), getScannedWith(), getDisconnected().
 */
package com.newland.pospp.openapi.manager;

import android.os.RemoteException;
import android.util.Log;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.INewlandScanListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class NewlandTerminal {
    private static final String TAG = "NewlandTerminal";

    private static final Map<ServiceManagerType, NewlandError> serviceErrors = new EnumMap<>(ServiceManagerType.class);
    private static final List<ScannerIdentify> scanners = new ArrayList<>();
    private static NewlandError supportScannersError;
    private static String scanResult;
    private static NewlandError scanError;
    private static NewlandError printError;

    private static final List<INewlandScanListener> waitingScans = new ArrayList<>();
    private static final List<PrinterScript> printedScripts = new ArrayList<>();
    private static final List<ScannerContext> scanContexts = new ArrayList<>();
    private static final List<ScannerIdentify> scannedWith = new ArrayList<>();
    private static final List<ServiceManagerType> disconnected = new ArrayList<>();

    private NewlandTerminal() {
    }

    public static synchronized void setServiceError(ServiceManagerType type, NewlandError error) {
        if (error == null) {
            serviceErrors.remove(type);
        } else {
            serviceErrors.put(type, error);
        }
    }

    public static synchronized void setScanners(ScannerIdentify... list) {
        scanners.clear();
        scanners.addAll(Arrays.asList(list));
    }

    public static synchronized void setSupportScannersError(NewlandError error) {
        supportScannersError = error;
    }

    public static void setScanResult(String text) {
        List<INewlandScanListener> waiting;
        synchronized (NewlandTerminal.class) {
            scanResult = text;
            scanError = null;
            if (text == null) {
                return;
            }
            waiting = takeWaitingScans();
        }
        for (INewlandScanListener listener : waiting) {
            answerScan(listener);
        }
    }

    public static void setScanError(NewlandError error) {
        List<INewlandScanListener> waiting;
        synchronized (NewlandTerminal.class) {
            scanError = error;
            scanResult = null;
            if (error == null) {
                return;
            }
            waiting = takeWaitingScans();
        }
        for (INewlandScanListener listener : waiting) {
            answerScan(listener);
        }
    }

    public static synchronized void setPrintError(NewlandError error) {
        printError = error;
    }

    public static synchronized List<PrinterScript> getPrintedScripts() {
        return new ArrayList<>(printedScripts);
    }

    public static synchronized List<ScannerContext> getScanContexts() {
        return new ArrayList<>(scanContexts);
    }

    public static synchronized List<ScannerIdentify> getScannedWith() {
        return new ArrayList<>(scannedWith);
    }

    public static synchronized List<ServiceManagerType> getDisconnected() {
        return new ArrayList<>(disconnected);
    }

    public static synchronized void reset() {
        serviceErrors.clear();
        scanners.clear();
        supportScannersError = null;
        scanResult = null;
        scanError = null;
        printError = null;
        waitingScans.clear();
        printedScripts.clear();
        scanContexts.clear();
        scannedWith.clear();
        disconnected.clear();
    }

    // ---- used by the manager-layer stand-in ----

    static synchronized NewlandError serviceError(ServiceManagerType type) {
        return serviceErrors.get(type);
    }

    static synchronized NewlandError supportScannersError() {
        return supportScannersError;
    }

    static synchronized List<ScannerIdentify> scanners() {
        return new ArrayList<>(scanners);
    }

    static synchronized NewlandError recordPrint(PrinterScript script) {
        printedScripts.add(script);
        return printError;
    }

    static synchronized void recordDisconnect(ServiceManagerType type) {
        disconnected.add(type);
    }

    static void scan(ScannerIdentify identify, ScannerContext context, INewlandScanListener listener) {
        synchronized (NewlandTerminal.class) {
            scannedWith.add(identify);
            scanContexts.add(context);
            if (scanResult == null && scanError == null) {
                waitingScans.add(listener);
                return;
            }
        }
        answerScan(listener);
    }

    private static List<INewlandScanListener> takeWaitingScans() {
        List<INewlandScanListener> waiting = new ArrayList<>(waitingScans);
        waitingScans.clear();
        return waiting;
    }

    private static void answerScan(INewlandScanListener listener) {
        String result;
        NewlandError error;
        synchronized (NewlandTerminal.class) {
            result = scanResult;
            error = scanError;
        }
        try {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onSuccess(result);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "scan listener failed", e);
        }
    }
}
