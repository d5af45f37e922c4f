/*
 * Binds an Activity to an external device service over AIDL and hands out printer interfaces from
 * it. bindService starts the binding and retries every second until the system accepts it.
 * onServiceConnected then stores the service in a static field. getPrinter and getPrinterEx return
 * null until that callback has run; after that they fetch each printer once per model,
 * communication way and mac, and reuse the cached result.
 */
package com.sunmi.Common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.symetor.deviceservice.aidl.IDeviceService;
import com.symetor.deviceservice.aidl.printer.IPrinter;

import java.util.HashMap;
import java.util.Map;

public class CCBHelper {
    /**
     * Static, so a connection made through one instance is visible to all of them, and a
     * disconnect seen by any instance clears it for all.
     */
    public static IDeviceService mDeviceService;
    private boolean isBindService;
    private Activity activity;
    ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName,
                                       IBinder binder){
            mDeviceService = IDeviceService.Stub.asInterface(binder);
            isBindService =true;
            Log.d("bbbbbbbbbbbbbbbbbbb", "-------------onServiceConnected----------");
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName){
            mDeviceService =null;
            isBindService =false;
            Log.d("bbbbbbbbbbbbbbbbbbb", "-------------onServiceDisconnected----------");
        }
    };

    public CCBHelper(Activity activity){
        this.activity=activity;
    }
    public void bindService(){
        Intent intent = new Intent("com.symetor.device_service");
        intent.setPackage("com.symetor.deviceservice");
        boolean isBind = activity.bindService(intent,
                mConnection, Context.BIND_AUTO_CREATE);

        if(isBind==true){
            Toast.makeText(activity, "绑定打印服务成功", Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(activity, "绑定打印服务失败，即将重试", Toast.LENGTH_LONG).show();
            // The retry reposts this same method on the main thread, so it keeps trying once a
            // second, with no limit, until bindService returns true.
            new Handler(Looper.getMainLooper()).postDelayed(this::bindService, 1000);
        }

    }


    public IDeviceService getDeviceService(){
        return mDeviceService;
    }
    /**
     * Cache of printer proxies keyed by createMapKey; only getPrinterEx reads or writes it, and it
     * does so while holding a lock on the map itself.
     */
    private Map<String,IPrinter> printerMap = new HashMap<>();

    /**
     * 获取内置打印机
     */
    public IPrinter getPrinter(){
        // Model Inner with communication way 0 and no mac gives the cache key "Inner#0#".
        Bundle bundle = new Bundle();
        bundle.putString("model", "Inner");
        bundle.putInt("communicationWay", 0);
        return getPrinterEx(bundle);
    }

    /**
     * 根据参数获取打印机，按参数缓存
     */
    public IPrinter getPrinterEx(Bundle bundle){
        if (getDeviceService() == null) {
            return null;
        }
        synchronized (printerMap) {
            String model = bundle.getString("model");
            // Missing values default to 0 and an empty mac, so bundles that omit them share a
            // cache entry with bundles that set those defaults.
            int communicationWay = bundle.getInt("communicationWay", 0);
            String mac = bundle.getString("mac", "");
            String key = createMapKey(model, String.valueOf(communicationWay), mac);
            IPrinter printer = printerMap.get(key);
            if (printer != null) {
                return printer;
            }

            try {
                IBinder binder = mDeviceService.getPrinterEx(bundle);
                printer = IPrinter.Stub.asInterface(binder);
                // The proxy is stored only on success; after a remote or security failure nothing
                // is cached and null is returned, so the next call asks the service again.
                printerMap.put(key, printer);
                return printer;
            } catch (RemoteException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            } catch (SecurityException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                Log.d("aaaaaaaaaaaaa", "-------------------getPrinterEx SecurityException---------------");
            }
        }
        return null;
    }
    private String createMapKey(String... mes) {
        StringBuilder builder = new StringBuilder();
        for (String me : mes) {
            builder.append(me);
            builder.append("#");
        }
        // Drops the trailing separator: ("a","1","") builds "a#1##" and returns "a#1#". With no
        // parts the length is 0 and substring throws.
        return builder.substring(0, builder.length() - 1);
    }
}
