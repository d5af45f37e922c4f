/*
 * Sends a payment request to an external cashier app and shows what was sent and what came back.
 * onCreate takes payAmount and qrCode from the launching intent, starts connecting the scanner
 * service, and immediately sends an aggregate-scan payment. Afterwards the buttons pick a
 * transaction type and OK resends it. getBundle fills the form fields and the shared Request,
 * turns the Request into JSON, computes its mac and packs channel, transId, mac and data.
 * startTransaction launches the cashier activity with request code 2. onActivityResult parses the
 * reply and shows a toast. The scanner manager arrives asynchronously and is used by onItemClick
 * and released in onDestroy.
 */
package com.sunmi.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.newland.os.NlBuild;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Torrazo.sale.R;
import com.google.gson.Gson;
import com.jk.cashier.aidl.Request;
import com.jk.cashier.aidl.Response;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandScannerManager;
import com.newland.pospp.openapi.manager.ServiceManagerType;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.IScanner;
import com.sunmi.newland.dialog.ScannerDevicesDialog;
import com.sunmi.newland.utils.GsonUtils;
import com.sunmi.newland.utils.MD5Utils;
import com.sunmi.newland.utils.Utils;

public class NewlandpayActivity extends Activity implements AdapterView.OnItemClickListener{

    // 定义请求代码常量
    private static final int REQUEST_CODE_AGG_SCAN_CONSUME = 10087; // 聚合扫码支付
    private static final int REQUEST_CODE_CASH = 10089;            // 现金
    private static final int REQUEST_CODE_CONSUME = 10086;         // 消费
    // 声明UI控件
    @BindView(R.id.btn_ok)               // 确定按钮
    Button btnOk;
    @BindView(R.id.edt_amt)              // 金额输入框
    EditText edtAmt;
    @BindView(R.id.edt_counterNo)        // 计数器编号输入框
    EditText edtCounterNo;
    @BindView(R.id.edt_discount_amt)     // 折扣金额输入框
    EditText edtDiscountAmt;
    @BindView(R.id.edt_lsOrderNo)        // 流水单号输入框
    EditText edtLsOrderNo;
    @BindView(R.id.edt_operId)           // 操作员ID输入框
    EditText edtOperID;
    @BindView(R.id.edt_orderNo)          // 订单号输入框
    EditText edtOrderNo;
    @BindView(R.id.edt_qrCodeParam)      // 二维码参数输入框
    EditText edtQrCodeParam;
    @BindView(R.id.edt_sn)               // 序列号输入框
    EditText edtSn;
    @BindView(R.id.edt_total_amt)        // 总金额输入框
    EditText edtTotalAmt;
    @BindView(R.id.ll_qrCodeParam)       // 二维码参数布局
    LinearLayout llQrCodeParam;
    @BindView(R.id.tv_recv)              // 接收信息文本框
    TextView tvRecv;
    @BindView(R.id.tv_resMsg)            // 响应消息文本框
    TextView tvResMsg;
    @BindView(R.id.tv_send)              // 发送信息文本框
    TextView tvSend;
    @BindView(R.id.tv_transId)           // 交易ID文本框
    TextView tvTransId;
    private Bundle bundle;               // Bundle对象
    /**
     * The transaction name sent as "transId". It is also checked by checkInput and replaced
     * whenever a type button is pressed.
     */
    private String transId;              // 交易ID字符串
    /**
     * One Request is reused for every send; getBundle overwrites each field it sets before
     * serializing.
     */
    public Request request;              // 请求对象
    private AlertDialog resultDialog = null; // 结果对话框
    private IScanner mScanner;           // 扫描仪对象
    private CapabilityProvider mProvider;// 能力提供者对象
    /**
     * Stays null until the scanner service callback succeeds; onItemClick dereferences it without
     * a check.
     */
    private INewlandScannerManager mManager; // 扫描仪管理器对象
    private ArrayAdapter<ScannerIdentify> mAdapter; // 数组适配器对象
     private ServiceManagersHelper mHelper; // 服务管理助手对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 调用父类的onCreate方法
        super.onCreate(savedInstanceState);
        // 设置窗口特性，隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置内容视图
        setContentView(R.layout.activity_newlandpay);
        // 绑定视图
        ButterKnife.bind(this);
        // 创建请求对象
        request = new Request();
        // 获取Intent对象
        Intent intent = getIntent();
        // 从Intent中获取支付金额和二维码参数
        String payAmount = intent.getStringExtra("payAmount");
        // The QR code must be in edtQrCodeParam before getBundle runs below, because getBundle
        // reads the QR value from that field rather than from the intent.
        String qrCodeParam = intent.getStringExtra("qrCode");
        // 设置默认的交易ID为聚合扫码支付
        transId = "聚合扫码支付";
        // 设置二维码参数
        edtQrCodeParam.setText(qrCodeParam);
        // 连接扫码服务
        initSdkHelper();
        // 开始交易
        startTransaction(getBundle(transId,payAmount));
    }
    // 初始化视图方法，设置滚动文本框
    private void initView() {
        // 设置发送信息文本框的滚动方式
        tvSend.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 设置接收信息文本框的滚动方式
        tvRecv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
    // 初始化参数方法，设置输入框的默认值
    private void initParam() {
        // 设置操作员ID
        edtOperID.setText(Utils.getOperID());
        // 设置金额
        edtAmt.setText(Utils.getAmt());
        // 设置折扣金额
        edtDiscountAmt.setText("000000000000");
        // 设置总金额
        edtTotalAmt.setText(Utils.getAmt());
        // 设置流水单号
        edtLsOrderNo.setText(Utils.getLsOrderNo());
        // 设置订单号
        edtOrderNo.setText(Utils.getOrderNo());
        // 设置计数器编号
        edtCounterNo.setText(Utils.getCounterNo());
        // 设置序列号
        edtSn.setText(Utils.getSn());
    }
    // 检查输入方法，验证输入的参数
    private boolean checkInput(String transId) {
        // 如果操作员ID为空，返回失败
        if (getOperID().isEmpty()) {
            // Returns false at the first failing rule without telling the user which field failed,
            // so OK then silently does nothing.
            return false;
        }
        // 如果金额、折扣金额或总金额为空或长度不为12，返回失败
        if (getAmt().isEmpty() || getAmt().length() != 12
                || getDiscountAmt().isEmpty() || getDiscountAmt().length() != 12
                || getTotalAmt().isEmpty() || getTotalAmt().length() != 12) {
            // Each amount must be exactly 12 characters. Because getBundle copies payAmount into
            // these fields unchanged, OK passes only when the amount in the field has length 12; a
            // value such as "10.00" fails.
            return false;
        }
        // 如果计数器编号为空，返回失败
        if (getCounterNo().isEmpty()) {
            return false;
        }
        // 如果序列号为空，返回失败
        if (getSn().isEmpty()) {
            return false;
        }
        // 如果流水单号为空，返回失败
        if (getLsOrderNo().isEmpty()) {
            return false;
        }
        // 如果订单号为空，返回失败
        if (getOrderNo().isEmpty()) {
            return false;
        }
        // 如果交易ID为聚合扫码支付且二维码参数为空，返回失败
        if ("聚合扫码支付".equals(transId) && getQrCodeParam().isEmpty()) {
            // The aggregate-scan button clears the QR field, so a QR value must be typed in again
            // before OK will send.
            return false;
        }
        // 其他情况返回成功
        return true;
    }
    // 更新流水单号和订单号方法
    private void updateOrderAndLsOrderNo() {
        // 设置流水单号
        edtLsOrderNo.setText(Utils.getLsOrderNo());
        // 设置订单号
        edtOrderNo.setText(Utils.getOrderNo());
    }

    /**
     * The type buttons only set transId, refresh the order numbers and show or hide the QR row.
     * Nothing is sent until btn_ok.
     */
    @OnClick({R.id.btn_aggScanConsume, R.id.btn_cash, R.id.btn_consume,
            R.id.btn_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_consume:
                updateOrderAndLsOrderNo();
                transId = "消费";
                tvTransId.setText(transId);
                llQrCodeParam.setVisibility(View.GONE); // 消费无需输入二维码参数
                break;
            case R.id.btn_cash:
                updateOrderAndLsOrderNo();
                transId = "现金";
                tvTransId.setText(transId);
                llQrCodeParam.setVisibility(View.GONE); // 现金无需输入二维码参数
                break;
            case R.id.btn_aggScanConsume:
                updateOrderAndLsOrderNo();
                transId = "聚合扫码支付";
                tvTransId.setText(transId);
                //          扫码支付重置支付信息
                edtQrCodeParam.setText("");
                llQrCodeParam.setVisibility(View.VISIBLE); // 聚合扫码支付需要输入二维码参数
                break;
            case R.id.btn_ok:
                Log.d("#####","进入1");
                if (transId.isEmpty()) {
                    return;
                }
                Log.d("#####","进入");
                if (checkInput(transId)) {
                    // Only the typed amount and QR value reach the request. getBundle refills
                    // operator, order numbers, counter and SN from Utils, overwriting anything the
                    // user entered in those fields.
                    startTransaction(getBundle(transId,getAmt()));
                }
                break;
        }
    }

    /**
     * Side effects matter here: the form fields and the shared request are both rewritten, and
     * tvSend shows the outgoing bundle.
     */
    private Bundle getBundle(String transId,String payAmount) {
        Bundle bundle = new Bundle();
        edtOperID.setText(Utils.getOperID());

        edtAmt.setText(payAmount);
        edtDiscountAmt.setText("000000000000");
        edtTotalAmt.setText(payAmount);
        edtLsOrderNo.setText(Utils.getLsOrderNo());
        edtOrderNo.setText(Utils.getOrderNo());
        edtCounterNo.setText(Utils.getCounterNo());
        edtSn.setText(Utils.getSn());

        // The request takes its values directly from Utils, not from the form fields just written.
        request.setOperID(Utils.getOperID());
        request.setLsOrderNo(Utils.getLsOrderNo());
        request.setSn(Utils.getSn());
        request.setAmt(payAmount);
        request.setTotalAmt(payAmount);
        request.setOrderNo(Utils.getOrderNo());
        request.setCounterNo(Utils.getCounterNo());
        // QR comes from the form field, so callers must set edtQrCodeParam before calling this.
        request.setQrCodeParam(getQrCodeParam());
        request.setPrintFlag("3");

        String data = new Gson().toJson(request);

        // The mac is computed from the exact data string put in the bundle. Any change to data
        // after this line would make the two disagree.
        String mac = MD5Utils.getMD5WithSalt(data);
        bundle.putInt("channel", 2); // 默认2
        bundle.putString("transId", transId);
        bundle.putString("mac", mac);
        bundle.putString("data", data);

        // sendInfo is for display only. The data field is repeated in pretty-printed form below
        // the raw line.
        String sendInfo = "";
        sendInfo += "channel:" + 2 + "\n";
        sendInfo += "transId:" + transId + "\n";
        sendInfo += "mac:" + mac + "\n";
        sendInfo += "data:" + data + "\n";
        sendInfo += "======\n" +
                " 格式化 data:\n" + GsonUtils.getPrintJson(request) + "\n";
        tvSend.setText(sendInfo);
        return bundle;
    }

    private void startTransaction(Bundle bundle) {
        Intent intent = new Intent();
        // Explicitly targets the cashier app's ThirdMainActivity. If that app is not installed,
        // startActivityForResult throws an exception that nothing here catches.
        ComponentName cn = new ComponentName("com.jk.cashier", "com.jk.cashier.ui.ThirdMainActivity");
        intent.setComponent(cn);
        intent.putExtras(bundle);
        // Request code 2 is the value onActivityResult matches on.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (2 == requestCode) {
            // A null result intent, such as when the cashier activity is closed without replying,
            // yields 0 and nulls. That leads to the empty-data failure toast.
            int channelResult = data == null ? 0 : data.getIntExtra("channel", 0);
            String transIdResult = data == null ? null : data.getStringExtra("transId");
            String macResult = data == null ? null : data.getStringExtra("mac");
            String dataResult = data == null ? null : data.getStringExtra("data");

            String recvInfo = "";
            recvInfo += "channel:" + channelResult + "\n";
            recvInfo += "transId:" + transIdResult + "\n";
            recvInfo += "mac:" + macResult + "\n";
            recvInfo += "data:" + dataResult + "\n";
            if(!TextUtils.isEmpty(dataResult)){
            try {
                // A parse failure or a null resCode throws into the catch below and is reported to
                // the user as a payment failure.
                Response response = GsonUtils.fromJson(dataResult, Response.class);

                recvInfo += "======\n" +
                        " 格式化 data:\n" + GsonUtils.getPrintJson(response) + "\n";
                Log.d("pay", GsonUtils.getPrintJson(response));

                // Only resCode "00" counts as success; any other code shows resMsg in the failure
                // toast.
                if(response.getResCode().equals("00")) {
                    Log.d("pay", "进入成功");
                    Toast.makeText(getApplicationContext(), "支付成功",Toast.LENGTH_LONG).show();
                }else{
                    Log.d("pay", "进入失败");
                    Toast.makeText(getApplicationContext(), "支付失败："+response.getResMsg(),Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Log.d("pay", "异常捕获");
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "支付失败："+e,Toast.LENGTH_LONG).show();
            }
            }else{
                Log.d("pay", "无数据返回");
                Toast.makeText(getApplicationContext(), "支付失败：返回空数据",Toast.LENGTH_LONG).show();
            }

            // The received info is always shown, but it has the formatted section only when
            // parsing succeeded.
            tvRecv.setText(recvInfo);

        }
    }

    private String getOperID() {
        return getEdtText(edtOperID);
    }

    private String getAmt() {
        return getEdtText(edtAmt);
    }

    private String getDiscountAmt() {
        return getEdtText(edtDiscountAmt);
    }

    private String getTotalAmt() {
        return getEdtText(edtTotalAmt);
    }

    private String getLsOrderNo() {
        return getEdtText(edtLsOrderNo);
    }

    private String getOrderNo() {
        return getEdtText(edtOrderNo);
    }

    private String getQrCodeParam() {
        return getEdtText(edtQrCodeParam);
    }

    private String getCounterNo() {
        return getEdtText(edtCounterNo);
    }

    private String getSn() {
        return getEdtText(edtSn);
    }

    private String getEdtText(EditText edt) {
        return edt.getText().toString();
    }
    /**
     * Prefers NlBuild.TUSN. On firmware without that field, the access raises NoSuchFieldError,
     * which is caught, and an empty or "unknown" value falls back to Build.SERIAL.
     */
    public String getNewLandSn() {
        String sn = null;
        try {
            sn = NlBuild.TUSN;
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(sn) || "unknown".equalsIgnoreCase(sn)) {
            sn = Build.SERIAL;
        }
        Log.d("newlandSN", "getNewLandSn: "+sn);
        return sn;
    }
    /**
     * Connecting is asynchronous: mManager and mProvider stay null until onSuccess runs, and only
     * error code 257 is shown to the user.
     */
    private void initSdkHelper() {
        //       初始化 SDK Helper，获取扫描仪管理器对象
        mHelper = new ServiceManagersHelper(NewlandpayActivity.this);
        mHelper.getScannerManager(new INewlandManagerCallback.INewlandScannerCallback() {
            @Override
            public void onSuccess(INewlandScannerManager manager,CapabilityProvider provider) {
                mManager = manager;
                mProvider = provider;


            }

            @Override
            public void onError(NewlandError code) {
                if(code.getCode() ==  257){
                    Toast.makeText(getApplicationContext(), code.getReason(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void destroySdkHelper() {
        // mProvider is set only on a successful connection, so disconnecting is skipped when the
        // service never connected.
        if(mHelper !=  null && mProvider != null){
            mHelper.disconnectService(ServiceManagerType.SCANNER);
        }
    }

    @Override
    protected void onDestroy() {
        // 断开扫码服务
        destroySdkHelper();
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScannerIdentify identify = (ScannerIdentify) parent.getItemAtPosition(position);// 根据索引获取对应的 ScannerIdentify 对象

        ScannerDevicesDialog dialog = new ScannerDevicesDialog(this, new ScannerDevicesDialog.PriorityListener() {


            @Override
            public void refreshPriorityUI(String devName) {
                showScanResult(devName);
            }
        });
        // Throws if the scanner manager has not connected yet, since mManager is still null.
        mScanner = mManager.getScanner(identify);//根据 identify 获取 Newland 扫描仪器对象
        dialog.showDialog(identify.getName());
    }
    /**
     * A single result dialog is built lazily and reused; each scan replaces its message, and show
     * is called only when it is not already visible.
     */
    private void showScanResult(String scanText) {
        Toast.makeText(getApplicationContext(), scanText,Toast.LENGTH_SHORT).show();
//        扫码结果的dialog
        if(resultDialog == null){
            resultDialog = new AlertDialog.Builder(this)
                    .setTitle("扫码结果")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
        }
        resultDialog.setMessage(scanText);
        if(!resultDialog.isShowing()){
            resultDialog.show();
        }
    }

}
