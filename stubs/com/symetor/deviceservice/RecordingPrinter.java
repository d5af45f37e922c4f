/*
 * Stand-in for the symetor device service's printer: a recording IPrinter, handed out by
 * RecordingDeviceService. The add* calls build a job; startPrint prints it when the paper state is
 * 0 and answers onFinish(), else drops it and answers onError(state). setStatus(int) sets that
 * state (0 ready, 240 out of paper, 238 jammed, ...), which getStatus() also reports.
 *
 * getPaper() is everything printed so far as readable text: text as it is (a line feed after it
 * when its format has "linefeed"), a mark "[font large]" where the "font" changes, and marks for
 * the rest: [image N bytes], [barcode data], [QR data], [cut]. getPending() is the job not yet
 * printed; getCommands() lists every call with its arguments.
 */
package com.symetor.deviceservice;

import android.os.Bundle;
import android.os.RemoteException;

import com.symetor.deviceservice.aidl.printer.IPrinter;
import com.symetor.deviceservice.aidl.printer.OnPrintListener;

import java.util.ArrayList;
import java.util.List;

public class RecordingPrinter extends IPrinter.Stub {
    private int status;
    private String font;
    private final StringBuilder paper = new StringBuilder();
    private final StringBuilder job = new StringBuilder();
    private final List<String> commands = new ArrayList<>();

    /** The paper state that getStatus and startPrint report. */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized String getPaper() {
        return paper.toString();
    }

    public synchronized String getPending() {
        return job.toString();
    }

    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /** Tears off the paper, drops the job and forgets the calls. */
    public synchronized void clear() {
        paper.setLength(0);
        job.setLength(0);
        commands.clear();
        font = null;
    }

    @Override
    public synchronized int getStatus() {
        commands.add("getStatus()");
        return status;
    }

    @Override
    public synchronized void addText(Bundle format, String text) {
        commands.add("addText(" + RecordingDeviceService.text(format) + ", " + text + ")");
        String textFont = format.getString("font");
        if (textFont != null && !textFont.equals(font)) {
            job.append("[font ").append(textFont).append(']');
            font = textFont;
        }
        job.append(text);
        if (format.getBoolean("linefeed")) {
            job.append('\n');
        }
    }

    @Override
    public synchronized void addImage(Bundle format, byte[] imageData) {
        commands.add("addImage(" + RecordingDeviceService.text(format) + ", " + imageData.length + " bytes)");
        newLine();
        job.append("[image ").append(imageData.length).append(" bytes]\n");
    }

    @Override
    public synchronized void addBarCode(Bundle format, String barCode) {
        commands.add("addBarCode(" + RecordingDeviceService.text(format) + ", " + barCode + ")");
        newLine();
        job.append("[barcode ").append(barCode).append("]\n");
    }

    @Override
    public synchronized void addQrCode(Bundle format, String qrCode) {
        commands.add("addQrCode(" + RecordingDeviceService.text(format) + ", " + qrCode + ")");
        newLine();
        job.append("[QR ").append(qrCode).append("]\n");
    }

    @Override
    public synchronized void feedLine(int lines) {
        commands.add("feedLine(" + lines + ")");
        for (int i = 0; i < lines; i++) {
            job.append('\n');
        }
    }

    @Override
    public synchronized void autoCutPaper() {
        commands.add("autoCutPaper()");
        newLine();
        job.append("[cut]\n");
    }

    @Override
    public synchronized void startPrint(OnPrintListener listener) throws RemoteException {
        commands.add("startPrint()");
        int state = status;
        if (state == 0) {
            paper.append(job);
        }
        job.setLength(0);
        if (state == 0) {
            listener.onFinish();
        } else {
            listener.onError(state);
        }
    }

    /** An image, code or cut starts on a line of its own. */
    private void newLine() {
        int n = job.length();
        boolean atLineStart = n > 0 ? job.charAt(n - 1) == '\n'
                : paper.length() == 0 || paper.charAt(paper.length() - 1) == '\n';
        if (!atLineStart) {
            job.append('\n');
        }
    }
}
