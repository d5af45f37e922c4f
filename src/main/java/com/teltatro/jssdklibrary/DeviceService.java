/*
 * Binds to the device service in package com.newland.deviceservice when constructed and exposes
 * its PBOC, PIN-pad and printer modules through static getters. The binder lives in a static field
 * shared by all instances, so the getters can be called from anywhere. They return null until the
 * connection arrives, after a disconnect, or if binding failed. disconnect() unbinds this
 * instance's own connection and clears the shared binder.
 */
package com.teltatro.jssdklibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.newland.aidl.deviceService.AidlDeviceService;
import com.newland.aidl.pboc.AidlPBOC;
import com.newland.aidl.pinpad.AidlPinpad;
import com.newland.aidl.printer.AidlPrinter;

/**
 * 新大陆设备服务：构造时绑定，disconnect() 解绑。
 * 各模块（PBOC、密码键盘、打印机）通过静态方法获取，未连接时返回 null。
 */
public class DeviceService {

    private static final String TAG = "--DeviceService--";
    // 新大陆设备服务的绑定 action 与包名
    private static final String ACTION = "com.newland.aidl.deviceService.AidlDeviceService";
    private static final String PACKAGE = "com.newland.deviceservice";

    /**
     * Static, so a disconnect on any instance, or any instance's service dropping, makes the
     * getters return null for every caller.
     */
    private static AidlDeviceService deviceService;

    private final Context context;
    private boolean isBind;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            deviceService = AidlDeviceService.Stub.asInterface(service);
            Log.e(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            deviceService = null;
            Log.e(TAG, "onServiceDisconnected");
        }
    };

    public DeviceService(Context context) {
        // Kept as given, so unbinding uses the same context that made the bind.
        this.context = context;
        Intent intent = new Intent(ACTION);
        intent.setPackage(PACKAGE);
        isBind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!isBind) {
            Log.e(TAG, "绑定新大陆设备服务失败");
        }
    }

    /**
     * 解绑设备服务
     */
    public void disconnect() {
        // Each instance tracks only its own bind and connection.
        if (isBind) {
            context.unbindService(connection);
            isBind = false;
        }
        deviceService = null;
    }

    /**
     * 获取 PBOC（银行卡）模块
     */
    public static AidlPBOC getPBOC() {
        if (deviceService == null) {
            return null;
        }
        try {
            return AidlPBOC.Stub.asInterface(deviceService.getPBOC());
        } catch (RemoteException e) {
            Log.e(TAG, "获取PBOC模块失败", e);
            return null;
        }
    }

    /**
     * 获取密码键盘模块
     */
    public static AidlPinpad getPinpad() {
        if (deviceService == null) {
            return null;
        }
        try {
            return AidlPinpad.Stub.asInterface(deviceService.getPinpad());
        } catch (RemoteException e) {
            Log.e(TAG, "获取密码键盘模块失败", e);
            return null;
        }
    }

    /**
     * 获取打印机模块
     */
    public static AidlPrinter getPrinter() {
        if (deviceService == null) {
            return null;
        }
        try {
            return AidlPrinter.Stub.asInterface(deviceService.getPrinter());
        } catch (RemoteException e) {
            Log.e(TAG, "获取打印机模块失败", e);
            return null;
        }
    }
}
