/*
 * Drives an OTG identity-card reader and reports every step to a web page as a JSON string.
 * connect initialises the reader API with messageHandler and, on success, calls autoRead, which
 * starts CPUThread. That thread loops on Authenticate and ReadCard while m_Auto is set, posting
 * message 10 with the card data or -10 as a "place card" prompt. messageHandler turns each message
 * into JSON through createJsonResponse, which keeps it in readRes and hands it to postWebview.
 * postWebview calls the page function only while the WebView shows one of TARGET_PATHS; otherwise
 * it calls unload. m_Auto, m_Con and api are shared between the caller's thread, the handler and
 * CPUThread.
 */
package com.sunmi.Common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.milatro.otg.sdk.HSIDCardInfo;
import com.milatro.otg.sdk.HSLOG;
import com.milatro.otg.sdk.HsOtgApi;
import com.sunmi.entry.WebviewActivity;

import java.io.File;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method reaches the activity and its WebView through the static
 * WebviewActivity.webviewActivity, so that field must be set before init, connect or any handler
 * message runs.
 */
public class CVRHelper {
    private TextView tv_info;
    long startTime;
    HsOtgApi api = null;
    String filepath = "";
    private Button conn;
    private Button read;
    private Button autoread;
    private ImageView iv_photo;
    private TextView statu;
    private TextView tv_Log;
    /**
     * Formats birth dates as year, month and day with Chinese unit characters; only messageHandler
     * uses it.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Counts successful photo unpacks while auto-reading; autoRead resets it to 0 each time it
     * starts a new CPUThread.
     */
    int m_ReadIDCardSUCCESS = 0;
    boolean m_Con = false;
    /**
     * Volatile because CPUThread tests it on each pass while connect, autoRead and unload clear it
     * from another thread; clearing it ends the loop after the current pass.
     */
    volatile boolean m_Auto = false;
    /**
     * Holds the last JSON built, or the error text when building fails.
     */
    String readRes = null;
    private Thread messageThread;
    private volatile boolean keepSending = true;

    /**
     * Results reach the page only when the WebView's URL path ends with one of these names.
     */
    private static final String[] TARGET_PATHS = {
            "ziliao_huiyuanguanli_add.html",
            "xiaoshou_lingshou_xzhy.html"
    };

    /**
     * 初始化
     */
    public int init() {
        // isFolderExists creates only this last directory level, and its result is ignored here.
        filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wltlib";
        Log.e("LJFDJ", filepath);
        isFolderExists(filepath);
        // 申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // On M and above only the write permission is checked; if it is missing, the request
            // goes out with code 101 and 0 is returned, so the caller must call init again once it
            // is granted.
            if (WebviewActivity.webviewActivity.checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                WebviewActivity.webviewActivity.requestPermissions(permissions, 101);
                return 0;
            }
        } else {
            // Below M the read permission is checked, and the read and write permissions are then
            // requested in two separate calls with code 1.
            if (ContextCompat.checkSelfPermission(WebviewActivity.webviewActivity,  android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WebviewActivity.webviewActivity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                ActivityCompat.requestPermissions(WebviewActivity.webviewActivity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return 0;
            }
        }
        // 1 means the storage permission was already held.
        return 1;
    }

    /**
     * 定义消息处理函数
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message message) {
            // Codes 99, 100 and -99 all report failure to the page, but only 99 and 100 clear
            // m_Con.
            if (message.what == 99 || message.what == 100) {
                m_Con = false;
                createJsonResponse("-1", "连接失败", new String[][] {});
            }

            if (message.what == 1) {
                m_Con = true;
                // Reads the SAM ID through api, so api must be non-null when code 1 arrives.
                createJsonResponse("1", "连接成功" + api.GetSAMID(), new String[][] {});
            }

            if (message.what == -99) {
                createJsonResponse("-1", "连接失败", new String[][] {});
            }

            if (message.what == -10) {
                createJsonResponse("2", "请放卡...", new String[][] {});
            }

            // Code 10 carries the HSIDCardInfo read by startRead or CPUThread in message.obj.
            if (message.what == 10) {
                HSIDCardInfo idCardInfo = (HSIDCardInfo) message.obj;
                String FingerPrintInfo = "";
                String biometricInfo = "";
                // Fingerprint bytes: index 4 flags the first print, 5 is its position code for
                // GetFPcode and 6 its quality. Indexes 516, 517 and 518 hold the same for the
                // second print. For example, a position of 17 prints as left index finger.
                if (idCardInfo.getFpDate()[4] == 1) // 1为有指纹数据,0为无指纹数据
                {
                    FingerPrintInfo = String.format("指纹  信息：第一枚指纹注册成功。指位：%s。指纹质量：%d \n",
                            GetFPcode(idCardInfo.getFpDate()[5]), idCardInfo.getFpDate()[6]);
                } else {
                    FingerPrintInfo = "身份证无指纹 \n";
                }
                if (idCardInfo.getFpDate()[516] == 1) // 1为有指纹数据,0为无指纹数据
                {
                    biometricInfo = String.format("指纹  信息：第二枚指纹注册成功。指位：%s。指纹质量：%d \n",
                            GetFPcode(idCardInfo.getFpDate()[517]), idCardInfo.getFpDate()[518]);
                } else {
                    biometricInfo = "身份证无指纹 \n";
                }

                // The resident ID card goes to the page field by field; the permit and residence
                // cards go as one text in "info".
                if (" ".equals(idCardInfo.getcertType())) {
                    // Keys are sanitised and values escaped later in createJsonResponse; the
                    // fingerprint text is not sent for this type, and only this branch also shows
                    // a toast.
                    String[][] idCardData = {
                            {"type", "身份证"},
                            {"name", idCardInfo.getPeopleName()},
                            {"sex", idCardInfo.getSex()},
                            {"people", idCardInfo.getPeople()},
                            {"sex", idCardInfo.getSex()},
                            {"birthDay", df.format(idCardInfo.getBirthDay())},
                            {"addr", idCardInfo.getAddr()},
                            {"idCard", idCardInfo.getIDCard()},
                            {"department", idCardInfo.getDepartment()},
                            {"strartDate", idCardInfo.getStrartDate()},
                            {"endDate", idCardInfo.getEndDate()}
                    };
                    createJsonResponse("3", "识别成功", idCardData);
                    Toast.makeText(WebviewActivity.webviewActivity, "识别成功", Toast.LENGTH_SHORT).show();
                } else if ("J".equals(idCardInfo.getcertType())) {
                    createJsonResponse("3", "识别成功", new String[][] {{"info",
                            "证件类型：港澳台居住证（J）\n" + "姓名：" + idCardInfo.getPeopleName() + "\n" +
                                    "性别：" + idCardInfo.getSex() + "\n" +
                                    "签发次数：" + idCardInfo.getissuesNum() + "\n" +
                                    "通行证号码：" + idCardInfo.getPassCheckID() + "\n" +
                                    "出生日期：" + df.format(idCardInfo.getBirthDay()) + "\n" +
                                    "地址：" + idCardInfo.getAddr() + "\n" +
                                    "身份号码：" + idCardInfo.getIDCard() + "\n" +
                                    "签发机关：" + idCardInfo.getDepartment() + "\n" +
                                    "有效期限：" + idCardInfo.getStrartDate() + "-" + idCardInfo.getEndDate() + "\n"
                                    + FingerPrintInfo + "\n"+
                                    biometricInfo}});
                } else if ("I".equals(idCardInfo.getcertType())) {
                    createJsonResponse("3", "识别成功", new String[][] {{"info",
                            "证件类型：外国人永久居留证（I）\n" +
                                    "英文名称：" + idCardInfo.getPeopleName() + "\n" +
                                    "中文名称：" + idCardInfo.getstrChineseName() + "\n" +
                                    "性别：" + idCardInfo.getSex() + "\n" +
                                    "永久居留证号：" + idCardInfo.getIDCard() + "\n" +
                                    "国籍：" + idCardInfo.getstrNationCode() + "\n" +
                                    "出生日期：" + df.format(idCardInfo.getBirthDay()) + "\n" +
                                    "证件版本号：" + idCardInfo.getstrCertVer() + "\n" +
                                    "申请受理机关：" + idCardInfo.getDepartment() + "\n" +
                                    "有效期限：" + idCardInfo.getStrartDate() + "-" + idCardInfo.getEndDate() + "\n"
                                    + FingerPrintInfo + "\n"+
                                    biometricInfo}});
                } else if ("Y".equals(idCardInfo.getcertType())) {
                    createJsonResponse("3", "识别成功", new String[][] {{"info",
                            "证件类型：外国人永久居留证（Y）\n" +
                                    "英文名称：" + idCardInfo.getPeopleName() + idCardInfo.getStandbyEName() + "\n" +
                                    "中文名称：" + idCardInfo.getstrChineseName() + "\n" +
                                    "性别：" + idCardInfo.getSex() + "\n" +
                                    "永久居留证号：" + idCardInfo.getIDCard() + "\n" +
                                    "国籍：" + idCardInfo.getstrNationCode() + "\n" +
                                    "出生日期：" + df.format(idCardInfo.getBirthDay()) + "\n" +
                                    "签发次数：" + idCardInfo.getissuesNum() + "\n" +
                                    "旧版ID号：" + idCardInfo.getOldIDCardNumber() + "\n" +
                                    "有效期限：" + idCardInfo.getStrartDate() + "-" + idCardInfo.getEndDate() + "\n"
                                    + FingerPrintInfo + "\n"+
                                    biometricInfo}});
                }
                // Photo unpacking runs for every card type, after the JSON is sent; a return of 1
                // counts as success.
                byte[] m_wlt = new byte[38862];
                try {
                    byte[] wltdata = idCardInfo.getwltdata();
                    int nRet = api.unpack(wltdata, m_wlt, "");
                    if (nRet == 1) {
                        if (!m_Auto) {
                            // In a manual read, startTime held the start time from startRead and
                            // becomes the elapsed milliseconds. For example, a start of 1000 and a
                            // now of 2300 give 1300.
                            startTime = System.currentTimeMillis() - startTime;
                        } else {
                            m_ReadIDCardSUCCESS++;
                        }
                    }
                } catch (Exception e) {
                    // A failure here only shows a toast; the card data has already gone to the
                    // page.
                    Toast.makeText(WebviewActivity.webviewActivity, "头像解码失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    /**
     * 连接设备
     */
    public void connect() {
        int ret = 0;
        // Works as a toggle: when already connected, the call disconnects instead.
        if (m_Con) {
            // Clearing m_Auto and then waiting 1500 ms lets a running CPUThread finish its pass
            // before api is released and nulled, because the thread calls api without a null
            // check.
            m_Auto = false;
            SystemClock.sleep(1500);
            if (api != null) {
                api.unInit();
                api = null;
            }
            m_Con = false;
        } else {
            // An api kept by unload is reused here and initialised again. The braced block below
            // always runs.
            if (api == null)
                api = new HsOtgApi(messageHandler, WebviewActivity.webviewActivity);
            {
                ret = api.init();
            }

            // Turns off the reader SDK's logging after each init.
            HSLOG.m_Addlog = false;

            // An init result of 1 is success. autoRead toggles auto-reading, so from a stopped
            // state a successful connect begins reading at once.
            if (ret == 1) {
                m_Con = true;
                createJsonResponse("1", "连接成功", new String[][] {});
                autoRead();
            } else {
                m_Con = false;
                createJsonResponse("-1", "连接失败", new String[][] {});
                Toast.makeText(WebviewActivity.webviewActivity, "连接失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 开始读卡
     */
    public void startRead() {
        // Does nothing unless connected. It runs on the caller's thread and blocks during
        // Authenticate and ReadCard.
        if (!m_Con)
            return;

        prepareRead();
        startTime = System.currentTimeMillis();
        // A failed authentication returns without telling the page.
        if (api.Authenticate(200, 200) != 1)
            return;

        HSIDCardInfo Cdata = new HSIDCardInfo();
        int nRet = api.ReadCard(Cdata, 200, 1300);
        if (nRet == 1) {
            // Hands the card to messageHandler, so JSON building and page delivery happen on the
            // handler's thread.
            Message message = Message.obtain();
            message.obj = Cdata;
            message.what = 10;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * 启动自动读卡
     */
    public void autoRead() {
        if (!m_Con)
            return;

        prepareRead();
        // Toggle: a second call clears m_Auto, which stops the running thread after its current
        // pass.
        if (m_Auto) {
            m_Auto = false;
        } else {
            m_Auto = true;
            // A new thread is started on each start; the old one has left its loop only if m_Auto
            // was false long enough.
            CPUThread autoreadThread = new CPUThread();
            autoreadThread.start();
            m_ReadIDCardSUCCESS = 0;
        }
    }

    /**
     * 自动读卡线程
     */
    public class CPUThread extends Thread {
        @Override
        public void run() {
            super.run();
            HSIDCardInfo Cdata;
            // If either step fails, the loop sends -10 and waits 300 ms. A successful read sends
            // 10 and loops again with no pause.
            while (m_Auto) {
                if (api.Authenticate(200, 200) != 1) {
                    Message message = Message.obtain();
                    message.what = -10;
                    messageHandler.sendMessage(message);
                    SystemClock.sleep(300);
                    continue;
                }
                Cdata = new HSIDCardInfo();
                int nRet = api.ReadCard(Cdata, 200, 1300);
                if (nRet == 1) {
                    Message message = Message.obtain();
                    message.obj = Cdata;
                    message.what = 10;
                    messageHandler.sendMessage(message);
                } else {
                    Message message = Message.obtain();
                    message.what = -10;
                    messageHandler.sendMessage(message);
                    SystemClock.sleep(300);
                }
            }
        }
    }

    /**
     * Maps position codes 11 to 15 to the right thumb through little finger, 16 to 20 to the left
     * hand, and 97 to 99 to uncertain positions; any other code gives "未知".
     */
    String GetFPcode(int code) {
        switch (code) {
            case 11:
                return "右手拇指";
            case 12:
                return "右手食指";
            case 13:
                return "右手中指";
            case 14:
                return "右手环指";
            case 15:
                return "右手小指";
            case 16:
                return "左手拇指";
            case 17:
                return "左手食指";
            case 18:
                return "左手中指";
            case 19:
                return "左手环指";
            case 20:
                return "左手小指";
            case 97:
                return "右手不确定指位";
            case 98:
                return "左手不确定指位";
            case 99:
                return "其他不确定指位";
            default:
                return "未知";
        }
    }

    /**
     * Returns true if the folder exists or mkdir made it; mkdir creates one level only, so the
     * parent must already exist.
     */
    boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    /**
     * Stops the auto-read loop with the same 1500 ms wait as connect, then releases the reader and
     * clears m_Con, so reads wait for the next connect, which inits the kept api again.
     */
    public void unload() {
        if (m_Auto) {
            m_Auto = false;
            SystemClock.sleep(1500);
        }
        // If there was never an api, this returns here and m_Con is left as it was.
        if (this.api == null)
            return;

        api.unInit();
        m_Con = false;

        if (messageThread != null) {
            messageThread.interrupt();
            messageThread = null;
        }
    }

    /**
     * 创建 JSON 响应
     * 
     * @param code     状态码
     * @param msg      消息
     * @param dataMap  data字段数据（键值对）
     * @return JSON 字符串
     */
    public String createJsonResponse(String code, String msg, String[][] dataMap) {
        // Every response, status messages included, is built here and sent through postWebview.
        try {
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.put("code", code);
            jsonResponse.put("msg", msg);
            JSONObject dataObj = new JSONObject();
            for (String[] entry : dataMap) {
                // Skips null rows, rows shorter than two and null keys; a null value is stored as
                // JSON null.
                if (entry == null || entry.length < 2 || entry[0] == null) continue;
                // Any character other than letters, digits, underscore and hyphen becomes an
                // underscore, so "birth Day" becomes "birth_Day".
                String safeKey = entry[0].replaceAll("[^a-zA-Z0-9_-]", "_");
                String value = entry[1];
                if (value != null) {
                    // Values are escaped before put, and toString escapes them again. A newline
                    // thus becomes backslash-n text here, and the page's parsed value holds a
                    // literal backslash followed by n.
                    value = value
                            .replace("\\", "\\\\")
                            .replace("\"", "\\\"")
                            .replace("\n", "\\n")
                            .replace("\r", "\\r")
                            .replace("\t", "\\t");
                }
                dataObj.put(safeKey, value == null ? JSONObject.NULL : value);
            }
            jsonResponse.put("data", dataObj);
            String jsonStr = jsonResponse.toString();
            // 验证生成的 JSON 是否合法
            new JSONObject(jsonStr); // 如果格式错误会抛出异常
            readRes = jsonStr;
            postWebview(readRes);
            Log.d("JSON_DEBUG", "Generated JSON: " + jsonStr);
            return jsonResponse.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // The error text replaces double quotes in the message with single quotes; it is
            // returned and stored but not posted to the page.
            readRes = "{\"code\":-1,\"msg\":\"JSON组装错误: " + e.getMessage().replace("\"", "'") + "\"}";
            return readRes;
        }
    }

    // 将结果回传给webview页面
    public void postWebview(String results) {
        // When the WebView shows another page, the reader is released instead, so the next message
        // after leaving a target page stops reading.
        if (isTargetUrl(WebviewActivity.webviewActivity.webView1.getUrl())) {
            // post runs the script on the WebView's thread.
            WebviewActivity.webviewActivity.webView1.post(() -> {
                // 转义单引号，避免结果跳出JS字符串
                String jsCode = "javascript:onDeviceRecognizedByHS('" + results.replace("'", "\\'") + "')";
                // evaluateJavascript exists from KitKat on; older versions run the script through
                // loadUrl with the javascript: scheme.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    WebviewActivity.webviewActivity.webView1.evaluateJavascript(jsCode, null);
                } else {
                    WebviewActivity.webviewActivity.webView1.loadUrl(jsCode);
                }
            });
        } else {
            unload();
        }
    }

    private boolean isTargetUrl(String url) {
        if (url == null) return false;

        Uri uri = Uri.parse(url);
        // Only the path is compared, so a URL whose path ends in
        // /pages/ziliao_huiyuanguanli_add.html matches even with a query string.
        String path = uri.getPath(); // 获取路径（过滤参数）

        for (String target : TARGET_PATHS) {
            if (path != null && path.endsWith(target)) {
                return true;
            }
        }
        return false;
    }

    private void prepareRead() {
    }
}
