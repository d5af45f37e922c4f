/*
 * Drives a USB receipt printer through PrintTest and shows toasts on
 * WebviewActivity.webviewActivity. Every ConnectPrinter shares the static isConnect flag and
 * printTest instance, so callers must construct one, call connectUSBClass and only then print.
 * Before a successful connect, print and printBarcode only show a toast.
 */
package com.sunmi.HBPrint;

import MELNOLIN.USBEnum;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sunmi.entry.WebviewActivity;

public class ConnectPrinter {
    private static final String DEVICE_NAME = "DEVICE_NAME";
    private static final String DEVICE_IP = "DEVICE_IP";
    private USBEnum usbEnum;
    public static Boolean isConnect=Boolean.valueOf(false);
    public static PrintTest printTest;
    int nReturn;

    /**
     * A new PrintTest is made only while not connected, so later instances reuse the connected
     * one.
     */
    public ConnectPrinter() {
        if (isConnect==false){
            printTest=new PrintTest(WebviewActivity.webviewActivity);
        }
        Log.e("HBPrint", "printTest:"+printTest);
        nReturn=0;
    }

    public void connectUSBClass() {
        Log.e("HBPrint", "connectUSBClass:"+printTest);
        printTest.Init("POS");
        // A result of 0 means success. Any other code becomes the toast text, and isConnect keeps
        // its value.
        int result=printTest.OpenUsbClassPort("USBCLASS",0);
        if (result==0){
            Toast.makeText(WebviewActivity.webviewActivity,"打印机连接成功",Toast.LENGTH_LONG).show();
            printTest.setMotionUnit();
            isConnect=true;
        }
        else{
            Toast.makeText(WebviewActivity.webviewActivity,result+"",Toast.LENGTH_LONG).show();
        }
    }

    public void print(String strJson){
        if (isConnect){
            Gson gson=new Gson();
            // Gson maps the JSON onto PrintData by field name, so the keys must match its field
            // names exactly.
            PrintData printData = gson.fromJson(strJson, PrintData.class);
            printTest.PrintSaleTickes(printData);
        }
        else{
            Toast.makeText(WebviewActivity.webviewActivity,"",Toast.LENGTH_LONG).show();
        }
    }

    public void printBarcode(String barcode,String sku,String price){
        if (isConnect) {
            printTest.printBarCode(barcode, sku, price);
        }else {
            Toast.makeText(WebviewActivity.webviewActivity, "", Toast.LENGTH_LONG).show();
        }
    }

}
