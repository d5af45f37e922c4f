/*
 * One goods label (name, spec and barcode), with a print routine for each of three back ends: the
 * Woyou AIDL service, a Bluetooth helper that can hand the barcode to a Newland printer, and
 * lc_print_sdk's PrintUtil. ConvertList builds labels from a JSON array, and the caller picks the
 * overload that fits its device. Every routine sends the name first. The PrintUtil path prints the
 * barcode before the spec, while the other two print the spec first.
 */
package com.sunmi.Model;

import android.os.RemoteException;

import com.example.lc_print_sdk.PrintUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandPrintCallback;
import com.newland.pospp.openapi.manager.INewlandPrinterManager;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.sunmi.Print.BluePrint.BluePrintHelper;

import java.util.List;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class InfoGoodsLabelPrint {
    public String goodsName="";
    public String spec="";
    public String goodsCode="";

    /**
     * Parses a JSON array of label objects. Gson builds each label through the no-argument
     * constructor, so a missing key keeps its empty-string default.
     */
    public static List<InfoGoodsLabelPrint> ConvertList(String json) {
        Gson gson=new Gson();
        return gson.fromJson(json, new TypeToken<List<InfoGoodsLabelPrint>>(){}.getType());
    }

    /**
     * Each step is a separate remote call. A RemoteException stops the sequence where it happens
     * and is only logged, so the caller is never told.
     */
    public void Print(IWoyouService service, ICallback callback) {
        try {
            service.setAlignment(0, callback);
            service.sendRAWData(new byte[]{}, callback);
            service.setFontSize(24, callback);
            service.printColumnsText(new String[]{this.goodsName}, new int[]{34}, new int[]{0}, callback);
            service.printOriginalText("\n", callback);
            service.printOriginalText(this.spec + "\n", callback);
            service.printBarCode(this.goodsCode, 8, 100, 2, 2, callback);
            service.printOriginalText("\n", callback);
            service.printOriginalText("\n", callback);
            service.printOriginalText("\n", callback);
            service.printOriginalText("\n", callback);
            service.sendRAWData(new byte[]{}, callback);
        }catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name and spec go through the Bluetooth helper first. The barcode also goes there when no
     * Newland helper is given; otherwise it goes through the Newland printer.
     */
    public void Print(BluePrintHelper bluePrintHelper, ServiceManagersHelper serviceManagersHelper){
        try{
            bluePrintHelper.PrintMsg(this.goodsName+"\n",true);
            bluePrintHelper.PrintMsg(spec+"\n",false);
            if (serviceManagersHelper==null){
                bluePrintHelper.PrintBarCode(goodsCode);
                bluePrintHelper.PrintMsgEnd();
            }
            else
            {
                // This is asynchronous, so the method may return before the barcode prints. Every
                // callback path, whether success or either error, ends the Bluetooth job with
                // PrintMsgEnd exactly once.
                serviceManagersHelper.getPrinterManager(new INewlandManagerCallback.INewlandPrinterCallback() {
                    @Override
                    public void onSuccess(INewlandPrinterManager printerManager, CapabilityProvider provider) {
                        Barcode newlandBarcode=new Barcode();
                        newlandBarcode.setBarcode(goodsCode);
                        PrinterScript printerScript = new PrinterScript();
                        printerScript.addBarcode(newlandBarcode);
                        printerManager.print(printerScript, new INewlandPrintCallback() {
                            @Override
                            public void onSuccess() {
                              bluePrintHelper.PrintMsgEnd();
                            }

                            @Override
                            public void onError(NewlandError error) {
                                // When the Newland print fails, the barcode goes through the
                                // Bluetooth helper instead, so the label still gets one.
                                bluePrintHelper.PrintBarCode(goodsCode);
                                bluePrintHelper.PrintMsgEnd();
                            }
                        });
                    }

                    @Override
                    public void onError(NewlandError error) {
                        bluePrintHelper.PrintBarCode(goodsCode);
                        bluePrintHelper.PrintMsgEnd();
                    }
                });
            }
        }
        catch (Exception ex) {

            ex.printStackTrace();
        }
    }
    /**
     * The method uses PrintUtil's static methods and calls start() last, after adding the name,
     * barcode, a blank line and the spec.
     */
    public void Print(PrintUtil lc_util) {

        PrintUtil.printText(1, 3, false, false, this.goodsName + "\n");
        PrintUtil.printBarcode(2, 100, this.goodsCode, 73, 3);
        PrintUtil.printText(1, 3, false, false, "\n");
        PrintUtil.printText(1, 3, false, false, this.spec+"\n");
        PrintUtil.start();
    }
}
