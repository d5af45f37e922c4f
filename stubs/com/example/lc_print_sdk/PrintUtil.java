/*
 * Stand-in for lc_print_sdk's PrintUtil, the H3 terminal's built-in printer (the app prints on it
 * when Build.BOARD holds "H3"). The print calls are static, as the app calls them both on the
 * class and on the instance from getInstance(context). They build a job that start() prints.
 *
 * Recording: getPaper() is everything printed so far as readable text: the text as it is, a mark
 * "[size N]" where the size level changes, a printed bitmap as "[QR text]" when it holds a QR code
 * (read back with ZXing) or else "[image WxH]", a barcode as "[barcode data]". Calls not yet
 * followed by start() are not on the paper (getPending() shows them). getCommands() lists every
 * call with its arguments; reset() clears it all.
 */
package com.example.lc_print_sdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

public class PrintUtil {
    private static PrintUtil instance;

    private static final StringBuilder paper = new StringBuilder();
    private static final StringBuilder job = new StringBuilder();
    private static final List<String> commands = new ArrayList<>();
    private static int size = -1;

    private PrintUtil() {
    }

    public static synchronized PrintUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PrintUtil();
        }
        return instance;
    }

    /** Adds text to the job; align 0 left, 1 centre, 2 right; size is the SDK's size level. */
    public static synchronized void printText(int align, int size, boolean bold, boolean underline, String text) {
        commands.add("printText(" + align + ", " + size + ", " + bold + ", " + underline + ", " + text + ")");
        if (size != PrintUtil.size) {
            job.append("[size ").append(size).append(']');
            PrintUtil.size = size;
        }
        job.append(text);
    }

    /** Adds a barcode of data to the job (the app passes type 73 and width 3). */
    public static synchronized void printBarcode(int align, int height, String data, int barcodeType, int width) {
        commands.add("printBarcode(" + align + ", " + height + ", " + data + ", " + barcodeType + ", " + width + ")");
        newLine();
        job.append("[barcode ").append(data).append("]\n");
    }

    /** Adds an image to the job. */
    public static synchronized void printBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        String mark;
        try {
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            mark = "[QR " + new QRCodeReader().decode(image).getText() + "]";
        } catch (ReaderException e) {
            mark = "[image " + w + "x" + h + "]";
        }
        commands.add("printBitmap(" + mark + ")");
        newLine();
        job.append(mark).append('\n');
    }

    /** Prints the job built so far. */
    public static synchronized void start() {
        commands.add("start()");
        paper.append(job);
        job.setLength(0);
    }

    /** Everything printed so far. */
    public static synchronized String getPaper() {
        return paper.toString();
    }

    /** What was added since the last start(). */
    public static synchronized String getPending() {
        return job.toString();
    }

    public static synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /** Tears off the paper, drops the pending job and forgets the calls. */
    public static synchronized void reset() {
        paper.setLength(0);
        job.setLength(0);
        commands.clear();
        size = -1;
    }

    /** A barcode or image starts on a line of its own. */
    private static void newLine() {
        int n = job.length();
        boolean atLineStart = n > 0 ? job.charAt(n - 1) == '\n'
                : paper.length() == 0 || paper.charAt(paper.length() - 1) == '\n';
        if (!atLineStart) {
            job.append('\n');
        }
    }
}
