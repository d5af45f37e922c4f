/*
 * Stand-in for android.device.ScanDevice, the H3 terminal's built-in scanner. It only records what
 * it was asked (getCalls(), getOutScanMode()); it scans nothing. On the device a scan reaches the
 * app as the broadcast "scan.rcv.message", which a test sends itself, e.g. with
 * newScanBroadcast(code): extras "barocode" (the bytes, spelt as the app reads it), "length",
 * "barcodeType" and "aimid".
 */
package android.device;

import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ScanDevice {
    public static final String SCAN_ACTION = "scan.rcv.message";

    private static final List<String> calls = new ArrayList<>();
    private static int outScanMode = -1;

    public ScanDevice() {
        record("new ScanDevice()");
    }

    /** How a scan is handed out; the app sets 0, the broadcast. */
    public void setOutScanMode(int mode) {
        synchronized (calls) {
            outScanMode = mode;
        }
        record("setOutScanMode(" + mode + ")");
    }

    public void stopScan() {
        record("stopScan()");
    }

    /** Every call so far, e.g. "setOutScanMode(0)", "stopScan()". */
    public static List<String> getCalls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last mode set, -1 before any. */
    public static int getOutScanMode() {
        synchronized (calls) {
            return outScanMode;
        }
    }

    public static void reset() {
        synchronized (calls) {
            calls.clear();
            outScanMode = -1;
        }
    }

    /** The broadcast the scanner sends for a scanned code (for a test to send). */
    public static Intent newScanBroadcast(String code) {
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        Intent intent = new Intent(SCAN_ACTION);
        intent.putExtra("barocode", bytes);
        intent.putExtra("length", bytes.length);
        intent.putExtra("barcodeType", (byte) 0);
        intent.putExtra("aimid", new byte[0]);
        return intent;
    }

    private static void record(String call) {
        synchronized (calls) {
            calls.add(call);
        }
    }
}
