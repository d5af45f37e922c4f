/*
 * Binds to the device service and hands out a cash box handle obtained from it once the binding
 * callback has run. All state is static, so every instance shares one service reference and one
 * cached cash box. Constructing an instance only starts the bind; getCashBox returns a handle only
 * after onServiceConnected has delivered the service, which happens later and asynchronously.
 */
package com.sunmi.newland;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.symetor.deviceservice.aidl.IDeviceService;
import com.symetor.deviceservice.aidl.cashbox.ICashBox;

public class CashDrawer {
    private static IDeviceService deviceService;// 设备服务
    private static ICashBox cashBox; // 钱箱服务 aidl
    private static boolean isBindService;// 判断 deviceService 是否为空
    /**
     * Records only whether bindService accepted the request, not whether the connection is already
     * established.
     */
    public static boolean hasBind; // DeviceService 是否绑定成功

    public CashDrawer(Context context) {
        Intent intent = new Intent();
        try {
            intent.setAction("com.symetor.device_service");
            intent.setPackage("com.symetor.deviceservice");
            hasBind = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);// 绑定设备服务DeviceService
            if (hasBind) {
                Log.i("xxx", "======bindServiceok");
            } else {
                Log.i("xxx", "======bindServicefail");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("xxx", "服务绑定错误" + e.getMessage());
        }
    }

    /**
     * Static, so this one callback fills the shared static fields whichever instance started the
     * bind.
     */
    private static final ServiceConnection conn = new ServiceConnection() {// 服务绑定回调函数

        // 当服务绑定成功时就会被执行
        @Override
        // 通过iBinder获得服务端提供的aidl接口
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            deviceService = IDeviceService.Stub.asInterface(iBinder);
            if (deviceService != null) {
                isBindService = true;
            }
            Log.i("xxx", "======onServiceConnected");
        }

        // 只有非正常断开时才会执行此方法
        @Override
        public void onServiceDisconnected(ComponentName name) {
            isBindService = false;
            deviceService = null;
            Log.i("xxx", "======onServiceDisconnected");
        }
    };

    /**
     * 获取钱箱句柄
     */
    public ICashBox getCashBox(Bundle bundle) throws Exception {
        try {
            // The handle is fetched once and cached statically; later calls reuse it and ignore
            // their bundle. If the service has not connected yet, null is returned and the next
            // call tries again.
            if (cashBox == null) {
                if (deviceService != null) {
                    cashBox = ICashBox.Stub.asInterface(deviceService.getCashBox(bundle));// 封装成具体的钱箱
                }
            }
            return cashBox;
        } catch (Exception e) {
            // Any failure, including one from the service call, is rethrown as a RemoteException
            // with a fixed message and without the original cause.
            throw new RemoteException("钱箱获取失败，请稍后重试");
        }
    }
}
