/*
 * Sends GBK-encoded text to a Bluetooth printer through a lazily created singleton. The adapter
 * and device are looked up once through BluetoothUtil and cached, and each PrintString call
 * retries the lookup until both are found.
 */
package com.sunmi.Common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

public class BluetoothPrintUtil {

	private static BluetoothPrintUtil _install = null;
	private BluetoothAdapter btAdapter = null;
	private BluetoothDevice device = null;

	public static BluetoothPrintUtil getInstall() {
		if(_install==null)
			_install = new BluetoothPrintUtil();
		return _install;
	}

	private BluetoothPrintUtil() {
		Init();
	}

	public boolean PrintString(String outdata) {
		if (outdata == null)
			return false;
		try {
			if (!Init())
				return false;// 初始化蓝牙失败
			BluetoothSocket socket = BluetoothUtil.getSocket(device);
			if (socket == null)
				return false;
			// If GBK is unsupported, getBytes throws UnsupportedEncodingException, an IOException,
			// and the catch returns false.
			BluetoothUtil.sendData(outdata.getBytes("GBK"), socket);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	
	private boolean Init(){
		if(btAdapter == null)
			btAdapter = BluetoothUtil.getBTAdapter();
		if(btAdapter == null)
			return false;
		if(device == null)
			device = BluetoothUtil.getDevice(btAdapter);
		return (device!= null);
	}

}
