/*
 * Holds, for the whole process, whichever device services suit the current terminal. init
 * registers an observer on the process lifecycle. When the process is created it asks IdentityAPI
 * whether the device is NewLand and either builds the NewLand device and ID-card services or binds
 * the shared DeviceHelper. On process destroy it releases the same branch. Until that onCreate
 * runs, every getter returns null.
 */
package com.teltatro.jssdklibrary;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.teltatro.jssdklibrary.idcard.IDCardNewLandReaderService;
import com.teltatro.jssdklibrary.util.IdentityAPI;

public class JSSDK {
    /**
     * The instance is created once, when the class loads, so getInstance needs no lazy check.
     */
    private static JSSDK instance = new JSSDK();

    private JSSDK() {
    }

    public static JSSDK getInstance() {
        return instance;
    }

    /**
     * Only the fields for the chosen branch are ever assigned; the other branch's fields stay
     * null, so callers must use the getter matching the device type.
     */
    private DeviceService newLandDeviceService;
    private IDCardNewLandReaderService newLandIDCardService;
    private DeviceHelper aidlDeviceService;

    public DeviceService getNewLandDeviceService() {
        return newLandDeviceService;
    }

    public IDCardNewLandReaderService getNewLandIDCardService() {
        return newLandIDCardService;
    }

    public DeviceHelper getAIDLDeviceService() {
        return aidlDeviceService;
    }

    /**
     * 按进程生命周期绑定和释放设备服务
     *
     * @param application 可以由Activity的getApplication()获得
     */
    public void init(Application application) {
        // A newly added observer is brought up to the current lifecycle state, so onCreate still
        // fires if init runs after the process has started. Each call adds another observer, so
        // calling init twice creates and binds the services twice.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
                Log.e("--application--", "onCreate");
                IdentityAPI.isHaiXin();
                if (IdentityAPI.isNewLand()) {
                    newLandDeviceService = new DeviceService(application);
                    // The ID-card reader must be bound before it is used; the device service is
                    // only constructed here.
                    newLandIDCardService = new IDCardNewLandReaderService(application);
                    newLandIDCardService.bindIDCardReadService();
                } else {
                    aidlDeviceService = DeviceHelper.getInstance();
                    aidlDeviceService.init(application);
                    aidlDeviceService.bindService();
                }
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
                Log.e("--application--", "onStart");
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
                Log.e("--application--", "onResume");
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
                Log.e("--application--", "onPause");
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
                Log.e("--application--", "onStop");

            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                Log.e("--application--", "onDestroy");
                // The same check is repeated so that teardown releases exactly what onCreate
                // created.
                if (IdentityAPI.isNewLand()) {
                    newLandDeviceService.disconnect();
                    newLandIDCardService.cancelReadIdCard();
                } else {
                    // The singleton is fetched again rather than relying on the field.
                    aidlDeviceService = DeviceHelper.getInstance();
                    aidlDeviceService.unbindService();
                }
            }
        });
    }

}
