package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.os.Looper;
import android.widget.ListView;

import com.Torrazo.sale.R;
import com.example.lc_print_sdk.PrintUtil;
import com.newland.pospp.openapi.manager.NewlandTerminal;
import com.newland.pospp.openapi.manager.ServiceManagerType;
import com.newland.pospp.openapi.model.NewlandError;
import com.sunmi.Common.JSHelper;
import com.sunmi.SqliteHelper.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import woyou.aidlservice.jiuiv5.RecordingWoyouService;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private static final String QR = "https://trace.shop.example/t/20240518000112345678901234567890";
    private static final String PRINTER = "00:11:22:33:44:55";
    private static final String CUT = "\u001dVB\u0000"; // GS V: cut the paper

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PrintUtil.reset();
        NewlandTerminal.reset();
    }

    /** The receipt the page sends, one small resource for every path. */
    private static String receipt() throws Exception {
        try (InputStream in = PrinterTest.class.getResourceAsStream("/print/receipt.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JSHelper bridge(WebviewActivity activity) {
        return (JSHelper) shadowOf((android.webkit.WebView) activity.webView1.getView()).getJavascriptInterface("JiaoHu");
    }

    private static String lastScript(WebviewActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView1.getView()).getLastEvaluatedJavascript();
    }

    /** Printing runs on a pool thread and the page hears of it through the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the Bluetooth printer receives: ESC/POS bytes, text in GBK. */
    private static class Paper extends PipedOutputStream {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        @Override
        public synchronized void write(int b) {
            bytes.write(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            bytes.write(b, off, len);
        }

        @Override
        public void flush() {
        }

        synchronized String text() {
            return new String(bytes.toByteArray(), Charset.forName("GBK"));
        }
    }

    private BluetoothDevice pairedPrinter() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(PRINTER);
        shadowOf(printer).setName("BT-58");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        return printer;
    }

    private Paper paperOf(BluetoothDevice printer) throws Exception {
        Paper paper = new Paper();
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
                .setOutputStream(paper);
        return paper;
    }

    /** A Bluetooth printer kept from before: paired, chosen earlier (in SQLite), connected by openBlueTooth. */
    private Paper connectKeptPrinter(WebviewActivity activity) throws Exception {
        Paper paper = paperOf(pairedPrinter());
        new DatabaseHelper(app).ModifyConfig(PRINTER, "BT-58");
        assertEquals(1, bridge(activity).openBlueTooth());
        waitFor(() -> activity.printHelper.BluetoothServiceIsWork());
        return paper;
    }

    private RecordingWoyouService sunmiPrintService() {
        RecordingWoyouService service = new RecordingWoyouService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                RecordingWoyouService.bindIntent(), RecordingWoyouService.COMPONENT, service);
        return service;
    }

    @Test
    public void aReceiptPrintsOnTheSunmiPrintService() throws Exception {
        RecordingWoyouService service = sunmiPrintService();
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        bridge(activity).printSale(receipt());
        waitFor(() -> service.getPaper().endsWith("[raw 1B 21 00]"));

        String paper = service.getPaper();
        assertTrue(paper, paper.contains("单据类型: 零售单\n单号: XS202405180001\n针对作物: 水稻\n"));
        assertTrue(paper, paper.contains("注意事项: 避开高温时段施药\n日期: 2024-05-18 10:21\n"));
        assertTrue(paper, paper.contains("草甘膦异丙胺盐水剂\n             1 128.00 128.00\n"));
        assertTrue(paper, paper.contains("合计: 159.00\n谢谢惠顾"));
        assertTrue(paper, paper.contains("扫描下面二维码查看追溯信息\n[QR " + QR + "]"));
        assertEquals("printTrackingPoint(\"零售单\")", lastScript(activity));
    }

    @Test
    public void aReceiptPrintsOnTheH3Printer() throws Exception {
        ShadowBuild.setBoard("H3");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();

        bridge(activity).printSale(receipt());
        waitFor(() -> PrintUtil.getCommands().contains("start()"));

        String paper = PrintUtil.getPaper();
        assertTrue(paper, paper.contains("单据类型: 零售单\n单号: XS202405180001\n"));
        // the prescription block ends its line before the next header line
        assertTrue(paper, paper.contains("注意事项: 避开高温时段施药\n[size 4]日期: 2024-05-18 10:21\n"));
        assertTrue(paper, paper.contains("草甘膦异丙胺盐水剂\n   1   128.00   128.00\n"));
        assertTrue(paper, paper.contains("扫描下面二维码查看追溯信息\n[QR " + QR + "]"));
        assertEquals("printTrackingPoint(\"零售单\")", lastScript(activity));
    }

    @Test
    public void onTheH3PrinterADownloadLinkPrintsItsQrCode() throws Exception {
        ShadowBuild.setBoard("H3");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        String link = "https://erp.download.shop.example/app";

        bridge(activity).printSale(receipt().replace(QR, link));
        waitFor(() -> PrintUtil.getCommands().contains("start()"));

        assertTrue(PrintUtil.getPaper(), PrintUtil.getPaper().contains("[QR " + link + "]"));
    }

    @Test
    public void aReceiptPrintsOnTheBluetoothPrinter() throws Exception {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        Paper paper = connectKeptPrinter(activity);

        bridge(activity).printSale(receipt());
        waitFor(() -> paper.text().contains(QR) && paper.text().endsWith(CUT + "\u001b@"));

        String text = paper.text().replaceAll("\u001bE.|\u001d!.", ""); // bold and size marks
        assertTrue(text, text.contains("单据类型: 零售单\n单号: XS202405180001\n针对作物: 水稻\n"));
        // the table's titles sit over their columns, and amounts of 100 and more stay on one line
        assertTrue(text, text.contains("商品名称     数量   单价    小计\n"));
        assertTrue(text, text.contains("吡虫啉       2     15.50   31.00\n"));
        assertTrue(text, text.contains("草甘膦异丙胺盐水剂\n             1    128.00  128.00\n"));
        // the caption's line is printed (ESC J) before ESC @ clears the printer's buffer, then the QR code
        int caption = text.indexOf("扫描下面二维码查看追溯信息");
        int init = text.indexOf("\u001b@", caption);
        assertTrue(text, caption > 0 && init > caption && text.indexOf(QR) > init);
        assertTrue(text, text.substring(caption, init).contains("\u001bJ"));
        assertEquals("printTrackingPoint(\"零售单\")", lastScript(activity));
    }

    @Test
    public void onANewlandTerminalTheBluetoothReceiptPrintsItsLastLineBeforeTheCut() throws Exception {
        ShadowBuild.setManufacturer("Newland");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        Paper paper = connectKeptPrinter(activity);

        bridge(activity).printSale(receipt());
        waitFor(() -> paper.text().endsWith(CUT + "\u001b@"));

        // the QR code goes to the terminal's printer; the footer's last line is ended (LF or ESC J) before GS V
        String text = paper.text();
        assertEquals(1, NewlandTerminal.getPrintedScripts().size());
        String afterFooter = text.substring(text.lastIndexOf("谢谢惠顾"), text.indexOf(CUT));
        assertTrue(afterFooter, afterFooter.contains("\n") || afterFooter.contains("\u001bJ"));
    }

    /** A receipt printed on the kept Bluetooth printer of a Newland terminal; the paper once its job has ended. */
    private Paper newlandBluetoothReceipt() throws Exception {
        ShadowBuild.setManufacturer("Newland");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        Paper paper = connectKeptPrinter(activity);
        bridge(activity).printSale(receipt());
        waitFor(() -> paper.text().contains(QR) && paper.text().endsWith(CUT + "\u001b@"));
        return paper;
    }

    @Test
    public void onANewlandTerminalWhosePrinterFailsTheQrCodeGoesOnTheBluetoothReceipt() throws Exception {
        NewlandTerminal.setPrintError(new NewlandError(-1, "缺纸"));
        String text = newlandBluetoothReceipt().text();
        assertTrue(text, text.indexOf(QR) > text.lastIndexOf("谢谢惠顾") && text.endsWith(CUT + "\u001b@"));
    }

    @Test
    public void onANewlandTerminalWithoutItsPrinterServiceTheQrCodeGoesOnTheBluetoothReceipt() throws Exception {
        NewlandTerminal.setServiceError(ServiceManagerType.PRINTER, new NewlandError(257, "未找到服务"));
        String text = newlandBluetoothReceipt().text();
        assertTrue(text, text.indexOf(QR) > text.lastIndexOf("谢谢惠顾") && text.endsWith(CUT + "\u001b@"));
    }

    @Test
    public void onANewlandTerminalWhosePrinterFailsTheLabelBarcodeGoesOnTheBluetoothPrinter() throws Exception {
        ShadowBuild.setManufacturer("Newland");
        NewlandTerminal.setPrintError(new NewlandError(-1, "缺纸"));
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        Paper paper = connectKeptPrinter(activity);

        bridge(activity).printGoodsLabels("[{\"goodsName\":\"吡虫啉可湿性粉剂\",\"spec\":\"10g/袋\",\"goodsCode\":\"6901234567892\"}]");
        waitFor(() -> paper.text().endsWith(CUT + "\u001b@"));

        assertTrue(paper.text(), paper.text().contains("6901234567892") && paper.text().endsWith(CUT + "\u001b@"));
    }

    @Test
    public void aLabelPrintsOnTheSunmiPrintServiceOnly() throws Exception {
        RecordingWoyouService service = sunmiPrintService();
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Paper bluetooth = connectKeptPrinter(activity);

        bridge(activity).printGoodsLabels("[{\"goodsName\":\"吡虫啉可湿性粉剂\",\"spec\":\"10g/袋\",\"goodsCode\":\"6901234567892\"}]");
        waitFor(() -> service.getPaper().endsWith("\n\n\n\n[raw]"));
        Thread.sleep(200);

        String paper = service.getPaper();
        assertTrue(paper, paper.contains("吡虫啉可湿性粉剂\n"));
        assertTrue(paper, paper.contains("10g/袋\n[barcode 6901234567892]"));
        // like a receipt, a label goes to one printer
        assertEquals("", bluetooth.text());
    }

    @Test
    public void aPickedPrinterReachesThePageConnectsAndIsUsedAtTheNextStart() throws Exception {
        pairedPrinter();
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        assertEquals(1, bridge(activity).openBlueTooth());

        // without the Bluetooth permissions the list waits for them (60000); the first start's
        // notification request is still open, so Android answers this one at once with empty results
        shadowOf(activity).clearNextStartedActivities();
        bridge(activity).openBlueToothDeviceList();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);

        bridge(activity).openBlueToothDeviceList();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebviewActivity.REQUEST_CONNECT_DEVICE, started.requestCode);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, started.intent).setup().get();
        ((ListView) list.findViewById(R.id.paired_devices)).performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor(() -> activity.printHelper.BluetoothServiceIsWork());

        assertEquals("javascript:getBT('BT-58')", lastScript(activity));
        assertTrue(activity.printHelper.BluetoothServiceIsWork());

        // the app starts again: openBlueTooth connects the printer kept in SQLite
        WebviewActivity next = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        assertEquals(1, bridge(next).openBlueTooth());
        waitFor(() -> next.printHelper.BluetoothServiceIsWork());
        assertTrue(next.printHelper.BluetoothServiceIsWork());
    }
}
