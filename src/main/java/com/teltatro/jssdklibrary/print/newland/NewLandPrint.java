/*
 * Queues one receipt on the Newland printer and then starts it: an optional centered logo, a blank
 * line, each PrintParam in list order as text, barcode or QR code, then a five-step paper skip.
 * Nothing prints until startPrint; its listener then reports success, or the error code and
 * message, to the optional callback. A RemoteException while queueing is thrown to the caller, and
 * the callback is not called in that case.
 */
package com.teltatro.jssdklibrary.print.newland;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.newland.aidl.printer.AidlPrinter;
import com.newland.aidl.printer.AidlPrinterListener;
import com.teltatro.jssdklibrary.print.DevicePrintManager;
import com.teltatro.jssdklibrary.print.param.PrintParam;

import java.util.List;

/**
 * 新大陆打印机：先打印 LOGO，再逐条打印文本、二维码、条形码，最后走纸并开始打印
 */
public class NewLandPrint {

    public static final String TAG = "--NewLandPrint--";

    public static void print(List<PrintParam> params, AidlPrinter printer,
                             Bitmap logo, DevicePrintManager.DevicePrintCallback callback)
            throws RemoteException {

        // The logo is fit into a fixed 300x80 box; a null logo is simply skipped.
        if (logo != null) {
            Bundle logoParam = new Bundle();
            logoParam.putString("align", "center");
            logoParam.putInt("height", 80);
            logoParam.putInt("width", 300);
            printer.addImage(logoParam, logo);
        }
        Bundle lineParam = new Bundle();
        lineParam.putString("align", "center");
        printer.addText(lineParam, "\n");

        for (PrintParam param : params) {
            // Any type other than 0 (text) or 2 (barcode) prints as a QR code, including 1 and
            // unknown values.
            if (param.type == PrintParam.TYPE_TEXT) {
                Bundle textParam = new Bundle();
                textParam.putString("size", mapFont(param.getFont()));
                textParam.putString("align", mapAlign(param.getAlign()));
                printer.addText(textParam, param.content);
            } else if (param.type == PrintParam.TYPE_BARCODE) {
                Log.e(TAG, "打印条形码");
                Bundle barCodeParams = new Bundle();
                barCodeParams.putString("align", mapAlign(param.getAlign()));
                barCodeParams.putInt("height", 120);
                barCodeParams.putInt("width", 200);
                printer.addBarCode(barCodeParams, param.content);
            } else {
                Log.e(TAG, "打印二维码");
                Bundle qrParam = new Bundle();
                //对齐方式
                qrParam.putString("align", mapAlign(param.getAlign()));
                //二维码尺寸
                qrParam.putInt("size", 360);
                printer.addQrCode(qrParam, param.content);
            }
        }
        //走纸
        printer.paperSkip(5);

        // Listener methods run on the binder thread that delivers the service's call, not
        // necessarily the main thread.
        printer.startPrint(new AidlPrinterListener.Stub() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "打印错误,错误码" + errorCode + "," + message);
                if (callback != null) {
                    callback.onFail("打印错误,错误码" + errorCode + "," + message);
                }
            }
        });
    }

    /**
     * Out-of-range values fall back to center, which matches PrintParam's default of 1: 0 gives
     * left, 2 gives right, and 1 or 7 give center.
     */
    private static String mapAlign(int align) {
        switch (align) {
            case 0:
                return "left";
            case 2:
                return "right";
            default:
                return "center";
        }
    }

    //字体
    private static String mapFont(int font) {
        // Same fallback for size: 0 gives small, 2 gives large, and 1 or any other value gives
        // normal.
        switch (font) {
            case 0:
                return "small";
            case 2:
                return "large";
            default:
                return "normal";
        }
    }
}
