package BrateDex;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * Java side of a JNA callback. The native library calls callBackUSB, and this class does the USB
 * work through Android's UsbManager.
 */
public class CallbackUSBAPI implements USBInterface {
	private Context mActivity;
	private UsbManager mUsbManager;
	private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
	private UsbDevice device;	//usb device
	private UsbDevice des_dev = null;
	private UsbDeviceConnection connection;	//usb device connection
	private int alarmCount = 0;
	private int nWriteTime = 0;
	private int nReadTime = 0;
	private static final int WRITEBYTEMAX=4096;

	//Dispatch a command coming from the native library
	@Override
	public int callBackUSB(int command, int type, Pointer strData, int size,
						   int endpoint, int writeTimeout, int readTimeout, IntByReference nBytes) {
		int nRet = -1;

		// Command codes are 0 open, 1 send, 2 read, 3 set timeouts and 4 close. Any other code
		// returns -1 without touching the device.
		switch (command) {
			case 0://OpenPrinter
				nRet = callBackOpenPrinter(type);
				break;
			case 1://SendData
				nRet = callBackSendData(strData, size, nBytes);
				break;
			case 2://ReadData
				nRet = callBackReadData(strData, size, endpoint, nBytes);
				break;
			case 3://SetTimeout
				nRet = callBackSetTimeout(writeTimeout,readTimeout);
				break;
			case 4://ClosePort
				nRet = callBackClosePort();
				break;
		}

		return nRet;
	}

	/*
	 * Constructor function
	 * @param context Context
	 */
	public CallbackUSBAPI(Context activity) {
		mActivity = activity;
		// Default bulkTransfer timeouts are in milliseconds. They stay at 3000 for writes and 5000
		// for reads until callBackSetTimeout replaces them.
		nWriteTime = 3000;
		nReadTime = 5000;
		device = null;
		des_dev = null;
		connection = null;
	}
  	public int callBackOpenPrinter(int type) {
		int nRet = -1;
		try {
			connect(type);
			nRet = 0;
		} catch (IOException e) {
			e.printStackTrace();
			nRet = -1;
		}
		return nRet;
	}
	public int callBackSendData(Pointer strData, int size, IntByReference nBytes) {
		int nRet = -1;

		// Copies exactly size bytes out of native memory, so the native buffer must hold at least
		// that many.
		byte[] strSrcData = strData.getByteArray(0, size);

		int iRet = write(strSrcData);
		// write returns the bytes sent over all chunks, or a negative result when any chunk
		// fails: 5000 bytes reports 5000.
		if (iRet > 0) {
			nRet = 0;
			nBytes.setValue(iRet);
		} else {
			nBytes.setValue(0);
		}
		return nRet;
	}
	public int callBackReadData(Pointer strData, int size, int endpoint, IntByReference nBytes) {
		int nRet = -1;
		// Exactly the size requested, because read asks bulkTransfer for the full length of this
		// array and every byte it gets is copied into the caller's block of size bytes.
		byte[] lpBufff = new byte[size];
		Arrays.fill(lpBufff, (byte) 0);

		int iRet = read(lpBufff, endpoint);
		if (iRet > 0)
			strData.write(0, lpBufff, 0, iRet);

		nBytes.setValue(iRet);
		// A zero-byte read counts as failure (-1), and nBytes is still set to 0.
		if (iRet == 0)
			nRet = -1;
		else
			nRet = 0;
		return nRet;
	}
	public int callBackSetTimeout(int writeTimeout, int readTimeout){
		int nRet = 0;

		nWriteTime = writeTimeout;
		nReadTime = readTimeout;
		
		return nRet;
	}
	public int callBackClosePort(){
		int nRet = -1;
		try {
			disconnect();
			nRet = 0;
		} catch (IOException e) {
			e.printStackTrace();
			nRet = -1;
		}
		return nRet;
	}

	/**
	 * The method of opening the printer
	 * @param type device release number to match in the device descriptor,
	 * or -1 to take the first supported device
	 * @throws IOException
	 */
	public void connect(int type) throws IOException{
		mUsbManager = (UsbManager)this.mActivity.getSystemService(Context.USB_SERVICE);
		Collection<UsbDevice> values = mUsbManager.getDeviceList().values();
		
		Iterator<UsbDevice> itimes = values.iterator();
		while (itimes.hasNext()) {
			device = itimes.next();
			// Only devices with one of these vendor IDs and the vendor-specific device class 0xFF
			// are candidates. Every other device leaves device null.
			if(device.getVendorId()==0x154F||device.getVendorId()==0x3F0||device.getVendorId()==0x227D||device.getVendorId()==0x76c){
				if((device.getDeviceClass())==0xFF){

					// With type -1 the first candidate is taken without opening it to read its
					// descriptors.
					if(type==-1){
						des_dev = device;
						break;
					}
					// Permission is granted asynchronously, so this call only starts the request
					// and fails. OpenPrinter must be called again after the user allows access.
					// alarmCount gives each PendingIntent its own request code.
					if (!mUsbManager.hasPermission(device)) {
						PendingIntent pi = PendingIntent.getBroadcast(mActivity,
								alarmCount++, new Intent(ACTION_USB_PERMISSION),PendingIntent.FLAG_IMMUTABLE);
						mUsbManager.requestPermission(device, pi);
						 throw (new IOException());
					}
					connection = mUsbManager.openDevice(device);
					if (connection == null)
						throw (new IOException());
					byte[] rawDescriptors = connection.getRawDescriptors();
					
					// bytes 12-13 of the device descriptor hold the device release number
					if(type==(rawDescriptors[12]&0xFF)+rawDescriptors[13]*256){
						// The probe connection is closed here, and the chosen device is opened
						// again below after the permission check.
						connection.close();
						connection = null;
						des_dev = device;
						break;
					}else{
						connection.close();
						connection = null;
						device = null;
						continue;
					}
				}else{
					device = null;
				}
		
			}else{
				device = null;
			}
		}
		if (device == null)
			throw (new IOException());
		
		if (!mUsbManager.hasPermission(device)) {
			PendingIntent pi = PendingIntent.getBroadcast(mActivity,
					alarmCount++, new Intent(ACTION_USB_PERMISSION),PendingIntent.FLAG_IMMUTABLE);
			mUsbManager.requestPermission(device, pi);
			 throw (new IOException());
		}
        // This connection stays open until disconnect, and read and write use it.
        connection = mUsbManager.openDevice(des_dev);
		if (connection == null)
			throw (new IOException());
	}
	/**
	 * Read operation
	 * @param data to be read
	 * @param endpoint Endpoint parameters
	 * @return Gets the length read
	 */
	public int read(byte[] data, int endpoint) {
		if (data == null)
			return 0;
		if (this.des_dev == null)
			return 0;
		if (this.connection == null && endpoint > 0 && endpoint < 3)
			return 0;
		// Always uses interface 0. write uses endpoint index 0, and read uses the index it is
		// given.
		UsbInterface usbInterface = this.des_dev.getInterface(0);
		UsbEndpoint usbEndpoint = usbInterface.getEndpoint(endpoint);

		this.connection.claimInterface(usbInterface, true);
		byte[] buffer = new byte[data.length];
		int nRet = 0;
		// Endpoint 1 gets one transfer. Any other endpoint is read twice into the same buffer, and
		// only the second result counts.
		if (endpoint == 1) {
			nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
					data.length, nReadTime);

		} else {
			nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
					data.length, nReadTime);

			nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
					data.length, nReadTime);
		}

		// Both zero and a negative bulkTransfer result are reported as 0 bytes read.
		if (nRet > 0) {
			System.arraycopy(buffer, 0, data, 0, nRet);
			return nRet;
		} else {
			return 0;
		}

	}
	/**
	 * Write operation
	 * @param data
	 * @return whether to success or fail
	 */
	public int write(byte[] data) {
		if (this.des_dev == null)
			return -1;
		if (this.connection == null)
			return -1;
		if (data == null)
			return -1;
		UsbInterface usbInterface = this.des_dev.getInterface(0);
		UsbEndpoint usbEndpoint = usbInterface.getEndpoint(0);
		this.connection.claimInterface(usbInterface, true);
		int i = data.length;

		byte[] buffer = new byte[i];
		Arrays.fill(buffer, (byte) 0);
		System.arraycopy(data, 0, buffer, 0, data.length);
		int nRet = 0;


		// Payloads over 4096 bytes go out as full 4096-byte chunks and then the remainder. 10000
		// bytes become 4096, 4096 and 1808; a failed chunk ends the send with its result.
		if (i > WRITEBYTEMAX) {
			byte[] tmp=new byte[WRITEBYTEMAX];
			Arrays.fill(tmp, (byte) 0);
			int nPcaketCnt = i / WRITEBYTEMAX;
			int nMod = i % WRITEBYTEMAX;

			int nSent = 0;
			for (int j = 0; j < nPcaketCnt; j++) {
				System.arraycopy(buffer, j * WRITEBYTEMAX + 0, tmp, 0, WRITEBYTEMAX);
				nRet = connection.bulkTransfer(usbEndpoint, tmp, WRITEBYTEMAX, nWriteTime);
				if (nRet < 0)
					return nRet;
				nSent += nRet;
			}
			if (nMod != 0) {
				for(int i1 =0 ;i1< nMod ; i1++) {
					// Only the first nMod bytes of tmp are sent, so bytes left over from the
					// previous chunk are never transmitted.
					tmp[i1] = buffer[WRITEBYTEMAX * nPcaketCnt + i1];
				}

				nRet = connection.bulkTransfer(usbEndpoint, tmp, nMod, nWriteTime);
				if (nRet < 0)
					return nRet;
				nSent += nRet;
			}
			nRet = nSent;
		} else {
			nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
					data.length, nWriteTime);
		}


		return nRet;
	}
	/**
	 *String to hexadecimal
	 * @param bytes the parameter String converted to hexadecimal
	 * @param length is used as the length of bytes
	 * @return hexadecimal
	 */
	public static String bytesToHexString(byte[] bytes, int length) {
		StringBuilder stringBuilder = new StringBuilder("");
		if ((bytes == null) || (bytes.length <= 0)) {
			return null;
		} else {
			// Runs over length bytes, not the array length, so length must not exceed it. Each
			// byte gives two lowercase digits, so {0x0A, 0xFF} becomes "0aff".
			for (int i = 0; i < length; i++) {
				String str = Integer.toHexString(0xFF & bytes[i]);
				if (str.length() < 2) {
					stringBuilder.append(0);
				}
				stringBuilder.append(str);
			}
			return stringBuilder.toString();
		}

	}
	/**
	 * Turn off printer
	 * @throws IOException
	 */
	public void disconnect() throws IOException{
		try {
			// After the first close, connection is null and further calls do nothing. des_dev is
			// kept.
			if (connection != null) {
				connection.close();
				connection = null;
			}
		} catch (Exception ex) {
			// Any failure from close becomes an IOException without the original cause.
			throw (new IOException());
		}
	}
}
