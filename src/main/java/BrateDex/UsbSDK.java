package BrateDex;

import android.content.Context;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.util.Arrays;

/**
 * Public entry point. Every call goes to the native library, which calls back into callbackUSBAPI.
 */
public class UsbSDK {
	CallbackUSBAPI callbackUSBAPI;
	Context myContext;
	
	/**
	 * The constructor
	 * 
	 * @param myContext
	 *            Context
	 */
	public UsbSDK(Context myContext) {
		this.myContext = myContext;
		callbackUSBAPI = new CallbackUSBAPI(myContext);// callback function
		// Registers the callback with the native library, and every other method relies on it. The
		// field keeps the callback object reachable for as long as this UsbSDK exists.
		CallbackUSBLibrary.INSTANCE.callBackOpenUSB(callbackUSBAPI);	//call library function 

	}
	/**
	 * The method of opening the printer
	 * @param type device release number to match, or -1 to take the first supported device
	 * @return whether to success or fail
	 * 
	 */
	public int OpenPrinter(int type){
		
		return CallbackUSBLibrary.INSTANCE.callBackOpenPrinter(type);
	}
	/**
	 * Send data
	 * @param str Sends the data
	 * @param len	Send the length
	 * @param nBytes Actual length of transmission
	 * @return whether to success or fail
	 */
	public int SendData(byte[] str, int len, int[] nBytes) {
			// The bytes are copied as they are, not decoded as text; len of them are sent.
			Pointer sendstr = new Memory(str.length + 1);
			sendstr.write(0, str, 0, str.length);
			IntByReference sendlen = new IntByReference();
			int nRel = CallbackUSBLibrary.INSTANCE.callBackSendData(sendstr, len, sendlen);
			nBytes[0] = sendlen.getValue();
			// Freed explicitly, and the address is then zeroed so the Memory object does not
			// release the same block a second time.
			Native.free(Pointer.nativeValue(sendstr));
			
			Pointer.nativeValue(sendstr, 0);

		return nRel;
	}
	/**
	 * Read data
	 * @param str Used to receive data
	 * @param len	Requires the length of the data to be received
	 * @param endpoint Endpoint to read from
	 * @param nBytes Actual length of the received
	 * @return whether to success or fail
	 */
	public int ReadData(byte[] str, int len, int endpoint, int[] nBytes) {
		byte[] arr = new byte[str.length + 1];
		Arrays.fill(arr, (byte) 0);
		Pointer receivedstr = new Memory(str.length + 1);

		IntByReference receivedlen = new IntByReference();

		int nRel = CallbackUSBLibrary.INSTANCE.callBackReadData(receivedstr, len, endpoint,
				receivedlen);
		// Copies len bytes whatever was actually received, so len must not exceed str.length.
		byte[] receivearr = receivedstr.getByteArray(0, len);
		System.arraycopy(receivearr, 0, str, 0, len);
		nBytes[0] = receivedlen.getValue();
		Native.free(Pointer.nativeValue(receivedstr));
		Pointer.nativeValue(receivedstr, 0);

		return nRel;
	}
	/**
	 * Set set time
	 * @param writeTimeout write timeout
	 * @param readTimeout read timeout
	 * @return whether to success or fail
	 */
	public int SetTimeout(int writeTimeout, int readTimeout){
		return CallbackUSBLibrary.INSTANCE.callBackSetTimeout(writeTimeout,readTimeout);
	}
  
	/**
	 * Turn off printer
	 * @return whether to success or fail
	 * 		
	 */
	public int ClosePort(){
		return CallbackUSBLibrary.INSTANCE.callBackClosePort();
	}
	
	/**
	 * byte array to hexadecimal
	 * 
	 * @param bytes   Byte array
	 * @return  hexadecimal
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (bytes == null || bytes.length <= 0) {
			return null;
		}
		for (int i = 0; i < bytes.length; i++) {
			int v = bytes[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}
	/**
	 * hexadecimal to byte array
	 * 
	 * @param hexString	String
	 * @return	Byte array
	 */
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		// Upper-casing lets lowercase digits match. An odd trailing character is ignored, so "0a1"
		// gives {0x0A}.
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 |charToByte(hexChars[pos + 1]));
		}
		return d;
	}
	private static byte charToByte(char c) {
		// A character that is not a hex digit yields -1.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
}
