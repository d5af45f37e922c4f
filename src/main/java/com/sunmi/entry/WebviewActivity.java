/*
 * Hosts three stacked WebViews (main page, code-selection page, popup page) and connects them to
 * device hardware: keyboard-style and broadcast barcode scanners, bound print services, Bluetooth
 * printers, the camera and file pickers, push notifications and upgrade status. Native results go
 * back as javascript: calls such as getcode, getBT and getOpenId, with values passed through
 * escapeJs and sent to the view that WebActiveIndex selects. WebActiveIndex is shared state: only
 * the handler field and handlePushIntent change it, and the back key, scan delivery and
 * GetCurrentPageUrl all read it. Calls must follow the lifecycle: onCreate runs initView before
 * deep links and push intents use webView1. The network receiver is registered in onResume and
 * unregistered in onPause, and onDestroy unbinds the print service that onCreate bound.
 */
package com.sunmi.entry;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.device.ScanDevice;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.Torrazo.sale.R;
import com.example.lc_print_sdk.PrintUtil;
import com.google.android.material.snackbar.Snackbar;
import com.jk.cashier.aidl.Response;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandScannerManager;
import com.newland.pospp.openapi.manager.INewlandSupportScannersCallback;
import com.newland.pospp.openapi.manager.INewlandTransactionManager;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.INewlandScanListener;
import com.newland.pospp.openapi.services.IScanner;
import com.sunmi.BroadCast.NetWorkStateReceiver;
import com.sunmi.Common.AdManager;
import com.sunmi.Common.DialogHelper;
import com.sunmi.Common.DisplayPresentation;
import com.sunmi.Common.JSHelper;
import com.sunmi.Common.NetworkHelper;
import com.sunmi.Common.QrCodeHelper;
import com.sunmi.Common.WebViewHelper;
import com.sunmi.Config.TorrazoConfig;
import com.sunmi.Interface.IMessage;
import com.sunmi.Model.InfoConfig;
import com.sunmi.Model.InfoGoodsLabelPrint;
import com.sunmi.Model.UpdateLog;
import com.sunmi.Print.BluePrint.BluePrintHelper;
import com.sunmi.Print.BluePrint.BluetoothService;
import com.sunmi.Print.PrintEntity;
import com.sunmi.PushService.HuaweiPushClickHelper;
import com.sunmi.PushService.PushEventBridge;
import com.sunmi.PushService.PushRegistrationManager;
import com.sunmi.SqliteHelper.DatabaseHelper;
import com.sunmi.StateBar.StatusBarUtil;
import com.sunmi.newland.CashDrawer;
import com.sunmi.newland.SecondScreen;
import com.sunmi.newland.utils.GsonUtils;
import com.sunmi.service.NotifyService;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.teltatro.jssdklibrary.util.IdentityAPI;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * IMessage is how NetWorkStateReceiver reports connectivity: onResume hands this activity to the
 * receiver through setMessage, and the receiver's strings arrive in getMsg.
 */
public class WebviewActivity extends AppCompatActivity implements IMessage {

    /**
     * Broadcast action for the built-in scanner; mScanReceiver is registered for it only on boards
     * whose name contains H3, and onReceive checks the action again before it reads any extras.
     */
    private static final String SCAN_ACTION = "scan.rcv.message";
    public ActivityResultLauncher<Bundle> newLandPayLauncher;

    /**
     * Bundle key that mHandler reads for MESSAGE_TOAST messages; the sender puts the text to show
     * under this key.
     */
    public static final String TOAST = "toast";
    /**
     * These what codes belong to the handler field, not to mHandler, so they may share numbers
     * with the Bluetooth MESSAGE_* codes. SHOW_WEBVIEW_1 to 3, GOTO_HOME, RefMain_WebView and
     * SHOW_WEBVIEW_1_REF_2 each have a case there; DOWN_COMPLETE and VERSION_READY fall through to
     * the default branch and do nothing.
     */
    public static final int DOWN_COMPLETE = 5;
    public static final int SHOW_WEBVIEW_1 = 1;// 显示 webview 1
    public static final int SHOW_WEBVIEW_2 = 2;// 显示 webview 2
    public static final int SHOW_WEBVIEW_3 = 3;// 显示 webview 3
    public static final int VERSION_READY = 4;
    public static final int GOTO_HOME = 8; // 返回到主页
    public static final int RefMain_WebView = 6; // 刷新 webview 内容
    public static final int SHOW_WEBVIEW_1_REF_2 = 7;// 显示 webview 1，清空 webview2

    /**
     * Assigned in onCreate only when IdentityAPI.isNewLand() is true, and null otherwise.
     * newlandScan calls getScannerManager on it without a null check, so only call that method on
     * such devices. onDestroy disconnects it, and the Bluetooth print calls receive it as an
     * argument.
     */
    public ServiceManagersHelper mHelper;
    public INewlandTransactionManager payManager;
    /**
     * Static pointer to the running instance, set in onCreate. Static helpers and background print
     * tasks use it as their Context, so it always refers to the most recently created activity.
     */
    public static WebviewActivity webviewActivity;
    // 蓝牙相关
    public final static int MESSAGE_STATE_CHANGE = 1;
    /**
     * MESSAGE_* codes are the what values that mHandler switches on. A MESSAGE_STATE_CHANGE
     * message carries the new connection state in arg1, and a MESSAGE_DEVICE_NAME message carries
     * DEVICE_NAME and DEVICE_ADDRESS in its data Bundle.
     */
    public final static int MESSAGE_READ = 2;
    public final static int MESSAGE_WRITE = 3;
    public final static int MESSAGE_DEVICE_NAME = 4;
    public final static int MESSAGE_TOAST = 5;
    public final static int MESSAGE_CONNECTION_LOST = 6; // 蓝牙连接丢失
    public final static int MESSAGE_UNABLE_CONNECT = 7; // 无法连接设备
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_ADDRESS = "device_address";
    // 当前蓝牙连接状态
    public static int currentBluetoothState;

    /**
     * 扫描枪
     */
    private String mStatusStr = "";
    /**
     * Buffer that dispatchKeyEvent fills one character per hardware key press. When ENTER arrives
     * the buffer is sent to the page, and it is reset to empty only after evaluateJavascript calls
     * back.
     */
    private String newlandScanResult = "";
    /**
     * True while either shift key is down. dispatchKeyEvent sets it from the shift key's own DOWN
     * and UP events, and getInputCode uses it to choose upper-case letters and shifted symbols.
     */
    private boolean mCaps = false;
    /**
     * Updated from every configuration change in onConfigurationChanged; it starts as portrait.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    // 请求打开蓝牙
    public static final int REQUEST_ENABLE_BT = 10002;
    // 连接设备
    public static final int REQUEST_CONNECT_DEVICE = 10001;
    /**
     * Request code for a permission request. None of the branches in onRequestPermissionsResult
     * compares against it.
     */
    private static final int REQUEST_EXTERNAL_STORAGE_PERMISSION = 99999999;
    private static final int REQUEST_SELECT_FILE = 100;
    /**
     * Upper bound on pendingPushEvents; dispatchPushEventToHtml evicts the oldest entry once the
     * queue holds this many events.
     */
    private static final int MAX_PENDING_PUSH_EVENTS = 50; // 最大缓存推送事件数量
    private static final int NOTIFICATION_PERMISSION_CODE = 1001;
    /**
     * SharedPreferences file and key that store how many times notification permission has been
     * refused. The stored count decides whether dialogs send the user to system settings.
     */
    private static final String PUSH_PERMISSION_PREFS = "push_permission_prefs";
    private static final String PUSH_PERMISSION_DENIED_COUNT = "push_permission_denied_count";
    /*
     * 蓝牙打印
     */
    public BluePrintHelper printHelper;
    /**
     * Guard so that openBlueTooth reads the saved device configuration and creates printHelper
     * only on its first call in this activity instance; later calls reuse the same helper.
     */
    private boolean isOpenBluetooth = false;
    /**
     * FIFO queue of push event JSON strings that arrived while webView1 was missing or still
     * loading. flushPendingPushEvents empties it in arrival order once the main page has finished.
     */
    private final ArrayDeque<String> pendingPushEvents = new ArrayDeque<>(); // 待派发的推送事件
    /**
     * One fixed listener instance, so onDestroy can pass the same object to clearListener. Events
     * are moved to the UI thread because the WebView may only be touched there.
     */
    private final PushEventBridge.Listener pushEventListener = detail ->
            runOnUiThread(() -> dispatchPushEventToHtml(detail));
    /**
     * Created only on boards whose name contains H3. mScanReceiver calls stopScan on it after each
     * barcode, and that receiver is registered under the same condition.
     */
    ScanDevice scanDevice;
    private String barcodeStr;
    private SplashManager splashManager;
    // 蓝牙连接状态回调
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stores every what value before the switch runs, so currentBluetoothState holds the
            // last message type seen rather than only connection states. For example, after a
            // toast message it holds 5.
            currentBluetoothState = msg.what;
            switch (msg.what) {
                case MESSAGE_STATE_CHANGE:
                    Log.i("BluePrinter", "MESSAGE_STATE_CHANGE: " + msg.arg1);
                    // Of all the state changes, only reaching STATE_CONNECTED produces a toast;
                    // other arg1 values are only logged.
                    if (msg.arg1 == BluetoothService.STATE_CONNECTED) {
                        Toast.makeText(getApplicationContext(), "连接蓝牙设备成功！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MESSAGE_DEVICE_NAME:
                    // The device address is what gets recorded through SetConnectedDeviceName; the
                    // name is only logged. If either key is missing from the Bundle, the toString
                    // call throws.
                    printHelper.SetConnectedDeviceName(msg.getData().get(DEVICE_ADDRESS).toString());
                    Log.i("BTPrinter", "连接到： " + msg.getData().get(DEVICE_NAME).toString());
                    break;
                case MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(),
                            msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_CONNECTION_LOST:
                    Toast.makeText(getApplicationContext(),
                            "蓝牙已断开连接", Toast.LENGTH_SHORT).show();
                    break;
                case MESSAGE_UNABLE_CONNECT:
                    Toast.makeText(getApplicationContext(), "无法连接蓝牙设备", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /*
     * 结束 蓝牙打印
     */
    TelephonyManager telephonyManager = null;

    /**
     * Created in onCreate with empty methods and passed to every Print(woyouService, callback)
     * call. Results and errors from the bound print service are therefore not passed on to the
     * pages.
     */
    public ICallback callback = null;
    RelativeLayout rltvNoNet;
    /**
     * Which WebView is showing: 1 is webView1, 2 is webView2, 3 is webView3. The handler cases and
     * handlePushIntent must keep it in step with the visibility they set, because scan results and
     * URL lookups go wherever it points.
     */
    private int WebActiveIndex = 1; // 当前活动 webview, 1:主页, 2:选码, 3:弹窗
    String resultStr = "";
    boolean IsFirstLoad = true;

    /**
     * 网络状态广播接收器
     */
    NetWorkStateReceiver netWorkStateReceiver;

    /**
     * 设备编号
     */
    public String DeviceSN = "";
    /**
     * app 版本 (使用构建编号)
     */
    public String AppVersion = "";
    /**
     * 当前页地址
     */
    public String curPage;
    /**
     * Output location for camera captures, set by getDestinationUri or
     * openFileChooseImpleForAndroid. onActivityResult hands it to the page when a capture result
     * comes back without data.
     */
    private Uri imageUri;
    /**
     * Opened in onCreate before onStart reads the update log, and opened again in openBlueTooth.
     * It stores the upgrade log and the chosen Bluetooth printer.
     */
    public DatabaseHelper dbTorrazo;
    /**
     * Null until connService receives the binder, and null again after the service disconnects.
     * Both print methods try this printer first whenever it is non-null.
     */
    public IWoyouService woyouService;

    /**
     * 顶部活动线性布局
     */
    RelativeLayout RltMain;
    /**
     * 欢迎页
     */
    RelativeLayout RltImage;
    /**
     * 根活动布局
     */
    RelativeLayout rootLinearLayout;

    /**
     * Not used by any method shown here; onPause works with JSHelper.secondScreen instead.
     */
    public DisplayPresentation mDisplayPresentation;
    /**
     * 主页 webView -- (id="webView1")
     */
    public WebView webView1;
    /**
     * 选码页 webView -- (id="webView2")
     */
    public WebView webView2;
    /**
     * 弹窗补充页 webView -- (id="webView3")
     */
    public WebView webView3;

    
    public static SecondScreen secondScreen;
    
    public CashDrawer cashDrawer;
    /**
     * Applies the new orientation to the root layout. Landscape removes the top margin and goes
     * fullscreen; portrait puts back a margin equal to the status bar height, because the status
     * bar is translucent and would otherwise cover the page.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.rootLinearLayout.getLayoutParams();
            params.topMargin = 0;
            this.rootLinearLayout.setLayoutParams(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.rootLinearLayout.getLayoutParams();
            params.topMargin = StatusBarUtil.getStatusBarHeight(this);
            this.rootLinearLayout.setLayoutParams(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Calling getResources runs the override below, which resets a non-default font scale
        // right away instead of waiting for the next resource lookup.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        orientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    // 固定字体缩放比例，不随系统字体大小变化
    @Override
    public Resources getResources() {
        // Every resource lookup is forced back to scale 1. For example, with the system font scale
        // at 1.3 the configuration is reset to defaults and the pages keep their designed text
        // size.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 屏幕方向切换
     * 如果竖屏，则切换为横屏
     * 如果横屏，则切换为竖屏
     */
    public void chgOrientation(int currentOrientation) {

        // Only flips between portrait and landscape. Any other value, such as
        // Configuration.ORIENTATION_UNDEFINED, leaves the requested orientation unchanged.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * Sunmi  蓝牙  START
     * 打开蓝牙（票据打印需要）
     *  0 蓝牙未开启，已请求打开
     *  1 蓝牙已开启
     */
    public int openBlueTooth()
    {
        // ConfigValue stays empty when the database has no saved config row, so the helper is then
        // created without a remembered device.
        InfoConfig infoConfig = null;
        String ConfigValue = "";
        if(!isOpenBluetooth)
        {
            isOpenBluetooth = true;
            // 读取已保存的蓝牙设备配置
            dbTorrazo = new DatabaseHelper(this);
            infoConfig =  dbTorrazo.getConfig();
            if(infoConfig != null) ConfigValue = infoConfig.ConfigValue;
            // 初始化蓝牙
            printHelper = new BluePrintHelper(this,ConfigValue);

        }

        // A return of 0 means enabling Bluetooth has been requested. The REQUEST_ENABLE_BT branch
        // of onActivityResult calls StartService if the user agrees, so callers should not start
        // printing on 0.
        if(!printHelper.BluetoothAdapterIsEnable())
        {
            printHelper.EnableBluetoothAdapter();
            return 0;
        }
        // The service is created only when absent, so calling this method repeatedly does not
        // restart an existing connection service.
        if (printHelper.GetBluetoothService() == null) {
            printHelper.StartService();
        }
        return 1;
    }

    /**
     * 选择蓝牙打印机：缺少蓝牙权限时先申请（结果见 onRequestPermissionsResult 60000），
     * 否则打开设备列表，选择结果回到 onActivityResult(REQUEST_CONNECT_DEVICE)
     */
    public void openBlueToothDeviceList() {
        // After a permission request, the 60000 branch of onRequestPermissionsResult only shows a
        // toast on denial. The device list is not opened automatically once permission is granted,
        // so the page has to call this method again.
        if (!DeviceListActivity.hasBluetoothPermissions(this)) {
            PermissionPurposeBanner.showPermissionPurpose(this, "蓝牙权限使用说明：", "用于搜索并连接蓝牙打印机");
            ActivityCompat.requestPermissions(this, DeviceListActivity.getBluetoothPermissions(), 60000);
            return;
        }
        startActivityForResult(new Intent(this, DeviceListActivity.class), REQUEST_CONNECT_DEVICE);
    }
    /**
     * Sunmi  蓝牙  END
     */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(this.toString(), "onSaveInstanceState() outState = " + outState);
    }


    /**
     * "0" shows the no-network layout and "1" hides it; other strings are ignored. rltvNoNet is
     * looked up in onResume, and the receiver is only attached there, so calls reach this method
     * after the view exists.
     */
    @Override
    public void getMsg(String text) {
        if (text.equals("0")) {
            rltvNoNet.setVisibility(View.VISIBLE);
        } else if (text.equals("1")) {
            rltvNoNet.setVisibility(View.GONE);
        }
    }

    /**
     * 生成随机字符串函数
     *
     * @param length 从选项生成的字符串的长度
     * @param chars  字符串从中生成，应该包含所有的源 a-zA-Z0-9
     */
    private static String generateRandomString(int length, String chars) {
        // Each character is picked independently with SecureRandom from the given alphabet, so
        // characters may repeat. onCreate passes 26 upper-case, 26 lower-case and 10 digit
        // characters, giving 62 choices per position; an empty alphabet makes nextInt(0) throw.
        StringBuilder builder = new StringBuilder();
        Random random = new SecureRandom();
        //随机生成器
        for (int i = 0; i < length; i++) {
            //随机使用给定的数字
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    // 转义后嵌入 JS 单引号字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first so that the escapes added afterwards are not escaped
        // again. For example, a'b becomes a\'b, and a line break becomes \n. A null input returns
        // null, which string concatenation then writes as the text null between the quotes.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\r", "\\r").replace("\n", "\\n");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 禁用切换动画
        overridePendingTransition(0, 0);
        // The push listener is registered before any WebView exists; events that arrive this early
        // are queued by dispatchPushEventToHtml until webView1 reaches 100% progress.
        super.onCreate(savedInstanceState);
        PushEventBridge.setListener(pushEventListener); // 注册推送事件监听

        setContentView(R.layout.activity_webview);//加载itemview
        setContentView(R.layout.activity_webview);//加载itemview
        RltMain = findViewById(R.id.RltMain);
        RltMain.setVisibility(View.VISIBLE);

        // H3 设备启用内置扫码广播
        PrintUtil printUtil = PrintUtil.getInstance(this);
        // The scan broadcast is enabled only when PrintUtil returns an instance and the board name
        // contains H3. printSale and printGoodsLabels repeat the same test to choose the built-in
        // printer.
        Boolean isH3 = Build.BOARD.contains("H3");
        if(printUtil != null && isH3) {
            scanDevice=new ScanDevice();
            scanDevice.setOutScanMode(0);
            IntentFilter filter=new IntentFilter();
            filter.addAction(SCAN_ACTION);
            registerReceiver(mScanReceiver, filter);//注册广播
        }
        // 新大陆设备：连接终端的扫码、打印服务
        if (IdentityAPI.isNewLand()) mHelper = new ServiceManagersHelper(this);

        // Set before the QbSdk setup and the WebView setup, because static helpers and dialog
        // callbacks read this field.
        webviewActivity = this;
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setCoreMinVersion(45912);
        // The listener only logs the core's download progress, download completion and install
        // completion.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.i("x5load", "onDownloadFinished: " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.i("x5load", "onInstallFinished: " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.i("x5load", "Core Downloading: " + i);
            }
        });

        // onViewInitFinished logs its result and builds a dialog whose buttons restart the launch
        // activity with CLEAR_TOP or dismiss; onCoreInitFinished does nothing.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.i("x5load", "onViewInitFinished: "+b);
                new AlertDialog.Builder(webviewActivity).setIcon(R.drawable.ic_launcher).setTitle("重启应用").setCancelable(false).setMessage("x5内核加载成功，请重启以保证系统正常运行").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onCoreInitFinished() {

            }
        });

        // 设置APP透明状态栏样式
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        // The translucent status bar is why onConfigurationChanged adds a status-bar-height top
        // margin in portrait. ADJUST_RESIZE shrinks the layout when the soft keyboard opens, so
        // input fields in the pages stay visible.
        StatusBarUtil.setTranslucentStatus(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 根活动布局
        rootLinearLayout = findViewById(R.id.rootLinearLayout);

        // 初始化 SqliteHelper
        dbTorrazo = new DatabaseHelper(this);

        // 初始化各WebView相关控件
        initView();


        /**
         * 初始化打印服务 callback 实例
         */
        callback = new ICallback.Stub() {
                    // All three methods are empty; onRaiseException only posts an empty Runnable
                    // to the UI thread.
                    @Override
                    public void onRunResult(boolean isSuccess) throws RemoteException {
                    }

                    @Override
                    public void onReturnString(final String result) throws RemoteException {
                    }

                    @Override
                    public void onRaiseException(int code,final String msg) throws RemoteException {
                        WebviewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                };
        // 启动并绑定打印服务
        Intent intent = new Intent();
        // An explicit package plus action is used to reach the print service. Binding is
        // asynchronous, so woyouService stays null until onServiceConnected runs, and prints
        // issued before that fall back to the Bluetooth or built-in printer.
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        startService(intent);
        bindService(intent, connService, Context.BIND_AUTO_CREATE);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // TorrazoConfig keeps this activity statically; other classes reach the running activity
        // through it.
        TorrazoConfig.activity = this;
        Intent in = getIntent();
        // Deep-link URI from the launching intent. Only the paths /login and /record are acted on,
        // and onNewIntent does not repeat this step.
        Uri data = in.getData();
        if(data != null) {
            // For /login with sms=1, the raw encoded query is reduced to the characters _ % digits
            // letters = and &, so it cannot break out of the single-quoted JS argument. For
            // example, a=1'&b=2 becomes a=1&b=2. smsLogin gets the query and a random 6-character
            // string, then gets the query alone again after the timer fires.
            if(data.getPath().equals("/login") ){
                if("1".equals(data.getQueryParameter("sms"))){
                    String loginPwd = data.getEncodedQuery();
                if (webView1!=null){
                    webView1.post(new Runnable() {
                        @Override
                        public void run() {
                        String s = generateRandomString(6, "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                                "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase()
                                + "1234567890");
                            String _loginPwd = loginPwd.replaceAll("[^_%0-9a-zA-Z=&]","");
                        // 通过 JS 执行短信登录
                        webView1.loadUrl("javascript:smsLogin('" + _loginPwd + "','" + s + "')");
                        Timer myTimer = new Timer();
                        TimerTask tt = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (webView1!=null){
                                            webView1.loadUrl("javascript:smsLogin('" + _loginPwd + "')");
                                        }
                                    }
                                });
                            }
                        };
                        // The delay is 5 × 200 = 1000 ms. The timer thread does no work itself; it
                        // posts the second smsLogin call back to the UI thread.
                        myTimer.schedule(tt, 5 * 200);
                    }
                    });

                }
                }
            }else if(data.getPath().equals("/record")){
                // The decoded path is checked, so an encoded %2E%2E%2Fx becomes ../x and is
                // refused; otherwise BaseHtmlFilePath + path + ".html" is loaded. A missing path
                // parameter becomes the text "null" and loads BaseHtmlFilePath + "null.html".
                String path = data.getQueryParameter("path");
                if (!Uri.decode(path + "").contains("..")) { // 只打开 BaseHtmlFilePath 目录下的页面
                    webView1.loadUrl( TorrazoConfig.BaseHtmlFilePath+path+".html");
                }
            }
        }

        /**
         * 接收到 newLand 返回的token  自动登录
         */
        if(in.getStringExtra("newLandToken") != null){
            // Only the presence of the token is logged, never its value. The extra is read again
            // when the timer fires, and it is escaped before being placed inside the quoted
            // newLandAutoLogin argument.
            Log.d("newLandToken", "newLandToken received");
            //webView1不为空时才加载
            if (webView1 != null){
                // Posting to webView1 queues the work behind the view's own pending tasks, and the
                // Timer adds the same 1000 ms delay used for the SMS login.
                webView1.post(new Runnable() {
                    @Override
                    public void run() {


                // 延迟 1 秒再调用网页的自动登录
                        Timer myTimer = new Timer();
                TimerTask tt = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    webView1.evaluateJavascript("javascript:newLandAutoLogin('" + escapeJs(in.getStringExtra("newLandToken")) + "')", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                        }
                                    });
                            }
                        });
                    }
                };
                myTimer.schedule(tt, 5 * 200);

                    }
                });
            }
        }

        // Runs after the views exist, because handlePushIntent loads webView1 and the permission
        // dialogs need a window. NotifyService is started on every create; onDestroy does not stop
        // it.
        checkAndRequestPushPermission();
        handlePushIntent(getIntent()); // 处理推送点击跳转
        startService(new Intent(this, NotifyService.class)); // 启动支付订单消息通知服务
    }

    /**
     * newLand 支付结果处理
     */
    private void onNewLandPayResult(Response response) {
        // Result code "00" counts as success and tells the page to call getPayState. Any other
        // code only shows a toast with the response message, and the page is not notified.
        if (response.getResCode().equals("00")) {
            Log.d("ppp", "支付返回数据：" + response.getResCode());
            Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_LONG).show();
            webView1.loadUrl("javascript:getPayState()");
        } else {
            Log.d("ppp", "支付返回数据：" + response.getResCode());
            Toast.makeText(getApplicationContext(), "支付失败：" + response.getResMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls, such as the url extra
        // check in onResume, see this new intent rather than the one that started the activity.
        setIntent(intent);
        handlePushIntent(intent);
    }

    /**
     * Intents without push data return at once. Clicks are first reported through PushEventBridge,
     * which reaches the page through pushEventListener. If buildTargetUrl yields a URL, the main
     * page is shown, the others are hidden and WebActiveIndex is reset to 1 before the load.
     */
    private void handlePushIntent(Intent intent) {
        String pushData = HuaweiPushClickHelper.extractPushData(intent);
        if (TextUtils.isEmpty(pushData)) {
            return;
        }
        String vendor = PushEventBridge.detectVendor(intent); // 记录推送通道
        PushEventBridge.dispatchMessage(vendor, "clicked", pushData); // 上报原生推送点击事件
        String targetUrl = HuaweiPushClickHelper.buildTargetUrl(this, pushData);
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        if (webView1 != null) {
            webView1.setVisibility(View.VISIBLE);
            if (webView2 != null) {
                webView2.setVisibility(View.GONE);
            }
            if (webView3 != null) {
                webView3.setVisibility(View.GONE);
            }
            WebActiveIndex = 1;
            webView1.loadUrl(targetUrl);
        }
    }

    /**
     * Empty detail strings are dropped before queueing, so an empty event is never replayed later.
     */
    private void dispatchPushEventToHtml(String detailJson) {
        if (TextUtils.isEmpty(detailJson)) {
            return;
        }
        // Any progress below 100 counts as not ready. For example, with 50 events already queued,
        // the 51st removes the oldest, so the queue keeps the most recent 50 in arrival order.
        if (webView1 == null || webView1.getProgress() != 100) {
            if (pendingPushEvents.size() >= MAX_PENDING_PUSH_EVENTS) { // 限制队列长度
                pendingPushEvents.removeFirst(); // 丢弃最早事件
            }
            pendingPushEvents.addLast(detailJson); // 保留数据，稍后派发
            return;
        }
        // JSONObject.quote turns the JSON into a JS string literal that JSON.parse reads back
        // inside the page. The handlers are tried in a fixed order: onNativePush, then onPushToken
        // or onPushMessage by type, then onHuaweiPushClick, and finally a nativePush CustomEvent.
        // Only the first match runs, and page errors are only logged to the console.
        String script = "javascript:(function(){try{" +
                "var pushEvent=JSON.parse(" + JSONObject.quote(detailJson) + ");" +
                "if(typeof window.onNativePush==='function'){window.onNativePush(pushEvent);}" +
                "else if(pushEvent.type==='token'&&typeof window.onPushToken==='function'){window.onPushToken(pushEvent);}" +
                "else if(pushEvent.type==='message'&&typeof window.onPushMessage==='function'){window.onPushMessage(pushEvent);}" +
                "else if(pushEvent.type==='message'&&pushEvent.vendor==='huawei'&&typeof window.onHuaweiPushClick==='function'){window.onHuaweiPushClick(pushEvent.message);}" +
                "else if(typeof window.dispatchEvent==='function'&&typeof CustomEvent==='function'){" +
                "window.dispatchEvent(new CustomEvent('nativePush',{detail:pushEvent}));" +
                "}}catch(e){console.error('Native push event dispatch failed',e);}})()";
        webView1.loadUrl(script); // 动态执行脚本
        Log.i("PushEventBridge", "Push event dispatched to Web UI: " + detailJson); // 记录派发
    }

    /**
     * Called from webView1's onPageFinished. Each removed event goes through
     * dispatchPushEventToHtml, which checks progress again, so an event whose page reload has
     * already started goes back to the end of the queue.
     */
    private void flushPendingPushEvents() {
        if (webView1 == null || webView1.getProgress() != 100) {
            return;
        }
        while (!pendingPushEvents.isEmpty()) {
            dispatchPushEventToHtml(pendingPushEvents.removeFirst()); // 派发历史事件
        }
    }

    /**
     * 检查并请求推送权限
     */
    private void checkAndRequestPushPermission() {
        // Push services are initialised only after notifications are fully allowed. Every other
        // path ends with a dialog or a runtime permission request, and onResume or
        // onRequestPermissionsResult continue the flow from there.
        if (hasPushPermission()) {
            initializePushServices();
            return;
        }

        // Below API 33 there is no runtime permission to request, so a failed hasPushPermission
        // means notifications are switched off in settings, and only the settings dialog is
        // offered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Android 12及以下版本，通知总开关已关闭
            showPushPermissionDeniedDialog(false);
            return;
        }

        // Android 13及以上版本
        // 1. 检查系统权限是否已授予
        boolean hasSystemPermission = 
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) 
            == PackageManager.PERMISSION_GRANTED;
        
        // Permission is granted but notifications are still disabled, so asking again would change
        // nothing; only the settings screen can turn them back on.
        if (hasSystemPermission) {
            // 系统权限已授予但通知被关闭，引导用户到设置页面
            showPushPermissionDeniedDialog(true);
            return;
        }
        
        // 2. 系统权限未授予
        // 2.1 检查拒绝次数
        int deniedCount = getPushPermissionDeniedCount();
        // After two recorded refusals the dialog points the user to system settings instead of
        // asking again. The count is raised in onRequestPermissionsResult and in onResume after a
        // visit to settings.
        if (deniedCount >= 2) {
            // 拒绝次数达到2次或以上，引导用户到设置页面重新开启
            showPushPermissionDeniedDialog(true);
            return;
        }
        
        // 2.2 检查是否需要显示请求说明
        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
        
        // When no rationale is due, for example on the very first request, the purpose banner is
        // shown and the permission is requested directly; onRequestPermissionsResult closes the
        // banner again.
        if (shouldShowRationale) {
            showPushPermissionDeniedDialog(false);
        } else {
            // 显示权限使用说明并直接请求权限
            PermissionPurposeBanner.showPermissionPurpose(this, "通知权限使用说明：", "用于接收推送消息");
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_CODE);
        }
    }

    /**
     * On API 33 and later both the runtime permission and the app-level notification switch must
     * allow notifications; on older versions only the switch is checked.
     */
    private boolean hasPushPermission() {
        // Android 13及以上版本，同时检查系统权限和通知开关
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) 
                != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Android 12及以下版本，只检查通知总开关
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * The only place push registration starts; it uses the application context so the registration
     * does not hold on to this activity.
     */
    private void initializePushServices() {
        PushRegistrationManager.initialize(getApplicationContext());
    }

    /**
     * 获取通知权限拒绝次数
     */
    private int getPushPermissionDeniedCount() {
        // Defaults to 0 when nothing has been stored, so a fresh install starts with the soft
        // prompts.
        SharedPreferences prefs = getSharedPreferences(PUSH_PERMISSION_PREFS, MODE_PRIVATE);
        return prefs.getInt(PUSH_PERMISSION_DENIED_COUNT, 0);
    }

    /**
     * 增加通知权限拒绝次数
     */
    private void addPushPermissionDeniedCount() {
        SharedPreferences prefs = getSharedPreferences(PUSH_PERMISSION_PREFS, MODE_PRIVATE);
        // Read, add one, then write back asynchronously with apply. For example, 1 becomes 2, and
        // the next check then chooses the settings dialog.
        int count = prefs.getInt(PUSH_PERMISSION_DENIED_COUNT, 0);
        prefs.edit().putInt(PUSH_PERMISSION_DENIED_COUNT, count + 1).apply();
    }

    /**
     * 清除通知权限拒绝次数
     */
    private void clearPushPermissionDeniedCount() {
        SharedPreferences prefs = getSharedPreferences(PUSH_PERMISSION_PREFS, MODE_PRIVATE);
        prefs.edit().putInt(PUSH_PERMISSION_DENIED_COUNT, 0).apply();
    }

    /**
     * Set just before the settings screen is opened and cleared on the next onResume. That
     * onResume uses it to check notifications again instead of treating every resume as a return
     * from settings.
     */
    private boolean isWaitingPushPermissionSetting = false; // 标记是否正在等待设置页面返回
    
    /**
     * permanentlyDenied only changes the message text; both versions offer the settings screen.
     * The purpose banner shown here is closed by the dismiss listener, however the dialog ends.
     */
    private void showPushPermissionDeniedDialog(boolean permanentlyDenied) {
        PermissionPurposeBanner.showPermissionPurpose(this, "通知权限使用说明：", "用于接收推送消息");
        new AlertDialog.Builder(this)
                .setTitle("需要通知权限")
                .setMessage(permanentlyDenied
                        ? "您已多次拒绝通知权限，请在应用权限列表中打开推送/通知权限，开启后可及时收到重要消息通知。"
                        : "开启通知权限后，可以及时收到重要消息通知。")
                .setPositiveButton("获取权限", (dialog, which) -> openNotificationSettings())
                .setNegativeButton("暂不", null)
                .setOnDismissListener(dialog -> PermissionPurposeBanner.closePermissionPurpose())
                .show();
    }

    private void openNotificationSettings() {
        // 标记正在等待系统设置返回
        isWaitingPushPermissionSetting = true;
        
        // The flag above must be set before startActivity, because returning from settings
        // triggers onResume, which decides from the flag whether to check again.
        Intent intent = new Intent();
        
        // API 26 and later opens the app's own notification page. Older versions open the app
        // details page, and versions before API 21 open the general application settings list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0及以上，跳转到应用通知设置
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0-7.1，跳转到应用设置
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
        } else {
            // Android 4.4及以下版本，跳转到应用列表设置
            intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
        }
        
        // If the chosen screen has no handler, the app details page is tried instead.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 如果设置页面不存在，尝试备用方案
            Intent fallbackIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            fallbackIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(fallbackIntent);
        }
    }

    /**
     * Acts only when alyjson is non-empty and installationType is "1". The log is written with
     * IsInstalling 1 before CheckUpdateDefault starts, so onStart after the reinstall can compare
     * versions and report addPatchResult. patch_md5 is stored as the version content, and the
     * method always returns "".
     */
    public String chkPatch(String appconf_key, String apkurl, String installationType, String patch_md5, String alyjson, String upgradeId) throws PackageManager.NameNotFoundException {

        long ts = (new Date()).getTime();

        UpdateLog log = null;
        Log.i("UpdateHelper=>chkPatch", alyjson);
        if(!"".equals(alyjson) && installationType.equals("1")) // 覆盖安装
        {
            /**
             * 将升级信息存入数据库
             */
            log = new UpdateLog();
            log.setIsUpgrade(1);
            log.setVersionCode(appconf_key);
            log.setURLAddress(apkurl);
            log.setInstallationType(installationType);
            log.setVersionContent(patch_md5);
            log.setAlyjson(alyjson);
            log.setTs(ts+"");
            log.setUpgradeId(upgradeId);
            log.setIsInstalling(1); // 安装中
            dbTorrazo.InsertUpdateLog(log);

            // 调用升级
            UpdateHelper.CheckUpdateDefault(WebviewActivity.webviewActivity,alyjson);

        }
        return "";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events from the virtual keyboard device take the normal path. Every other key event
        // is consumed here by returning true, so onKeyDown only receives virtual-keyboard events,
        // and hardware scanner keystrokes never reach focused page inputs.
        if (event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD) {
            return super.dispatchKeyEvent(event);
        }
        // Shift is tracked from its own DOWN and UP events, so a scanner that sends shift around a
        // character produces upper-case letters and shifted symbols.
        if (event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT) {
            mCaps = event.getAction() == KeyEvent.ACTION_DOWN;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A result of zero means the key has no printable mapping, such as ENTER or shift
            // itself, so nothing is appended.
            if (getInputCode(mCaps, event.getKeyCode()) != '\0') {
                newlandScanResult += getInputCode(mCaps, event.getKeyCode());
            }

        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                // ENTER ends one scan. Carriage returns, line feeds and tabs are stripped,
                // GetGuidCode derives the first argument, and both values go to webView1's getcode
                // whatever WebActiveIndex is. The buffer is cleared in the evaluateJavascript
                // callback.
                case KeyEvent.KEYCODE_ENTER:
                    // 扫描枪输入结束，回传扫码结果
                    if (webView1!=null){
                        webView1.post(new Runnable(){
                            public void run() {
                                WebviewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        newlandScanResult = newlandScanResult.replaceAll("\r","");
                                        newlandScanResult = newlandScanResult.replaceAll("\n","");
                                        newlandScanResult = newlandScanResult.replaceAll("\t","");
                                        String guidFromtitle = QrCodeHelper.GetGuidCode(newlandScanResult);

                                        webView1.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(newlandScanResult) + "')", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                newlandScanResult = "";
                                            }
                                        });
                                    }
                                });

                            }
                        });
                    }

                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Letters are computed from their distance to KEYCODE_A. For example, KEYCODE_C with caps
     * gives 'A' + 2 = 'C'. All other keys go through the keyValue table.
     */
    private char getInputCode(boolean isCaps, int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            return (char) ((isCaps ? 'A' : 'a') + keyCode - KeyEvent.KEYCODE_A);
        }
        return keyValue(isCaps, keyCode);
    }

    /**
     * Runs on every return to the foreground. It reports an upgrade outcome only while the stored
     * log says an overwrite install is in progress.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d("reload", "onStart");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels; //设备的宽度
        int mScreenHeight = dm.heightPixels; //设备的高度

        // 如果正在安装升级包，则回写安装结果给 html
        // 当前 app version 与记录的版本一致则回写 addPatchResult(1)，否则回写 addPatchResult(0)
        UpdateLog log = dbTorrazo.GetUpdateLog();
        // All three flags must match, meaning IsInstalling 1, IsUpgrade 1 and type "1", exactly as
        // chkPatch writes them.
        if (log != null && log.getIsInstalling() == 1 && log.getIsUpgrade() == 1 && "1".equals(log.getInstallationType()))   // 覆盖安装
        {
            // AppVersion is filled lazily from the build number; if the package cannot be found it
            // falls back to "0", which will not match a real stored version.
            if (AppVersion.isEmpty()) {
                try {
                    AppVersion = TorrazoVersionHelper.getVersionCode(this)+"";
                } catch (PackageManager.NameNotFoundException e) {
                    AppVersion = 0+"";
                }
            }
            // String comparison of build numbers: a stored "120" against a running build 120 gives
            // "120", so it counts as success, IsInstalling becomes 2 and the page gets
            // addPatchResult(1). Any mismatch sets 3 and sends addPatchResult(0).
            if (AppVersion.equals(log.getVersionCode())) // 更新成功
            {
                // 修改状态为安装完成
                log.setIsInstalling(2); // 安装完成
                dbTorrazo.InsertUpdateLog(log);
                if (webView1!=null){
                    webView1.post(new Runnable() {
                        public void run() {
                            webView1.loadUrl("javascript:addPatchResult(1)");
                        }
                    });
                }
            } else { // 更新失败
                // 修改状态为安装错误
                log.setIsInstalling(3); // 安装错误
                dbTorrazo.InsertUpdateLog(log);
                if (webView1!=null){
                    webView1.post(new Runnable() {
                        public void run() {
                            webView1.loadUrl("javascript:addPatchResult(0)");
                        }
                    });
                }
            }
        }

    }

    @Override
    protected void onResume() {
        Log.d("reload", "onResume");
        //设置竖屏
        int orientation = this.getRequestedOrientation();
        if (orientation!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT&&!GetCurrentPageUrl().contains("eleSign.html")) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if(this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT&&GetCurrentPageUrl().contains("eleSign.html")){
            //竖屏时访问需要横屏的界面
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        // The no-network layout is looked up on every resume, and getMsg relies on it.
        rltvNoNet = findViewById(R.id.RltvNoNet);
        // 注册广播
        if (netWorkStateReceiver == null) {
            // The receiver object is reused, but it is registered on every resume. It must stay
            // paired with the unregisterReceiver call in onPause, which assumes this registration
            // happened.
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
        //注册NetWorkStateReceiver
        netWorkStateReceiver.setMessage(this);

        // 只打开本应用页面（BaseHtmlFilePath 下）的地址，如支付订单通知
        if (getIntent().getStringExtra("url") != null && getIntent().getStringExtra("url").startsWith(TorrazoConfig.BaseHtmlFilePath) && webView1 != null) {
            // Only URLs under BaseHtmlFilePath are accepted. Because the stored intent stays the
            // same until onNewIntent replaces it, every resume loads this URL again.
            webView1.loadUrl(getIntent().getStringExtra("url"));
        }

        // The payment and recharge record pages are reloaded on each resume, so records changed
        // while the app was in the background are shown.
        if (webView1.getUrl().contains("payRecord.html") || webView1.getUrl().contains("rechargeRecord.html")) {
            webView1.reload();
        }

        // With no network the only button closes the activity.
        if(!NetworkHelper.IsNetworkAvailable(this)){
            AlertDialog.Builder builder =new AlertDialog.Builder(this);
            builder.setTitle("当前无网络").setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }
        // curPage keeps webView1's URL even when another WebView is active.
        curPage = webView1.getUrl();
        
        // 处理从系统设置页面返回后的通知权限检查
        if (isWaitingPushPermissionSetting) {
            // The flag is cleared first so that the dialog shown below, and any later resume, do
            // not run this check twice. A return without notifications enabled raises the refusal
            // count, so the second return switches the dialog to its settings wording.
            isWaitingPushPermissionSetting = false;
            if (hasPushPermission()) {
                // 用户在系统设置中开启了权限
                clearPushPermissionDeniedCount(); // 清除拒绝次数
                initializePushServices();
            } else {
                // 用户没有开启权限，增加拒绝次数并再次显示弹窗
                addPushPermissionDeniedCount();
                showPushPermissionDeniedDialog(getPushPermissionDeniedCount() >= 2);
            }
        }
        
        super.onResume();

    }

    /**
     * 程序中断
     */
    @Override
    protected void onPause() {
        Log.d("reload", "onPause");
        // Must match the registerReceiver call in onResume; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
        if (webView1 != null) {
            webView1.post(new Runnable() {
                @Override
                public void run() {
                    // Asks the page to call removeUpgradeFlag each time the activity leaves the
                    // foreground.
                    webView1.loadUrl("javascript:removeUpgradeFlag()");

                }
            });
            DisplayManager mDisplayManager =
                    (DisplayManager) WebviewActivity.this
                            .getSystemService(Context.DISPLAY_SERVICE);

            if (mDisplayManager != null) {
                // The return only ends onPause early; nothing else follows. The second screen is
                // closed only when more than one display is present.
                if (JSHelper.secondScreen == null) {
                    return;
                }

                // 存在多个屏幕时关闭副屏
                if (mDisplayManager.getDisplays().length > 1) {
                    JSHelper.secondScreen.dismiss();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        Log.d("reload", "onStop");
        DisplayManager mDisplayManager =
                (DisplayManager) this
                        .getSystemService(Context.DISPLAY_SERVICE);
        final Display[] presentationDisplays = mDisplayManager.getDisplays();
        super.onStop();
    }

    /**
     * 程序结束，清理
     */
    @Override
    public void onDestroy() {
        // Teardown runs in reverse of setup: the push listener is removed first so late events no
        // longer reach this instance, then the print helpers are stopped, then the print service
        // bound in onCreate is released.
        Log.d("reload", "onDestroy");
        PushEventBridge.clearListener(pushEventListener);
        if (printHelper != null) {
            printHelper.StopService();
        }
        if (mHelper != null) {
            mHelper.disconnectServices();
        }
        unbindService(connService);
        super.onDestroy();
    }

    /**
     * Keeps woyouService in step with the binding. Print methods test it for null, so a disconnect
     * sends later prints to the other printers.
     */
    private ServiceConnection connService= new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

    /**
     * 处理后退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the selection or popup page, back sends SHOW_WEBVIEW_1_REF_2 to the handler, which
        // clears webView2 and shows the main page instead of leaving the activity.
        if (WebActiveIndex == 2 || WebActiveIndex == 3) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                // 关闭选码/弹窗页，回到主页
                Message message = new Message();
                // Sending a message instead of switching views directly keeps all view switching
                // inside the handler, which also resets WebActiveIndex.
                message.what = SHOW_WEBVIEW_1_REF_2;
                handler.sendMessage(message);

                return true;
            }
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && GetCurrentPageUrl().contains("login.html")) {
                // 登录页按返回键时退到后台
                moveTaskToBack(true);
                // On the login page, back moves the whole task to the background instead of
                // finishing the activity.
                return true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK) && webView1.canGoBack()) {

                // Leaving eleSign.html restores portrait before the history step, to match the
                // landscape switch that onResume made for that page.
                int orientation = this.getRequestedOrientation();
                // 从横屏的签名页返回时恢复竖屏
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && GetCurrentPageUrl().contains("eleSign.html")) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                // The cache mode is set before goBack and is not reset afterwards, so later loads
                // in webView1 also prefer cached copies.
                webView1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView1.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }




    private ValueCallback<Uri[]> mValueCallback;
    private ValueCallback<Uri[]> mUploadCallback;
    private Uri mCapturedVideoUri;
    /**
     * Request code for the battery-optimization screen that LoadIntent opens; onActivityResult
     * calls LoadIntent again when it returns RESULT_OK.
     */
    private final int RUNBACK = 77780;
    /**
     * Request code shared by the camera permission requests in getDestinationUri and
     * openFileChooseImpleForAndroid; its branch in onRequestPermissionsResult opens LoadIntent or
     * cancels the callbacks.
     */
    private int TAKE_PHOTO_REQUEST_CODE = 66666;

    /**
     * Shows the three-way picker for a page file input. Every path must answer the stored upload
     * callback, either here, through onActivityResult or in the permission branches; otherwise the
     * page cannot open the chooser again.
     */
    private void select() {
        final NewChooseFileActivity chooseFileDialog =new NewChooseFileActivity(this);
        Boolean isSUNMID2 = Build.MODEL.contains("D2");

        chooseFileDialog.show();
        // Dismissing the dialog without a choice answers both callbacks with null, which releases
        // the page's file input.
        chooseFileDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }

                    }
        });

        chooseFileDialog.findViewById(R.id.chooseFile_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On models whose name contains D2, the multi-file callback is handed to
                // USBCameraActivity and cleared here, so onActivityResult will not answer it a
                // second time.
                if(isSUNMID2){
                    USBCameraActivity.start(webviewActivity, uploadMessageAboveL);
                    uploadMessageAboveL = null;
                }else{
                    openCameraNew();
                }
                chooseFileDialog.dismiss();
            }
        });
        chooseFileDialog.findViewById(R.id.chooseFile_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On those models video is refused with a Snackbar, and the dialog stays open so
                // another option can be chosen.
                if(isSUNMID2){
                    Snackbar.make(webView1, "该设备不支持视频录制", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else{
                    openVideo();
                    chooseFileDialog.dismiss();
                }
            }
        });
        chooseFileDialog.findViewById(R.id.chooseFile_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFileChooserNew();
                chooseFileDialog.dismiss();
            }
        });
    }

    /**
     * Only images can be chosen. The result comes back under FILECHOOSER_RESULTCODE_FOR_ANDROID_5,
     * which onActivityResult uses to answer uploadMessageAboveL.
     */
    private void openFileChooserNew() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        //只能选择图片
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    private void openCameraNew() {
        int permissionCheckStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        // With camera permission, getDestinationUri must run first so that imageUri is set before
        // it is placed in EXTRA_OUTPUT. The capture result then comes back under
        // FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
        if (permissionCheckStorage == PackageManager.PERMISSION_GRANTED) {
            getDestinationUri();
            Intent intent = new Intent();
            //增加读权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.d("chooseImage", " Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //赋予读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_TITLE, "拍照");
            startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        }else {
            // Without permission, the request is started and both callbacks are answered with
            // null, so the user has to pick again after granting.
            HttpHelper.verifyCameraPermissions(webviewActivity);
            PermissionPurposeBanner.showPermissionPurpose(this, "相机权限使用说明：", "用于拍照，录制视频上传资料");
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * 打开拍摄视频界面。
     */
    private void openVideo() {

        // Video capture sets no EXTRA_OUTPUT, so its result URI comes from the returned intent
        // data. If that data is missing, onActivityResult falls back to imageUri from an earlier
        // photo request.
        int permissionCheckStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (permissionCheckStorage == PackageManager.PERMISSION_GRANTED) {
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            startActivityForResult(takeVideoIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        } else {
            HttpHelper.verifyCameraPermissions(webviewActivity);
            PermissionPurposeBanner.showPermissionPurpose(this, "相机权限使用说明：", "用于拍照，录制视频上传资料");
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * 生成拍照保存的 Uri，未授权相机时请求权限
     */
    private void getDestinationUri() {
        // The file name is fixed, so each capture overwrites the previous one. API 24 and later
        // uses a FileProvider URI under the package name plus ".provider", because file URIs given
        // to another app are refused there.
        String path = Environment.getExternalStorageDirectory() + "/Android/data/com.Torrazo.sale/files/";
        File file = new File(path, "ACTION_IMAGE_CAPTURE.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("chooseImage", " if Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } else {
            Log.d("chooseImage", " else Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            imageUri = Uri.fromFile(file);
        }
        // The permission request is made after imageUri is set, so the TAKE_PHOTO_REQUEST_CODE
        // branch can go straight to LoadIntent once permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    /**
     * Builds a uniquely named JPEG temp file in the app's pictures directory, using the current
     * time in a yyyyMMdd_HHmmss stamp.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    private void openFileChooserImpl(ValueCallback<Uri> valueCallback) {
        mUploadMessage = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Does the same URI preparation as getDestinationUri and also stores the multi-file callback
     * in mValueCallback, which the camera-permission denial branch answers with null.
     */
    private void openFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        Log.d("chooseImage", "openFileChooseImpleForAndroid");
        mValueCallback = filePathCallback;
        String path = Environment.getExternalStorageDirectory() + "/Android/data/com.Torrazo.sale/files/";
        File file = new File(path, "ACTION_IMAGE_CAPTURE.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("chooseImage", " if Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } else {
            Log.d("chooseImage", " else Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            imageUri = Uri.fromFile(file);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
        }
    }

    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        Log.i("onReques==", "onRequestPermissionsResult: " + requestCode + "==" + permissions + "==" +grantResults.toString());
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The purpose banner is closed for every request code before any branch runs, because any
        // of the permission flows may have shown it.
        PermissionPurposeBanner.closePermissionPurpose();

        if (requestCode == NOTIFICATION_PERMISSION_CODE) { // 处理通知权限回调
            // Being granted is not enough: hasPushPermission also checks the app notification
            // switch. A grant while the switch is off counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && hasPushPermission()) {
                clearPushPermissionDeniedCount(); // 授权成功，清除拒绝次数
                initializePushServices();
            } else {
                addPushPermissionDeniedCount(); // 增加拒绝次数
                // 检查是否需要显示权限使用说明
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
                int deniedCount = getPushPermissionDeniedCount();
                // 拒绝两次或不再提示时，引导用户到设置中打开权限
                boolean permanentlyDenied = deniedCount >= 2 || !shouldShowRationale;
                // A first refusal with a rationale still due gives count 1 and the soft dialog. A
                // second refusal, or any refusal where the system will no longer show the prompt,
                // leads to the settings wording.
                showPushPermissionDeniedDialog(permanentlyDenied);
            }
            return;
        }
        // When granted, LoadIntent opens the capture chooser at once. When refused, both callbacks
        // are answered with null so the page can try again.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE) //拍照权限
        {
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                LoadIntent();
            }else{
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (mValueCallback != null) {
                    mValueCallback.onReceiveValue(null);
                    mValueCallback = null;
                }
            }
        }

        // Only the first permission in the request decides between the two refusal toasts. A grant
        // only asks the user to repeat the action, because nothing is retried automatically.
        if (requestCode == HttpHelper.REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (showRationale) {
                        //用户拒绝但未勾选不再提示
                        Toast.makeText(this, "您已拒绝授权，将无法使用存储相关功能！", Toast.LENGTH_SHORT).show();
                    } else {
                        //用户拒绝并勾选了不再提示
                        Toast.makeText(this, "您已彻底拒绝授权，将无法使用存储相关功能，若需要请前往手机权限设置中打开！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //授权成功
                    new JSHelper(this).alertText("权限获取成功，请重新操作");

                }
            }
        }else if(requestCode == HttpHelper.REQUEST_CAMERA){
            // The results are checked in order until the first refusal. For example, [granted,
            // denied] shows one success alert and then one refusal toast, while [denied, granted]
            // shows only the refusal toast.
            for (int i = 0; i < grantResults.length; i++) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (showRationale) {
                        //用户拒绝但未勾选不再提示
                        Toast.makeText(this, "您已拒绝授权，将无法使用相机相关功能！", Toast.LENGTH_SHORT).show();
                    } else {
                        //用户拒绝并勾选了不再提示
                        Toast.makeText(this, "您已彻底拒绝授权，将无法使用相机相关功能，若需要请前往手机权限设置中打开！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                } else {
                    //授权成功
                    new JSHelper(this).alertText("权限获取成功，请重新操作");
                }
            }
        }else if(requestCode == 60000){
            // Bluetooth scan permission: a refusal only shows a toast, and a grant does nothing
            // further.
            Log.i("onReques==2", "onRequestPermissionsResult: " + requestCode + "==" + permissions + "==" +grantResults.toString());
            if(grantResults.length > 0 && grantResults[0]!=PackageManager.PERMISSION_GRANTED){
                Toast.makeText(this, "您已拒绝授权，将无法搜索附近蓝牙设备！", Toast.LENGTH_SHORT).show();
            }
        }else if(requestCode == 60002){
            // Both refusal cases show the same dialog leading to the app settings page; only the
            // toast text differs.
            if (grantResults.length > 0) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (showRationale) {
                        //用户拒绝但未勾选不再提示
                        Toast.makeText(this, "您已拒绝授权，将无法使相关功能！", Toast.LENGTH_SHORT).show();
                        showPermissionRationaleDialog(webviewActivity,"提示","您已拒绝授权，将无法使用相关功能，是否前往设置打开","去设置","取消");
                    } else {
                        //用户拒绝并勾选了不再提示，弹窗引导用户去应用设置手动打开
                        Toast.makeText(this, "您已彻底拒绝授权，将无法使用相关功能，若需要请前往手机权限设置中打开！", Toast.LENGTH_SHORT).show();
                        showPermissionRationaleDialog(webviewActivity,"提示","您已拒绝授权，将无法使用相关功能，是否前往设置打开","去设置","取消");
                    }
                } else {
                    //授权成功
                    new JSHelper(this).alertText("权限获取成功，请重新操作");
                }
            }
        }
        else if(requestCode == 20001||requestCode == 20002){
            // The contacts requests use the same first-refusal-stops loop as the camera branch
            // above.
            for (int i = 0; i < grantResults.length; i++) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (showRationale) {
                        //用户拒绝但未勾选不再提示
                        Toast.makeText(this, "您已拒绝授权，将无法使用通讯录相关功能！", Toast.LENGTH_SHORT).show();
                    } else {
                        //用户拒绝并勾选了不再提示
                        Toast.makeText(this, "您已彻底拒绝授权，将无法使用通讯录相关功能，若需要请前往手机权限设置中打开！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                } else {
                    //授权成功
                    new JSHelper(this).alertText("权限获取成功，请重新操作");
                }
            }

        }

    }

    /**
     * The activity parameter only hosts the dialog; the settings intent and its package name come
     * from the static webviewActivity. The dialog cannot be cancelled, so one of the two buttons
     * must be pressed.
     */
    public static void showPermissionRationaleDialog(Activity activity, String dialogTitle, String rationaleMessage, String confirmButtonText, String cancelButtonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(dialogTitle)
                .setMessage(rationaleMessage)
                .setPositiveButton(confirmButtonText, (dialog, which) -> {
                    // 用户点击“去设置”按钮时，跳转到应用的设置页面
                    Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", webviewActivity.getPackageName(), null));
                    webviewActivity.startActivity(settingsIntent);
                })
                .setNegativeButton(cancelButtonText, (dialog, which) -> {
                    // 用户点击“取消”按钮时，关闭对话框
                    dialog.dismiss();
                })
                .setCancelable(false); // 设置对话框不可取消
        builder.show();
    }


    private final static int REQUEST_CAPTURE_VIDEO = 200;

    //newland 扫描激活扫描器
    public void newlandScan() {
        // The loading dialog is dismissed in the manager error path and in both callbacks of
        // getSupportScanners, including the empty-list case, where nothing else happens.
        DialogHelper.getInstance().createLoadingDialog(this);
        DialogHelper.getInstance().show();
        final INewlandManagerCallback.INewlandScannerCallback scannerCallback = new INewlandManagerCallback.INewlandScannerCallback() {
            @Override
            public void onSuccess(final INewlandScannerManager newlandScannerManager, CapabilityProvider provide) {
                newlandScannerManager.getSupportScanners(new INewlandSupportScannersCallback() {
                            @Override
                            public void onSuccess(List<ScannerIdentify> scannerIdentities) {
                                DialogHelper.getInstance().dismiss();
                                if (scannerIdentities == null) {
                                    return;
                                }
                                if (scannerIdentities.isEmpty()) {
                                    //无可用的扫码设备
                                } else {
                                    //这里拿第一个扫码头进行扫码
                                    IScanner scanner = newlandScannerManager.getScanner(scannerIdentities.get(0));
                                    // The first reported scanner is used, with an on-screen view,
                                    // camera light and focus light enabled, and single-code mode.
                                    ScannerContext context = new ScannerContext();
                                    context.setHasView(true);
                                    context.setCameraLight(true);
                                    context.setMultiple(false);
                                    context.setFocusLight(true);

                                    scanner.scan(context, new INewlandScanListener.Stub() {
                                        @Override
                                        public void onSuccess(final String content) {
                                            System.out.println("content = " + content);
                                            String newlandScanResult = content;
                                    newlandScanResult = newlandScanResult.replaceAll("\r","");
                                    newlandScanResult = newlandScanResult.replaceAll("\n","");
                                    newlandScanResult = newlandScanResult.replaceAll("\t","");
                                    // The scanned text is cleaned the same way as keyboard scans
                                    // before GetGuidCode runs, and both values are escaped because
                                    // they go inside single-quoted JS arguments.
                                    String guidFromtitle = QrCodeHelper.GetGuidCode(newlandScanResult);

                                    String script = "javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(newlandScanResult) + "')";
                                    // 扫码结果来自扫码服务的 binder 线程，在主线程调用网页
                                    runOnUiThread(() -> {
                                    // Results are delivered only while the main page is active; a
                                    // scan that finishes while webView2 or webView3 is showing is
                                    // dropped.
                                    if(WebActiveIndex==1)
                                    {
                                        webView1.evaluateJavascript(script, new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {

                                            }
                                        });
                                    }
                                    });
                                }

                                        @Override
                                        public void onError(NewlandError newlandError) {
                                            // Scan failures only show a generic alert; the error
                                            // details are not passed on.
                                            new JSHelper(WebviewActivity.this).alertText("扫码失败");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(NewlandError error) {
                                error.printStackTrace();
                                DialogHelper.getInstance().dismiss();
                            }
                        }
                );
            }

            @Override
            public void onError(NewlandError error) {
                Log.d("newlandScan", "code = " + error.getCode());
                Log.d("newlandScan", "reason = " + error.getReason());
                DialogHelper.getInstance().dismiss();
            }
        };
        WebviewActivity.this.mHelper.getScannerManager(scannerCallback);
    }



    public void newlandPay(){
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.i("WXAuth", "onActivityResult: "+resultCode+"=="+requestCode+"=="+intent);
        super.onActivityResult(requestCode, resultCode, intent);
        // For this request code with RESULT_OK, the extras hold a serialized list of maps with
        // TYPE and VALUE. Each VALUE is cleaned and sent on its own, so several codes mean several
        // getcode calls in list order.
        if (resultCode == RESULT_OK && requestCode == 666666){
            ArrayList<HashMap<String,String>> list =null;
                list = (ArrayList<HashMap<String,String>>) intent.getExtras().getSerializable("data");
            for (HashMap<String,String> map :list){  //循环接收回传的数据
                Log.i("sunmiscan",map.get("TYPE"));
                Log.i("sunmiscan",map.get("VALUE"));
                String cleanData = map.get("VALUE");
                cleanData = cleanData.replaceAll("\r","");
                cleanData = cleanData.replaceAll("\n","");
                cleanData = cleanData.replaceAll("\t","");
                String guidFromtitle = QrCodeHelper.GetGuidCode(cleanData);
                // From API 18 up, values go to whichever WebView is active; below that only callJS
                // is called on webView1, without the scanned data.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                    if(WebActiveIndex==1)
                    {
                        webView1.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(cleanData) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }else if(WebActiveIndex==2)
                    {
                        webView2.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(cleanData) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });

                    }else if(WebActiveIndex==3){
                        webView3.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(cleanData) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });

                    }
                } else {
                    webView1.loadUrl("javascript:callJS()");
                }

            }
        }
        // This step and the blocks after it are separate checks that all run for every result. For
        // request code 2, an intent with a data extra is treated as a payment response, so the
        // recharge case below runs only when that extra is absent.
        if (requestCode == 2 && intent != null && intent.hasExtra("data")) // 收银应用（NewLandPay）支付结果
            onNewLandPayResult(GsonUtils.fromJson(intent.getStringExtra("data"), Response.class));
        else if (resultCode == 1) // 摄像头二维码扫码成功
        {
            // resultCode 1 is a code this app uses for its camera scanner, and the returned intent
            // is expected to hold code and change02. Case 0 sends the cleaned code to the active
            // page.
            final String content = intent.getStringExtra("code");
            String result = intent.getStringExtra("change02");
            switch (requestCode) {
                case 0: // 返回码扫描
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        String cleanData = content;
                        cleanData = cleanData.replaceAll("\r","");
                        cleanData = cleanData.replaceAll("\n","");
                        cleanData = cleanData.replaceAll("\t","");
                        String guidFromtitle = QrCodeHelper.GetGuidCode(cleanData);
                        if(WebActiveIndex==1)
                        {
                            webView1.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(cleanData) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }else if(WebActiveIndex==2)
                        {
                            webView2.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(cleanData) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });

                        }else if(WebActiveIndex==3){
                            webView3.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(cleanData) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });

                        }
                    } else {
                        webView1.loadUrl("javascript:callJS()");
                    }

                    break;
                case 2://充值金额
                    // change02 is inserted without quotes, so it must be a valid JS literal. For
                    // example, "50" gives getResult(50).
                    webView1.loadUrl("javascript:getResult(" + result + ")");
                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {

            Log.d("IMAGE","图片或拍照选择结果成功");
            // The legacy single-URI callback is answered with the returned data; the return exits
            // the whole method when there is no such callback.
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == uploadMessage)
                    return;
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;

            } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
                // Returning here also skips the switch further down, which is harmless because
                // that switch has no case for the upload request codes.
                if (uploadMessageAboveL == null) {
                    return;
                }

                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();
                // A result with data answers with that single URI. A camera capture that wrote to
                // EXTRA_OUTPUT usually returns no data, so imageUri is sent instead.
                if (result!=null){
                    Uri[] resultsNew = new Uri[]{result};
                    uploadMessageAboveL.onReceiveValue(resultsNew);
                }else {
                    //没有返回数据时使用拍照保存的路径
                    Uri[] results = new Uri[]{imageUri};
                    uploadMessageAboveL.onReceiveValue(results);
                }
                uploadMessageAboveL = null;
            }
        } else if (resultCode == Activity.RESULT_CANCELED){
            // Cancelling any activity that was started for a result answers any pending upload
            // callback with null, which frees the page's file input for another try.
            Log.d("IMAGE","图片或拍照选择结果失败" + intent + "==0==" + requestCode);
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }

        }
            // This switch runs after the checks above whenever they did not return first. It
            // handles the Bluetooth and battery-optimization results.
            switch (requestCode) {

                case REQUEST_CONNECT_DEVICE:
                    // 请求连接设备代码的结果
                    if (resultCode == RESULT_OK) {
                        PermissionPurposeBanner.closePermissionPurpose();
                        // 得到蓝牙连接的MAC地址
                        String address = intent.getExtras().getString(
                                DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                        // The chosen name is sent to the active page through getBT. printHelper
                        // connects only if openBlueTooth created it earlier. ModifyConfig persists
                        // the pair, and openBlueTooth reads its ConfigValue back from getConfig
                        // the next time it builds a helper.
                        String deviceName = intent.getExtras().getString(
                                DeviceListActivity.EXTRA_DEVICE_NAME);
                        Log.i("BTPrinter", "选择的蓝牙设备：" + address + ":" + deviceName);
                        if (WebActiveIndex == 1) {
                            webView1.evaluateJavascript("javascript:getBT('" + escapeJs(deviceName) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        } else if (WebActiveIndex == 2) {
                            webView2.evaluateJavascript("javascript:getBT('" + escapeJs(deviceName) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });

                        } else if (WebActiveIndex == 3) {
                            webView3.evaluateJavascript("javascript:getBT('" + escapeJs(deviceName) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });

                        }

                        if(printHelper!=null){
                            // 连接所选蓝牙设备
                            printHelper.ConectDevice(address);
                        }

                        // 将蓝牙设备信息存入sqlite数据库
                        dbTorrazo.ModifyConfig(address, deviceName);
                    }
                    break;
                // This result comes from enabling Bluetooth in openBlueTooth, so printHelper
                // already exists here. Refusing to enable only shows a toast.
                case REQUEST_ENABLE_BT:
                    // 请求启用蓝牙的返回码
                    if (resultCode == RESULT_OK) {
                        // 打开蓝牙
                        printHelper.StartService();
                    } else {
                        // 用户未启用蓝牙
                        Toast.makeText(this, "蓝牙服务没有启动！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // After the battery-optimization screen returns RESULT_OK, LoadIntent runs again.
                // needRequestRunBackPermission then returns false once the exemption is in place,
                // so the file chooser opens.
                case RUNBACK:
                    if (resultCode == RESULT_OK) {
                        LoadIntent();
                    }
                    break;
            }


    }

    /**
     * Single-URI callback for the legacy openFileChooser variants, answered under
     * FILECHOOSER_RESULTCODE or with null on cancel.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback from onShowFileChooser, answered under
     * FILECHOOSER_RESULTCODE_FOR_ANDROID_5 or with null on cancel or refusal.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The two request codes tell onActivityResult which of the two callbacks above a picker result
     * belongs to.
     */
    private int FILECHOOSER_RESULTCODE = 77779;
    private int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 77778;
    private ValueCallback<Uri> mUploadMessage;  //上传图片的回调方法

    /**
     * 配置 WebView 并加载 URL 到不同的 Webview
     */
    private void initView() {
        //-----------主页页面-----------
        // H5, android 交互方式
        webView1 = findViewById(R.id.webView1);
        // The JiaoHu bridge is added before SettingWebView, and the WebView that SettingWebView
        // returns is stored back into the field. The same order is used for all three views.
        webView1.addJavascriptInterface(new JSHelper( this), "JiaoHu");
        // 多个webview共用的配置
        webView1 = WebViewHelper.SettingWebView(webView1);
        // webView1 is the main page; only its client flushes queued push events and takes part in
        // the /record and push-target loads.
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The base onPageStarted is called only for http, https and file URLs; other
                // schemes skip it.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))
                    super.onPageStarted(view, url, favicon);
            }

            /**
             * @param webViewNative
             * @param url
             * @function: WebView 加载完毕执行的事件
             */
            @Override
            public void onPageFinished(WebView  webViewNative, String url) {
                // 微信登录,选择本机号码需要传递union_id,openid
                if (TorrazoConfig.IsWxAuth) {
                    // IsWxAuth is a one-shot flag: it is cleared before CallBackWebJsForWxAuth
                    // runs, so a later page load in any of the three views does not send the ids
                    // again.
                    if (TorrazoConfig.IsThisFile(url)) {
                        TorrazoConfig.IsWxAuth = false;
                        CallBackWebJsForWxAuth(); // 微信登录
                    }
                }
                // The view argument is compared with webView1, so only the main page's finished
                // loads replay queued push events.
                if(webViewNative == webView1) // 效验WebView1 - 主页
                {
                    flushPendingPushEvents(); // 原生推送事件补发
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("http://") || url.startsWith("https://") || url
                            .startsWith("file:///")) {
                        webView1.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }


        });
        // All three views share this chrome client class, so a file input in any page goes through
        // select and the same two upload callbacks.
        webView1.setWebChromeClient(new TorrazoWebChromeClient());
        // 有待展示的广告则加载广告，否则加载默认地址
        AdManager manager = AdManager.getInstance();
        // A pending ad URL, when there is one, replaces the start page for this launch.
        if(manager.hasPendingAd()){
            String adUrl = manager.getPendingAdUrl();
            webView1.loadUrl(adUrl);
        }else{
            webView1.loadUrl(TorrazoConfig.GetLoadUrl());
        }


        //-----------选码页面-----------
        webView2 = findViewById(R.id.webView2);
        // webView2 is the code-selection page. It starts empty and is loaded only through the
        // SHOW_WEBVIEW_2 handler case.
        webView2.addJavascriptInterface(new JSHelper( this), "JiaoHu");
        webView2 = WebViewHelper.SettingWebView(webView2);
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))
                    super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 微信登录,选择本机号码需要传递union_id,openid
                if (TorrazoConfig.IsWxAuth) {
                    if (TorrazoConfig.IsThisFile(url)) {
                        TorrazoConfig.IsWxAuth = false;
                        CallBackWebJsForWxAuth(); // 微信登录
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Any URL that merely contains one of the three scheme strings is loaded in
                    // place inside webView2.
                    if (url.contains("http://") || url.contains("https://") || url
                            .contains("file:///")) {
                        webView2.loadUrl(url);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }


        });
        webView2.setWebChromeClient(new TorrazoWebChromeClient());
        webView2.loadUrl("");

        //-----------弹窗页面-----------
        webView3 = findViewById(R.id.webView3);
        // webView3 is the popup page, and the only view whose client hands payment-app URL schemes
        // to external apps.
        webView3.addJavascriptInterface(new JSHelper( this), "JiaoHu");
        webView3 = WebViewHelper.SettingWebView(webView3);
        webView3.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String request) {
                return super.shouldInterceptRequest(view, request);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:///"))
                    super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 微信登录,选择本机号码需要传递union_id,openid
                if (TorrazoConfig.IsWxAuth) {
                    if (TorrazoConfig.IsThisFile(url)) {
                        TorrazoConfig.IsWxAuth = false;
                        CallBackWebJsForWxAuth(); // 微信登录
                    }
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Log.i("WXPAY", "---->url:" + url);
                    // http, https and file URLs load in place; the three payment-app schemes
                    // checked next open an external app with ACTION_VIEW.
                    if (url.contains("http://") || url.contains("https://") || url
                            .contains("file:///")) {
                        webView3.loadUrl(url);
                        return true;
                    } else if (url.startsWith("weixin:") || url.startsWith("alipayqr:")
                            || url.startsWith(
                            "alipays:")) {
                        // 由支付客户端处理
                        try {
                            Log.i("启动微信客户端", "-------");
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(WebviewActivity.this,
                                    "请检查是否安装客户端",
                                    Toast.LENGTH_SHORT).show();
                            // When no app can handle the scheme, a toast is shown and the popup is
                            // closed back to the main page through the handler.
                            handler.sendEmptyMessage(SHOW_WEBVIEW_1_REF_2); // 关闭弹窗页，回到主页
                        }
                        return true;
                    }
                    Log.i("WXPAY", "-------");
                    // Other URLs go to the base class, which leaves them to the WebView's default
                    // handling.
                    return super.shouldOverrideUrlLoading(view, url);
                } catch (Exception e) {
                    return false;
                }


            }
        });
        webView3.setWebChromeClient(new TorrazoWebChromeClient());
        webView3.loadUrl("");
        // The flag is reset each time the views are built, so a stale payment-return state from a
        // previous instance is not carried over.
        TorrazoConfig.IsPayReturn = false;
    }

    /**
     * Both ids are escaped before going inside single quotes. A null id makes escapeJs return
     * null, which the concatenation writes as the text null, so the page receives the string
     * 'null'.
     */
    public void CallBackWebJsForWxAuth() {
        String openid = escapeJs(TorrazoConfig.WxAuthOpenId);
        String unionid = escapeJs(TorrazoConfig.WxAuthUnionId);
        Log.i("WXAuth", "微信登录:" + openid);
        if (WebActiveIndex == 1) {
            webView1.evaluateJavascript("javascript:getOpenId('" + openid + "','" + unionid + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else if (WebActiveIndex == 2) {
            webView2.evaluateJavascript("javascript:getOpenId('" + openid + "','" + unionid + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else if (WebActiveIndex == 3) {
            webView3.evaluateJavascript("javascript:getOpenId('" + openid + "','" + unionid + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * 获取当前页面的地址
     *
     * @return
     */
    public String GetCurrentPageUrl() {
        // Returns the URL of the WebView that WebActiveIndex selects. The "" fallback applies only
        // to index values outside 1 to 3, which no code shown here sets.
        switch (WebActiveIndex) {
            case 1:
                return webView1.getUrl();
            case 2:
                return webView2.getUrl();
            case 3:
                return webView3.getUrl();
        }
        return "";
    }
    /**
     * Clears the cache of webView1 only, including its disk files; webView2 and webView3 keep
     * theirs.
     */
    public void clearWebViewCache() {
        webView1.clearCache(true);
    }

    /**
     * Shifted values follow a US keyboard layout. For example, KEYCODE_2 with caps gives '@' and
     * KEYCODE_SEMICOLON gives ':'.
     */
    private char keyValue(boolean isCaps, int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                return isCaps ? ')' : '0';
            case KeyEvent.KEYCODE_1:
                return isCaps ? '!' : '1';
            case KeyEvent.KEYCODE_2:
                return isCaps ? '@' : '2';
            case KeyEvent.KEYCODE_3:
                return isCaps ? '#' : '3';
            case KeyEvent.KEYCODE_4:
                return isCaps ? '$' : '4';
            case KeyEvent.KEYCODE_5:
                return isCaps ? '%' : '5';
            case KeyEvent.KEYCODE_6:
                return isCaps ? '^' : '6';
            case KeyEvent.KEYCODE_7:
                return isCaps ? '&' : '7';
            case KeyEvent.KEYCODE_8:
                return isCaps ? '*' : '8';
            case KeyEvent.KEYCODE_9:
                return isCaps ? '(' : '9';
            // The numpad minus and plus keys give the same character whether or not shift is held.
            case KeyEvent.KEYCODE_NUMPAD_SUBTRACT:
                return '-';
            case KeyEvent.KEYCODE_EQUALS:
                return '=';
            case KeyEvent.KEYCODE_LEFT_BRACKET:
                return isCaps ? '{' : '[';
            case KeyEvent.KEYCODE_RIGHT_BRACKET:
                return isCaps ? '}' : ']';
            case KeyEvent.KEYCODE_BACKSLASH:
                return isCaps ? '|' : '\\';
            case KeyEvent.KEYCODE_SEMICOLON:
                return isCaps ? ':' : ';';
            case KeyEvent.KEYCODE_APOSTROPHE:
                return isCaps ? '"' : '\'';
            case KeyEvent.KEYCODE_GRAVE:
                return isCaps ? '~' : '`';
            case KeyEvent.KEYCODE_COMMA:
                return isCaps ? '<' : ',';
            case KeyEvent.KEYCODE_PERIOD:
                return isCaps ? '>' : '.';
            case KeyEvent.KEYCODE_SLASH:
                return isCaps ? '?' : '/';
            case KeyEvent.KEYCODE_NUMPAD_ADD:
                return '+';
            case KeyEvent.KEYCODE_MINUS:
                return isCaps ? '_' : '-';
            // Unmapped keys return character 0, which dispatchKeyEvent treats as having no
            // printable value.
            default:
                return 0;
        }
    }

    /**
     * Routes page file inputs to select. The legacy openFileChooser variants store a single-URI
     * callback, while onShowFileChooser stores a multi-URI callback; accept types and capture
     * hints are ignored.
     */
    private class TorrazoWebChromeClient extends WebChromeClient{
        // For Android < 3.0
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // Overwriting uploadMessage drops any callback still waiting from an earlier request
            // without answering it.
            uploadMessage = valueCallback;
            select();
        }

        // For Android 3.0+
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            select();
        }

        //For Android 4.1
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            select();
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the app will answer filePathCallback itself;
            // select and onActivityResult make sure it is answered.
            uploadMessageAboveL = filePathCallback;
            select();
            return true;
        }

        /**
         * Only passes progress to the base class; dispatchPushEventToHtml reads getProgress
         * directly instead.
         */
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }
    }

    private void LoadIntent() {
        Log.d("chooseImage", " LoadIntent");
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent();
        //增加读权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("chooseImage", " Build.VERSION.SDK_INT >= Build.VERSION_CODES.N");
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent captureIntent2 = new Intent();
        captureIntent2
                .setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        //赋予读写权限
        captureIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureIntent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureIntent2.putExtra(Intent.EXTRA_TITLE, "录像");
        // EXTRA_DURATION_LIMIT is in seconds, and quality 1 is the high-quality setting of
        // EXTRA_VIDEO_QUALITY.
        captureIntent2.putExtra(MediaStore.EXTRA_DURATION_LIMIT , 30);
        captureIntent2.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
        cameraIntents.add(captureIntent2);
        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // imageUri must already be set by getDestinationUri or openFileChooseImpleForAndroid,
        // which run before the permission result leads here.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //赋予读写权限
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureIntent.putExtra(Intent.EXTRA_TITLE,"拍照");
        cameraIntents.add(captureIntent);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        Intent contentChooser = new Intent(Intent.ACTION_CHOOSER);
        contentChooser.putExtra(Intent.EXTRA_INTENT, i);
        contentChooser.putExtra(Intent.EXTRA_TITLE, "选择文件");
        Intent chooserIntent = Intent.createChooser(contentChooser, "选择文件");
        // 华为设备、Android 版本高于 6.0 且应用未忽略电池优化时，先申请后台运行
        if(isHuaWei() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M && needRequestRunBackPermission()){
            // On brands matched by isHuaWei, above API 23, when the app is not exempt from battery
            // optimization, the exemption screen opens instead of the chooser; the RUNBACK result
            // then calls this method again.
            Log.d("chooseImage", " isHuaWei");
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent,RUNBACK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // On all other devices the chooser opens at once.
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        }
    }

    /**
     * 判断是否需要申请忽略电池优化（后台运行）
     * @return
     */
    public boolean needRequestRunBackPermission(){
        // Returns true only when the power service exists and the app is not yet exempt from
        // battery optimization; if the service is missing, no request is made.
        PowerManager powerManager  = (PowerManager )this.getSystemService(Context.POWER_SERVICE);
        if (powerManager!=null){
        boolean ignore = powerManager.isIgnoringBatteryOptimizations(this.getPackageName());
        if(!ignore){
        return true;
        }
        }
        return false;
    }

    // 是否为华为/荣耀设备
    public boolean isHuaWei(){
        // Compares the lower-cased Build.BRAND with the three strings listed; any other brand
        // returns false.
        if(Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor")||Build.BRAND.toLowerCase().equals("oce")
        ){
            return true;
        }else{
            return false;
        }
    }



    /**
     * 切换/刷新各 WebView
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, so WebView calls are allowed here. Each case that switches
            // views also sets WebActiveIndex so the two stay in step.
            switch (msg.what) {
                case SHOW_WEBVIEW_1:
                    webView1.setVisibility(View.VISIBLE);
                    webView1.setVisibility(View.VISIBLE); // -- 主页
                    webView2.setVisibility(View.GONE); // -- 选码
                    webView3.setVisibility(View.GONE); // -- 弹窗
                    WebActiveIndex = 1;
                    break;
                case SHOW_WEBVIEW_2:
                    // A value not starting with "http" is treated as a page name. For example,
                    // goods/list becomes BaseHtmlFilePath + "goods/list.html". msg.obj must not be
                    // null.
                    String webView2Url = msg.obj.toString();
                    if (!webView2Url.startsWith("http")) // H5 路径
                    {
                        webView2Url = TorrazoConfig.BaseHtmlFilePath + msg.obj + ".html";
                    }
                    webView1.setVisibility(View.GONE); // -- 主页
                    webView2.setVisibility(View.VISIBLE); // -- 选码页
                    webView3.setVisibility(View.GONE); // -- 弹窗
                    webView2.loadUrl(webView2Url);
                    WebActiveIndex = 2; // 指向 - 选码
                    break;
                case SHOW_WEBVIEW_3:
                    /**
                     * 切换到弹窗页面
                     */
                    String webView3Url = msg.obj.toString();
                    // Uses the same page-name rule as SHOW_WEBVIEW_2; webView3 is shown and
                    // becomes the target for scans and Bluetooth names.
                    if (!webView3Url.startsWith("http")) // H5 路径
                    {
                        webView3Url = TorrazoConfig.BaseHtmlFilePath + msg.obj + ".html";
                    }
                    webView1.setVisibility(View.GONE); // -- 主页
                    webView2.setVisibility(View.GONE); // -- 选码页
                    webView3.setVisibility(View.VISIBLE); // -- 弹窗
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://erp.example");
                    webView3.loadUrl(webView3Url);
                    WebActiveIndex = 3; // 指向弹窗页
                    break;
                case GOTO_HOME:
                    /**
                     * 返回到首页
                     */
                    String homeUrl = TorrazoConfig.IndexHtmlPath;
                    // The home page is loaded into whichever view is active, and visibility is
                    // left unchanged.
                    if (WebActiveIndex == 1) {
                        webView1.loadUrl(homeUrl);
                    }
                    if (WebActiveIndex == 2) {
                        webView2.loadUrl(homeUrl);
                    }
                    if (WebActiveIndex == 3) {
                        webView3.loadUrl(homeUrl);
                    }

                    break;
                // Reloads the main page in the background; visibility and WebActiveIndex are left
                // unchanged, so an open popup stays in front.
                case RefMain_WebView:
                    String url = msg.obj.toString();
                    if (!url.startsWith("http")) // H5 路径
                    {
                        url = TorrazoConfig.BaseHtmlFilePath + msg.obj + ".html";
                    }
                    webView1.loadUrl(url);
                    break;
                case SHOW_WEBVIEW_1_REF_2:
                    Log.i("webview", "close webview2");
                    // Only webView2 is cleared; webView3 keeps its page while hidden.
                    webView2.loadUrl(""); // 置空指向
                    webView1.setVisibility(View.VISIBLE); // -- 主页
                    webView2.setVisibility(View.GONE); // -- 选码页
                    webView3.setVisibility(View.GONE); // -- 弹窗
                    WebActiveIndex = 1;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 打印商品标签
     */
    public void printGoodsLabels(List<InfoGoodsLabelPrint> labelPrintList) {

        // Printing runs on a pool thread so the UI stays responsive. An empty or null list does
        // nothing.
        if (labelPrintList != null && labelPrintList.size() > 0) {
            ThreadPoolManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < labelPrintList.size(); i++)
                    {
                        // 与小票一样只在一台打印机上打印
                        PrintUtil printUtil = PrintUtil.getInstance(WebviewActivity.webviewActivity);
                        // The printer is chosen again for each label, in the order bound print
                        // service, connected Bluetooth printer, built-in printer on H3 boards. A
                        // label is skipped when none of them is available.
                        Boolean isH3 = Build.BOARD.contains("H3");
                        if (woyouService != null) // T2设备货道打印
                            labelPrintList.get(i).Print(woyouService,callback);
                        else if (printHelper != null && printHelper.BluetoothServiceIsWork()) // 外部蓝牙连接打印
                        {
                            labelPrintList.get(i).Print(printHelper,mHelper);
                        }
                        else if(printUtil != null && isH3) {//H3内置打印机
                            labelPrintList.get(i).Print(printUtil);
                        }
                    }
                }});
        }
    }

    /**
     * 打印小票
     */
    public void printSale(List<PrintEntity> SalePrintList) {

        // Unlike label printing, the printer is chosen once for the whole batch, so every receipt
        // in one call goes to the same printer.
        if (SalePrintList != null && SalePrintList.size() > 0) {
            ThreadPoolManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    PrintUtil printUtil = PrintUtil.getInstance(WebviewActivity.webviewActivity);
                    Boolean isH3 = Build.BOARD.contains("H3");
                    if (woyouService != null) {
                        // T2设备货道打印
                        for (int i = 0; i < SalePrintList.size(); i++) {
                            SalePrintList.get(i).Print(woyouService,callback);
                        }
                    } else if (printHelper != null && printHelper.BluetoothServiceIsWork()) {
                        // 外部蓝牙连接打印
                        for (int i = 0; i < SalePrintList.size(); i++) {
                            SalePrintList.get(i).Print(printHelper, mHelper);
                        }
                    } else if (printUtil != null && isH3) { //H3内置打印机
                        for (int i = 0; i < SalePrintList.size(); i++) {
                            SalePrintList.get(i).Print(printUtil);
                        }
                    }
                }});

        }
    }

    /**
     * 内置扫码结果广播
     */
    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives results from the built-in scanner that onCreate enabled on H3 boards.
            if(intent.getAction().equals(SCAN_ACTION)){
                // 条码数据
                byte[] barcode = intent.getByteArrayExtra("barocode");
                // 条码长度
                int barcodelen = intent.getIntExtra("length", 0);
                // 条码类型
                byte barcodeType = intent.getByteExtra("barcodeType", (byte) 0);
                byte[] aimId = intent.getByteArrayExtra("aimid");
                // Only the first length bytes form the barcode, decoded with the platform default
                // charset. For example, a length of 6 uses bytes 0 to 5 whatever the array size.
                barcodeStr = new String(barcode, 0, barcodelen);
                String guidFromtitle = QrCodeHelper.GetGuidCode(barcodeStr);
                // Results go to whichever view WebActiveIndex selects, each escaped for the
                // single-quoted getcode arguments.
                if (WebActiveIndex == 1) {
                    webView1.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(barcodeStr) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else if (WebActiveIndex == 2) {
                    webView2.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(barcodeStr) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                } else if (WebActiveIndex == 3) {
                    webView3.evaluateJavascript("javascript:getcode('" + escapeJs(guidFromtitle) + "','" + escapeJs(barcodeStr) + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
                // The scanner is stopped after every delivered barcode, so each scan is a separate
                // trigger.
                scanDevice.stopScan();
            }
        }
    };


}
