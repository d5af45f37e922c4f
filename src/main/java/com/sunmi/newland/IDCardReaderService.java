/*
 * Reads an identity card through a separately installed reader service and reports progress and
 * results to a caller-supplied callback as plain strings. readIdCard stores the callback and
 * binds. The connection callback then starts the read, and its listener reports detection, the
 * card as JSON on success, or the service's message on error. Success, error, a failed start and
 * cancelReadIdCard all end in disconnect, which the bound flag lets run more than once. Each read
 * therefore needs a new readIdCard call, which binds again.
 */
package com.sunmi.newland;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.gson.Gson;
import com.newland.idcard.service.api.IAidlIdCardService;
import com.newland.idcard.service.api.IAidlReadIdCardListener;
import com.newland.idcard.service.api.IdCardInfo;

public class IDCardReaderService {

    private CallBack callBack;
    private Context context;
    private IAidlIdCardService idCardService;
    /**
     * Set when a bind is requested and cleared on the first unbind, so unbindService runs at most
     * once per bind. Android throws if a connection that is not registered is unbound.
     */
    private boolean bound;
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            idCardService = IAidlIdCardService.Stub.asInterface(service);
            String msg = idCardService == null ? "ERROR" : "读取身份证成功";
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            try {
                // The read starts as soon as the binding delivers the service. If the interface is
                // null, startReadIdCard does nothing and the binding stays until cancelReadIdCard.
                startReadIdCard();
            } catch (RemoteException e) {
                e.printStackTrace();
                if (callBack != null) {
                    callBack.onchange("读取身份证失败");
                }
                disconnect();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            idCardService = null;
        }
    };

    public IDCardReaderService(Context context) {
        this.context = context;
    }

    public void readIdCard(CallBack callback) {
        callBack = callback;
        Intent idCardService_Intent = new Intent("com.newland.idcard.service.api.IAidlIdCardService");
        idCardService_Intent.setPackage("com.newland.idcard");
        context.bindService(idCardService_Intent, connection, Context.BIND_AUTO_CREATE);
        // Set whatever bindService returned.
        bound = true;
    }

    public void cancelReadIdCard() {
        if (idCardService != null) {
            try {
                idCardService.cancelReadIdCard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        disconnect();
    }

    // 读卡结束后已解绑，或从未绑定时，不再解绑
    private void disconnect() {
        if (bound) {
            bound = false;
            context.unbindService(connection);
        }
    }

    private void startReadIdCard() throws RemoteException {
        if (idCardService != null) {
            Toast.makeText(context, "读取身份证", Toast.LENGTH_LONG).show();
            System.out.println("读取身份证");
            idCardService.readIdCard("3", new IAidlReadIdCardListener.Stub() {
                @Override
                public void onSuccess(IdCardInfo idcardInfo) throws RemoteException {
                    toast("读取身份证成功");
                    if (callBack != null) {
                        // Only this path passes the whole IdCardInfo as Gson JSON. The other paths
                        // pass status text or the service's message, so the caller must tell them
                        // apart by content.
                        callBack.onchange(new Gson().toJson(idcardInfo));
                    }
                    System.out.println("读取身份证成功：" + idcardInfo.name);
                    disconnect();
                }


                @Override
                public void onError(String msg) throws RemoteException {
                    System.out.println("读取身份证失败：" + msg);
                    toast("读取身份证失败");
                    if (callBack != null)
                        callBack.onchange(msg);
                    disconnect();
                }

                @Override
                public void onDetected() throws RemoteException {
                    toast("识别到身份证");
                    System.out.println("识别到身份证");
                    if (callBack != null) {
                        callBack.onchange("识别到身份证");
                    }
                }
            });
        }
    }


    // 读卡结果在 binder 线程回调，提示回到主线程显示
    private void toast(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_LONG).show());
    }

    public interface CallBack {
        void onchange(String IdCardJson);
    }
}
