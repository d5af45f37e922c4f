/*
 * Lets page JavaScript print receipts on the device's built-in printer. startInnerPrint parses a
 * JSON array of PrintParam items and chooses a printer via IdentityAPI.isNewLand(). It checks that
 * printer's status, then passes the items and the LOGO.bmp asset to NewLandPrint or GBPrint. Those
 * helpers report through devicePrintCallback, which turns the outcome into a "javascript:" call
 * loaded on the main thread. The callback names are fields shared by every call, so a new request
 * redirects results from a print still running.
 */
package com.teltatro.jssdklibrary.print;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.symetor.deviceservice.aidl.printer.IPrinter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltatro.jssdklibrary.DeviceHelper;
import com.teltatro.jssdklibrary.DeviceService;
import com.teltatro.jssdklibrary.print.gk.GBPrint;
import com.teltatro.jssdklibrary.print.newland.NewLandPrint;
import com.teltatro.jssdklibrary.print.param.PrintParam;
import com.teltatro.jssdklibrary.util.IdentityAPI;
import com.newland.aidl.printer.AidlPrinter;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class DevicePrintManager {

    private static final String TAG = "--DevicePrintManager-";
    private WebView webView;

    public DevicePrintManager(WebView webView) {
        this.webView = webView;
        // Registers under the name AndroidPrintFunction so page scripts can call startInnerPrint.
        webView.addJavascriptInterface(this, "AndroidPrintFunction");
    }

    /**
     * One callback serves every print. It reads the onSuccess and onFail fields when it fires, not
     * when the print started.
     */
    private DevicePrintCallback devicePrintCallback = new DevicePrintCallback() {
        @Override
        public void onSuccess() {
            // The success function is called with no arguments.
            String script = "javascript:" + onSuccess + "()";
            processCallback(script);
        }

        @Override
        public void onFail(String message) {
            // Gson quotes and escapes the message so it forms a valid string argument.
            String script = "javascript:" + onFail + "(" + new Gson().toJson(message) + ")";
            processCallback(script);
        }
    };

    private String onSuccess;
    private String onFail;

    /**
     * GBPrint calls onSuccess when its job finishes and onFail with a message when the printer
     * reports an error.
     */
    public interface DevicePrintCallback {
        void onSuccess();

        void onFail(String message);
    }


    /**
     * Printer results can come from binder threads, while loadUrl must run on the main thread,
     * hence the post.
     */
    private void processCallback(String script) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> webView.loadUrl(script));
    }


    @JavascriptInterface
    public void startInnerPrint(String param, String onSuccess, String onFail) {
        // The names are stored first so that even a parse failure reaches the caller's onFail.
        this.onSuccess = onSuccess;
        this.onFail = onFail;
        List<PrintParam> params = parseJsonParam(param);
        // Null comes either from a parse exception or from empty or null input, for which Gson
        // returns null.
        if (params == null) {
            devicePrintCallback.onFail("参数格式不正确");
            return;
        }

        if (IdentityAPI.isNewLand()) {
            AidlPrinter printer = DeviceService.getPrinter();
            if (printer == null) {
                devicePrintCallback.onFail("未连接到新大陆打印机服务,退出应用，重新试下");
                return;
            }
            try {
                int status = printer.getStatus();
                // Status 0 prints, 1 is reported as out of paper, and any other value is reported
                // with its code.
                switch (status) {
                    case 0:
                        // This printer takes the logo as a Bitmap. try-with-resources closes the
                        // asset stream once print returns.
                        try (InputStream logo = webView.getContext().getAssets().open("LOGO.bmp")) {
                            NewLandPrint.print(params, printer, BitmapFactory.decodeStream(logo), devicePrintCallback);
                        }
                        break;
                    case 1:
                        devicePrintCallback.onFail("打印机缺纸了");
                        break;
                    default:
                        devicePrintCallback.onFail("打印机错误，状态码" + status);
                }
            } catch (RemoteException e) {
                devicePrintCallback.onFail("获取打印机状态错误");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            //广开打印机
            IPrinter printer = DeviceHelper.getInstance().getPrinter();
            if (printer == null) {
                devicePrintCallback.onFail("未连接到打印机服务,退出应用，重新试下");
                return;
            }

            try {
                int status = printer.getStatus();
                // This printer reports 240 for paper out and 238 for a jam. Each error case
                // returns after reporting, so only status 0 reaches printing.
                if (status == 240) {
                    devicePrintCallback.onFail("打印机缺纸了");
                    return;
                }
                if (status == 238) {
                    devicePrintCallback.onFail("打印机卡纸");
                    return;
                }
                if (status != 0) {
                    devicePrintCallback.onFail("其他错误，错误码：" + status);
                } else {
                    try (InputStream logo = webView.getContext().getAssets().open("LOGO.bmp")) {
                        // This printer takes the logo as raw bytes, so the whole asset is read
                        // with streamToBytes.
                        GBPrint.print(params, printer, streamToBytes(logo), devicePrintCallback);
                    }
                }
            } catch (IOException e) {
                // Here IOException can only come from opening or reading LOGO.bmp.
                devicePrintCallback.onFail("LOGO图片异常");
            } catch (RemoteException e) {
                devicePrintCallback.onFail("打印异常");
            }

        }
    }


    @JavascriptInterface
    public void startA4Print() {
    }

    /**
     * json字符串转List<PrintParam>类
     */
    private List<PrintParam> parseJsonParam(String object) {
        // Stays null if the JSON is malformed or does not match List<PrintParam>; the exception is
        // only logged.
        List<PrintParam> params = null;
        try {
            Type type = new TypeToken<List<PrintParam>>() {
            }.getType();
            params = new Gson().fromJson(object, type);
        } catch (Exception e) {
            Log.e(TAG, "参数格式不正确");
        }
        return params;
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1. A read error ends the copy and
     * returns whatever was collected. The stream is left open for the caller to close.
     */
    public static byte[] streamToBytes(InputStream is) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int n = 0;
        try {
            while (-1 != (n = is.read(buffer))) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return os.toByteArray();
    }


}
