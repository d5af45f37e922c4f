/*
 * Holds one process-wide connection to the device service in package com.symetor.deviceservice and
 * hands out its card-reader and printer interfaces. init must run first to store a context;
 * bindService then starts the bind. The binder arrives later through the ServiceConnection
 * callback, so every getter returns null until then, after the service disconnects, or after
 * unbindService. Each getter asks the service for a fresh binder and wraps it, logging and
 * returning null on a remote failure.
 */
package com.teltatro.jssdklibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.symetor.deviceservice.aidl.IDeviceService;
import com.symetor.deviceservice.aidl.idcardreader.IIDCardReader;
import com.symetor.deviceservice.aidl.magreader.IMagCardReader;
import com.symetor.deviceservice.aidl.pboc.IPBOC;
import com.symetor.deviceservice.aidl.printer.IPrinter;

/**
 * 广开（symetor）设备服务：单例，init 之后 bindService 绑定，unbindService 解绑。
 * 各设备未连接时返回 null。
 */
public class DeviceHelper {

    private static final String TAG = "--DeviceHelper--";
    private static final String ACTION = "com.symetor.device_service";
    private static final String PACKAGE = "com.symetor.deviceservice";

    private static final DeviceHelper instance = new DeviceHelper();

    /**
     * Holds the application context, so the singleton does not keep an Activity alive. It is null
     * until init runs, and bindService or unbindService would throw without it.
     */
    private Context context;
    private IDeviceService deviceService;
    /**
     * True only while a bind call has succeeded and unbindService has not run yet; it stops
     * unbindService from unbinding a connection that was never bound.
     */
    private boolean isBind;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Arrives on the main thread after bindService has returned, never during it, so a
            // getter called right after bindService still sees null.
            deviceService = IDeviceService.Stub.asInterface(service);
            Log.e(TAG, "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service process dies; isBind stays true, so the system can reconnect
            // and unbindService still unbinds.
            deviceService = null;
            Log.e(TAG, "onServiceDisconnected");
        }
    };

    private DeviceHelper() {
    }

    public static DeviceHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 绑定设备服务
     */
    public void bindService() {
        Intent intent = new Intent(ACTION);
        intent.setPackage(PACKAGE);
        // BIND_AUTO_CREATE starts the service if needed. A false result means no matching service
        // could be bound, and no connection callback will follow.
        isBind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!isBind) {
            Log.e(TAG, "绑定广开设备服务失败");
        }
    }

    /**
     * 解绑设备服务
     */
    public void unbindService() {
        if (isBind) {
            context.unbindService(connection);
            isBind = false;
        }
        // Cleared even when not bound, because onServiceDisconnected is not called on an explicit
        // unbind.
        deviceService = null;
    }

    /**
     * 银行卡读卡（磁条、接触、非接）
     */
    public IPBOC getPBOC() {
        if (deviceService == null) {
            return null;
        }
        try {
            return IPBOC.Stub.asInterface(deviceService.getPBOC());
        } catch (RemoteException e) {
            Log.e(TAG, "获取PBOC失败", e);
            return null;
        }
    }

    /**
     * 磁条卡读卡器
     */
    public IMagCardReader getMagCardReader() {
        if (deviceService == null) {
            return null;
        }
        try {
            return IMagCardReader.Stub.asInterface(deviceService.getMagCardReader());
        } catch (RemoteException e) {
            Log.e(TAG, "获取磁条卡读卡器失败", e);
            return null;
        }
    }

    /**
     * 内置身份证读卡器
     */
    public IIDCardReader getIDCardReader() {
        if (deviceService == null) {
            return null;
        }
        try {
            return IIDCardReader.Stub.asInterface(deviceService.getIDCardReader());
        } catch (RemoteException e) {
            Log.e(TAG, "获取身份证读卡器失败", e);
            return null;
        }
    }

    /**
     * 新款身份证读卡器（海信设备）
     */
    public IIDCardReader getNewIDCardReader() {
        if (deviceService == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        // The "model" key picks the reader variant inside the service.
        bundle.putString("model", "New");
        try {
            return IIDCardReader.Stub.asInterface(deviceService.getIDCardReaderEx(bundle));
        } catch (RemoteException e) {
            Log.e(TAG, "获取新款身份证读卡器失败", e);
            return null;
        }
    }

    /**
     * 内置打印机
     */
    public IPrinter getPrinter() {
        if (deviceService == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("model", "Inner");
        // "model" and "communicationWay" select the built-in printer; both values are passed to
        // the service unchanged.
        bundle.putInt("communicationWay", 0);
        try {
            return IPrinter.Stub.asInterface(deviceService.getPrinterEx(bundle));
        } catch (RemoteException | SecurityException e) {
            Log.e(TAG, "获取打印机失败", e);
            return null;
        }
    }
}
