/*
 * JNA binds each method to the function of the same name in the native library possdkshared,
 * loaded when INSTANCE is first used. callBackOpenUSBClass hands over the CallbackUSBClass object,
 * and the others carry open, send, read, timeout and close requests with native buffers.
 */
package SyviRix;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

public interface CallbackUSBClassLibrary extends Library {
	 CallbackUSBClassLibrary INSTANCE = (CallbackUSBClassLibrary) Native.loadLibrary("possdkshared",CallbackUSBClassLibrary.class);
	 int callBackOpenUSBClass(CallbackUSBClass callbackUSBAPI);
	 int callBackUsbClassOpenPrinter(Pointer name, int split);
	 int callBackUsbClassSendData(Pointer strData, int size, IntByReference nBytes);
	 int callBackUsbClassReadData(Pointer strData, int size, int endpoint, IntByReference nBytes);
	 int callBackUsbClassSetTimeout(int writeTimeout, int readTimeout);
	 int callBackUsbClassClosePort();

}
