/*
 * Declares the single JNA callback method, whose command code determines which of the other
 * arguments an implementation uses.
 */
package SyviRix;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

public interface USBClassInterface extends Callback{
	public int callBackUSBClass(int command, Pointer name, int split, Pointer strData, int size,
                                int endpoint, int writeTimeout, int readTimeout, IntByReference nBytes);
}
