/*
 * Fetches a remote JSON configuration and, if it enables the login API, binds a separate login
 * service to get an access token, reporting the outcome to the caller's Handler. The constructor
 * starts the whole chain at once on a background thread. The HTTP result decides whether to bind,
 * and the binding callback then calls login. The ending paths send one message each: what 98 with
 * the token in obj on success, or an empty what 99 for a disabled API, an HTTP or parse failure, a
 * refused bind or a login error.
 */
package com.sunmi.newland;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.newland.ccb.ynt.api.IAidlCCBYntService;
import com.newland.ccb.ynt.api.IAidlLoginCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 *  建行银商获取登录信息
 */
public class LoginToken {

    /**
     * The timestamp is appended once, when the class is initialized, so every request made in the
     * same process uses the same query value.
     */
    private static String RequestVersionUrl = "http://app.vendor.example/app/ErpAppVersion.json?" + System.currentTimeMillis();
    private Context context;
    private Handler handler;

    /*
     * 检查版本更新
     */
    private void getLoginToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //创建URL
                try {
                    URL url = new URL(RequestVersionUrl);
                    //打开连接
                    HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                    //设置输入和输出流
                    urlConn.setDoInput(true);
                    urlConn.setDoOutput(true);
                    //设置传输方式
                    urlConn.setRequestMethod("GET");
                    //连接
                    urlConn.connect();
                    // Any status other than 200 is reported as 99, the same as a disabled API.
                    if (urlConn.getResponseCode() == 200) {
                        //连接成功，新建一个字符流用来读取服务器返回的json数据
                        BufferedReader in = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                        String Json = "";
                        String line = "";
                        //开始读取
                        while ((line = in.readLine()) != null)
                            Json += line;

                        //解析是否打开统一登录接口
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, hence the null check below.
                        // VersionClass's default constructor sets the login flag to true, so JSON
                        // without that field still takes the login path.
                        VersionClass version = gson.fromJson(Json, VersionClass.class);

                        //查询一下.判断是否开启建行接口
                        if (version != null && version.NewLandDeviceIsOpenLoginApi) {
                            //打开了建行接口.
                            //绑定建行接口查询 Token

                            //1.先绑定服务.
                            Intent aidl_login = new Intent("com.newland.ccb.ynt.IAidlCCBYntService");
                            aidl_login.setPackage("com.newland.ccb.ynt");
                            // A false return means the service could not be bound, so no
                            // connection callback will follow and 99 is sent at once.
                            if (!context.bindService(aidl_login, serviceConnection, Context.BIND_AUTO_CREATE)) {
                                handler.sendEmptyMessage(99);
                            }
                        } else {
                            //没开
                            //发送消息
                            handler.sendEmptyMessage(99);
                        }

                    } else {
                        handler.sendEmptyMessage(99);
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(99);
                }
            }
        }).start();
    }

    //绑定 建行登录服务
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            System.out.println("统一登录服务连接成功");
            IAidlCCBYntService idCCBYntService = IAidlCCBYntService.Stub.asInterface(service);
            try {
                idCCBYntService.login("3", new IAidlLoginCallback.Stub() {
                    @Override
                    public void onSuccess(String accessToken) throws RemoteException {
                        System.out.println("获取登录 Token 成功 = " + accessToken);
                        // Each login outcome unbinds before messaging the handler, so a binding
                        // lasts for a single login request.
                        context.unbindService(serviceConnection);
                        //把值返回去.
                        Message m = new Message();
                        m.what = 98;
                        m.obj = accessToken;
                        handler.sendMessage(m);
                    }

                    @Override
                    public void onError(String ErrorCode, String ErrorMes) throws RemoteException {
                        System.out.println("获取登录 Token 失败 = " + ErrorCode + ErrorMes);
                        context.unbindService(serviceConnection);
                        //发送消息
                        handler.sendEmptyMessage(99);
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                System.out.println("获取登录 Token 失败 = " + e.getMessage());
                context.unbindService(serviceConnection);
                handler.sendEmptyMessage(99);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    public LoginToken(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        //开始检查版本更新
        getLoginToken();
    }
}
