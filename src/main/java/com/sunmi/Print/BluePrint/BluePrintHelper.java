/*
 * Wraps one BluetoothService for receipt printing: StartService creates and starts it and may
 * reconnect to the saved address, and ConectDevice connects to a chosen address. The Print methods
 * build ESC/POS bytes with PrinterCommand and pass them to SendDataByte, which writes them only
 * while the service reports STATE_CONNECTED. A job is a sequence of Print calls ended by
 * PrintMsgEnd. All status, including toasts, goes to the activity's mHandler.
 */
package com.sunmi.Print.BluePrint;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sunmi.entry.WebviewActivity;

/**
 * 蓝牙票据打印（ESC/POS）
 * 打开蓝牙、连接打印机（WebviewActivity 传入上次保存在 SQLite 里的地址），把文字、二维码、条码转成
 * ESC/POS 指令写给打印机。连接状态通过 WebviewActivity.mHandler 通知界面，本类不保存任何设置。
 */
public class BluePrintHelper {
    private static final String TAG = "BluePrinter";

    // 打印文字编码（中文打印机）
    private static final String CHARSET = "GBK";

    // 蓝牙权限请求码，与 WebviewActivity.onRequestPermissionsResult 中的蓝牙权限处理一致
    private static final int REQUEST_BLUETOOTH_PERMISSION = 60000;

    private final WebviewActivity mActivity;
    private final Handler mHandler;
    private final BluetoothAdapter mBluetoothAdapter;
    // 上次使用的打印机地址，启动服务时自动连接
    private final String mSavedAddress;
    private BluetoothService mService = null;
    // 已连接设备（WebviewActivity 收到 MESSAGE_DEVICE_NAME 后设置）
    private String mConnectedDeviceName = null;

    public BluePrintHelper(WebviewActivity activity, String savedAddress) {
        mActivity = activity;
        // Read once here and passed to every BluetoothService this helper creates, so all
        // connection messages arrive on the same handler.
        mHandler = activity.mHandler;
        mSavedAddress = savedAddress;
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the system has no Bluetooth service; the methods that use the adapter check
        // for that and answer with false, a toast or MESSAGE_UNABLE_CONNECT instead.
        mBluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    }

    /**
     * 蓝牙是否已打开
     */
    public boolean BluetoothAdapterIsEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * 请求打开蓝牙，结果回到 WebviewActivity.onActivityResult(REQUEST_ENABLE_BT)
     * Android 12 起需先取得 BLUETOOTH_CONNECT 权限
     */
    public void EnableBluetoothAdapter() {
        if (mBluetoothAdapter == null) {
            sendToast("本设备不支持蓝牙");
            return;
        }
        // From Android 12 (API 31) the enable request needs BLUETOOTH_CONNECT; without it only the
        // permission is requested and this call ends, so enabling has to be asked for again after
        // the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH_PERMISSION);
            return;
        }
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        mActivity.startActivityForResult(enableIntent, WebviewActivity.REQUEST_ENABLE_BT);
    }

    /**
     * 蓝牙连接服务，未启动时为 null
     */
    public BluetoothService GetBluetoothService() {
        return mService;
    }

    /**
     * 启动蓝牙连接服务；有保存的打印机地址时自动连接
     */
    public void StartService() {
        // The service is created once and reused; start only runs from STATE_NONE, so a connecting
        // or connected service is left alone.
        if (mService == null) {
            mService = new BluetoothService(mHandler);
        }
        if (mService.getState() == BluetoothService.STATE_NONE) {
            mService.start();
        }
        // Auto-connect happens only from STATE_LISTEN. For example, a fresh service goes from NONE
        // to LISTEN just above and then connects, while a second call on a connected service does
        // nothing.
        if (!TextUtils.isEmpty(mSavedAddress)
                && mService.getState() == BluetoothService.STATE_LISTEN) {
            Log.i(TAG, "连接上次使用的打印机：" + mSavedAddress);
            ConectDevice(mSavedAddress);
        }
    }

    /**
     * 连接指定地址的蓝牙打印机（后台线程）
     * 结果：MESSAGE_DEVICE_NAME + MESSAGE_STATE_CHANGE(3)，或 MESSAGE_UNABLE_CONNECT
     */
    public void ConectDevice(String address) {
        // A missing adapter or a malformed or null address sends MESSAGE_UNABLE_CONNECT at once,
        // the same message a failed connection attempt sends later.
        if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.e(TAG, "无效的蓝牙地址：" + address);
            mHandler.obtainMessage(WebviewActivity.MESSAGE_UNABLE_CONNECT).sendToTarget();
            return;
        }
        // Covers a call made before StartService.
        if (mService == null) {
            mService = new BluetoothService(mHandler);
            mService.start();
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Returns at once: the connect runs on BluetoothService's own thread, and any earlier
        // connection or attempt is dropped first.
        mService.connect(device);
    }

    /**
     * 记录已连接设备（WebviewActivity 传入的是设备地址）
     */
    public void SetConnectedDeviceName(String deviceName) {
        mConnectedDeviceName = deviceName;
    }

    /**
     * 打印机是否已连接
     */
    public boolean BluetoothServiceIsWork() {
        // Only STATE_CONNECTED counts, so while a connection is still in progress SendDataByte
        // drops data.
        return mService != null && mService.getState() == BluetoothService.STATE_CONNECTED;
    }

    /**
     * 打印文字（正常字号）
     *
     * @param msg    文字，换行用 "\n"
     * @param isBold 是否加粗
     */
    public void PrintMsg(String msg, boolean isBold) {
        PrintMsg(msg, isBold, 0);
    }

    /**
     * 按样式字号打印文字，字号对应与商米、H3 打印相同：
     * 20 及以上倍高倍宽，16 ~ 19 倍高（行宽不变，表格仍按 32 字符排版），其余正常
     */
    public void PrintMsg(String msg, boolean isBold, int fontSize) {
        // Worked values: 24 gives 0x11, 18 gives 0x01, and 12 or any negative size gives 0x00.
        int charSize;
        if (fontSize >= 20) {
            charSize = 0x11;
        } else if (fontSize >= 16) {
            charSize = 0x01;
        } else {
            charSize = 0x00;
        }
        SendDataByte(PrinterCommand.POS_Print_Text(msg, CHARSET, isBold, charSize));
    }

    /**
     * 居中打印二维码
     */
    public void PrintQrCode(String content) {
        // Alignment is set to centre before the code and back to left after it, so the text
        // printed next is not centred.
        SendDataByte(PrinterCommand.POS_S_Align(1));
        SendDataByte(PrinterCommand.getBarCommand(content, 6, 49));
        SendDataByte(PrinterCommand.POS_S_Align(0));
    }

    /**
     * 居中打印 CODE128 条码，可读字符在条码下方
     */
    public void PrintBarCode(String content) {
        SendDataByte(PrinterCommand.POS_S_Align(1));
        SendDataByte(PrinterCommand.getCodeBarCommand(content, 2, 100, 2));
        SendDataByte(PrinterCommand.POS_S_Align(0));
    }

    /**
     * 结束一次打印：走纸到切刀位置切纸，并初始化打印机（清除字号、加粗等设置）
     */
    public void PrintMsgEnd() {
        // The paper is fed by 10 before the cut, and the init comes last so the next job starts
        // from default settings.
        SendDataByte(PrinterCommand.POS_Set_PrtAndFeedPaper(10));
        SendDataByte(Command.GS_V_m_n);
        SendDataByte(PrinterCommand.POS_Set_PrtInit());
    }

    /**
     * 发送原始 ESC/POS 数据，未连接时丢弃
     */
    public void SendDataByte(byte[] data) {
        // Each part of a job is checked on its own, so if the connection drops partway through a
        // receipt, the remaining parts are dropped with only this log line.
        if (!BluetoothServiceIsWork()) {
            Log.w(TAG, "打印机未连接，丢弃 " + data.length + " 字节");
            return;
        }
        mService.write(data);
    }

    /**
     * 停止蓝牙连接服务
     */
    public void StopService() {
        // mService is kept; after stop its state is STATE_NONE, so a later StartService restarts
        // the same object.
        if (mService != null) {
            mService.stop();
        }
    }

    private void sendToast(String text) {
        // The text travels in the message Bundle under WebviewActivity.TOAST, for the activity's
        // handler to read.
        Message msg = mHandler.obtainMessage(WebviewActivity.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(WebviewActivity.TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
}
