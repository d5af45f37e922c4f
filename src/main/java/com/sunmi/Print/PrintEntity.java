/*
 * Holds one receipt parsed from JSON by Gson and prints it through the Woyou AIDL service, the
 * Bluetooth helper or the PrintUtil SDK. Each Print overload follows the same order: style title,
 * header entries, body table, footer entries, then an optional QR code and blank feed lines. A
 * header or footer entry whose key equals StrPest is replaced by the pest and prescription block
 * built from pestInfo and recipelList. A header entry with the document-type key also sends its
 * value to the shared WebView as a printTrackingPoint script call. The Bluetooth path closes its
 * job with PrintMsgEnd, and the PrintUtil path calls start last.
 */
package com.sunmi.Print;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.example.lc_print_sdk.PrintUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandPrintCallback;
import com.newland.pospp.openapi.manager.INewlandPrinterManager;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.sunmi.Print.BluePrint.BluePrintHelper;
import com.sunmi.Print.BluePrint.Command;
import com.sunmi.Print.BluePrint.PrinterCommand;
import com.sunmi.entry.WebviewActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class PrintEntity {
    /**
     * The Print overloads read HeaderSize, BodySize and FooterSize from this whenever the matching
     * list is present, yet only the title call checks it for null. JSON that carries any section
     * therefore needs a style object too.
     */
    public SytleEntity styleEntity;
    /**
     * Entries print in list order. An entry whose key equals StrPest prints the pest and
     * prescription block in its place, and its own Value is not printed.
     */
    public List<CustomEntity> HeaderList;
    public TableBodyEntity BodyList;
    public List<CustomEntity> FooterList;
    /**
     * Each prescription prints as a blank line, then the product name, usage and precautions.
     */
    public List<InfoRecipelPrint> recipelList = new ArrayList<InfoRecipelPrint>();

    /**
     * Its lines print only when plantName is non-empty; the prescriptions print regardless of it.
     */
    public InfoPestPrint pestInfo = new InfoPestPrint();
    /**
     * The Woyou path prints a QR code for any non-empty value. The Bluetooth and PrintUtil paths
     * also require the value to start with "http"; otherwise they only feed blank lines.
     */
    public String qrUrl="";

    /**
     * Header or footer key that marks where the pest and prescription block goes.
     */
    String StrPest="处方信息";

    /**
     * Gson matches JSON names to these public field names exactly and case-sensitively, such as
     * "HeaderList" or "styleEntity", and ignores keys it does not know.
     */
    public static PrintEntity Convert(String json)
    {
        Gson gson=new Gson();
        return gson.fromJson(json,PrintEntity.class);
    }
    public static List<PrintEntity> ConvertList(String json)
    {
        // The anonymous TypeToken keeps the element type, so Gson builds PrintEntity objects
        // instead of generic maps.
        Gson gson=new Gson();
        return gson.fromJson(json, new TypeToken<List<PrintEntity>>(){}.getType());
    }

    private void PrintPest(IWoyouService mService, ICallback callback){
        try {
            // The last line of each section has no newline, because the next entry printed through
            // CustomEntity starts with one. The PrintUtil version adds its own newlines instead.
            if (pestInfo != null && !pestInfo.plantName.isEmpty()) {
                mService.printOriginalText("\n", callback);
                mService.printOriginalText("针对作物: " + pestInfo.plantName + "\n", callback);
                mService.printOriginalText("生长阶段: " + pestInfo.growthPhaseName + "\n", callback);
                mService.printOriginalText("病虫草害名称: " + pestInfo.pestName + "\n", callback);
                mService.printOriginalText("兑水量: " + pestInfo.dosage, callback);
            }
            if (recipelList != null && recipelList.size() > 0) {
                for (int i = 0; i < recipelList.size(); i++) {
                    mService.printOriginalText("\n", callback);
                    mService.printOriginalText(recipelList.get(i).goodsName + "\n", callback);
                    mService.printOriginalText("使用方法: " + recipelList.get(i).usageMethod + "\n", callback);
                    mService.printOriginalText("注意事项: " + recipelList.get(i).consideration, callback);
                }


            }
        }catch (RemoteException ex){
            ex.printStackTrace();
        }
    }

    // When the terminal cannot print the QR code, it goes on the Bluetooth receipt and the job ends there.
    private void PrintQrCodeOnBluetooth(BluePrintHelper mService) {
        // URLs containing this host get only a newline instead of the divider and caption.
        mService.PrintMsg(!qrUrl.contains("erp.download.shop.example") ? "\n--------------------------\n扫描下面二维码查看追溯信息\n" : "\n", false);
        mService.PrintQrCode(qrUrl);
        // Ends the Bluetooth job; the callers of this fallback print nothing afterwards.
        mService.PrintMsgEnd();
    }

    /**
     * Same layout and newline rule as the Woyou version, sent through PrintMsg.
     */
    private void PrintPest(BluePrintHelper mService){
        if (pestInfo != null && !pestInfo.plantName.isEmpty()) {
            mService.PrintMsg("\n", false);
            mService.PrintMsg("针对作物: " + pestInfo.plantName + "\n", false);
            mService.PrintMsg("生长阶段: " + pestInfo.growthPhaseName + "\n", false);
            mService.PrintMsg("病虫草害名称: " + pestInfo.pestName + "\n", false);
            mService.PrintMsg("兑水量: " + pestInfo.dosage, false);
        }
        if (recipelList != null && recipelList.size() > 0) {
            for (int i = 0; i < recipelList.size(); i++) {
                mService.PrintMsg("\n", false);
                mService.PrintMsg(recipelList.get(i).goodsName + "\n", false);
                mService.PrintMsg("使用方法: " + recipelList.get(i).usageMethod + "\n", false);
                mService.PrintMsg("注意事项: " + recipelList.get(i).consideration, false);
            }

        }
    }
    /**
     * On the H3 printer every line ends with its own newline, as CustomEntity's lines do there.
     */
    private void PrintPest(PrintUtil mService){
        if (pestInfo != null && !pestInfo.plantName.isEmpty()) {
            // Size level 3 is fixed here, whatever header or footer size the style carries.
            mService.printText(1, 3, false, false, "\n");
            mService.printText(1, 3, false, false, "针对作物: " + pestInfo.plantName + "\n");
            mService.printText(1, 3, false, false, "生长阶段: " + pestInfo.growthPhaseName + "\n");
            mService.printText(1, 3, false, false, "病虫草害名称: " + pestInfo.pestName + "\n");
            mService.printText(1, 3, false, false, "兑水量: " + pestInfo.dosage + "\n");
        }
        if (recipelList != null && recipelList.size() > 0) {
            for (int i = 0; i < recipelList.size(); i++) {
                mService.printText(1, 3, false, false, "\n");
                mService.printText(1, 3, false, false, recipelList.get(i).goodsName + "\n");
                mService.printText(1, 3, false, false, "使用方法: " + recipelList.get(i).usageMethod + "\n");
                mService.printText(1, 3, false, false, "注意事项: " + recipelList.get(i).consideration + "\n");
            }

        }
    }

    public void Print(IWoyouService mService, ICallback callback)
    {
        try {
            if ( styleEntity!=null) {
                styleEntity.Print(mService, callback);
            }
            int headerSize = 34;
            if (HeaderList != null) {
                // Maps the style size to a Woyou font size: 16 gives 34, 20 gives 44, and anything
                // else gives 24. With the defaults, HeaderSize 12 gives 24, while FooterSize 20
                // first becomes 24 in the else branch and then 44.
                if (styleEntity.HeaderSize == 16) {
                    headerSize=34;
                }else{
                    headerSize=24;
                }
                if (styleEntity.HeaderSize == 20) {
                    headerSize= 44;
                }
                Log.d("qqqqqheaderSize",headerSize+"=="+styleEntity.HeaderSize);
                // This size holds for every header entry, including any pest block among them,
                // until the body sets its own.
                mService.setFontSize(headerSize, callback);
                for (int i = 0; i < HeaderList.size(); i++) {
                    String str = HeaderList.get(i).getKey();
                    Log.d("hhhhhhhhhhhh2222",str);
                    if (StrPest.equals(str)) {
                        PrintPest(mService, callback);
                    }else {
                        // The document-type value goes to the WebView before this entry prints.
                        // The Bluetooth path prints the entry first and pushes the value after.
                        if (HeaderList.get(i).getKey().equals("单据类型")) {
                        postWebview("printTrackingPoint", HeaderList.get(i).getValue());
                        }
                        HeaderList.get(i).Print(mService, callback);
                    }
                }
            }
            // Separates the header from the body, and prints even when there is no header.
            mService.printOriginalText("\n", callback);


            if (BodyList != null) {
                int BodySize = 34;

                if (styleEntity.BodySize == 16) {
                    BodySize=34;
                }else{
                    BodySize=24;
                }
                if (styleEntity.BodySize == 20) {
                    BodySize= 44;
                }
                Log.d("qqqqqbodySize",BodySize+"=="+styleEntity.BodySize);
                mService.setFontSize(BodySize, callback);
                BodyList.Print(mService, callback);
            }

            if (FooterList != null) {
                int FooterSize = 24;
                if (styleEntity.FooterSize == 16) {
                    FooterSize=34;
                }else{
                    FooterSize=24;
                }
                if (styleEntity.FooterSize == 20) {
                    FooterSize= 44;
                }
                Log.d("qqqqqfooterSize",FooterSize+"=="+styleEntity.FooterSize);
                mService.setFontSize(FooterSize, callback);
                for(int i=0;i<FooterList.size();i++) {
                    String str = FooterList.get(i).getKey();
                    if (StrPest.equals(str)) {
                        PrintPest(mService, callback);

                    } else {
                        FooterList.get(i).Print(mService, callback);
                    }
                }
            }
            // Unlike the other paths, this one prints the divider and caption for every URL and
            // does not require an http prefix.
            if(qrUrl!=null&&!qrUrl.isEmpty()) {
                mService.printOriginalText("\n--------------------------", callback);
                mService.printOriginalText("\n扫描下面二维码查看追溯信息", callback);
                mService.printQRCode(qrUrl, 3,1, callback);
                mService.printOriginalText("\n", callback);
            }
            // Four blank lines follow the last item. Then a raw three-byte command goes out
            // through sendRAWData after all the text.
            mService.printOriginalText("\n", callback);
            mService.printOriginalText("\n", callback);
            mService.printOriginalText("\n", callback);
            mService.printOriginalText("\n", callback);
            byte[] buffer = new byte[]{0x1B,0x21,0x00};
            // 发送byte[]
            mService.sendRAWData(buffer, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * serviceManagersHelper picks the QR route. When it is null, the Bluetooth helper prints the
     * code. Otherwise INewlandPrinterManager prints it, and its success callback ends the
     * Bluetooth job; if the terminal cannot print it, the Bluetooth helper prints it.
     */
    public void Print(BluePrintHelper mService, ServiceManagersHelper serviceManagersHelper)
    {
        try {
            if (styleEntity!=null) {
                // The Bluetooth helper receives raw style sizes such as 12, 16 or 20; the 34/24/44
                // mapping of the Woyou path does not apply here.
                styleEntity.Print(mService, styleEntity.FontSize);
            }
            if(HeaderList!=null){
                for (int i = 0; i < HeaderList.size(); i++) {
                    String str = HeaderList.get(i).getKey();
                    Log.d("hhhhhhhhhhhh3333",str);
                    if (StrPest.equals(str)) {
                        PrintPest(mService);
                    }else {
                        HeaderList.get(i).Print(mService, styleEntity.HeaderSize);
                        if (HeaderList.get(i).getKey().equals("单据类型")) {
                            postWebview("printTrackingPoint", HeaderList.get(i).getValue());
                        }
                        Log.d("bbbb333333",HeaderList.get(i).getKey()+"="+HeaderList.get(i).getValue()+"="+HeaderList.get(i).getSize()+"BodySize="+styleEntity.BodySize+"HeaderSize="+styleEntity.HeaderSize+"FooterSize="+styleEntity.FooterSize);
                    }
                }
            }
            // Blank line between header and body, as on the other printers.
            mService.PrintMsg("\n", false);
            if(BodyList!=null){
                BodyList.Print(mService, styleEntity.BodySize);}
            if(FooterList!=null){
                for (int i = 0; i < FooterList.size(); i++) {
                    String str = FooterList.get(i).getKey();
                    if (StrPest.equals(str)) {
                        PrintPest(mService);
                    }else {
                        FooterList.get(i).Print(mService, styleEntity.FooterSize);
                    }
                }
            }

            boolean printQR = false;
            if(qrUrl!=null&&!qrUrl.isEmpty()&&qrUrl.startsWith("http")) {
                printQR = true;
                // Without the terminal's service manager, the QR code prints directly on the
                // Bluetooth receipt and the job ends here.
                if(serviceManagersHelper == null){
                    if(!qrUrl.contains("erp.download.shop.example")) {
                        mService.PrintMsg("\n--------------------------\n扫描下面二维码查看追溯信息", false);
                    }
                    // The caption prints before these three raw commands from PrinterCommand and
                    // Command, and the QR code prints after them; PrintMsgEnd then closes the job.
                    mService.SendDataByte(PrinterCommand.POS_Set_PrtAndFeedPaper(10));
                    mService.SendDataByte(Command.GS_V_m_n);
                    mService.SendDataByte(PrinterCommand.POS_Set_PrtInit());
                    mService.PrintQrCode(qrUrl);
                    mService.PrintMsg("\n",false);
                    mService.PrintMsgEnd();
                }else {
                    // getPrinterManager answers through this callback, so Print can return before
                    // the QR code prints. The Bluetooth job stays open until a callback calls
                    // PrintMsgEnd, either directly or through PrintQrCodeOnBluetooth. The
                    // callbacks capture mService, which Java allows only because the parameter
                    // stays effectively final.
                    serviceManagersHelper.getPrinterManager(new INewlandManagerCallback.INewlandPrinterCallback() {
                        @Override
                        public void onSuccess(INewlandPrinterManager newlandPrinterManager,
                                              CapabilityProvider capabilityProvider) {

                            Qrcode qrcode = new Qrcode();
                            qrcode.setQrcode(qrUrl).setOffset(100); // 设置二维码
                            //设置需要打印的内容
                            PrinterScript printerScript = new PrinterScript();
                            // For URLs containing the special host the text is empty, but the
                            // divider still prints.
                            printerScript
                                    .addDivider()
                                    .addText(!qrUrl.contains("erp.download.shop.example") ? "扫描下面二维码查看追溯信息" : "") // 正文
                                    .addFeedLine(1) //走纸一行
                                    .addQrcode(qrcode)
                                    .addFeedLine(1);//走纸一行
                            // PrintMsgEnd runs once the terminal has printed the code. When the
                            // terminal's printer or its service fails, the code goes on the
                            // Bluetooth receipt and the job ends there.
                            newlandPrinterManager.print(printerScript, new INewlandPrintCallback() {
                                @Override
                                public void onSuccess() {
                                    mService.PrintMsgEnd();
                                }

                                @Override
                                public void onError(NewlandError newlandError) {
                                    PrintQrCodeOnBluetooth(mService);
                                }
                            });
                        }

                        @Override
                        public void onError(NewlandError newlandError) {
                            PrintQrCodeOnBluetooth(mService);
                        }
                    });
                }
            }else if(!printQR) {
                // Three feeds followed by PrintMsgEnd end a receipt that has no QR code.
                mService.PrintMsg("\n", false);
                mService.PrintMsg("\n", false);
                mService.PrintMsg("\n", false);
                mService.PrintMsgEnd();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same order as the other paths, except that start() runs once, after all text and bitmap
     * calls. The QR image is also rendered here as a bitmap.
     */
    public void Print(PrintUtil mService)
    {
        try {
            if (styleEntity!=null) {
                styleEntity.Print(mService, styleEntity.FontSize);
            }
            // A newline at size level 5, the largest level used, before the header.
            mService.printText(1, 5,false, false,"\n");

            if(HeaderList!=null){
                for (int i = 0; i < HeaderList.size(); i++) {
                    String str = HeaderList.get(i).getKey();
                    Log.d("hhhhhhhhhhhh4444",str);
                    if (StrPest.equals(str)) {
                        PrintPest(mService);
                    }  else {
                        if (HeaderList.get(i).getKey().equals("单据类型")) {
                            postWebview("printTrackingPoint", HeaderList.get(i).getValue());
                        }
                        // CustomEntity turns HeaderSize into a level: the default 12 gives 3, 16
                        // gives 4 and 20 gives 5.
                        HeaderList.get(i).Print(mService, styleEntity.HeaderSize);
                        Log.d("bbbb333333",HeaderList.get(i).getKey()+"="+HeaderList.get(i).getValue()+"="+HeaderList.get(i).getSize()+"BodySize="+styleEntity.BodySize+"HeaderSize="+styleEntity.HeaderSize+"FooterSize="+styleEntity.FooterSize);
                    }
                }
            }
            mService.printText(1, 5,false, false,"\n");
            if(BodyList!=null){
                BodyList.Print(mService, styleEntity.BodySize);
            }
            if(FooterList!=null){
                for (int i = 0; i < FooterList.size(); i++) {
                    String str = FooterList.get(i).getKey();
                    if (StrPest.equals(str)) {
                        PrintPest(mService);
                    } else {
                        FooterList.get(i).Print(mService, styleEntity.FooterSize);
                    }
                }
            }
            // As on the other printers, URLs containing this host get the QR code without the
            // trace caption.
            if(qrUrl!=null&&!qrUrl.isEmpty()&&qrUrl.startsWith("http")) {
                        // The caption prints at level 2, smaller than any entry.
                        if(!qrUrl.contains("erp.download.shop.example")) {
                            mService.printText(1, 2, false, false, "\n--------------------------\n扫描下面二维码查看追溯信息");
                        }
                        PrintQrCode(qrUrl, mService);
                        mService.printText(1, 5, false, false, "\n");
            }else {
                // Three blank lines close a receipt that has no QR code.
                mService.printText(1,5,false,false,"\n");
                mService.printText(1,5,false,false,"\n");
                mService.printText(1,5,false,false,"\n");
            }
            mService.start();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


        /**
         * Encodes contents as a 200 by 200 QR image and sends it to PrintUtil as a bitmap. The
         * first encode only feeds the size log. The second encode, with UTF-8 and low error
         * correction, builds the pixels.
         */
        public void PrintQrCode( String contents,PrintUtil mService) {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(
                        contents, BarcodeFormat.QR_CODE, 200, 200);
                Log.i("QRPrint","生成的文本："+contents);
                System.out.println("w:" + matrix.getWidth() + "h:"
                        + matrix.getHeight());
                Hashtable<EncodeHintType, Object> hashtable = new Hashtable<EncodeHintType, Object>();
                //content为二维码内容
                hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                BitMatrix bitMatrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 200, 200, hashtable);
                int[] pixels = new int[200*200];
                //下面这里按照二维码的算法，逐个生成二维码的图片，
                //两个for循环是图片横列扫描的结果
                for (int y = 0; y < 200; y++) {
                    for (int x = 0; x < 200; x++) {
                        // Pixels are stored row by row, so module x=3, y=2 lands at index 2*200+3
                        // = 403. Set modules become opaque black and all others opaque white.
                        if (bitMatrix.get(x, y)) {
                            pixels[y * 200 + x] = 0xff000000;
                        } else {
                            pixels[y * 200 + x] = 0xffffffff;
                        }
                    }
                }
                //生成二维码图片的格式，使用ARGB_8888
                Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                // The stride of 200 equals the width, matching the row-major layout of pixels.
                bitmap.setPixels(pixels, 0, 200, 0, 0, 200, 200);
                mService.printBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }


    public void postWebview(String type, String data) {
        // JSONObject.quote wraps data in quotes and escapes it, so the value Sale "A" becomes
        // printTrackingPoint("Sale \"A\"") instead of broken script.
        String command = type + "(" + JSONObject.quote(data) + ")";
        // post runs the call on the WebView's UI thread, since WebView methods must be called
        // there. WebviewActivity.webviewActivity must already be set when printing.
        WebviewActivity.webviewActivity.webView1.post(() -> {
            // evaluateJavascript exists only from API 19 on. On older devices the command goes to
            // loadUrl as a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebviewActivity.webviewActivity.webView1.evaluateJavascript(command, null);
            } else {
                WebviewActivity.webviewActivity.webView1.loadUrl("javascript:" + command);
            }
        });
    }
}
