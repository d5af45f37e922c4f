/*
 * Drives a JS SDK host activity under Robolectric and calls each registered JavaScript interface
 * from Java, the way page script would, then prints what the page received. Each test first maps
 * its device service intents to in-process binders, then startHost creates the activity, whose
 * onCreate registers the interfaces on its WebView. js looks an interface up by name on the
 * platform WebView behind it, and page runs queued main-looper work before reading the last loaded
 * URL. Both helpers use the host field that startHost sets, so startHost must run before either.
 */
package example;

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
import com.teltatro.jssdklibrary.JSSDK;
import com.teltatro.jssdklibrary.WebViewHelper;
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

import java.io.FileOutputStream;

/**
 * Plays a host app of the JS SDK library under Robolectric: an activity with an X5 WebView calls
 * JSSDK.init and registerAbility(ALL), then each JavaScript method is called as the page would
 * call it, on a symetor terminal and on a Newland one (their device services are the recording
 * stand-ins). Prints what came back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JssdkHost {

    /** The host app's screen. */
    public static class HostActivity extends AppCompatActivity {
        /**
         * Created in onCreate; js and page reach the platform WebView behind it through getView,
         * where the registered interfaces and loaded URLs are recorded.
         */
        WebView webView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            webView = new WebView(this);
            setContentView(webView);
            WebViewHelper.setupWebView(webView);
            JSSDK.getInstance().init(getApplication());
            // Runs last, on the view already set up and shown; the interfaces the tests fetch by
            // name, such as AndroidDeviceFunction, are looked up on this view afterwards.
            WebViewHelper.registerAbility(this, webView, WebViewHelper.Ability.ALL);
        }
    }

    /**
     * Four print items in one JSON array, used unchanged by both tests so their printouts can be
     * compared; it is also printed as is before each startInnerPrint call.
     */
    private static final String RECEIPT = "[{\"type\":0,\"content\":\"小票\",\"font\":2},{\"type\":0,\"content\":\"合计 12.50\"},"
            + "{\"type\":1,\"content\":\"https://shop.example/o/1\"},{\"type\":2,\"content\":\"6901234567892\"}]";

    /**
     * Set by startHost and null until then, so calling js or page first throws a
     * NullPointerException.
     */
    private HostActivity host;

    @Test
    public void symetorTerminal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The binder is registered for the bind intent before startHost, so a bindService for that
        // intent made while the host starts is answered with this object; the test keeps the
        // reference to load cards and read the paper later.
        com.symetor.deviceservice.RecordingDeviceService service = new com.symetor.deviceservice.RecordingDeviceService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                com.symetor.deviceservice.RecordingDeviceService.bindIntent(),
                com.symetor.deviceservice.RecordingDeviceService.COMPONENT, service);
        startHost("symetor terminal");

        DeviceAPIManager device = js("AndroidDeviceFunction");
        device.showToast("已连接");
        System.out.println("AndroidDeviceFunction.showToast(\"已连接\") -> toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("AndroidDeviceFunction.getMac() -> " + device.getMac());

        // Granted ahead of openCamera so the run can reach the camera request that is read below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        device.openCamera("goods", "onPhoto", "onNoPhoto");
        // Idles the main looper so that an activity start posted by openCamera has happened before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        System.out.println("AndroidDeviceFunction.openCamera(\"goods\", \"onPhoto\", \"onNoPhoto\") -> the camera app is asked: "
                + camera.intent.getAction() + ", it takes the photo");
        // A 64 by 48 bitmap filled with one colour is written as JPEG at quality 90 to the path
        // named in the intent's image_path extra, playing the camera app's part.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(camera.intent.getStringExtra("image_path"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK for the same intent with null data; the photo exists only as the file
        // written above.
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
        String script = page();
        // Math.min keeps substring from throwing on a script shorter than 80 characters; the full
        // length is printed alongside.
        System.out.println("  page <- " + script.substring(0, Math.min(80, script.length())) + "... ("
                + script.length() + " characters)");

        Bundle chip = new Bundle();
        chip.putString("PAN", "6217000011112222");
        // The card is inserted before startReadICCard is called, so the read has a card waiting;
        // PAN is the only field set.
        service.pboc().insertCard(chip);
        System.out.println("AndroidBankCardFunction.startReadICCard(\"onCard\", \"onCardFail\"), an IC card inserted");
        // The explicit type argument picks the cast inside js; a wrong type fails here with
        // ClassCastException.
        this.<DeviceBankCardManager>js("AndroidBankCardFunction").startReadICCard("onCard", "onCardFail");
        System.out.println("  page <- " + page());

        Bundle idCard = new Bundle();
        idCard.putString("name", "李四");
        idCard.putString("idNum", "350102199202021234");
        // Loaded before searchIDCard for the same reason as the chip card; only name and idNum are
        // set.
        service.idCardReader().setCard(idCard);
        System.out.println("AndroidIDCardFunction.searchIDCard(\"onId\", \"onIdFail\"), an ID card on the reader");
        this.<DeviceIDCardManager>js("AndroidIDCardFunction").searchIDCard("onId", "onIdFail");
        System.out.println("  page <- " + page());

        System.out.println("AndroidPrintFunction.startInnerPrint(" + RECEIPT + ", \"onPrinted\", \"onPrintFail\")");
        this.<DevicePrintManager>js("AndroidPrintFunction").startInnerPrint(RECEIPT, "onPrinted", "onPrintFail");
        System.out.println("  page <- " + page());
        // The printer's paper shows what the startInnerPrint call above produced.
        System.out.println("  paper:\n" + service.printer().getPaper());
    }

    @Test
    public void newlandTerminal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before startHost so Build.MANUFACTURER already reads this value while the host
        // starts; startHost prints it.
        ShadowBuild.setManufacturer("Newland");
        com.newland.aidl.deviceService.RecordingDeviceService service = new com.newland.aidl.deviceService.RecordingDeviceService();
        // Two binders this time, each answering its own intent with its own package and component,
        // both registered before the host starts.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.newland.aidl.deviceService.AidlDeviceService").setPackage("com.newland.deviceservice"),
                new ComponentName("com.newland.deviceservice", "DeviceService"), service);
        RecordingIdCardService idCardService = new RecordingIdCardService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.newland.idcard.service.api.IAidlIdCardService").setPackage("com.newland.idcard"),
                new ComponentName("com.newland.idcard", "IdCardService"), idCardService);
        startHost("Newland terminal");

        // The contactless card is presented with only its card number, before the read is started.
        service.getPbocModule().presentRFCard("6222020200112233");
        System.out.println("AndroidBankCardFunction.startReadICCard(\"onCard\", \"onCardFail\"), a contactless card tapped");
        this.<DeviceBankCardManager>js("AndroidBankCardFunction").startReadICCard("onCard", "onCardFail");
        System.out.println("  page <- " + page());

        IdCardInfo card = new IdCardInfo();
        card.name = "张三";
        card.idNum = "350102199001011234";
        idCardService.setCard(card);
        System.out.println("AndroidIDCardFunction.searchIDCard(\"onId\", \"onIdFail\"), an ID card on the reader");
        this.<DeviceIDCardManager>js("AndroidIDCardFunction").searchIDCard("onId", "onIdFail");
        System.out.println("  page <- " + page());

        DevicePrintManager printer = js("AndroidPrintFunction");
        System.out.println("AndroidPrintFunction.startInnerPrint(" + RECEIPT + ", \"onPrinted\", \"onPrintFail\")");
        printer.startInnerPrint(RECEIPT, "onPrinted", "onPrintFail");
        System.out.println("  page <- " + page());
        // Newlines in the job list are replaced by a backslash and n so the whole list stays on
        // one output line.
        System.out.println("  printed: " + service.getPrinterModule().getPrintedJobs().toString().replace("\n", "\\n"));
        // Status 1, which the run labels as out of paper, then the same receipt again, so the
        // failure callback's script shows up in page.
        service.getPrinterModule().setStatus(1);
        System.out.println("The same, with the printer out of paper");
        printer.startInnerPrint(RECEIPT, "onPrinted", "onPrintFail");
        System.out.println("  page <- " + page());
    }

    /** Starts the process and the host's screen, as Android would on the terminal. */
    private void startHost(String terminal) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers when the process starts, Robolectric does not
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class).create(app.getPackageManager()
                .getProviderInfo(new ComponentName(app, ProcessLifecycleOwnerInitializer.class), 0));
        // on a device the public DCIM folder lies in external storage, as the FileProvider paths expect
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // setup takes the activity through create, start and resume, so onCreate has registered
        // the interfaces; the idle then runs any work that was posted meanwhile.
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + terminal + " (Build.MANUFACTURER " + android.os.Build.MANUFACTURER
                + "): the host started; JSSDK.init bound the device service, registerAbility(ALL) gave the page"
                + " AndroidDeviceFunction, AndroidIDCardFunction, AndroidBankCardFunction, AndroidPrintFunction");
    }

    @SuppressWarnings("unchecked")
    private <T> T js(String name) {
        return (T) shadowOf((android.webkit.WebView) host.webView.getView()).getJavascriptInterface(name);
    }

    /** The last script the page got. */
    private String page() {
        // Idling first lets callbacks posted to the main thread load their script before the last
        // URL is read; if nothing new was loaded, the previous script is returned again.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.webkit.WebView) host.webView.getView()).getLastLoadedUrl();
    }
}
