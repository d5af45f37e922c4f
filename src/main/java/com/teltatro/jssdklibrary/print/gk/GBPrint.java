/*
 * Builds and runs one print job on an IPrinter. It queues a centered logo, then each PrintParam as
 * text, barcode or QR code, then a paper feed and cut. startPrint runs the job, and its listener
 * reports to the DevicePrintCallback. The add calls only queue content and nothing prints until
 * startPrint, so that call must stay last.
 */
package com.teltatro.jssdklibrary.print.gk;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.symetor.deviceservice.aidl.printer.IPrinter;
import com.symetor.deviceservice.aidl.printer.OnPrintListener;
import com.teltatro.jssdklibrary.print.DevicePrintManager;
import com.teltatro.jssdklibrary.print.param.PrintParam;

import java.util.List;

public class GBPrint {

    public static final String TAG = "--GBPrint--";

    public static void print(List<PrintParam> params, IPrinter printer,
                             byte[] logo, DevicePrintManager.DevicePrintCallback callback)
            throws RemoteException {

        // The same Bundle is reused for the newline after the logo, so that blank line is also
        // centered.
        Bundle logoParam = new Bundle();
        logoParam.putString("align", "center");
        logoParam.putInt("height", 80);
        logoParam.putInt("width", 300);

        printer.addImage(logoParam, logo);
        printer.addText(logoParam, "\n");

        for (PrintParam param : params) {
            // Any type other than text or barcode falls to the last branch and prints as a QR
            // code.
            if (param.type == PrintParam.TYPE_TEXT) {
                Bundle textParam = new Bundle();
                // Text items take font and align as strings mapped from the item's integer codes.
                // Barcode and QR items pass the integer align unchanged.
                textParam.putString("font", mapFont(param.getFont()));
                textParam.putString("align", mapAlign(param.getAlign()));

                // Every text item uses these fixed settings, and linefeed true puts each item on
                // its own line.
                textParam.putString("hzFont", "5");
                textParam.putBoolean("linefeed", true);
                printer.addText(textParam, param.content);
            } else if (param.type == PrintParam.TYPE_BARCODE) {
                Log.e(TAG, "打印条形码120,120");
                Bundle barCodeParams = new Bundle();
                // Unlike text, the raw integer from the item is passed here, with no mapAlign
                // translation.
                barCodeParams.putInt("align", param.getAlign());
                barCodeParams.putInt("height", 120);
                barCodeParams.putInt("width", 200);
                printer.addBarCode(barCodeParams, param.content);
            } else {
                Log.e(TAG, "打印二维码");
                Bundle qrParam = new Bundle();
                //对齐方式
                qrParam.putInt("align", param.getAlign());
                //二维码尺寸
                qrParam.putInt("expectedHeight", 360);
                printer.addQrCode(qrParam, param.content);
            }
        }
        //切纸
        printer.feedLine(5);
        printer.autoCutPaper();

        // Printing is asynchronous, so print returns before the listener fires. With a null
        // callback the result is dropped.
        printer.startPrint(new OnPrintListener.Stub() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                Log.e("GBPrint", "打印错误,错误码" + errorCode);
                if (callback != null) {
                    callback.onFail("打印错误,错误码" + errorCode);
                }
            }
        });
    }


    /**
     * 0 maps to left and 2 to right; every other value, including 1, negatives or 5, maps to
     * center.
     */
    private static String mapAlign(int align) {
        String alignS;
        switch (align) {
            case 0:
                alignS = "left";
                break;
            case 2:
                alignS = "right";
                break;
            default:
                alignS = "center";
        }
        return alignS;
    }

    //字体
    private static String mapFont(int font) {
        String fontS;
        // 0 gives small and 2 gives large; any other value, such as 1 or 7, falls back to normal.
        switch (font) {
            case 0:
                //small
                fontS = "small";
                break;
            case 2:
                //large
                fontS = "large";
                break;
            default:
                fontS = "normal";
        }
        return fontS;
    }
}
