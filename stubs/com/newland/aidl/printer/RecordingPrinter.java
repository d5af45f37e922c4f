/*
 * Stand-in only (no such class in the Newland SDK): a recording AidlPrinter for tests and runs,
 * handed out by RecordingDeviceService.getPrinter().
 *
 * Answers: setStatus(n) is what getStatus returns (0, ready, by default; 1 is out of paper);
 * setPrintError(code, message) makes startPrint answer onError instead of onFinish
 * (clearPrintError() undoes it).
 * Records: each added item as one line, "text:<text>", "image:<width>x<height>", "barcode:<content>",
 * "qrcode:<content>" or "feed:<lines>", with its format bundle in getFormats() (null for feeds);
 * startPrint moves the pending lines into one job of getPrintedJobs(), also when it answers an
 * error. getPendingItems() gives the lines not yet started.
 */
package com.newland.aidl.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class RecordingPrinter extends AidlPrinter.Stub {
    private int status;
    private Integer errorCode;
    private String errorMessage;

    private final List<String> pendingItems = new ArrayList<>();
    private final List<Bundle> formats = new ArrayList<>();
    private final List<List<String>> printedJobs = new ArrayList<>();

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized void setPrintError(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public synchronized void clearPrintError() {
        errorCode = null;
        errorMessage = null;
    }

    public synchronized List<List<String>> getPrintedJobs() {
        List<List<String>> copy = new ArrayList<>();
        for (List<String> job : printedJobs) {
            copy.add(new ArrayList<>(job));
        }
        return copy;
    }

    public synchronized List<String> getPendingItems() {
        return new ArrayList<>(pendingItems);
    }

    public synchronized List<Bundle> getFormats() {
        return new ArrayList<>(formats);
    }

    @Override
    public synchronized int getStatus() {
        return status;
    }

    @Override
    public synchronized void addText(Bundle format, String text) {
        add("text:" + text, format);
    }

    @Override
    public synchronized void addImage(Bundle format, Bitmap image) {
        add("image:" + (image == null ? "null" : image.getWidth() + "x" + image.getHeight()), format);
    }

    @Override
    public synchronized void addBarCode(Bundle format, String content) {
        add("barcode:" + content, format);
    }

    @Override
    public synchronized void addQrCode(Bundle format, String content) {
        add("qrcode:" + content, format);
    }

    @Override
    public synchronized void paperSkip(int lines) {
        add("feed:" + lines, null);
    }

    @Override
    public void startPrint(AidlPrinterListener listener) throws RemoteException {
        Integer code;
        String message;
        synchronized (this) {
            printedJobs.add(new ArrayList<>(pendingItems));
            pendingItems.clear();
            code = errorCode;
            message = errorMessage;
        }
        if (code != null) {
            listener.onError(code, message);
        } else {
            listener.onFinish();
        }
    }

    private void add(String item, Bundle format) {
        pendingItems.add(item);
        formats.add(format);
    }
}
