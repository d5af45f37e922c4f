/*
 * Turns each connectivity broadcast from the system into a one-character status for the registered
 * IMessage callback: "1" when an active network exists and is available, "0" otherwise.
 */
package com.sunmi.BroadCast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sunmi.Interface.IMessage;

//自定义接收器，因为系统会发出网络变化的广播，所以可以用接收器接收这个广播
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Must be set through setMessage before any broadcast arrives, because onReceive calls it
     * without a null check.
     */
    private IMessage message;

    public void setMessage(IMessage message){
        this.message =message;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the connectivity service the callback receives nothing for this broadcast, not
        // even "0".
        if(connectivityManager!=null){
            NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
            if(networkInfo!=null){
                if(networkInfo.isAvailable()){
                    message.getMsg("1");

                }else {
                    message.getMsg("0");
                }
            }else {
                message.getMsg("0");

            }
        }
    }


}
