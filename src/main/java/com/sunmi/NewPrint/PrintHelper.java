/*
 * Asks the user to turn Bluetooth on before printing. With no adapter it shows the not-connected
 * toast. When Bluetooth is off it opens the system enable dialog, and on Android 12 and later only
 * once BLUETOOTH_CONNECT is granted. It returns false on every path, whether or not the dialog
 * opens.
 */
package com.sunmi.NewPrint;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.Torrazo.sale.R;

public class PrintHelper {
    //首先开启蓝牙
    public  static Boolean openBluetooth(Activity mContext){
        boolean ret=false;
        //打开蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(mContext, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return ret;
        }
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Android 12 起打开蓝牙需已取得 BLUETOOTH_CONNECT
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED) {
                // The user's answer arrives in the activity's onActivityResult under this request
                // code.
                mContext.startActivityForResult(enableBtIntent, 98547);
            }
        }
        return ret;
    }
}
