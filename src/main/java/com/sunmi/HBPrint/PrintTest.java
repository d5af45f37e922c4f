/*
 * Drives a receipt printer through a single shared SDK object: it opens a connection, sets up
 * text, page and image options, prints sample layouts, and reads back status and identity data.
 * The constructor creates the SDK and copies the bundled bmpImage assets to disk so that the image
 * methods can find Look.bmp, Kitty.bmp and FACE.bmp. Init must run before any other call, because
 * it stores the device handle in the static hDev, and every later method passes that handle to the
 * SDK. After that, one Open*Port method picks the transport, and each print method is a fixed
 * sequence of setting calls followed by output calls. Most print methods end with CutPaper and
 * then Reset and return only Reset's code, so a failure in an earlier step does not show in the
 * result. The handle, the SDK and the printer name are all static, so every PrintTest instance
 * shares them and the last constructor or Init call decides them for all.
 */
package com.sunmi.HBPrint;

import MELNOLIN.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-job state apart from the Context; everything the printer needs is in the static
 * fields below, so these methods must not run on two threads at once.
 */
public class PrintTest {
    /**
     * Used only as the log tag in Init.
     */
    private String Tag = "PrintTest11111" ;
    private Context context ;
    /**
     * Replaced by each PrintTest constructor, so an older instance then also talks through the
     * newest SDK.
     */
    public static SDK sdk;

    /**
     * Device handle from sdk.Init; Init first sets it to -1, so -1 remains only if sdk.Init
     * throws, otherwise it holds whatever sdk.Init returned.
     */
    public static long hDev;

    /**
     * Set to the name given to Init and reset to empty by the constructor; DownloadAndPrintLogo
     * reads it to choose between RAM and flash image storage.
     */
    public static String initPrintName ;

    /**
     * WidthDPI and HeightDPI are only read, in setMotionUnit; nothing in this class assigns them,
     * so unless a caller sets them first, both pass their int default of 0.
     */
    public static int WidthDPI ;
    public static int HeightDPI ;
    /**
     * Clears initPrintName but leaves hDev alone, so a handle from an earlier Init stays in use
     * with the new SDK object.
     */
    public PrintTest(Context context)
    {
        this.context = context ;
        initPrintName = "" ;
        sdk = new SDK(context) ;
        Log.e("HBPrint", "sdk:" + sdk);
        // Copies the bmpImage asset folder into <app external files dir>/StreamImage/; the
        // receipt, coupon, page-mode and RAM or logo download methods read their bitmaps from this
        // folder, while PrintImage and PrintImageType copy to the external storage root instead.
        copyFilesFassets(context,"bmpImage",context.getExternalFilesDir("")+ "/StreamImage/");
    }
    /**
     * Hands the SDK's network discovery result straight through; it needs no handle, so it can run
     * before Init.
     */
    public Map<String, String> EnumNetDeviceInfo() {
        return sdk.EnumNetDeviceInfo() ;
    }

    /**
     * Must be called before any Open*Port or print method, since all of them pass hDev; it returns
     * the raw handle, and the caller has to judge whether it is valid.
     */
    public long Init(String PrinterName)
    {
        // Sets hDev to -1 first, so if sdk.Init throws, hDev holds -1 rather than a handle from an
        // earlier Init.
        hDev=-1;
        hDev = sdk.Init(PrinterName) ;
        initPrintName = PrinterName ;
        Log.e(Tag, "PrintName:"+PrinterName) ;
        return hDev ;
    }
    /**
     * Each Open*Port method and ClosePort just forward to the SDK with the current hDev and return
     * its status code; this class keeps no record of which port is open.
     */
    public int OpenCOMPort(String COMName, int BaudRate, int WordLength, int Parity, int StopBit, int FlowControl)
    {
        return sdk.OpenCOMPort(hDev,COMName,BaudRate,WordLength,Parity,StopBit,FlowControl);
    }
    public int OpenUsbApiPort(int DevNo)
    {
        return sdk.OpenUsbApiPort(hDev,DevNo);
    }
    public int OpenNetPort(String iP, int port, int socketTimeout, int connectTimeout)
    {
        return sdk.OpenNetPort(hDev,iP,port,socketTimeout,connectTimeout);
    }
    public int OpenUsbClassPort(String PrinterName, int IsOutputMaxPacket)
    {
        return sdk.OpenUsbClassPort(hDev,PrinterName,IsOutputMaxPacket);
    }
    public  int OpenBlueToothPort(String macAddress)
    {
        return sdk.OpenBlueToothPort(hDev,macAddress);
    }
    public int ClosePort()
    {
        return sdk.ClosePort(hDev);
    }

    /**
     * Passes the static WidthDPI and HeightDPI as the motion units; the page-mode samples instead
     * pass their paperSize argument for both values.
     */
    public void setMotionUnit() {

        sdk.MotionUnit(hDev, WidthDPI, HeightDPI);
    }
    /**
     * Writes a fixed 7-byte command, waits, and reads a reply of up to 30 bytes; it returns the
     * read status, a space, and the whole 30-byte buffer in hex, padded with zeros. For example,
     * with ret 0 and a 2-byte reply of 0x0A and 0x1F, the result is "0 0A1F" followed by 56 '0'
     * characters.
     */
    public String directIO() {
        byte[] SendDataBuf = new byte[7];
        Arrays.fill(SendDataBuf, (byte)0);
        SendDataBuf[0] = 0x1D;
        SendDataBuf[1] = (byte) 0x99;
        SendDataBuf[2] = 0x42;
        SendDataBuf[3] = 0x45;
        SendDataBuf[4] = (byte) 0x92;
        SendDataBuf[5] = (byte) 0x9A;
        SendDataBuf[6] = 0x35;
        // Serves as the out-count for both the write and the later read, so after the read it
        // holds only the read's count, and that count is not used in the result.
        int[] BytesWritten = new int[10];
        sdk.SendPortData(hDev,SendDataBuf,SendDataBuf.length,BytesWritten);
        try {
            // Gives the printer 200 ms to answer before the read; if the reply is slower, the read
            // can come back empty and the hex string is then all zeros.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Zero-filled, so the bytes the read does not reach show as "00" pairs in the result.
        byte[] RecvBuf = new byte[30];
        Arrays.fill(RecvBuf, (byte)0);
        int ret = sdk.ReadPortData(hDev,RecvBuf,RecvBuf.length,BytesWritten);
        String ResultStr = ret + " " + bytesToHexString(RecvBuf, 30);
        return ResultStr;
    }
    /**
     * Defines character code 0 as a 32x32 glyph from TestBuf, turns user-defined characters on,
     * prints "2", and then sends a font file from external storage; it returns only the
     * DownloadFile code.
     */
    public int UserDefinedCharacter() {
        int CharWidth = 32 ;
        int CharHeight = 32 ;
        int CharCode = 0 ;
        // The font path depends on the device's external storage root, and the method does not
        // check that /123/sample1.dat exists; DownloadFile's return code is the only sign of a
        // missing file.
        String NewTestPath = Environment.getExternalStorageDirectory()+"";
        String FontPath = NewTestPath+"/123/sample1.dat";
        byte[] TestBuf={
                0x0F,0x03,0x00,0x30,
                (byte) 0x80,(byte) 0xB0,0x40,0x40,0x20,(byte)0x80,0x40,0x10,(byte)0x80,0x40,0x10,(byte)0x80,
                0x20,0x10,(byte)0x80,0x20,0x10,0x40,0x20,0x20,0x30,0x10,(byte)0xB0,0x0B,
                0x0F,0x00};
        // The glyph bytes go to the SDK exactly as written; their layout belongs to the SDK and
        // printer and is not checked here.
        sdk.SetTextDefineUserDefinedCharacter(hDev, CharWidth, CharHeight, CharCode, TestBuf);

        // Must come after the definition so that the "2" printed next goes out with user-defined
        // characters turned on.
        sdk.SetTextUserDefinedCharacterEnable(hDev, 1);
        sdk.PrintTextOut(hDev,"2", 0, 0);
        // Only this FeedLine ends the line; there is no CutPaper or Reset, so user-defined
        // characters stay enabled after the method returns.
        sdk.FeedLine(hDev);
        //Download font
        return sdk.DownloadFile(hDev, FontPath);
    }
    /**
     * Builds a whole page in the printer's page buffer and prints it at once: coordinates are
     * given with ApplicationUnit 1 inside a 52-wide area, and then PageModePrint, ClearBuffer, cut
     * and Reset run in that order.
     */
    public int Print56PageMode(int paperSize) {
        // The same paperSize value is passed as both motion units.
        sdk.MotionUnit(hDev, paperSize, paperSize);
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 1);
        sdk.ApplicationUnit(hDev, 1);
        // Must come before the ClearBuffer and the text calls, because every later (x, y) pair is
        // placed inside this area.
        sdk.PageModeSetArea(hDev, 0, 0, 52, 100, 0);
        sdk.PageModeClearBuffer(hDev);
        //标题
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "Beiyang POS Thermal Printer", 0, 6);
        sdk.SetTextBold(hDev, 0);
        // Each SetTextCharacterSpace call stays in effect for the text that follows, so the third
        // argument pair 0, 2, 0 around these lines shows the same text with right spacing 0 and
        // then 2, and 0 is restored before the row of stars.
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "Test Text", 1, 13);
        sdk.PrintTextOut(hDev, "0 RightSpace", 28, 13);
        sdk.SetTextCharacterSpace(hDev, 0, 2, 1);
        sdk.PrintTextOut(hDev, "Test Text", 1, 17);
        sdk.PrintTextOut(hDev, "2 RightSpace", 28, 17);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "*****************************", 0, 21);
        sdk.PrintTextOut(hDev, "Test Barcode - Code 128", 5, 28);
        // Barcode type 73 is also used for the "CODE 128" entry in PrintBarcode and BarCode, and
        // the same content string is passed there.
        sdk.PrintBarcode(hDev, "{A*12345ABC*{C90", 1, 37, 73, 2, 7, 1, 2, 16);

        sdk.PrintTextOut(hDev, "Test Print RAM Image", 5, 53);
        sdk.PrintImage(hDev, context.getExternalFilesDir("")+ "/StreamImage/Look.bmp", 0, 30, 62, 0, 0, 3, 0, -1);
        // Nothing reaches the paper until this call; the buffer is then cleared so that the next
        // page-mode job starts empty.
        sdk.PageModePrint(hDev);
        sdk.PageModeClearBuffer(hDev);
        sdk.CutPaper(hDev, 0, 0);
        return sdk.Reset(hDev);
    }

    /**
     * Same flow as Print56PageMode, but with a 77-wide area, a right spacing of 5 in place of 2,
     * and x positions shifted for the wider paper.
     */
    public int Print80PageMode(int paperSize) {
        String NewTestPath = Environment.getExternalStorageDirectory()+"";
        // Setting a Java system property affects the whole process and is not undone here, so
        // every later JNA string conversion in the app also uses GBK.
        System.setProperty("jna.encoding", "GBK");
        sdk.MotionUnit(hDev, paperSize, paperSize);
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 1);
        sdk.ApplicationUnit(hDev, 1);
        sdk.PageModeSetArea(hDev, 0, 0, 77, 100, 0);
        sdk.PageModeClearBuffer(hDev);
        //标题
        sdk.SetTextBold(hDev, 1);
        System.setProperty("jna.encoding", "GBK");
        sdk.PrintTextOut(hDev, "POS Thermal Printer", 0, 6);
        sdk.SetTextBold(hDev, 0);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "     Test Text", 1, 13);
        sdk.PrintTextOut(hDev, "0 RightSpace", 28, 13);
        sdk.SetTextCharacterSpace(hDev, 0, 5, 1);
        sdk.PrintTextOut(hDev, "Test Text", 1, 17);
        sdk.PrintTextOut(hDev, "5 RightSpace", 28, 17);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "***************************************", 0, 21);
        sdk.PrintTextOut(hDev, "Test Barcode - Code 128", 17, 28);
        sdk.PrintBarcode(hDev, "{A*12345ABC*{C90", 1, 37, 73, 3, 7, 0, 2, 16);

        sdk.PrintTextOut(hDev, "Test Print RAM Image", 17, 53);
        sdk.PrintImage(hDev, context.getExternalFilesDir("")+ "/StreamImage/Look.bmp", 0, 30, 62, 0, 0, 3, 0, -1);
        sdk.PageModePrint(hDev);
        sdk.PageModeClearBuffer(hDev);
        sdk.CutPaper(hDev, 0, 0);
        return sdk.Reset(hDev);
    }

    /**
     * Copies an asset path to newPath recursively: a path whose list has entries is treated as a
     * folder, and any other path is opened as a single file.
     */
    public void copyFilesFassets(Context context, String oldPath, String newPath) {
        try {
            // AssetManager.list returns the children of a folder and returns nothing for a file,
            // which is the test used to tell folders from files.
            String fileNames[] = context.getAssets().list(oldPath);
            if(fileNames.length > 0){
                File file = new File(newPath);
                // Copies the contents only when the target folder does not exist yet, so files
                // already on disk from an earlier run are never overwritten or refreshed, even if
                // the assets have changed.
                if (file.exists() == false) {
                    file.mkdirs();
                    for(String fileName : fileNames){
                        // newPath already ends in "/" at the top level, so the child paths contain
                        // "//"; the file system treats that as a single separator.
                        copyFilesFassets(context, oldPath + "/" + fileName,newPath +"/"+ fileName);
                    }
                }
            } else{
                // An empty or missing asset folder also lands here. open then throws, and the
                // catch only logs it.
                // Both streams are closed when the copy ends, also when it fails.
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    byte[] buffer = new byte[1024];
                    int byteCount=0;
                    while((byteCount=is.read(buffer))!=-1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }
            }
        } catch (Exception e) {e.printStackTrace(); }
    }

    /**
     * Re-copies the assets to the external storage root, rather than to the app folder the
     * constructor used, and prints Kitty and Look there through the two bitmap APIs; it returns
     * only the code of the last call.
     */
    public int PrintImage() {
        String NewTestPath = Environment.getExternalStorageDirectory()+"";

        // Because copyFilesFassets skips a folder that already exists, this copy only has an
        // effect on the first run on a device.
        copyFilesFassets(context,"bmpImage",NewTestPath + "/StreamImage/");

        // These two calls use the same file with different second and last arguments, so the
        // printout shows how those arguments change placement and mode.
        sdk.PrintBitmap(hDev, NewTestPath + "/StreamImage/Kitty.bmp", 0, -1, 0);
        sdk.PrintBitmap(hDev, NewTestPath + "/StreamImage/Kitty.bmp", 200, -1, 2);

        sdk.PrintBitmapByMode(hDev, NewTestPath + "/StreamImage/Look.bmp", 0, -1, 0);

        sdk.PrintBitmapByMode(hDev, NewTestPath + "/StreamImage/Kitty.bmp", 0, -1, 1);
        // Only this last call's status is returned; the earlier calls' codes are discarded, and
        // there is no cut or Reset.
        return sdk.PrintBitmapByMode(hDev, NewTestPath + "/StreamImage/Kitty.bmp", 0, -1, 2);
    }

    /**
     * Prints a receipt from PrintData in a fixed order: title, shown header items, body rows,
     * shown footer items, the optional pest block, the optional recipe list, a QR code of qrUrl,
     * and a closing line looked up from the footers. HeaderList, FooterList and BodyList.BodyList
     * are used without null checks, while pestInfo and recipelList may be null.
     */
    public int PrintSaleTickes(PrintData data) {
        sdk.SelectPaperType(hDev, 0);
        // Mode 0 means the text calls below use x and -1 as their position and move down only
        // through FeedLine, instead of placing text in a page area.
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        //标题（居中，大号字体）
        sdk.SetTextFontType(hDev, 3);
        sdk.SetAlignmentMode(hDev, 1);
        // Title magnification 1x2 is set back to 1x1 before the feeds, so only the title line is
        // enlarged.
        sdk.SetTextMagnifyTimes(hDev, 1, 2);
        sdk.PrintTextOut(hDev, data.styleEntity.Title, 1, -1);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);


        //头部
        sdk.SetAlignmentMode(hDev, 0);
        // Items with IsShow false are skipped; a custom item prints its Key alone, and any other
        // item prints "Key:Value". For example, Key "Store" and Value "A1" print "Store:A1".
        for(PrintData.HeaderItem header : data.HeaderList) {
            if(!header.IsShow) {
                continue;
            }
            if(header.IsCustom) {
                sdk.PrintTextOut(hDev, header.Key, 1, -1);
            }
            else {
                sdk.PrintTextOut(hDev, header.Key+":"+header.Value, 1, -1);
            }
            sdk.FeedLine(hDev);
        }

        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        //主体(商品)
        for(List<String> bodyitem : data.BodyList.BodyList) {
            // Joins the cells of one body row with two spaces, so ["Apple","1","1.00"] prints as
            // "Apple  1  1.00"; String.join needs API level 26 or higher on Android.
            String body = String.join("  " , bodyitem) ;
            sdk.PrintTextOut(hDev, body, 1, -1);
            sdk.FeedLine(hDev);
        }
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        //页尾
        for(PrintData.FooterItem footer : data.FooterList) {
            if(!footer.IsShow) {
                continue;
            }
            if(footer.IsCustom) {
                sdk.PrintTextOut(hDev, footer.Key, 1, -1);
            }
            else {
                sdk.PrintTextOut(hDev, footer.Key+":"+footer.Value, 1, -1);
            }
            sdk.FeedLine(hDev);
        }

        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        //针对作物
        if(data.pestInfo != null) {
            // The whole block is printed only when pestInfo is not null; a null field inside it is
            // printed as "null" by the string concatenation.
            sdk.PrintTextOut(hDev, "针对作物:"+ data.pestInfo.plantName, 1, -1);
            sdk.FeedLine(hDev);
            sdk.PrintTextOut(hDev, "生长阶段:"+ data.pestInfo.growthPhaseName, 1, -1);
            sdk.FeedLine(hDev);
            sdk.PrintTextOut(hDev, "病/虫/草/害:"+ data.pestInfo.pestName, 1, -1);
            sdk.FeedLine(hDev);
            sdk.PrintTextOut(hDev, "兑水量:"+ data.pestInfo.dosage, 1, -1);
            sdk.FeedLine(hDev);
        }

        //药品信息
        if(data.recipelList != null) {
            // Each recipe prints three label lines; an empty list prints nothing, and only a null
            // list skips the loop.
            for(PrintData.RecipelListItem recipel : data.recipelList) {
                sdk.PrintTextOut(hDev, "商标名称:"+ recipel.goodsName, 1, -1);
                sdk.FeedLine(hDev);
                sdk.PrintTextOut(hDev, "使用方法:"+ recipel.usageMethod, 1, -1);
                sdk.FeedLine(hDev);
                sdk.PrintTextOut(hDev, "注意事项:"+ recipel.consideration, 1, -1);
                sdk.FeedLine(hDev);
            }
        }
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "扫描二维码查追溯", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        // Prints qrUrl as a QR code centred by the alignment still set to 0 from the header
        // section; the trailing 252 is passed where other calls pass the content length.
        sdk.BarcodePrintQR(hDev, data.qrUrl, 0, -1, 8, 2, 0, 1, 252);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "------------------------------", 1, -1);
        // Centring is switched on here, after the dashes line, so only the closing text is
        // centred.
        sdk.SetAlignmentMode(hDev, 1);
        sdk.FeedLine(hDev);
        // The closing line is the Value of the first footer whose Key is "结束语", whether or not
        // that footer is shown; with no such footer an empty string is printed.
        sdk.PrintTextOut(hDev, getValue(data.FooterList, "结束语"), 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        // The receipts cut with arguments 1, 80, while the short feature tests use 1, 10; the
        // second argument differs per layout.
        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }

    /**
     * Prints the sku and price lines and then a type-65 barcode in dot units; there is no cut or
     * Reset, so ApplicationUnit stays at 0 (dots) for whatever prints next.
     */
    public int printBarCode(String barcode ,String sku, String price)
    {
        sdk.ApplicationUnit(hDev, 0);
        sdk.PrintTextOut(hDev, sku, 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, price, 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintBarcodeSimple(hDev, barcode, 1, -1, 65, 300, 100, 2);
        sdk.FeedLine(hDev);
        // The result is the second FeedLine's code, not the barcode's.
        return sdk.FeedLine(hDev);
    }

    /**
     * Linear search that returns the first match; key must not be null, because key.equals is
     * called on it, and list must not be null.
     */
    public String getValue(List<PrintData.FooterItem> list, String key) {
        for(PrintData.FooterItem item : list) {
            if(key.equals(item.Key)) {
                return item.Value;
            }
        }
        // An empty string stands for "not found", so a footer whose Value is "" looks the same as
        // a missing footer.
        return "";
    }


    /**
     * Fixed Chinese supermarket receipt in line mode; all text and amounts are literals, and only
     * the formatting calls vary from the other samples.
     */
    public int Print80SupermarketCN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        //标题（居中，大号字体）
        sdk.SetTextFontType(hDev, 3);
        sdk.SetAlignmentMode(hDev, 1);
        sdk.SetTextMagnifyTimes(hDev, 1, 2);
        sdk.PrintTextOut(hDev, "超市 小票", 1, -1);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        //头部
        sdk.SetAlignmentMode(hDev, 0);
        sdk.PrintTextOut(hDev, "xxx   商店   #12345REG   #02", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "日期:2006-04-09 \t       时间:18:30", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        //主体(商品)
        sdk.PrintTextOut(hDev, "商品         数量              小计", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "苹果\t      1                 1.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "桔子\t      2                 5.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "刷子\t      1                 3.80", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "啤酒\t      2                 8.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "小计:", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "税:", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "合计:                         17.80", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        //页尾
        sdk.SetAlignmentMode(hDev, 1);

        sdk.PrintTextOut(hDev, "客户签名", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "谢谢惠顾", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "欢迎下次光临", 1, -1);
        sdk.FeedLine(hDev);

        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }
    /**
     * English copy of the supermarket sample; the title uses SetTextDoubleWidthAndHeight(0, 1)
     * instead of a magnification, and that is turned back off with (0, 0) before the feeds.
     */
    public int Print80SupermarketEN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        //标题（居中，大号字体）
        sdk.SetTextFontType(hDev, 0);
        sdk.SetAlignmentMode(hDev, 1);
        sdk.SetTextDoubleWidthAndHeight(hDev, 0, 1);
        sdk.PrintTextOut(hDev, "Supermarket Ticket", 1, -1);
        sdk.SetTextDoubleWidthAndHeight(hDev, 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        //头部
        sdk.SetAlignmentMode(hDev, 0);
        sdk.PrintTextOut(hDev, "Ginger A   Store   #12345REG   #02", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Date:2006-04-09 \t       Time:18:30", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        //主体(商品)
        sdk.PrintTextOut(hDev, "Item         Qty             Amount", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Apple\t      1               $1.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Orange\t      2               $5.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Brush\t      1               $3.8", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Beer\t      2               $8.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Subtotal:", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Tax:", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Total:                       $17.80", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        //页尾
        sdk.SetAlignmentMode(hDev, 1);

        sdk.PrintTextOut(hDev, "Customer signature", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "Thank you", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "Welcome next time", 1, -1);
        sdk.FeedLine(hDev);

        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }

    /**
     * Line-mode 56 mm sample: text with right spacing 0 and then 2, a Code 128 barcode at x 0, and
     * Look.bmp from the constructor's folder, then a cut and Reset.
     */
    public int PrintTextReceipt56mmCN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 0);
        sdk.SetAlignmentMode(hDev, 0);
        sdk.PrintTextOut(hDev, "打印 56mm 收据 样张", 0, -1);
        sdk.FeedLine(hDev);
        // The Chinese samples pass 0 as the third spacing argument, while the English ones pass 1;
        // the same right spacing therefore goes through a different third argument here.
        sdk.SetTextCharacterSpace(hDev, 0, 0, 0);
        sdk.PrintTextOut(hDev, "测试 字符 右间距 0", 0, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextCharacterSpace(hDev, 0, 2, 0);
        sdk.PrintTextOut(hDev, "测试 字符 右间距 2", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "*****************************", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "测试打印Code128码", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintBarcode(hDev, "{A*12345ABC*{C90", 1, 0, 73, 2, 7, 1, 2, 16);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "测试打印位图", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintImage(hDev, context.getExternalFilesDir("")+ "/StreamImage/Look.bmp", 0, 100, -1, 0, 0, 3, 0, -1);
        sdk.FeedLine(hDev);
        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }
    /**
     * Same sequence as PrintTextReceipt56mmCN, with English text and a third spacing argument of
     * 1.
     */
    public int PrintTextReceipt56mmEN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 0);
        sdk.SetAlignmentMode(hDev, 0);
        sdk.PrintTextOut(hDev, "Print 56mm Receipt Sasdk.le", 0, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "Test Text 0 RightSpace", 0, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextCharacterSpace(hDev, 0, 2, 1);
        sdk.PrintTextOut(hDev, "Test Text 2 RightSpace", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "*****************************", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Test Barcode - Code 128", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintBarcode(hDev, "{A*12345ABC*{C90", 1, 0, 73, 2, 7, 1, 2, 16);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Test Print Image", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintImage(hDev, context.getExternalFilesDir("")+ "/StreamImage/Look.bmp", 0, 100, -1, 0, 0, 3, 0, -1);
        sdk.FeedLine(hDev);
        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }

    /**
     * 80 mm version of the Chinese receipt sample; it differs from the 56 mm one only in a longer
     * row of stars and a barcode width argument of 3 in place of 2.
     */
    public int PrintTextReceipt80mmCN() {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 0);
        sdk.SetAlignmentMode(hDev, 0);
        sdk.PrintTextOut(hDev, "打印 80mm 收据 样张", 0, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 0);
        sdk.PrintTextOut(hDev, "测试 字符 右间距 0", 0, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextCharacterSpace(hDev, 0, 2, 0);
        sdk.PrintTextOut(hDev, "测试 字符 右间距 2", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "***********************************", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "测试打印Code128码", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintBarcode(hDev, "{A*12345ABC*{C90", 1, 0, 73, 3, 7, 1, 2, 16);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "测试打印位图", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintImage(hDev, context.getExternalFilesDir("")+ "/StreamImage/Look.bmp", 0, 100, -1, 0, 0, 3, 0, -1);
        sdk.FeedLine(hDev);
        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }
    /**
     * English 80 mm sample; the wide gaps inside the strings spread the words across the paper
     * instead of using alignment or positions.
     */
    public int PrintTextReceipt80mmEN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 0);
        sdk.SetAlignmentMode(hDev, 0);
        sdk.PrintTextOut(hDev, "Print      80mm      Receipt      Sample", 0, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "Test    Text      0      RightSpace", 0, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextCharacterSpace(hDev, 0, 2, 1);
        sdk.PrintTextOut(hDev, "Test    Text      2      RightSpace", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "***********************************", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Test      Barcode - Code 128", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintBarcode(hDev, "{A*12345ABC*{C90", 1, 0, 73, 3, 7, 1, 2, 16);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "Test      Print       Image", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintImage(hDev, context.getExternalFilesDir("") + "/StreamImage/Look.bmp", 0, 100, -1, 0, 0, 3, 0, -1);
        sdk.FeedLine(hDev);
        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }

    /**
     * Page-mode coupon in a 77x60 area: an enlarged bold title, plain text and an image, all
     * placed by (x, y), then printed, cleared, cut with 1, 30, and reset.
     */
    public int Print80CouponCN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 1);
        sdk.ApplicationUnit(hDev, 1);
        // The area is set without a PageModeClearBuffer before it, unlike the 56 and 80 mm page
        // samples, so this relies on the buffer being empty from the last Reset or
        // PageModeClearBuffer.
        sdk.PageModeSetArea(hDev, 0, 0, 77, 60, 0);

        //标题
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "优惠券", 0, 16);
        // Magnification and bold are turned off before the next text, because page-mode text keeps
        // the style that was current when it was drawn.
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.SetTextBold(hDev, 0);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "免费!!!", 1, 23);

        //图片
        sdk.PrintImage(hDev, context.getExternalFilesDir("")+ "/StreamImage/Look.bmp", 0, 25, 27, 0, 0, 3, 0, -1);
        sdk.PageModePrint(hDev);
        sdk.PageModeClearBuffer(hDev);
        sdk.CutPaper(hDev, 1, 30);
        return sdk.Reset(hDev);
    }
    /**
     * English coupon; it has the same coordinates and sequence as Print80CouponCN.
     */
    public int Print80CouponEN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 1);
        sdk.ApplicationUnit(hDev, 1);
        sdk.PageModeSetArea(hDev, 0, 0, 77, 60, 0);

        //标题
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "COUPON", 0, 16);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.SetTextBold(hDev, 0);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "FREE!!!", 1, 23);

        //图片
        sdk.PrintImage(hDev, context.getExternalFilesDir("") + "/StreamImage/Look.bmp", 0, 25, 27, 0, 0, 3, 0, -1);
        sdk.PageModePrint(hDev);
        sdk.PageModeClearBuffer(hDev);
        sdk.CutPaper(hDev, 1, 30);
        return sdk.Reset(hDev);
    }

    /**
     * Same coupon, but the page area is 77x77 and its last argument is 3, so the content is laid
     * out with that option; the y coordinates are moved up to fit.
     */
    public int Print80CouponRotation90CN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 1);
        sdk.ApplicationUnit(hDev, 1);
        // The last area argument, 0 in the other page samples, is 3 here, and that is the only
        // change that sets the output apart besides the coordinates.
        sdk.PageModeSetArea(hDev, 0, 0, 77, 77, 3);

        //标题
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "优惠券", 0, 6);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.SetTextBold(hDev, 0);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "免费!!!", 1, 13);

        //图片
        sdk.PrintImage(hDev, context.getExternalFilesDir("") + "/StreamImage/Look.bmp", 0, 30, 17, 0, 0, 3, 0, -1);

        sdk.PageModePrint(hDev);
        sdk.PageModeClearBuffer(hDev);
        sdk.CutPaper(hDev, 1, 30);
        return sdk.Reset(hDev);
    }
    /**
     * English version of the rotated coupon, with the same area and coordinates.
     */
    public int Print80CouponRotation90EN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 1);
        sdk.ApplicationUnit(hDev, 1);
        sdk.PageModeSetArea(hDev, 0, 0, 77, 77, 3);

        //标题
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "COUPON", 0, 6);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.SetTextBold(hDev, 0);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);
        sdk.PrintTextOut(hDev, "FREE!!!", 1, 13);

        //图片
        sdk.PrintImage(hDev, context.getExternalFilesDir("") +"/StreamImage/Look.bmp", 0, 30, 17, 0, 0, 3, 0, -1);

        sdk.PageModePrint(hDev);
        sdk.PageModeClearBuffer(hDev);
        sdk.CutPaper(hDev, 1, 30);
        return sdk.Reset(hDev);
    }

    /**
     * Line-mode lottery ticket: an enlarged bold title at x 15, bold number rows, plain footer
     * lines and a PDF417 code; bold is switched on before the first number row and off only after
     * the closing dashes.
     */
    public int Print80LotteryCN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        //标题(大号字体）
        sdk.SetTextFontType(hDev, 3);
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.SetTextBold(hDev, 1);
        // With mode 0 and y -1, the x argument alone indents the title; centring is not used here.
        sdk.PrintTextOut(hDev, "体彩大乐透", 15, -1);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.SetTextBold(hDev, 0);
        sdk.FeedLine(hDev);

        //内容
        sdk.SetAlignmentMode(hDev, 0);
        sdk.PrintTextOut(hDev, "第20101期           2020年10月14日开奖", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "单式票         1倍               合计10元", 1, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "  ①\t05  10  15  18  20    +    09  11", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "  ②\t03  09  18  25  28    +    09  10", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "  ③\t09  12  14  15  16    +    05  06", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "  ④\t16  21  30  33  35    +    09  11", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "  ⑤\t07  09  11  32  33    +    07  10", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "感谢您为公益事业贡献10元", 13, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "顶呱呱\"奖上奖\"邀您相约环湖赛", 10, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "西宁市城中区西门", 20, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "01-09999999-101 00004 19/07/17  14:05:32", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        //二维码
        sdk.BarcodePrintPDF417(hDev, "01234567890123", 5, -1, 4, 10, 3, 1, 1, 2, 0, 14);

        sdk.FeedLine(hDev);
        sdk.CutPaper(hDev, 1, 30);
        return sdk.Reset(hDev);
    }

    /**
     * English lottery ticket; the title uses 3x3 magnification and the text "TRAINING
     * MODE-INVALID" uses 2x2, each turned back to 1x1 afterwards.
     */
    public int Print80LotteryEN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        //标题(大号字体）
        sdk.SetTextFontType(hDev, 0);
        sdk.SetTextMagnifyTimes(hDev, 3, 3);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "LOTTERY", 20, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "ANNUAL PAYMENT", 20, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        //内容
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "  A.\t11  29  30  38  40  53  06", 1, -1);
        sdk.FeedLine(hDev);

        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "SINGLE DRAW             Apr 02 2016", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "AGENT  123456        Apr 01 2016/16:04", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "CLERK 55555555", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "015596", 1, -1);
        sdk.FeedLine(hDev);

        sdk.SetTextMagnifyTimes(hDev, 2,2);
        sdk.PrintTextOut(hDev, "TRAINING MODE-INVALID", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "NOT FOR SALE", 15, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.PrintTextOut(hDev, "01234567890123", 15, -1);
        sdk.FeedLine(hDev);

        //二维码
        sdk.BarcodePrintPDF417(hDev, "01234567890123", 5, -1, 4, 10, 3, 1, 1, 2, 0, 14);
        sdk.FeedLine(hDev);
        sdk.CutPaper(hDev, 1, 30);
        return sdk.Reset(hDev);
    }

    /**
     * Combines both modes in one job: the header is laid out in a 77x55 page area and printed,
     * then the mode goes back to 0 for line-by-line details, notes and a QR code.
     */
    public int Print80TicketOrBankCN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 1);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 3);

        //主体
        sdk.PageModeSetArea(hDev, 0, 0, 77, 55, 0);
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.PrintTextOut(hDev, "购票信息单", 15, 15);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.PrintTextOut(hDev, "China Railway Ticket Notice", 10, 22);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.PrintTextOut(hDev, ".........................................", 1, 29);
        sdk.PrintTextOut(hDev, "乘车时间:", 2, 37);
        sdk.PrintTextOut(hDev, "2019年06月25日 11:00", 17, 37);

        // Bold is still on when the mode changes at 837, so "01车01F号" at 841 prints in bold before
        // bold is turned off at 842.
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "三亚站", 5, 47);
        sdk.PrintTextOut(hDev, "D7322", 22, 47);
        sdk.PrintTextOut(hDev, "海口东站", 35, 47);
        sdk.PrintTextOut(hDev, "________", 20, 49);

        sdk.PrintTextOut(hDev, "Sanya", 5, 52);
        sdk.PrintTextOut(hDev, "Haikoudong", 35, 52);

        sdk.PageModePrint(hDev);
        sdk.PageModeClearBuffer(hDev);

        //内容
        sdk.PrintSetMode(hDev, 0);
        // ApplicationUnit and the font type are set again after the mode change, so the line-mode
        // part does not depend on what page mode kept.
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 3);

        // Several PrintTextOut calls with different x values and no FeedLine between them build
        // one line of columns; the FeedLine after "13A" ends it.
        sdk.PrintTextOut(hDev, "01车01F号", 2, -1);
        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "二等座", 22, -1);
        sdk.PrintTextOut(hDev, "全 支", 32, -1);
        sdk.PrintTextOut(hDev, "检票口:", 42, -1);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "13A", 52, -1);
        sdk.FeedLine(hDev);

        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "限乘当日当次车", 2, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "王某某 1100091992****3212", 2, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "电子票号: 211520000109199000001", 2, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "订 单 号:  EWA0012985", 2, -1);
        sdk.PrintTextOut(hDev, "票价:", 38, -1);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "100", 48, -1);
        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "元", 53, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, ".........................................", 1, -1);
        sdk.FeedLine(hDev);

        //备注
        sdk.PrintTextOut(hDev, "温馨提示", 24, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "1.购票信息单不作为乘车凭证使用。\n" ,0 ,-1);
        // The notes are passed as a single long string with an embedded \r\n; how it wraps is left
        // to the printer.
        sdk.PrintTextOut(hDev, "2.需要报销的旅客，可在开车前或乘车日期之日起31日内，持有效身份证件到车站指定窗口或自动售(取)票机上打印报销凭证，逾期不予办理。\r\n3.未领取报销凭证且使用电子支付方式购票的旅客，在12306网站或手机App上自助办理车票退票和改签业务应不晚于开车前30分钟。",0 ,-1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, ".........................................", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "旅行过程中请保留此单，祝您旅途愉快!", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "出单地点：三亚站 211号窗口", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "出单时间：2019-06-01 08:05:01", 1, -1);
        sdk.FeedLine(hDev);

        //二维码
        sdk.BarcodePrintQR(hDev, "123456789" ,10 ,200 ,8 ,2 ,0 ,1 ,9);
        sdk.FeedLine(hDev);

        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }

    /**
     * English bank-statement sample in line mode; "[Cosdk.any Slogan]" and "[DATE]" are printed on
     * the same line as the heading before it through x positions, and several FeedLines leave
     * blank space before TOTAL.
     */
    public int Print80TicketOrBankEN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 0);
        sdk.PrintTextOut(hDev, "[Cosdk.any Slogan]", 1, -1);
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "Bank Account Statement", 26, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "[Cosdk.any Name]", 1, -1);
        sdk.PrintTextOut(hDev, "[DATE]", 45, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "[Street Address,City,ST ZIP Code]", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "[phone] [fax]", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "[email]", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "OPENING BALANCE      CLOSEING BALANCE", 5, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "9999                 9999", 10, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "DESCRIPTION     DEBIT   CREDIT   TOTAL", 5, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "Finance charge on", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "overdue balance", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "at 1.5%", 1, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "TOTAL", 20, -1);
        sdk.FeedLine(hDev);

        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }

    /**
     * Restaurant order slip: the title is set at 2x2, and the header line switches between 1x1
     * labels and 2x2 values with no FeedLine in between, so both sizes end up on one line.
     */
    public int Print80RestaurantCN()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 3);

        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.PrintTextOut(hDev, "消费分单", 20, -1);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        //头部
        sdk.SetAlignmentMode(hDev, 0);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.PrintTextOut(hDev, "厅 名:", 1, -1);
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.PrintTextOut(hDev, "大厅", 10, -1);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.PrintTextOut(hDev, "台 名:", 25, -1);
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.PrintTextOut(hDev, "11号桌", 35, -1);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "账单号:00010104    人数:  2", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "点菜员:张三         2017-10-15 12:29", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "点菜器编号:0016", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        //菜单
        sdk.PrintTextOut(hDev, "菜名            数量   单位 单价   注释", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "炭底\t         1       份   5.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "酱料\t         2       份   3.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "黑椒鸡腿肉\t 1       份   28.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "特味酱五花\t 1       份   35.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "宫廷吾桑格\t 1       份   43.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "烤什锦菌菇\t 1       份   22.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "芝士鸡蛋卷\t 1       份   26.00", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "冷面\t         1       份   22.00", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "小计:                         187.00", 1, -1);
        sdk.FeedLine(hDev);

        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }

    /**
     * Takeaway slip: each item line prints the name at x 1 and the quantity and price at x 25
     * before one FeedLine; the total line is 2x2 and is set back to 1x1 after it.
     */
    public int Print80Takeaway()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintSetMode(hDev, 0);
        sdk.ApplicationUnit(hDev, 1);
        sdk.SetTextFontType(hDev, 3);

        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.PrintTextOut(hDev, "牌号1", 20, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.PrintTextOut(hDev, "dyy1234", 20, -1);
        sdk.FeedLine(hDev);


        sdk.SetAlignmentMode(hDev, 0);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "时间: 2015-12-11 11:04", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "商品           数量          小计", 1, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "糖醋排骨", 1, -1);
        sdk.PrintTextOut(hDev, "1            12.0", 25, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "红烧肉", 1, -1);
        sdk.PrintTextOut(hDev, "1            13.0", 25, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "宫保鸡丁", 1, -1);
        sdk.PrintTextOut(hDev, "1            8.0", 25, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.PrintTextOut(hDev, "金额          33.0", 1, -1);
        sdk.FeedLine(hDev);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);

        sdk.PrintTextOut(hDev, "-----------------------------------------", 1, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev, "谢谢惠顾", 1, -1);
        sdk.FeedLine(hDev);



        sdk.CutPaper(hDev, 1, 80);
        return sdk.Reset(hDev);
    }


    /**
     * Prints with ApplicationUnit 1 at x 20 and then with 0 at x 80, so the two offsets show the
     * difference between the units; the "\n" in each string ends the line without FeedLine.
     */
    public int ApplicationUnit()
    {
        sdk.ApplicationUnit(hDev, 1);
        sdk.PrintTextOut(hDev, "Test Unit mm\n", 20, -1);

        sdk.ApplicationUnit(hDev, 0);
        sdk.PrintTextOut(hDev, "Test Unit dot\n", 80, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int SetPrintDensity()
    {
        sdk.PrintDensity(hDev, 30);
        sdk.PrintTextOut(hDev, "Test PrintDensity 30\n", 1, -1);
        sdk.PrintDensity(hDev, 100);
        sdk.PrintTextOut(hDev, "Test PrintDensity 100\n", 1, -1);
        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int SetPaperType()
    {
        sdk.SelectPaperType(hDev, 0);
        sdk.PrintTextOut(hDev, "Test SelectPaperType\n", 1, -1);
        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int PrintTextOut()
    {
        sdk.PrintTextOut(hDev, "Test PrintTextOut\n", 1, -1);
        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    /**
     * Prints the same text three times; only the last argument changes, from 0 to 8072 and back to
     * 0, so the middle line shows what that argument does.
     */
    public int Universal()
    {
        sdk.UniversalTextOut(hDev,"universal\n", 1, -1, 2, 2, 0, 0);
        sdk.UniversalTextOut(hDev,"universal\n", 1, -1, 2, 2, 0, 8072);
        sdk.UniversalTextOut(hDev,"universal\n", 1, -1, 2, 2, 0, 0);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    /**
     * The line height set here stays for each later line until the closing Reset; the second and
     * third lines both use 200.
     */
    public int LineHight()
    {
        sdk.SetTextLineHight(hDev, 100);
        sdk.PrintTextOut(hDev, "Test LineHeight1\n", 1, -1);

        sdk.SetTextLineHight(hDev, 200);
        sdk.PrintTextOut(hDev, "Test LineHeight2\n", 1, -1);
        sdk.PrintTextOut(hDev, "Test LineHeight3\n", 1, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    public int TextBold()
    {
        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "Test Bold\n", 0, -1);
        sdk.SetTextBold(hDev, 0);
        sdk.PrintTextOut(hDev, "Cancel Bold\n", 0, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int DWidthHeight()
    {
        sdk.SetTextDoubleWidthAndHeight(hDev, 1, 1);
        sdk.PrintTextOut(hDev, " DWidthHeight\n", 0, -1);
        sdk.SetTextDoubleWidthAndHeight(hDev, 0, 0);
        sdk.PrintTextOut(hDev, " Cancel DWidthHeight\n", 0, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int Alignment()
    {
        sdk.SetAlignmentMode(hDev, 0);
        sdk.PrintTextOut(hDev, "Alignment left\n", 0, -1);
        sdk.SetAlignmentMode(hDev, 1);
        sdk.PrintTextOut(hDev, "Alignment center\n", 0, -1);
        sdk.SetAlignmentMode(hDev, 2);
        sdk.PrintTextOut(hDev, "Alignment right\n", 0, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int CharacterSpace()
    {
        sdk.SetTextCharacterSpace(hDev,10, 10, 1);
        sdk.PrintTextOut(hDev, "Test CharacterSpace\n", 1, -1);

        sdk.SetTextCharacterSpace(hDev,0, 0, 1);
        sdk.PrintTextOut(hDev, "Test CharacterSpace\n", 1, -1);
        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int FontStyle()
    {
        sdk.SetTextFontType(hDev,0);
        sdk.PrintTextOut(hDev,"Test Font1\n", 0, 0);
        sdk.SetTextFontType(hDev,1);
        sdk.PrintTextOut(hDev,"Test Font2\n", 0, 0);
        sdk.SetTextFontType(hDev,0);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int MagnifyTimes()
    {
        sdk.SetTextMagnifyTimes(hDev, 2, 2);
        sdk.PrintTextOut(hDev, "2x Text\n", 1, -1);

        sdk.SetTextMagnifyTimes(hDev, 1, 1);
        sdk.PrintTextOut(hDev, "1x Text\n", 1, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int UpsideDown()
    {
        sdk.SetTextUpsideDownMode(hDev, 1);
        sdk.PrintTextOut(hDev, "Test UpsideDown\n", 1, -1);
        sdk.SetTextUpsideDownMode(hDev, 0);
        sdk.PrintTextOut(hDev, "Cancel UpsideDown\n", 1, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int OppositeColor()
    {
        sdk.SetTextOppositeColor(hDev,1);
        sdk.PrintTextOut(hDev,"Test Opposite Color\n", 0, -1);
        sdk.SetTextOppositeColor(hDev,0);
        sdk.PrintTextOut(hDev,"Cancel Opposite Color\n", 0, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int UnderLine()
    {
        sdk.SetTextUnderline(hDev, 1);
        sdk.PrintTextOut(hDev, "Test UnderLine\n", 0, -1);
        sdk.SetTextUnderline(hDev, 0);
        sdk.PrintTextOut(hDev,"Cancel UnderLine\n", 0, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    public int Rotate()
    {
        sdk.SetTextRotate(hDev, 1);
        sdk.PrintTextOut(hDev, "Test Rotate 90\n", 0, -1);
        sdk.SetTextRotate(hDev, 0);
        sdk.PrintTextOut(hDev, "Cancel Rotate\n", 0, -1);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    /**
     * Selects charset 13 and code page 19 for the Korean text, then returns to 0, 0 before the
     * cut.
     */
    public int CharSetAndCodePage()
    {
        sdk.SetTextCharsetAndCodepage(hDev, 13, 19);
        sdk.PrintTextOut(hDev, "안녕하세요\n", 1, -1);
        sdk.SetTextCharsetAndCodepage(hDev, 0,0);


        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    /**
     * Prints FACE.bmp four times with different position and mode arguments, then decodes the same
     * file into a Bitmap and sends it again as PNG bytes through the byte-array PrintImage
     * overload.
     */
    public int PrintBitmap()
    {
        String NewTestPath = context.getExternalFilesDir("")+"";

        sdk.PrintImage(hDev, NewTestPath + "/StreamImage/FACE.bmp", 0, 100, -1, 0, 0, 3, 0, -1);
        sdk.PrintImage(hDev, NewTestPath + "/StreamImage/FACE.bmp", 0, 100, -1, 0, 0, 3, 1, -1);
        sdk.PrintImage(hDev, NewTestPath + "/StreamImage/FACE.bmp", 0, 100, -1, 0, 150, 3, 2,  -1);
        // The fourth print's code is saved so that the catch below can return it if the file
        // cannot be opened.
        int ret = sdk.PrintImage(hDev, NewTestPath + "/StreamImage/FACE.bmp", 0, 100, -1, 200, 150, 3, 3,-1);
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(NewTestPath + "/StreamImage/FACE.bmp")) {
            // decodeStream returns null for a file it cannot decode; that null is not checked, and
            // the NullPointerException from getByteCount is not covered by the IOException catch.
            bitmap = BitmapFactory.decodeStream(in);
            // The pixels are copied into b, but only bytes from BitmapToBytes are sent to the
            // printer.
            ByteBuffer b = ByteBuffer.allocate(bitmap.getByteCount()); //新建字节缓冲区
            bitmap.copyPixelsToBuffer(b);
            // The bytes sent are the PNG-encoded file, not raw pixels, and the SDK overload
            // receives their length as well.
            byte[] bytes=BitmapToBytes(bitmap);
            sdk.PrintImage(hDev, bytes, bytes.length, 100, -1, 0, 0, 3, 0, -1);
        } catch (IOException e) {
            // If the file is missing or cannot be read, this returns the result of the last
            // file-based print and skips the cut and Reset.
            return ret;
        }

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    /**
     * Encodes bmp as PNG in memory; PNG is lossless, so the quality value of 100 has no effect on
     * the output.
     */
    public static byte[] BitmapToBytes(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray  = baos.toByteArray();
        return byteArray;
    }

    /**
     * Sends Look.bmp and Kitty.bmp to printer memory in one call and returns the download code
     * without printing them.
     */
    public int DownLoadRAM()
    {
        String NewTestPath =context.getExternalFilesDir("")+"";
        String Bmp1= NewTestPath+"/StreamImage/Look.bmp";
        String Bmp2= NewTestPath+"/StreamImage/Kitty.bmp";
        // Both paths travel in one string separated by "|", and the order sets which stored index
        // each image gets.
        String ImageFiles = Bmp1+"|"+Bmp2;
        return  sdk.DownloadImageFile(hDev, ImageFiles, 0, 0, 50, 3, 0, -1);
    }
    /**
     * Downloads the two images and prints them back from printer storage: RAM when the printer
     * name lacks "IMPACT", flash when it contains it.
     */
    public int DownloadAndPrintLogo()
    {
        String NewTestPath = context.getExternalFilesDir("")+"";
        int downloadType = 0;
        // Depends on the name given to Init; after a bare constructor, initPrintName is empty and
        // the RAM path is taken.
        if(initPrintName.contains("IMPACT")) {
            downloadType = 1;
        }

        String Bmp1= NewTestPath+"/StreamImage/Look.bmp";
        String Bmp2= NewTestPath+"/StreamImage/Kitty.bmp";
        String ImageFiles = Bmp1+"|"+Bmp2;
        sdk.DownloadImageFile(hDev, ImageFiles, downloadType, 0, 50, 3, 0, -1);

        // The RAM images are printed as indices 0 and 1 and the flash images as 1 and 2, which are
        // the numbers each storage uses for the same two downloaded files.
        if(downloadType == 0) {
            sdk.PrintRAMBitmap(hDev, 0, 100, 0, 0);
            sdk.PrintRAMBitmap(hDev, 1, 100, 0, 0);
        }
        else {
            sdk.PrintFlashBitmap(hDev, 1, 100, 0, 0);
            sdk.PrintFlashBitmap(hDev, 2, 100, 0, 0);
        }

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    /**
     * Prints every linear barcode type from 65 to 73 twice, through the full PrintBarcode and
     * through PrintBarcodeSimple, and then a Maxicode and a GS1 DataBar, all in dot units.
     */
    public int BarCode()
    {
        // Dot units are set at the start and not restored before the cut; only the Reset at the
        // end clears them.
        sdk.ApplicationUnit(hDev, 0);

        sdk.PrintTextOut(hDev,"UPC-A\n", 0, -1);
        sdk.PrintBarcode(hDev, "041667024930", 1, -1, 65, 2, 30, 0, 2, 12);
        sdk.PrintBarcodeSimple(hDev, "041667024930", 1, -1,65,300, 100, 2);

        sdk.PrintTextOut(hDev,"UPC-C\n", 0, -1);
        sdk.PrintBarcode(hDev, "01234567890", 1, -1, 66, 2, 30, 0, 2, 11);
        sdk.PrintBarcodeSimple(hDev, "01234567890", 1, -1,66,300, 100, 2);

        sdk.PrintTextOut(hDev,"JAN13(EAN13)\n", 0, -1);
        sdk.PrintBarcode(hDev, "1234567890123", 1, -1,  67, 2, 30, 0, 2, 13);
        sdk.PrintBarcodeSimple(hDev, "1234567890123", 1, -1, 67,300, 100, 2);

        sdk.PrintTextOut(hDev,"JAN8(EAN8)\n", 0, -1);
        sdk.PrintBarcode(hDev, "12345678", 1, -1, 68, 2, 30, 0, 2, 8);
        sdk.PrintBarcodeSimple(hDev, "12345678", 1, -1, 68,300, 100, 2);


        sdk.PrintTextOut(hDev,"code39\n", 0, -1);
        sdk.PrintBarcode(hDev, "1234", 1, -1, 69, 2, 30, 0, 2, 4);
        sdk.PrintBarcodeSimple(hDev, "1234",1,-1, 69,300,100,2);

        sdk.PrintTextOut(hDev,"INTERLEAVED 2 OF 5\n", 0, -1);
        sdk.PrintBarcode(hDev, "12345670", 1, -1, 70, 2, 30, 0, 2, 8);
        sdk.PrintBarcodeSimple(hDev, "12345670",1,-1, 70,300,100,2);

        sdk.PrintTextOut(hDev,"CODEBAR\n", 0, -1);
        sdk.PrintBarcode(hDev, "A40156B", 1, -1, 71, 2, 30, 0, 2, 7);
        sdk.PrintBarcodeSimple(hDev, "A40156B",1,-1, 71,300,100,2);

        sdk.PrintTextOut(hDev,"CODE 93\n", 0, -1);
        sdk.PrintBarcode(hDev, "TEST93", 1, -1, 72, 2, 30, 0, 2, 6);
        sdk.PrintBarcodeSimple(hDev, "TEST93",1,-1, 72,300,100,2);

        sdk.PrintTextOut(hDev,"CODE 128\n", 0, -1);
        sdk.PrintBarcode(hDev, "{A*12345ABC*{C90", 1, -1, 73, 2, 30, 0, 2, 16);
        sdk.PrintBarcodeSimple(hDev, "{A*12345ABC*{C90",1,-1, 73,300, 100, 2);

        sdk.PrintTextOut(hDev,"Maxicode\n", 0, -1);
        sdk.BarcodePrintMaxicode(hDev, "01234567890123", 1, -1, 14);

        sdk.PrintTextOut(hDev,"\nGS1DataBar\n", 0, -1);
        sdk.BarcodePrintGS1DataBar(hDev, "01234567890123", 1, -1, 1, 3, 64, 2, 1, 4, 1, 1, 14);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }
    /**
     * Prints the same content with BarcodePrintQR and then with BarcodePrintQREx, so both
     * renderings can be compared.
     */
    public int QrCode()
    {
        sdk.PrintTextOut(hDev,"QRCode\n", 0, -1);
        sdk.FeedLine(hDev);
        sdk.BarcodePrintQR(hDev, "123456789", 10, -1, 8, 2, 0, 1, 9);
        sdk.FeedLine(hDev);
        sdk.BarcodePrintQREx(hDev, "123456789", 10, -1,8, 2, 9);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    public int Pdf417()
    {

        sdk.PrintTextOut(hDev,"PDF417\n", 0, -1);
        sdk.FeedLine(hDev);
        sdk.BarcodePrintPDF417(hDev, "01234567890123", 1, -1, 4, 5, 3, 1, 1, 1, 0, 14);
        sdk.FeedLine(hDev);
        sdk.BarcodePrintPDF417Simple(hDev, "01234567890123", 1, -1, 100, 10);

        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    /**
     * A minimal page-mode job: it sets the area, places four strings, prints and clears the
     * buffer, cuts, and then sets the unit back to dots before the Reset.
     */
    public int PageMode()
    {
        sdk.PrintSetMode(hDev,1);
        sdk.ApplicationUnit(hDev, 1);
        sdk.PageModeSetArea(hDev, 0, 0,  77, 100, 0);
        sdk.PrintTextOut(hDev, "Page Mode Printer", 1, 6);
        sdk.PrintTextOut(hDev, "PageMode", 1, 14);
        sdk.PrintTextOut(hDev, "Page Test", 28, 18);
        sdk.PrintTextOut(hDev, "Test Text", 1, 21);
        sdk.PageModePrint(hDev);
        sdk.PageModeClearBuffer(hDev);

        sdk.CutPaper(hDev, 1, 10);

        sdk.ApplicationUnit(hDev, 0);
        return sdk.Reset(hDev);
    }
    public int Feed()
    {
        sdk.PrintTextOut(hDev,"Test FeedLine 1\n", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintTextOut(hDev,"Test FeedLine 10\n", 0, -1);
        sdk.FeedLineNumber(hDev,10);
        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    /**
     * Returns the CutPaper code and does no Reset, so all current settings stay in effect after
     * this call.
     */
    public int TestCutPaper()
    {
        sdk.PrintTextOut(hDev,"Test CutPaper\n", 1, -1);
        return sdk.CutPaper(hDev, 1, 10);
    }

    public int KickOutDrawer()
    {
        sdk.KickOutDrawer(hDev, 0, 20, 20);
        sdk.PrintTextOut(hDev,"Test KickOutDrawer\n", 1, -1);
        sdk.CutPaper(hDev, 1, 10);
        return sdk.Reset(hDev);
    }

    /**
     * Everything between TransactionPrint(0) and TransactionPrint(1) makes up one transaction; the
     * return value is that of the closing call.
     */
    public int TransactionPrint()
    {
        sdk.TransactionPrint(hDev, 0);

        sdk.PrintTextOut(hDev,"Test TransactionPrint\n", 1, -1);
        sdk.PrintTextOut(hDev,"TransactionPrint start\n", 1, -1);

        sdk.PrintTextOut(hDev,"CODE 128\n", 0, -1);
        sdk.FeedLine(hDev);
        sdk.PrintBarcode(hDev, "01234567890", 1, -1, 73, 2, 30, 0, 2, 11);
        sdk.FeedLine(hDev);

        String NewTestPath = context.getExternalFilesDir("") + "/StreamImage/";
        String BmpFile = NewTestPath + "FACE.bmp";
        sdk.PrintImage(hDev, BmpFile, 0, 100, -1, 0, 0, 3, 0, -1);
        sdk.FeedLine(hDev);

        sdk.PrintTextOut(hDev,"TransactionPrint end\n", 1, -1);
        return  sdk.TransactionPrint(hDev, 1);
    }
    /**
     * type 0 downloads Kitty.bmp to RAM slot 6 and prints it twice; any other value downloads
     * three images to flash and prints indices 1 to 3. It returns the last print's code, and
     * nothing inside the method throws IOException.
     */
    public int PrintImageType(int type)throws IOException
    {
        String NewTestPath = Environment.getExternalStorageDirectory()+"";
        // Copies the images to the external storage root, the same place PrintImage uses, because
        // the paths below are built from that root.
        copyFilesFassets(context,"bmpImage",NewTestPath + "/StreamImage/");

        int result;
        if (type == 0)
        {
            sdk.DownloadRAMBitmapByFile(hDev, NewTestPath + "/StreamImage/Kitty.bmp", 6);
            sdk.PrintRAMBitmap(hDev, 6, 100, -1, 1);
            result = sdk.PrintRAMBitmap(hDev, 6, 200, -1, 2);
        }
        else
        {
            String[] ImageNames = new String[3];
            ImageNames[0] = NewTestPath + "/StreamImage/Look.bmp";
            ImageNames[1] = NewTestPath + "/StreamImage/Kitty.bmp";
            ImageNames[2] = NewTestPath + "/StreamImage/Look.bmp";
            // Three files are sent to flash in one call; Look.bmp appears twice, so flash indices
            // 1 and 3 hold the same image.
            sdk.DownloadFlashBitmapByFile(hDev, ImageNames, 3);

            sdk.PrintFlashBitmap(hDev, 1, 50, -1, 1);
            sdk.PrintFlashBitmap(hDev, 2, 150, -1, 2);
            result = sdk.PrintFlashBitmap(hDev, 3, 200, -1, 3);
        }
        return result;
    }

    /**
     * Goes through many text styles in line mode, with each style turned on, printed and turned
     * off again; it ends without a cut and returns the code from turning rotation off.
     */
    public int PrintText()
    {
        sdk.SetTextLineHight(hDev, 50);
        sdk.PrintTextOut(hDev,"Test Text", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.UniversalTextOut(hDev,"Test Text", 0, 0, 2, 3, 3, 8072);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        // Reset in the middle clears the line height of 50 and everything set before it, so the
        // rest of the method starts from the printer defaults.
        sdk.Reset(hDev);

        sdk.SetTextBold(hDev, 1);
        sdk.PrintTextOut(hDev, "Test Bold ", 0, 0);
        sdk.FeedLine(hDev);
        sdk.SetTextBold(hDev, 0);
        sdk.FeedLine(hDev);

        sdk.SetTextDoubleWidthAndHeight(hDev, 1, 1);
        sdk.PrintTextOut(hDev, "Test Double Width And Height", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.SetTextDoubleWidthAndHeight(hDev, 0, 0);

        sdk.SetAlignmentMode(hDev,1);
        sdk.PrintTextOut(hDev, "Test Center Alignment", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        sdk.SetAlignmentMode(hDev,2);
        sdk.PrintTextOut(hDev,"Test Right Alignment", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        sdk.SetAlignmentMode(hDev,0);
        sdk.SetTextCharacterSpace(hDev, 0, 20, 1);
        sdk.PrintTextOut(hDev,"Test 20 CharacterSpace", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.SetTextCharacterSpace(hDev, 0, 0, 1);

        sdk.SetTextMagnifyTimes(hDev, 6, 6);
        sdk.PrintTextOut(hDev, "Test 6 Times", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.SetTextMagnifyTimes(hDev, 1, 1);

        sdk.SetTextFontType(hDev,0);
        sdk.PrintTextOut(hDev,"Test FONT1\t", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        sdk.SetTextFontType(hDev,1);
        sdk.PrintTextOut(hDev, "Test FONT2", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.SetTextFontType(hDev,0);

        sdk.SetTextUpsideDownMode(hDev, 1);
        sdk.PrintTextOut(hDev, "Test UpsideDown", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.SetTextUpsideDownMode(hDev, 0);

        sdk.SetTextOppositeColor(hDev, 1);
        sdk.PrintTextOut(hDev,"Test Opposite Color", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.SetTextOppositeColor(hDev, 0);

        sdk.SetTextUnderline(hDev, 1);
        sdk.PrintTextOut(hDev, "Test UnderLine", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);

        // Underline mode 2 follows mode 1, so the two printed lines show both underline modes
        // before 0 turns it off.
        sdk.SetTextUnderline(hDev, 2);
        sdk.PrintTextOut(hDev,"Test UnderLine", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        sdk.SetTextUnderline(hDev, 0);

        sdk.SetTextRotate(hDev, 1);
        sdk.PrintTextOut(hDev, "Test Rotate", 0, 0);
        sdk.FeedLine(hDev);
        sdk.FeedLine(hDev);
        return sdk.SetTextRotate(hDev, 0);
    }

    /**
     * Maps a barcode name to a call: the nine linear names map to types 65 to 73, and QR, PDF417,
     * MaxiCode and GS1DataBar use their own SDK calls. height is passed as the last argument of
     * each call, and any other name returns -100 without sending anything.
     */
    public int PrintBarcode(String barcode,String content,int height)
    {
        int ret;
        // The matching is exact and case-sensitive, so "code 128" or "CODE128" falls through to
        // -100.
        if("UPC-A".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 65, 2, 100, 0, 2, height);
        }
        else if("UPC-E".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 66, 2, 100, 0, 2, height);
        }
        else if("JAN13(EAN13)".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 67, 2, 100, 0, 2, height);
        }
        else if("JAN8(EAN8)".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 68, 2, 100, 0, 2, height);
        }
        else if("CODE39".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 69, 2, 100, 0, 2, height);
        }
        else if("INTERLEAVED 2 OF 5".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 70, 2, 100, 0, 2, height);
        }
        else if("CODEBAR".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 71, 2, 100, 0, 2, height);
        }
        else if("CODE 93".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 72, 2, 100, 0, 2, height);
        }
        else if("CODE 128".equals(barcode))
        {
            ret=sdk.PrintBarcode(hDev, content, 10, -1, 73, 2, 100, 0, 2, height);
        }
        else if("QR".equals(barcode))
        {
            // For QR, the height argument goes into the same last slot that QrCode fills with the
            // content length of 9.
            ret=sdk.BarcodePrintQR(hDev, content, 10, -1, 8, 2, 0, 1, height);
        }
        else if("PDF417".equals(barcode))
        {
            sdk.BarcodePrintPDF417(hDev, content, 10, -1, 4, 5, 3, 1, 1, 1,0, height);
            // For PDF417, the result is the code of the following FeedLine, so a failed PDF417
            // call is not reported.
            ret=sdk.FeedLine(hDev);
        }
        else if("MaxiCode".equals(barcode))
        {
            ret=sdk.BarcodePrintMaxicode(hDev, content, 10, -1, height);
        }
        else if("GS1DataBar".equals(barcode))
        {
            ret=sdk.BarcodePrintGS1DataBar(hDev, content, 10, -1,1, 3, 64,2, 1, 4,1,1, height);
        }
        else ret=-100;
        return ret;
    }
    /**
     * Zeroes the caller's array and asks for 4 status bytes into it; the array must not be null,
     * and only the SDK return code comes back, with the bytes left in Status.
     */
    public int RealTimeQueryStatus(byte[] Status) {


        int[] BytesWritten = new int[10];

        Arrays.fill(Status, (byte)0);

        int ret = sdk.RealTimeQueryStatus(hDev,Status,4,BytesWritten);

        return ret;
    }


    /**
     * Reads 4 status bytes and turns each set bit of Status[0] into a phrase, in bit order; the
     * other three bytes are read but never examined. For example, Status[0] = 0x06 yields "
     * Off-line Cover Open ".
     */
    public String RealTimeQueryStatus() {

        int[] BytesWritten = new int[10];
        byte[] Status = new byte[10];


        Arrays.fill(Status, (byte)0);

        int ret = sdk.RealTimeQueryStatus(hDev,Status,4,BytesWritten);
        String ResultInfor = " ";
        // On a failed query the result is the same single space as for an all-clear status, so a
        // caller cannot tell the two apart from the string.
        if(ret != 0) {
            return ResultInfor;
        }
        // The label for bit 0x01 is added when the bit is set; callers receive the label text
        // only, not the raw bit.
        if((Status[0] & 0x01) == 0x01) {
            ResultInfor += "No Cash Drawer Opened ";
        }
        if((Status[0] & 0x02) == 0x02) {
            ResultInfor += "Off-line ";
        }
        if((Status[0] & 0x04) == 0x04) {
            ResultInfor += "Cover Open ";
        }
        if((Status[0] & 0x08) == 0x08) {
            ResultInfor += "Feed Button NOT Pressed ";
        }
        if((Status[0] & 0x10) == 0x10) {
            ResultInfor += "Error ";
        }
        if((Status[0] & 0x20) == 0x20) {
            ResultInfor += "Unrecoverable Error ";
        }
        if((Status[0] & 0x40) == 0x40) {
            ResultInfor += "Paper Near End ";
        }
        if((Status[0] & 0x80) == 0x80) {
            ResultInfor += "Paper End ";
        }
        return ResultInfor;
    }
    public String FirmwareVersion() {

        int[] BytesWritten = new int[10];
        int ret;
        byte[] FVersionID = new byte[50];


        Arrays.fill(FVersionID, (byte)0);

        ret = sdk.FirmwareVersion(hDev,FVersionID,50,BytesWritten);
        if(ret != 0) {
            return " ";
        }
        String FVersionStr = new String(FVersionID);
        return FVersionStr;
    }
    /**
     * Same pattern as FirmwareVersion: a 50-byte buffer, the whole buffer turned into a string,
     * and " " when the call fails.
     */
    public String SoftwareVersion() {

        int[] BytesWritten = new int[10];
        int ret;
        byte[] SVersionID = new byte[50];


        Arrays.fill(SVersionID, (byte)0);

        ret = sdk.SoftwareVersion(hDev,SVersionID,50,BytesWritten);
        if(ret != 0) {
            return " ";
        }
        String SVersionStr = new String(SVersionID);
        return SVersionStr;
    }

    /**
     * Same 50-byte read-and-convert pattern, through VendorInformation; the buffer name is shared
     * with PrinterName, but this is a separate call.
     */
    public String VendorInformation() {

        int[] BytesWritten = new int[10];
        int ret;
        byte[] PrtNameBuf = new byte[50];
        Arrays.fill(PrtNameBuf, (byte)0);

        ret = sdk.VendorInformation(hDev,PrtNameBuf,50,BytesWritten);
        if(ret != 0) {
            return " ";
        }
        String VendorInforStr = new String(PrtNameBuf);
        return VendorInforStr;
    }
    /**
     * Uses a 30-byte buffer, so a name longer than 30 bytes cannot fit; trailing zero bytes stay
     * in the returned string.
     */
    public String PrinterName() {

        int[] BytesWritten = new int[10];
        int ret;
        byte[] PrtNameBuf = new byte[30];
        Arrays.fill(PrtNameBuf, (byte)0);

        ret = sdk.PrinterName(hDev,PrtNameBuf,30,BytesWritten);
        if(ret != 0) {
            return " ";
        }
        String PrtNameStr = new String(PrtNameBuf);
        return PrtNameStr;
    }


    /**
     * Reads only the first byte: 0x01 gives "203x", 0x02 gives "180x", and any other value or a
     * failed call gives " ".
     */
    public String ResolutionRatio() {

        int[] BytesWritten = new int[10];
        int ret;
        byte[] ResolutionBuf = new byte[30];

        Arrays.fill(ResolutionBuf, (byte)0);

        ret = sdk.ResolutionRatio(hDev,ResolutionBuf,30,BytesWritten);
        if(ret != 0) {
            return " ";
        }
        if(ResolutionBuf[0] == 0x01) {
            return "203x";
        }
        else if(ResolutionBuf[0] == 0x02) {
            return "180x";
        }
        else return " ";
    }

    /**
     * Uses a single-element count array and skips the zero fill that the other queries do; a new
     * Java array is already all zeros, so the result is the same.
     */
    public String HardwareSerialNumber() {

        int[] BytesWritten = new int[1];
        int ret;
        byte[] SerialNoBuf = new byte[30];

        ret = sdk.HardwareSerialNumber(hDev,SerialNoBuf,30,BytesWritten);
        if(ret != 0) {
            return " ";
        }
        String SerialNoStr = new String(SerialNoBuf);
        return SerialNoStr;
    }
    /**
     * Turns the first len bytes of src into uppercase two-digit hex with no separators; len is
     * capped at src.length, so asking for 30 from a 10-byte array gives 20 characters.
     */
    public static String bytesToHexString(byte[] src, int len){
        String result = null;
        if(src.length < len) len = src.length;
        StringBuffer stringBuffer = new StringBuffer(len);
        for(int i=0;i< len; i++){
            // The & 0xFF turns a signed byte into 0 to 255, so byte -1 becomes "ff" (then "FF")
            // instead of a negative value.
            String hv = Integer.toHexString(src[i] & 0xFF);

            // Values under 16 get a leading zero, so byte 5 becomes "05" and every byte takes
            // exactly two characters.
            if(hv.length() < 2){
                stringBuffer.append(0);
            }

            stringBuffer.append(hv.toUpperCase());
        }
        result = stringBuffer.toString();

        return result;
    }
}
