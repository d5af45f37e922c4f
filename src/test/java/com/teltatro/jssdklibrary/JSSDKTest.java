/*
 * Drives the library the way a host app would, inside Robolectric. start() installs recording
 * device services for either a Newland or a symetor terminal, then launches Host, whose onCreate
 * builds the X5 WebView, initialises JSSDK and registers every ability. js() fetches a registered
 * JavaScript interface by name, so a test can call it the way page script would. page() reads the
 * javascript: URL the library loaded in reply. Every test must call start() first, because js()
 * and page() both read host's WebView. Assertions check both the page callback and what the
 * recording services were asked to do.
 */
package com.teltatro.jssdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.newland.idcard.service.api.IdCardInfo;
import com.newland.idcard.service.api.RecordingIdCardService;
import com.teltatro.jssdklibrary.camera.DeviceAPIManager;
import com.teltatro.jssdklibrary.iccard.DeviceBankCardManager;
import com.teltatro.jssdklibrary.idcard.DeviceIDCardManager;
import com.teltatro.jssdklibrary.print.DevicePrintManager;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The library as a host app uses it: JSSDK.init, registerAbility(ALL), then the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class JSSDKTest {

    /** The host app's screen: an X5 WebView given every ability. */
    public static class Host extends AppCompatActivity {
        /**
         * Package-private so that js() and page() can reach the WebView the abilities were
         * registered on.
         */
        WebView webView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            webView = new WebView(this);
            setContentView(webView);
            WebViewHelper.setupWebView(webView);
            JSSDK.getInstance().init(getApplication());
            // ALL has to register every interface the tests look up by name:
            // AndroidDeviceFunction, AndroidBankCardFunction, AndroidIDCardFunction and
            // AndroidPrintFunction.
            WebViewHelper.registerAbility(this, webView, WebViewHelper.Ability.ALL);
        }
    }

    /**
     * The receipt JSON the page sends to print. As the two print assertions show, type 0 is a text
     * line (font 2 prints as "[font large]" on symetor, and no font prints as normal), type 1 is a
     * QR code and type 2 is a barcode.
     */
    private static final String RECEIPT = "[{\"type\":0,\"content\":\"小票\",\"font\":2},{\"type\":0,\"content\":\"合计 12.50\"},"
            + "{\"type\":1,\"content\":\"https://shop.example/o/1\"},{\"type\":2,\"content\":\"6901234567892\"}]";

    /**
     * Only the services of the family that start() chose are created; the other family's fields
     * stay null in that test.
     */
    private com.newland.aidl.deviceService.RecordingDeviceService newland;
    private RecordingIdCardService newlandIdCard;
    private com.symetor.deviceservice.RecordingDeviceService symetor;
    private Host host;

    /** Starts the host on a Newland terminal or on a symetor one, with that family's services installed. */
    private void start(boolean onNewland) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers when the process starts, Robolectric does not
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class).create(app.getPackageManager()
                .getProviderInfo(new ComponentName(app, ProcessLifecycleOwnerInitializer.class), 0));
        // on a device the public DCIM folder lies in external storage, as the FileProvider paths expect
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        if (onNewland) {
            // Only the Newland path sets the manufacturer; the symetor path keeps Robolectric's
            // default.
            ShadowBuild.setManufacturer("Newland");
            newland = new com.newland.aidl.deviceService.RecordingDeviceService();
            // Robolectric hands this service to bindService only for an intent equal to this one
            // (action plus package), so it must match the intent the library binds with.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.newland.aidl.deviceService.AidlDeviceService").setPackage("com.newland.deviceservice"),
                    new ComponentName("com.newland.deviceservice", "DeviceService"), newland);
            newlandIdCard = new RecordingIdCardService();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.newland.idcard.service.api.IAidlIdCardService").setPackage("com.newland.idcard"),
                    new ComponentName("com.newland.idcard", "IdCardService"), newlandIdCard);
        } else {
            symetor = new com.symetor.deviceservice.RecordingDeviceService();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    com.symetor.deviceservice.RecordingDeviceService.bindIntent(),
                    com.symetor.deviceservice.RecordingDeviceService.COMPONENT, symetor);
        }
        // setup() runs the activity through create, start and resume, so JSSDK init and ability
        // registration are done once this returns.
        host = Robolectric.buildActivity(Host.class).setup().get();
        // Service connections and other work posted to the main looper only run when the looper is
        // idled, so services are connected before the test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T> T js(String name) {
        // The system WebView behind the X5 view holds the interfaces. The cast to T is unchecked,
        // so asking for the wrong type fails with a ClassCastException at the caller's assignment.
        return (T) shadowOf((android.webkit.WebView) host.webView.getView()).getJavascriptInterface(name);
    }

    /** The last script the page got. */
    private String page() {
        // Runs whatever the library posted to the main thread first, otherwise the reply script
        // would not be loaded yet.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) host.webView.getView()).getLastLoadedUrl();
    }

    @Test
    public void thePageShowsAToastAndReadsTheMac() throws Exception {
        start(false);
        DeviceAPIManager device = js("AndroidDeviceFunction");
        device.showToast("已连接");
        assertEquals("已连接", ShadowToast.getTextOfLatestToast());
        // The expected value is the fixed placeholder MAC that Android gives apps in place of the
        // real hardware address.
        assertEquals("02:00:00:00:00:00", device.getMac());
    }

    @Test
    public void theCameraAnswersWithThePhotoOrItsCancel() throws Exception {
        start(false);
        // Granted before openCamera so the library's permission checks pass on this run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceAPIManager device = js("AndroidDeviceFunction");

        device.openCamera("goods", "onPhoto", "onNoPhoto");
        // Lets the posted start of the camera activity happen, so the next line can find it.
        shadowOf(Looper.getMainLooper()).idle();
        // The camera intent carries the target file in the "image_path" extra. The test writes a
        // 64x48 JPEG (quality 90) there, standing in for the camera app.
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(camera.intent.getStringExtra("image_path"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the library must read the photo from the path it
        // chose rather than from the result.
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // "/9j/" opens every JPEG in base64; JSONObject writes "/" as "\/"
        assertTrue(page(), page().startsWith("javascript:onPhoto({\"base64\":\"data:image\\/jpeg;base64,\\/9j\\/"));
        // the photo went to the page, so it leaves the public DCIM folder
        assertFalse(new File(camera.intent.getStringExtra("image_path")).exists());

        // A second run on the same host checks the cancel path: RESULT_CANCELED makes the page
        // hear the error callback with its message as a single-quoted string.
        device.openCamera("goods", "onPhoto", "onNoPhoto");
        shadowOf(Looper.getMainLooper()).idle();
        camera = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:onNoPhoto('取消拍照')", page());
    }

    @Test
    public void onANewlandTerminalThePageReadsCardsAndPrints() throws Exception {
        start(true);
        // The card number the page gets back is the PAN given to presentICCard, passed to onCard
        // as a single-quoted string.
        newland.getPbocModule().presentICCard("6222020200112233");
        this.<DeviceBankCardManager>js("AndroidBankCardFunction").startReadICCard("onCard", "onCardFail");
        assertEquals("javascript:onCard('6222020200112233')", page());

        IdCardInfo card = new IdCardInfo();
        card.name = "张三";
        card.idNum = "350102199001011234";
        newlandIdCard.setCard(card);
        this.<DeviceIDCardManager>js("AndroidIDCardFunction").searchIDCard("onId", "onIdFail");
        // Only name and idNum reach the page, as a JSON object, because only those fields were set
        // on the card.
        assertEquals("javascript:onId({\"name\":\"张三\",\"idNum\":\"350102199001011234\"})", page());

        DevicePrintManager printer = js("AndroidPrintFunction");
        printer.startInnerPrint(RECEIPT, "onPrinted", "onPrintFail");
        assertEquals("javascript:onPrinted()", page());
        // One job was printed. The library puts a 96x32 image and a newline before the receipt's
        // items and a feed of 5 after them, and Newland's records keep no font.
        assertEquals(Arrays.asList(Arrays.asList("image:96x32", "text:\n", "text:小票", "text:合计 12.50",
                        "qrcode:https://shop.example/o/1", "barcode:6901234567892", "feed:5")),
                newland.getPrinterModule().getPrintedJobs());

        // Printer status 1 makes the page hear onPrintFail with the out-of-paper message as a
        // double-quoted string, unlike the single quotes of the card callbacks.
        newland.getPrinterModule().setStatus(1);
        printer.startInnerPrint(RECEIPT, "onPrinted", "onPrintFail");
        assertEquals("javascript:onPrintFail(\"打印机缺纸了\")", page());
    }

    @Test
    public void onASymetorTerminalThePageReadsCardsAndPrints() throws Exception {
        start(false);
        DeviceBankCardManager bankCard = js("AndroidBankCardFunction");
        // before the device service connects the page hears that it is missing; once connected, the card is read
        DeviceHelper.getInstance().unbindService();
        bankCard.startReadICCard("onCard", "onCardFail");
        assertEquals("javascript:onCardFail('错误：未获取到广开读卡服务')", page());
        DeviceHelper.getInstance().bindService();
        // The re-bind only connects once the main looper runs the posted connection.
        shadowOf(Looper.getMainLooper()).idle();
        Bundle chip = new Bundle();
        chip.putString("PAN", "6217000011112222");
        symetor.pboc().insertCard(chip);
        bankCard.startReadICCard("onCard", "onCardFail");
        assertEquals("javascript:onCard('6217000011112222')", page());

        // This time the card is inserted with no data, and PBOC result 3 is reported: the page
        // gets that number inside the failure message.
        symetor.pboc().insertCard();
        symetor.pboc().setPBOCResult(3, null);
        bankCard.startReadICCard("onCard", "onCardFail");
        assertEquals("javascript:onCardFail('IC卡读卡失败，错误码：3')", page());

        Bundle idCard = new Bundle();
        idCard.putString("name", "李四");
        idCard.putString("idNum", "350102199202021234");
        symetor.idCardReader().setCard(idCard);
        this.<DeviceIDCardManager>js("AndroidIDCardFunction").searchIDCard("onId", "onIdFail");
        assertEquals("javascript:onId({\"name\":\"李四\",\"idNum\":\"350102199202021234\"})", page());

        DevicePrintManager printer = js("AndroidPrintFunction");
        printer.startInnerPrint(RECEIPT, "onPrinted", "onPrintFail");
        assertEquals("javascript:onPrinted()", page());
        String paper = symetor.printer().getPaper();
        // The pattern accepts any image size and one or more newlines before the cut. Font 2 maps
        // to "[font large]", and the line with no font maps to "[font normal]".
        assertTrue(paper, paper.matches("\\[image \\d+ bytes]\n\n\\[font large]小票\n\\[font normal]合计 12.50\n"
                + "\\[QR https://shop.example/o/1]\n\\[barcode 6901234567892]\n+\\[cut]\n"));

        // The symetor status 240 yields the same page message as Newland's status 1, so each
        // family's printer code is mapped to one text.
        symetor.printer().setStatus(240);
        printer.startInnerPrint(RECEIPT, "onPrinted", "onPrintFail");
        assertEquals("javascript:onPrintFail(\"打印机缺纸了\")", page());
    }
}
