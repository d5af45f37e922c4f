/*
 * Stand-in only (no such class in the Newland SDK): the Newland device service for tests and runs.
 * Register it for the Intent that the app binds with
 * shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, component, service);
 * it hands out one RecordingPBOC, one pin pad (an empty AidlPinpad.Stub) and one RecordingPrinter,
 * whose answers a test sets and whose records it reads through getPbocModule() and
 * getPrinterModule(). setPBOC / setPinpad / setPrinter (null allowed) replace a module, for
 * example to make it missing.
 */
package com.newland.aidl.deviceService;

import android.os.IBinder;

import com.newland.aidl.pboc.AidlPBOC;
import com.newland.aidl.pboc.RecordingPBOC;
import com.newland.aidl.pinpad.AidlPinpad;
import com.newland.aidl.printer.AidlPrinter;
import com.newland.aidl.printer.RecordingPrinter;

public class RecordingDeviceService extends AidlDeviceService.Stub {
    private final RecordingPBOC pbocModule = new RecordingPBOC();
    private final RecordingPrinter printerModule = new RecordingPrinter();
    private AidlPBOC pboc = pbocModule;
    private AidlPinpad pinpad = new AidlPinpad.Stub() {
    };
    private AidlPrinter printer = printerModule;

    public RecordingPBOC getPbocModule() {
        return pbocModule;
    }

    public RecordingPrinter getPrinterModule() {
        return printerModule;
    }

    public synchronized void setPBOC(AidlPBOC pboc) {
        this.pboc = pboc;
    }

    public synchronized void setPinpad(AidlPinpad pinpad) {
        this.pinpad = pinpad;
    }

    public synchronized void setPrinter(AidlPrinter printer) {
        this.printer = printer;
    }

    @Override
    public synchronized IBinder getPBOC() {
        return pboc == null ? null : pboc.asBinder();
    }

    @Override
    public synchronized IBinder getPinpad() {
        return pinpad == null ? null : pinpad.asBinder();
    }

    @Override
    public synchronized IBinder getPrinter() {
        return printer == null ? null : printer.asBinder();
    }
}
