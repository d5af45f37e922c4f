/*
 * Stand-in for the Sunmi print service itself (the app "woyou.aidlservice.jiuiv5" on Sunmi
 * devices): a recording IWoyouService that a test or run registers with Robolectric for the
 * Intent the app binds,
 *
 *   shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
 *           RecordingWoyouService.bindIntent(), RecordingWoyouService.COMPONENT, service);
 *
 * It keeps the paper as readable text: printed text as it is, a table row as one line of padded
 * columns, and marks in square brackets for what is not text: [size 24], [align 1], [QR data],
 * [barcode data], [raw 1B 21 00]. getCommands() lists every call with all its arguments. Each call
 * answers its ICallback with onRunResult(true); after setError(code, msg) every call answers
 * onRaiseException(code, msg) instead and prints nothing.
 */
package woyou.aidlservice.jiuiv5;

import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records each print command and builds a text "paper" in place of printing anything. Every public
 * method is synchronized on the instance, so calls from several threads keep their order in both
 * the paper and the command list. Each command first goes through begin, which records it and,
 * while errorMsg is set, answers the failure and stops. Otherwise the command appends to paper and
 * calls done to answer success. Rows, QR codes and barcodes go through newLine first, so each
 * starts on its own line after inline text or marks. For a row, column pads each cell, and the
 * trailing spaces are cut before the row is added.
 */
public class RecordingWoyouService extends IWoyouService.Stub {
    public static final String ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";
    public static final String PACKAGE = "woyou.aidlservice.jiuiv5";
    public static final ComponentName COMPONENT = new ComponentName(PACKAGE, PACKAGE + ".WoyouService");

    /** The Intent WebviewActivity binds (and starts). */
    public static Intent bindIntent() {
        Intent intent = new Intent();
        intent.setPackage(PACKAGE);
        intent.setAction(ACTION);
        return intent;
    }

    private final StringBuilder paper = new StringBuilder();
    private final List<String> commands = new ArrayList<>();
    private int errorCode;
    private String errorMsg;

    /** Everything printed so far. */
    public synchronized String getPaper() {
        return paper.toString();
    }

    /** Every call so far, one entry each, e.g. "printQRCode(https://x, 3, 1)". */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /** Tears off the paper and forgets the calls. */
    public synchronized void clear() {
        paper.setLength(0);
        commands.clear();
    }

    /** From now on every call fails with this code and message; a null message clears it. */
    public synchronized void setError(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    @Override
    public synchronized void printOriginalText(String text, ICallback callback) throws RemoteException {
        if (begin(callback, "printOriginalText(" + text + ")")) {
            paper.append(text);
            done(callback);
        }
    }

    @Override
    public synchronized void setFontSize(float fontSize, ICallback callback) throws RemoteException {
        String size = fontSize == (int) fontSize ? String.valueOf((int) fontSize) : String.valueOf(fontSize);
        if (begin(callback, "setFontSize(" + size + ")")) {
            paper.append("[size ").append(size).append(']');
            done(callback);
        }
    }

    @Override
    public synchronized void setAlignment(int alignment, ICallback callback) throws RemoteException {
        if (begin(callback, "setAlignment(" + alignment + ")")) {
            paper.append("[align ").append(alignment).append(']');
            done(callback);
        }
    }

    @Override
    public synchronized void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign,
                                              ICallback callback) throws RemoteException {
        if (begin(callback, "printColumnsText(" + Arrays.toString(colsTextArr) + ", "
                + Arrays.toString(colsWidthArr) + ", " + Arrays.toString(colsAlign) + ")")) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < colsTextArr.length; i++) {
                int width = i < colsWidthArr.length ? colsWidthArr[i] : 0;
                int align = i < colsAlign.length ? colsAlign[i] : 0;
                row.append(column(colsTextArr[i], width, align));
            }
            int end = row.length();
            while (end > 0 && row.charAt(end - 1) == ' ') {
                end--;
            }
            newLine();
            paper.append(row, 0, end).append('\n');
            done(callback);
        }
    }

    @Override
    public synchronized void printQRCode(String data, int modulesize, int errorlevel, ICallback callback)
            throws RemoteException {
        if (begin(callback, "printQRCode(" + data + ", " + modulesize + ", " + errorlevel + ")")) {
            newLine();
            paper.append("[QR ").append(data).append("]\n");
            done(callback);
        }
    }

    @Override
    public synchronized void printBarCode(String data, int symbology, int height, int width, int textposition,
                                          ICallback callback) throws RemoteException {
        if (begin(callback, "printBarCode(" + data + ", " + symbology + ", " + height + ", " + width + ", "
                + textposition + ")")) {
            newLine();
            paper.append("[barcode ").append(data).append("]\n");
            done(callback);
        }
    }

    @Override
    public synchronized void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format(" %02X", b & 0xFF));
        }
        if (begin(callback, "sendRAWData(" + hex.toString().trim() + ")")) {
            paper.append("[raw").append(hex).append(']');
            done(callback);
        }
    }

    /** Records the call; answers the failure and returns false while an error is set. */
    private boolean begin(ICallback callback, String command) throws RemoteException {
        commands.add(command);
        if (errorMsg == null) {
            return true;
        }
        if (callback != null) {
            callback.onRaiseException(errorCode, errorMsg);
        }
        return false;
    }

    private void done(ICallback callback) throws RemoteException {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }

    /** A row, QR code or barcode starts on a line of its own. */
    private void newLine() {
        if (paper.length() > 0 && paper.charAt(paper.length() - 1) != '\n') {
            paper.append('\n');
        }
    }

    /** Pads text to width character cells (CJK and full-width characters take two). */
    private static String column(String text, int width, int align) {
        if (text == null) {
            text = "";
        }
        int cells = 0;
        for (int i = 0; i < text.length(); i++) {
            cells += text.charAt(i) >= 0x2E80 ? 2 : 1;
        }
        int pad = width - cells;
        if (pad <= 0) {
            return text;
        }
        if (align == 2) {
            return spaces(pad) + text;
        }
        if (align == 1) {
            return spaces(pad / 2) + text + spaces(pad - pad / 2);
        }
        return text + spaces(pad);
    }

    private static String spaces(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
