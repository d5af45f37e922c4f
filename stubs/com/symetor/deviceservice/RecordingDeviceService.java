/*
 * Stand-in for the symetor device service itself (the app "com.symetor.deviceservice" on the
 * terminal): a recording IDeviceService that a test or run registers with Robolectric for the
 * Intent that CashDrawer, CCBHelper and the library bind,
 *
 *   shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
 *           RecordingDeviceService.bindIntent(), RecordingDeviceService.COMPONENT, service);
 *
 * It hands out one recording device of each kind, whatever the Bundle asks for: cashBox(),
 * printer(), pboc(), magCardReader(), idCardReader() give them to the test, which sets their
 * answers there. getRequests() lists the getters called, with their Bundles.
 */
package com.symetor.deviceservice;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.symetor.deviceservice.aidl.IDeviceService;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class RecordingDeviceService extends IDeviceService.Stub {
    public static final String ACTION = "com.symetor.device_service";
    public static final String PACKAGE = "com.symetor.deviceservice";
    public static final ComponentName COMPONENT = new ComponentName(PACKAGE, PACKAGE + ".DeviceService");

    /** The Intent the callers bind. */
    public static Intent bindIntent() {
        Intent intent = new Intent(ACTION);
        intent.setPackage(PACKAGE);
        return intent;
    }

    private final RecordingCashBox cashBox = new RecordingCashBox();
    private final RecordingPrinter printer = new RecordingPrinter();
    private final RecordingPBOC pboc = new RecordingPBOC();
    private final RecordingMagCardReader magCardReader = new RecordingMagCardReader();
    private final RecordingIDCardReader idCardReader = new RecordingIDCardReader();
    private final List<String> requests = new ArrayList<>();

    public RecordingCashBox cashBox() {
        return cashBox;
    }

    public RecordingPrinter printer() {
        return printer;
    }

    public RecordingPBOC pboc() {
        return pboc;
    }

    public RecordingMagCardReader magCardReader() {
        return magCardReader;
    }

    public RecordingIDCardReader idCardReader() {
        return idCardReader;
    }

    /** The getters called so far, e.g. "getPrinterEx({communicationWay=0, model=Inner})". */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    @Override
    public synchronized IBinder getCashBox(Bundle param) {
        requests.add("getCashBox(" + text(param) + ")");
        return cashBox;
    }

    @Override
    public synchronized IBinder getPrinterEx(Bundle param) {
        requests.add("getPrinterEx(" + text(param) + ")");
        return printer;
    }

    @Override
    public synchronized IBinder getPBOC() {
        requests.add("getPBOC()");
        return pboc;
    }

    @Override
    public synchronized IBinder getMagCardReader() {
        requests.add("getMagCardReader()");
        return magCardReader;
    }

    @Override
    public synchronized IBinder getIDCardReader() {
        requests.add("getIDCardReader()");
        return idCardReader;
    }

    @Override
    public synchronized IBinder getIDCardReaderEx(Bundle param) {
        requests.add("getIDCardReaderEx(" + text(param) + ")");
        return idCardReader;
    }

    /** A Bundle as "{key=value, ...}" with the keys sorted. */
    static String text(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("{");
        for (String key : new TreeSet<>(bundle.keySet())) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(key).append('=').append(bundle.get(key));
        }
        return sb.append('}').toString();
    }
}
