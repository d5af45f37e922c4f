/*
 * Drives a USB printer for a native library through JNA. The library calls callBackUSBClass with a
 * command code, and the dispatcher routes it to the open, send, read, timeout or close handler.
 * connect chooses a device and stores it and its open connection in fields that read, write and
 * disconnect then share, so a successful open must come before any transfer. Writes go out on
 * endpoint 0 of interface 0, while the read handler uses endpoint 1. The timeouts set by command 3
 * apply to every later transfer, and each handler reports 0 for success or -1 for failure.
 */
package SyviRix;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

public class CallbackUSBClass implements USBClassInterface {
    private Context mActivity;
    private UsbManager mUsbManager;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private UsbDevice device;    //usb device
    private UsbDevice des_dev = null;
    private UsbDeviceConnection connection;    //usb device connection
    /**
     * Request code for each permission PendingIntent; it is incremented on every request, so
     * successive requests get distinct codes.
     */
    private int alarmCount = 0;
    /**
     * Timeouts in milliseconds, passed straight to bulkTransfer; the constructor sets 3000 for
     * writes and 5000 for reads until callBackUsbClassSetTimeout replaces them.
     */
    private int nWriteTime = 0;
    private int nReadTime = 0;
    /**
     * Copied from the split argument only when connect succeeds; when it is nonzero, read strips a
     * leading header of 9 or 5 bytes.
     */
    private int nIsSplit = 0;
    private static final int WRITEBYTEMAX = 4096;

    //Dispatch a command coming from the native library
    @Override
    public int callBackUSBClass(int command, Pointer name, int split, Pointer strData, int size,
                                int endpoint, int writeTimeout, int readTimeout, IntByReference nBytes) {
        int nRet = -1;

        // Codes outside 0 to 4 match no case and return the initial -1.
        switch (command) {
            case 0: //OpenPrinter
                nRet = callBackUsbClassOpenPrinter(name, split);
                break;
            case 1: //SendData
                nRet = callBackUsbClassSendData(strData, size, nBytes);
                break;
            case 2: //ReadData
                nRet = callBackUsbClassReadData(strData, size, endpoint, nBytes);
                break;
            case 3: //SetTimeout
                nRet = callBackUsbClassSetTimeout(writeTimeout, readTimeout);
                break;
            case 4: //ClosePort
                nRet = callBackUsbClassClosePort();
                break;
        }

        return nRet;
    }

	/*
	 * Constructor function
	 * @param context Context
	 */

    public CallbackUSBClass(Context activity) {
        mActivity = activity;
        nIsSplit = 0;
        nWriteTime = 3000;
        nReadTime = 5000;
        device = null;
        des_dev = null;
        connection = null;
    }

    public int callBackUsbClassOpenPrinter(Pointer name, int split) {
        int nRet = -1;

        // getString reads a NUL-terminated string from native memory at offset 0; connect matches
        // it against the product name.
        String Name = name.getString(0);

        // Any failure in connect, including one caused by a pending permission request, is
        // reported as -1, so the native side must open again after permission is granted.
        try {
            connect(Name, split);
            nRet = 0;
        } catch (IOException e) {
            e.printStackTrace();
            nRet = -1;
        }
        return nRet;
    }

    public int callBackUsbClassSendData(Pointer strData, int size, IntByReference nBytes) {
        int nRet = -1;

        // Copies size bytes out of native memory into a Java array, which write then chunks and
        // sends.
        byte[] strSrcData = strData.getByteArray(0, size);

        int iRet = write(strSrcData);
        // A zero count from write is treated as failure, just like a negative one, and nBytes is
        // then 0.
        if (iRet > 0) {
            nRet = 0;
            nBytes.setValue(iRet);
        } else {
            nBytes.setValue(0);
        }
        return nRet;
    }

    public int callBackUsbClassReadData(Pointer strData, int size, int endpoint, IntByReference nBytes) {
        int nRet = -1;
        // No larger than the caller's block: read asks for the whole array, and all it gets is
        // copied there.
        byte[] lpBufff = new byte[size];
        Arrays.fill(lpBufff, (byte) 0);

        // The read always comes from endpoint index 1 of interface 0.
        int iRet = read(lpBufff, 1);
        if (iRet > 0)
            strData.write(0, lpBufff, 0, iRet);

        nBytes.setValue(iRet);
        // read turns errors and timeouts into 0, so a 0 here becomes -1 while nBytes reports 0.
        if (iRet == 0) {
            nRet = -1;
        } else {
            nRet = 0;
        }
        return nRet;
    }

    /**
     * Values are not checked; they take effect on the next bulkTransfer.
     */
    public int callBackUsbClassSetTimeout(int writeTimeout, int readTimeout) {
        int nRet = 0;

        nWriteTime = writeTimeout;
        nReadTime = readTimeout;

        return nRet;
    }

    public int callBackUsbClassClosePort() {
        int nRet = -1;
        try {
            // A failure while closing is reported as -1.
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
     * @param name  part of the product name to match, or "USBCLASS" to take the first supported device
     * @param split whether read data carries a length prefix to strip
     * @throws IOException
     */

    public void connect(String name, int split) throws IOException {
        mUsbManager = (UsbManager) this.mActivity.getSystemService(Context.USB_SERVICE);
        // Only the first character of the release string is kept, so every 4.x release yields "4".
        CharSequence releaseSeq = Build.VERSION.RELEASE;
        String version = (String) releaseSeq.subSequence(0, 1);

        Iterator<UsbDevice> itimes = mUsbManager.getDeviceList().values().iterator();
        while (itimes.hasNext()) {
            device = itimes.next();
            // Only these four vendor IDs are considered. Devices of the vendor-specific class 0xFF
            // are then rejected, leaving devices of other classes as candidates.
            if (device.getVendorId() == 0x154F || device.getVendorId() == 0x3F0 || device.getVendorId() == 0x227D || device.getVendorId() == 0x76c) {
                if (device.getDeviceClass() == 0xFF) {
                    device = null;
                } else {
                    // On Android 4, or with name "USBCLASS", the first candidate is taken.
                    // Otherwise the product name must contain name, compared case-sensitively;
                    // a device without a product name is skipped. getProductName exists only
                    // from API level 21.
                    if(version.equals("4") || name.equals("USBCLASS"))
                    {

                        // Without permission, a system request is raised and connect fails at
                        // once; the answer arrives as an ACTION_USB_PERMISSION broadcast, so
                        // opening must be retried once the user grants access.
                        if (!mUsbManager.hasPermission(device)) {
                            PendingIntent pi = PendingIntent.getBroadcast(mActivity,
                                    alarmCount++, new Intent(ACTION_USB_PERMISSION),PendingIntent.FLAG_IMMUTABLE);
                            mUsbManager.requestPermission(device, pi);
                            throw (new IOException());
                        }

                        des_dev = device;
                        connection = mUsbManager.openDevice(des_dev);
                        if (connection == null){
                            throw (new IOException());
                        }

                        // nIsSplit changes only on a successful open, so a failed open keeps the
                        // earlier setting.
                        nIsSplit = split;
                        break;
                    }
                    else if (device.getProductName() != null && device.getProductName().contains(name))
                    {

                        if (!mUsbManager.hasPermission(device)) {
                            PendingIntent pi = PendingIntent.getBroadcast(mActivity,
                                    alarmCount++, new Intent(ACTION_USB_PERMISSION),PendingIntent.FLAG_IMMUTABLE);
                            mUsbManager.requestPermission(device, pi);
                            throw (new IOException());
                        }

                        des_dev = device;
                        connection = mUsbManager.openDevice(des_dev);
                        if (connection == null){
                            throw (new IOException());
                        }

                        nIsSplit = split;
                        break;
                    }

                }


            } else {
                device = null;
            }
        }

        // This is reached with no connection when no device matched or the device list was empty.
        if (connection == null){
            throw (new IOException());
        }


        if (device == null)
            throw (new IOException());
    }
    /**
     *String to hexadecimal
     * @param bytes the parameter String converted to hexadecimal
     * @return hexadecimal
     */
    public static String bytesToHexString(byte[] bytes) {
        // Null or empty input returns null; each byte otherwise gives two lowercase digits.
        StringBuilder stringBuilder = new StringBuilder("");
        if ((bytes == null) || (bytes.length <= 0)) {
            return null;
        } else {
            for (int i = 0; i < bytes.length; i++) {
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
        // The endpoint argument indexes the endpoints of interface 0 in the order the device lists
        // them.
        UsbInterface usbInterface = this.des_dev.getInterface(0);
        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(endpoint);

        // With force set to true, claimInterface detaches any kernel driver; the interface is
        // claimed again on every read and write.
        this.connection.claimInterface(usbInterface, true);
        byte[] buffer = new byte[data.length];
        int nRet = 0;
        if (endpoint == 1) {
        // On endpoint 1, a zero-length first reply gets one retry. Other endpoints are read twice,
        // and only the second result is kept.
        nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
                data.length, nReadTime);
            if (nRet == 0)
                nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
                    data.length, nReadTime);
        } else {
            nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
                    data.length, nReadTime);

            nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
                    data.length, nReadTime);
        }

        if (nRet > 0) {
            // With split set, a first byte of 9 or 5 is taken as the header length. For example, a
            // 20-byte reply starting with 9 yields bytes 9 to 19, returned as 11. A reply no
            // longer than its header returns 0.
            if (nIsSplit == 0) {
                System.arraycopy(buffer, 0, data, 0, nRet);
                return nRet;
            }  else if (buffer[0] == 9 || buffer[0] == 5) {
                // the first byte gives the length of a header to skip
                if (nRet > buffer[0]) {
                    System.arraycopy(buffer, buffer[0], data, 0, nRet - buffer[0]);
                    return nRet - buffer[0];
                }
            } else if (nRet > 0) {
                System.arraycopy(buffer, 0, data, 0, nRet);
                return nRet;
            }

        }
        // Errors, timeouts and header-only replies all end here as 0.
        return 0;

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
        // Endpoint index 0 of interface 0 carries all outgoing data.
        UsbEndpoint usbEndpoint = usbInterface.getEndpoint(0);
        this.connection.claimInterface(usbInterface, true);
        int i = data.length;

        byte[] buffer = new byte[i];
        Arrays.fill(buffer, (byte) 0);
        System.arraycopy(data, 0, buffer, 0, data.length);
        int nRet = 0;


        // Payloads over 4096 bytes are sent in 4096-byte chunks plus the remainder; the bytes sent
        // over all chunks are returned, or the result of the first chunk that fails.
        if (i > WRITEBYTEMAX) {
            byte[] tmp = new byte[WRITEBYTEMAX];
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
                // tmp is reused from the last full chunk, but only its first nMod bytes are
                // overwritten and only those nMod bytes are sent, so leftover bytes are never
                // transmitted.
                for (int i1 = 0; i1 < nMod; i1++) {
                    tmp[i1] = buffer[WRITEBYTEMAX * nPcaketCnt + i1];
                }

                nRet = connection.bulkTransfer(usbEndpoint, tmp, nMod, nWriteTime);
                if (nRet < 0)
                    return nRet;
                nSent += nRet;
            }
            nRet = nSent;
        } else {
            // Payloads of up to 4096 bytes go out in one transfer, and its byte count or negative
            // error is returned unchanged.
            nRet = this.connection.bulkTransfer(usbEndpoint, buffer,
                    data.length, nWriteTime);
        }


        return nRet;
    }
    /**
     * Turn off printer
     * @throws IOException
     */
    public void disconnect() throws IOException {
        try {
            // des_dev is kept, but with connection null, write returns -1 and read on endpoints 1
            // or 2 returns 0 until connect runs again.
            if (connection != null) {
                connection.close();
                connection = null;
            }
        } catch (Exception ex) {
            throw (new IOException());
        }
    }

    /**
     * Unlike the one-argument form, this gives uppercase digits and clamps size to the array
     * length: {0x0A, (byte)0xFF} with size 5 gives "0AFF".
     */
    public static String bytesToHexString(byte[] strSrcData, int size) {
        int nLen = 0;
        if (strSrcData.length < size)
            size = strSrcData.length;

        nLen = size;
        StringBuffer strRetData = new StringBuffer(nLen);

        for (int i = 0; i < nLen; i++) {
            String hex = Integer.toHexString(strSrcData[i] & 0xFF);
            if (hex.length() < 2) {
                strRetData.append(0);
            }
            strRetData.append(hex.toUpperCase());
        }

        return strRetData.toString();
    }

}
