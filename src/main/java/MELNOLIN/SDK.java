package MELNOLIN;

import CallBackLog.LogSDK;

import ContectBlueTooth.BlueToothSDK;

import ContectNet.NETSDK;

import BrateDex.UsbSDK;

import SyviRix.UsbClassSDK;

import android.content.Context;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Thin JNA wrapper over the native printer library reached through JNAForLibrary.INSTANCE. Almost
 * every method has the same shape. It rejects a null argument with ERR_PARAMATER, copies strings
 * or bytes into a native block, writes the handle into pDev, makes the native call, releases the
 * block and returns the native code unchanged.
 */
public class SDK {
    // 接口函数返回值
    public static final int ERR_SUCCESS = 0;
    public static final int ERR_FAIL = -1;
    public static final int ERR_HANDLE = -2;
    public static final int ERR_PARAMATER = -3;
    public static final int ERR_FILE = -4;
    public static final int ERR_READ = -5;
    public static final int ERR_WRITE = -6;
    public static final int ERR_NOT_SUPPORT = -7;
    public static final int ERR_BITMAP_INVAILD = -8;
    public static final int ERR_LOADDLL_FAILURE = -9;
    public static final int ERR_FIRNOSUPPORT = -10;
    public static final int ERR_UNKOWN_ERROR = -127;

    // 使用的通信方式
    public static final int PORT_NONE		= 0x00;	// 无效端口
    public static final int PORT_SERIAL		= 0x01;	// Serial口
    public static final int PORT_USBDEVICE_API = 0x02;	//USB端口，使用ReadFile/WriteFile通信，相对速度快，要先安装BulkUSB.sys驱动
    public static final int PORT_USBDEVICE_CLASS = 0x03;	//USB端口，使用浏览加后数据的方式进行通信，相对速度慢，一般机器自带驱动即可，适用性强
    public static final int PORT_ETHERNET	= 0x04;	//加网口
    public static final int PORT_LPT		= 0x05;	//加PC平行口
    public static final int PORT_DRIVER		= 0x06;	//加驱动模式
    public static final int PORT_BLT		= 0x07;	//加蓝牙模式

    /**
     * The handle is never passed by value. Each wrapper writes hDevice into the first 8 bytes of
     * this block and hands the block itself to the native call. All methods of one instance share
     * that slot, so calls on one SDK must not overlap across threads.
     */
    Pointer pDev = Pointer.NULL;
    JNAForLibrary jnaForLibrary;
    Context myContext;
    UsbSDK usbSDK;
    BlueToothSDK blueToothSDK;
    UsbClassSDK usbClassSDK;
    NETSDK netsdk;
    LogSDK logSDK;
    NETConnect netConnect;

    public SDK(Context context) {
        myContext = context;
        // 100 bytes is more than the 8 that setLong(0, ...) needs. This block only serves until
        // Init replaces pDev with the pointer the native side returns.
        pDev = new Memory(100);

        usbSDK = new UsbSDK(context);
        blueToothSDK = new BlueToothSDK(context);
        usbClassSDK = new UsbClassSDK(context);
        netsdk = new NETSDK(context);
        logSDK = new LogSDK(context);

        netConnect = new NETConnect();
    }

    //net
    /**
     *函数功能：搜索本地网段的网络打印机.
     * @return 返回结果是一个Map
     */
    public Map<String,String > EnumNetDeviceInfo() {
        // Starts as an empty map, so a search that throws still returns a non-null result. An
        // empty map therefore means either nothing answered or the search failed.
        Map<String,String > result = new HashMap<String, String>();
        try {
            result =  NETConnect.NetsearchDevice();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *函数功能：初始化函数。
     * @param cfgPath: 配置文件的路径(欲采用的DLL库文件名称也在配置文件中指定)。
     * @return 实例句柄; 参数为空时返回ERR_PARAMATER
     */
    public long Init(String cfgPath) {
        long retValue;
        // ERR_PARAMATER comes back through the same long that otherwise carries the handle, so
        // callers compare the result against the ERR_ constants before using it.
        if (cfgPath == null) {
            return ERR_PARAMATER;
        }
        // The block holds the path's bytes in the encoding setString uses, plus the terminator.
        Pointer temppt = new Memory(Native.toByteArray(cfgPath).length);
        temppt.setString(0, cfgPath);

        // From here on pDev is the block returned by the native Init, not the one made in the
        // constructor. Its first 8 bytes hold the handle, and later calls overwrite them with
        // whatever hDevice they are given.
        pDev = JNAForLibrary.INSTANCE.Init(temppt);
        retValue = pDev.getLong(0);
        // The block is released at once rather than left to garbage collection, so the native side
        // has to copy the path during the call. Zeroing the address afterwards makes the later
        // release by the Memory object free address 0, which does nothing, instead of freeing this
        // block a second time.
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);
        return retValue;
    }

    /**
     *函数功能：打开串口
     * @param PortNo: 串口号，取值类似于："COM1", "COM2", ..., "COMn”等
     * @param BaudRate: 串口通信波特率.
     * @param DataBits: 数据位的值。（5，6，7 或者是8）不过大部分情况下使用8位，而对于有前8位ASCII数据的文件传输使用7位。
     * @param Parity: 校验模式。（0：无校验；1：奇校验；2：偶校验）
     * @param StopBits: 定义结束位的值。（1：1位结束位；2：2位结束位）
     * @param FlowCtrl: 流控类型（若流控类型设置为硬件流控，则传输过程中操作系统会有忙等待，可能导致程序卡死）
     * @return 成功返回ERR_SUCCESS
     */
    public int OpenCOMPort(long hDevice, String PortNo, int BaudRate, int DataBits, int Parity, int StopBits, int FlowCtrl) {
        int RetCode;
        if (PortNo == null) {
            return ERR_PARAMATER;
        }
        // E.g. "COM1" gets 4 + 1 = 5 bytes.
        Pointer temppt = new Memory(Native.toByteArray(PortNo).length);
        temppt.setString(0, PortNo);
        // The handle is written only after the null check, so an ERR_PARAMATER return leaves pDev
        // untouched.
        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.OpenCOMPort(pDev, temppt, BaudRate, DataBits, Parity, StopBits, FlowCtrl);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);
        return RetCode;

    }

    /**
     *函数功能：打开USB端口，使用ReadFile/WriteFile通信，相对速度快，要先安装BulkUSB.sys驱动
     * @param hDevice: 实例句柄
     * @param nDevNo: 指定要连接的设备号（0,1,2....）
     * @return 成功返回ERR_SUCCESS
     */
    public int OpenUsbApiPort(long hDevice, int nDevNo) {
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.OpenUsbApiPort(pDev, nDevNo);
    }

    /**
     *函数功能：打开USB端口，使用浏览加后数据的方式进行通信，相对速度慢，一般机器自带驱动即可，适用性强
     * @param hDevice: 实例句柄
     * @param printername: 指定要连接的设备名(Example: "USBPrinter0001")
     * @param nDevNo: 指定要连接的设备号（0,1,2....）
     * @return 成功返回ERR_SUCCESS
     */
    public int OpenUsbClassPort(long hDevice, String printername, int nDevNo) {
        int RetCode;

        Pointer temppt = new Memory(Native.toByteArray(printername).length);
        temppt.setString(0, printername);
        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.OpenUsbClassPort(pDev, temppt, nDevNo);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);
        return RetCode;
    }

    /**
     *函数功能：打开网口
     * @param hDevice: 实例句柄
     * @param ip: 网口的IP地址
     * @param port: 网口的端口(默认端口为9100)
     * @param timeout: 连接打印机的等待时限（ms）
     * @param InitTimeout: 连接成功后进行初始化操作的等待时限（ms）
     * @return 成功返回ERR_SUCCESS
     */
    public int OpenNetPort(long hDevice, String ip, int port, int timeout, int InitTimeout) {
        int RetCode=0;
        if (ip == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(ip).length);
        temppt.setString(0, ip);
        pDev.setLong(0, hDevice);
        // port, timeout and InitTimeout go to the native call as given. The 9100 default named
        // above is not applied here.
        RetCode = JNAForLibrary.INSTANCE.OpenNetPort(pDev, temppt, port, timeout, InitTimeout);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);
        return RetCode;
    }

    /**
     *函数功能：打开蓝牙连接
     * @param hDevice: 实例句柄
     * @param BltNo: 获取要连接的设备号，其格式为：\\??\\BTH#Ven_&0002#Prod_800D#7&34f82216&0#{0850302a-b344-4fda-9be9-90576b8d46f0} (构造格式：1,2-个Ven的信息(「pid&vid型」)；3-固定Prod;  4-pid,5-随机码 6-蓝牙guid)
     * @return 成功返回ERR_SUCCESS
     */
    public int OpenBlueToothPort(long hDevice, String BltNo) {
        int RetCode;
        if (BltNo == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(BltNo).length);
        temppt.setString(0, BltNo);
        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.OpenBlueToothPort(pDev, temppt);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);
        return RetCode;
    }

    /**
     *函数功能：关闭接口并进行相应的清理操作
     * @param hDevice: 实例句柄
     * @return 成功返回ERR_SUCCESS
     */
    public int ClosePort(long hDevice) {
        pDev.setLong(0, hDevice);
        // pDev still holds the handle value after the close. Nothing in this class clears it.
        return JNAForLibrary.INSTANCE.ClosePort(pDev);

    }

    /**
     *函数功能：发送数据
     * @param hDevice: 实例句柄
     * @param lpInBuffer: 需要发送的缓冲区（字符串类型）
     * @param nInBufferSize: 欲发送的缓冲区的长度（字节为单位）
     * @param lpNumberOfBytesWritten: 真实发送的字节数
     * @return 成功返回ERR_SUCCESS
     */
    public int SendPortData(long hDevice,byte[] lpInBuffer,int nInBufferSize,int[] lpNumberOfBytesWritten) {
        int RetCode;

        //params check
        if( lpInBuffer == null || lpNumberOfBytesWritten == null ||
                nInBufferSize < 1 || lpNumberOfBytesWritten.length  < 1 ||
                lpInBuffer.length < nInBufferSize  ||
                lpInBuffer.length < 1 ){
            return ERR_PARAMATER;
        }
        // The whole array is copied although only nInBufferSize bytes are sent. E.g. a 10-byte
        // array with nInBufferSize 6 fills 10 of the 21 bytes, and the native side is told 6.
        Pointer temppt = new Memory(2 * lpInBuffer.length + 1);
        for( int i=0 ; i<lpInBuffer.length ; i++)
            temppt.setByte( i, lpInBuffer[i] );

        IntByReference Value = new IntByReference();
        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.SendPortData(pDev, temppt, nInBufferSize, Value);

        // Element 0 takes the native count whatever RetCode is, so it is set on failure too.
        lpNumberOfBytesWritten[0] = Value.getValue();

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：接收数据
     * @param hDevice: 实例句柄
     * @param lpInBuffer: 接收数据缓冲区
     * @param nInBufferSize: 欲读取的数据字节数
     * @param lpNumberOfBytesRead: 实际读取的数据字节数
     * @return 成功返回ERR_SUCCESS
     */
    public int ReadPortData(long hDevice,byte[] lpInBuffer, int nInBufferSize, int[] lpNumberOfBytesRead ) {
        int RetCode;

        //params check
        if( lpInBuffer == null || lpNumberOfBytesRead == null ||
                nInBufferSize < 1 || lpNumberOfBytesRead.length  < 1 ||
                lpInBuffer.length < nInBufferSize  ||
                lpInBuffer.length < 1 ){
            return ERR_PARAMATER;
        }

        // native method can't support byte[] for out/inout, so we use pointer instead
        Pointer temppt = new Memory( lpInBuffer.length + 1);

        IntByReference Value = new IntByReference();

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.ReadPortData(pDev, temppt, nInBufferSize, Value);

        Arrays.fill(new byte[lpInBuffer.length],(byte) 0);
        // The full array length is read back, not just the bytes received.
        byte dd[] = temppt.getByteArray(0, lpInBuffer.length);

        lpNumberOfBytesRead[0] = Value.getValue();

        // Copies the smaller of the requested size and the reported count. E.g. nInBufferSize 64
        // with 10 bytes read copies 10, and bytes of lpInBuffer past that keep their old values.
        // lpNumberOfBytesRead[0] holds the native count before this cap.
        if( nInBufferSize > lpNumberOfBytesRead[0] )
            System.arraycopy(dd, 0, lpInBuffer, 0, lpNumberOfBytesRead[0]);
        else
            System.arraycopy(dd, 0, lpInBuffer, 0, nInBufferSize);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：设置超时时间，若在超时时间内未收到数据，则视为连接失败
     * @param hDevice: 实例句柄
     * @param nReadTimeOut: 读超时时间
     * @param nWriteTimeOut: 写超时时间
     * @return 成功返回ERR_SUCCESS
     */
    public int SetPortTimeout(long hDevice,int nReadTimeOut,int nWriteTimeOut) {
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.SetPortTimeout(pDev,  nReadTimeOut, nWriteTimeOut);

    }

    /**
     *函数功能：打印位图and下载到flash转用PrintFlashBitmap打印
     * @param hDevice: 实例句柄
     * @param BitmapPath: 本地图片文件路径
     * @param nBitmapArea: 参数未使用
     * @param nFlashBitmapPrintingDensity: 设置打印加热时间,若值为0则默认设置为35
     * @param nFlashBitmapPrintingInterval: 设置打印加热时间间隔,若值为0则默认设置为750
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintBitmap(long hDevice,String BitmapPath,int nBitmapArea, int nFlashBitmapPrintingDensity, int nFlashBitmapPrintingInterval) {
        int RetCode;
        if (BitmapPath == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(BitmapPath).length);
        temppt.setString(0, BitmapPath);
        pDev.setLong(0, hDevice);
        // Zeros for density or interval are sent as zeros, and nBitmapArea is forwarded too. Any
        // substitution of the defaults named above happens on the native side.
        RetCode = JNAForLibrary.INSTANCE.PrintBitmap(pDev, temppt, nBitmapArea, nFlashBitmapPrintingDensity, nFlashBitmapPrintingInterval );
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：通過本地圖片文件路徑或圖片數據流打印圖片
     * @param hDevice: 实例句柄
     * @param Path: 本地图片文件路径
     * @param astrip: 透明圖片
     * @param ashade: 黑白圖片
     * @param adithering: 圖像抖動
     * @param adarkenrange: 圖像處理
     * @param model: 打印模式
     * @param linesonce: 設置是否一次打印多少行(linesonce)，打印圖片大小應為8 的倍數
     * @param nOrientation: 1正向打印，2左旋90(逆時針旋轉)，4右旋轉(逆時針旋轉) 顺时针方向
     * @param bmpdatapt: 图片数据流
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintImage(
            long hDevice,
            String Path,
            int astrip, int ashade, int adithering, int adarkenrange, int model,
            int linesonce, int nOrientation, long bmpdatapt) {
        int RetCode;


        if( Path == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(Path).length);
        temppt.setString(0, Path);

        pDev.setLong(0, hDevice);
        // Only Path is checked here. bmpdatapt is passed through as a raw value alongside it.
        RetCode = JNAForLibrary.INSTANCE.PrintImage( pDev, temppt, astrip, ashade, adithering, adarkenrange, model,
                    linesonce, nOrientation,bmpdatapt);
        Native.free( Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印图片字节数据流
     * @param hDevice: 实例句柄
     * @param BmpData: 图片数据
     * @param astrip: 透明圖片
     * @param ashade: 黑白圖片
     * @param adithering: 圖像抖動
     * @param adarkenrange: 圖像處理
     * @param model: 打印模式
     * @param linesonce: 設置是否一次打印多少行(linesonce)，打印圖片大小應為8 的倍數
     * @param nOrientation: 1正向打印，2左旋90(逆時針旋轉)，4右旋轉(逆時針旋轉) 顺时针方向
     * @param bmpdatapt: 未使用
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintImage(
            long hDevice,
            byte[] BmpData,
            int astrip, int ashade, int adithering, int adarkenrange, int model,
            int linesonce, int nOrientation, long bmpdatapt) {
        int RetCode;

        // The whole array goes into a block of 2 * length + 1 bytes. The native call receives no
        // length, only the pointer and the settings.
        Pointer temppt = new Memory( 2 * BmpData.length + 1);
        for( int i=0 ; i<BmpData.length ; i++)
            temppt.setByte( i, BmpData[i] );

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.PrintImage( pDev, temppt, astrip, ashade, adithering, adarkenrange, model,
                linesonce, nOrientation,bmpdatapt);

        Native.free( Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：下載圖片到FLASH 打印
     * @param hDevice: 实例句柄
     * @param BitmapPath: 本地图片文件路径
     * @param nBitmapArea: flash的哪一片空间(0~7),\ 空间大小为256KB
     * @param model: 压缩方式，0不压缩，1zip压缩存到flash，2mzip压缩存到flash
     * @param astrip: 抖动方式(0&1 无抖动模式,2,3 90%打印密度 , 4,5两种抖动效果可选 1 45%打印密度 , 6 4种抖动效果可选 1 24%打印密度)
     * @param ashade: 黑白圖片
     * @param adithering: 圖像抖動
     * @param linesonce: 設置是否一次打印多少行(linesonce)，打印圖片大小應為8 的倍數
     * @return 成功返回ERR_SUCCESS
     */
    public int DownloadImageFile(
            long hDevice,
            String BitmapPath,
            int nBitmapArea,
            int model,
            int astrip, int ashade, int adithering,
            long linesonce) {
        int RetCode;

        if( BitmapPath == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(BitmapPath).length);
        temppt.setString(0, BitmapPath);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.DownloadImageFile( pDev, temppt, nBitmapArea, model, astrip, ashade, adithering,
                linesonce);
        Native.free( Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：設置文字斜體
     * @param hDevice: 实例句柄
     * @param nTextItalicMode: 使能文字斜體/取消文字斜體，具體機型需參考用戶手冊，不同機型需要發送的指令可能不同，文字斜體的樣式不一定是將字體向一側傾斜.
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextItalic(long hDevice,int nTextItalicMode) {

        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.SetTextItalic( pDev, nTextItalicMode);
    }

    /**
     *函数功能：打印本地圖片文件路徑
     * @param hDevice: 实例句柄
     * @param Path: 本地图片文件路径
     * @param Mode: 打印模式
     * @param linesonce: linesonce不使用
     * @param Orientation: 1正向打印，2左旋90(逆時針旋轉)，4右旋轉(逆時針旋轉) 顺时针方向
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintBitmapByMode( long hDevice, String Path, int Mode, int linesonce, int Orientation) {
        int RetCode;

        if( Path == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(Path).length);
        temppt.setString(0, Path);

        pDev.setLong(0, hDevice);

        RetCode = JNAForLibrary.INSTANCE.PrintBitmapByMode(pDev, temppt, Mode, linesonce, Orientation );


        Native.free( Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：把圖片打印在系統", 需小於等於200K (256－56=200K)
     * @param hDevice: 实例句柄
     * @param BitmapPath: 本地图片文件路径
     * @param nBitmapArea: 打印那張圖片
     * @return 成功返回ERR_SUCCESS
     */
    public int DownloadRAMBitmapByFile( long hDevice, String BitmapPath, int nBitmapArea ) {
        int RetCode;

        if( BitmapPath == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(BitmapPath).length);
        temppt.setString(0, BitmapPath);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.DownloadRAMBitmapByFile( pDev, temppt, nBitmapArea);

        Native.free( Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印圖片
     * @param hDevice: 实例句柄
     * @param nBitmapPrintingDensity: 設置打印加熱的圖片
     * @param nPrintingAreaWidth: PrintingAreaWidth不使用
     * @param nPrintingAreaHeight: PrintingAreaHeight不使用
     * @param align: alige不使用
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintRAMBitmap( long hDevice, int nBitmapPrintingDensity, int nPrintingAreaWidth, int nPrintingAreaHeight, int align ) {

        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.PrintRAMBitmap( pDev, nBitmapPrintingDensity, nPrintingAreaWidth, nPrintingAreaHeight, align);
    }

    /**
     *函数功能：把圖片下载到FLASH，俗稱"系統圖", 需小於等於256K
     * @param hDevice: 实例句柄
     * @param BitmapPathAry: 本地圖片數組
     * @param nBitmapArea: 打印那張圖片
     * @return 成功返回ERR_SUCCESS
     */
    public int DownloadFlashBitmapByFile(long hDevice, String[] BitmapPathAry, int nBitmapArea) {
        int RetCode;

        if( BitmapPathAry == null) {
            return ERR_PARAMATER;
        }
        pDev.setLong(0, hDevice);
        // JNA turns the String array into an array of C strings it builds itself, so no block is
        // allocated or freed here. An empty array passes the null check and reaches the native
        // call.
        RetCode = JNAForLibrary.INSTANCE.DownloadFlashBitmapByFile( pDev, BitmapPathAry, nBitmapArea);

        return RetCode;
    }

    /**
     *函数功能：打印圖片
     * @param hDevice: 实例句柄
     * @param nBitmapPrintingMode: 設置打印模式
     * @param nBitmapArea: 打印那張圖片
     * @param nBitmapPrintingDensity: 設置打印加熱的溫度，默認為35如果設置為0，則該參數平臺內部將只0設置修程為35
     * @param nBitmapPrintingInterval: 設置打印加熱的時間700-900，默認為750
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintFlashBitmap(      long hDevice,
                                      int nBitmapPrintingMode, int nBitmapArea, int nBitmapPrintingDensity, int nBitmapPrintingInterval) {
        pDev.setLong(0, hDevice);
        // Density and interval reach the native call unchanged. A 0 here is not replaced by 35 in
        // this class.
        return JNAForLibrary.INSTANCE.PrintFlashBitmap(pDev, nBitmapPrintingMode, nBitmapArea, nBitmapPrintingDensity, nBitmapPrintingInterval );
    }

    /**
     *函数功能：打印條碼
     * @param hDevice: 实例句柄
     * @param Data: 需要打印的條碼數據
     * @param wPrintHeight: 設置條碼打印高度
     * @param byPrintWidth: 條碼打印寬度2-6，代表1-6倍
     * @param byHRIPostion: 0-不打印條碼數據顯示，1-上方打印條碼數據顯示，2-下方打印條碼數據顯示，3-上下方打印條碼數據顯示
     * @param byHRIFontType: linesonce不使用
     * @param wSpace: cSpace打印字體空間
     * @param wLeftBlackMargin: nBlackPostion條碼左邊距，nBlackPostion
     * @param byRotationFlag: 1正向打印，2左旋90(逆時針旋轉)，4右旋轉(逆時針旋轉) 顺时针方向
     * @param _TYPE: 一維條碼類型, 在backcode.h下宏定義, 如:
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintBarcode(      long hDevice,
                                  String Data, int wPrintHeight, int byPrintWidth, int byHRIPostion,
                                  int byHRIFontType, int wSpace, int wLeftBlackMargin,
                                  int byRotationFlag, int _TYPE) {
        int RetCode;

        if (Data == null) {
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Native.toByteArray(Data).length);
        temppt.setString(0, Data);

        pDev.setLong(0, hDevice);
        // The ranges listed above are not checked here. Every size, position and type goes to the
        // native call as given.
        RetCode = JNAForLibrary.INSTANCE.PrintBarcode( pDev,  temppt, wPrintHeight, byPrintWidth, byHRIPostion,
                                            byHRIFontType, wSpace, wLeftBlackMargin,
                                            byRotationFlag, _TYPE);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }
    /**
     *函数功能：一維條碼類型, 在backcode.h下宏定義, 如: HRI: 條碼上方打印條碼數據，HRB: 條碼下方打印條碼數據;
     * @param hDevice: 实例句柄
     * @param Data: 打印數據
     * @param WideInFwarp: 如果是68或者66,窄模塊(取值范围:2~6)
     * @param _TYPE: 條碼類型
     * @param Mode: 條碼打印模式
     * @param Model: 条码模式
     * @param Split: linesonce不使用
     * @param Angle: 條碼打印角度
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintBarcodeSimple(long hDevice,String Data, int WideInFwarp, int _TYPE,
            int Mode, int Model, int Split, int Angle) {
        int RetCode;

        if( Data == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(Data).length);
        temppt.setString(0, Data);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.PrintBarcodeSimple( pDev,  temppt, WideInFwarp,_TYPE, Mode,
                                            Model, Split, Angle);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印QR條碼
     * @param hDevice: 实例句柄
     * @param Data: 打印數據
     * @param WideInFwarp: 打印寬度
     * @param _TYPE: 設置長寬模式模式0 或者 1
     * @param Mode: 糾錯等級 0-3
     * @param Model: 打印模型類型 1或者2
     * @param Split: linesonce不使用
     * @param Angle: 打印角度
     * @param Reserved: 保留參數
     * @return 成功返回ERR_SUCCESS
     */
    public int BarcodePrintQR( long hDevice, String Data, int WideInFwarp, int _TYPE,
                              int Mode, int Model, int Split, int Angle, int Reserved) {
        int RetCode;

        if( Data == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(Data).length);
        temppt.setString(0, Data);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.BarcodePrintQR( pDev,  temppt, WideInFwarp,_TYPE, Mode,
                                            Model, Split, Angle, Reserved);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);


        return RetCode;
    }

    /**
     *函数功能：在位圖上刻字
     * @param hDevice: 实例句柄
     * @param Data: 打印數據
     * @param WideInFwarp: 打印寬度
     * @param _TYPE: 設置長寬模式
     * @param Mode: 打印模式
     * @param Model: linesonce不使用
     * @param Split: linesonce不使用
     * @return 成功返回ERR_SUCCESS
     */
    public  int BarcodePrintQREx( long hDevice, String Data, int WideInFwarp, int _TYPE,
                                 int Mode, int Model, int Split) {
        int RetCode;

        if( Data == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(Data).length);
        temppt.setString(0, Data);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.BarcodePrintQREx( pDev,  temppt, WideInFwarp,_TYPE, Mode,
                                            Model, Split);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印PDF417條碼
     * @param hDevice: 实例句柄
     * @param Data: 打印數據
     * @param TextHeight: 打印高度
     * @param TextWidth: 打印寬度
     * @param WideInFwarp: 打印寬度
     * @param _TYPE: 長寬模式(0或者1), 配套Split使用: 0 表示行數, 1表示兩行數據間字符數
     * @param Mode: 錯誤等級(0-8)
     * @param Model: linesonce不使用
     * @param Split: linesonce不使用
     * @param MaxiCodeMode: 打印模式
     * @param CodeNum: 代碼在保留
     * @param Angle: 打印角度
     * @return 成功返回ERR_SUCCESS
     */
    public int BarcodePrintPDF417(long hDevice,String Data, int TextHeight, int TextWidth, int WideInFwarp, int _TYPE,
	                  int Mode, int Model, int Split, int MaxiCodeMode, int CodeNum, int Angle){
        int RetCode;
        if( Data == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(Data).length);
        temppt.setString(0, Data);
        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.BarcodePrintPDF417( pDev,  temppt, TextHeight, TextWidth,
                                         WideInFwarp, _TYPE, Mode,
                                         Model, Split, MaxiCodeMode, CodeNum, Angle);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印PDF417條碼(簡單打印)
     * @param hDevice: 实例句柄
     * @param Data: 打印數據
     * @param WideInFwarp: 打印寬帶
     * @param _TYPER: 長寬模式(0或者1)
     * @param Mode: 錯誤等級(0-8)
     * @param Model: 條碼類型(0-15)
     * @return 成功返回ERR_SUCCESS
     */
    public int BarcodePrintPDF417Simple( long hDevice,String Data, int WideInFwarp, int _TYPER, int Mode,
                        int Model) {
        int RetCode;

        if( Data == null) {
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Native.toByteArray(Data).length);
        temppt.setString(0, Data);
        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.BarcodePrintPDF417Simple( pDev,  temppt, WideInFwarp, _TYPER,
                                            Mode, Model);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }
    /**
     *函数功能：打印Maxicode類型條碼
     * @param hDevice: 实例句柄
     * @param Code: 輸入數據
     * @param TextHeight: 模塊寬度
     * @param TextWidth: 條碼類型(2-6)
     * @param CodeLen: 條碼類型(2-6)
     * @return 成功返回ERR_SUCCESS
     */
    public int BarcodePrintMaxicode( long hDevice,String Code, int TextHeight, int TextWidth, int CodeLen) {
        int RetCode;

        if( Code == null) {
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Native.toByteArray(Code).length);
        temppt.setString(0, Code);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.BarcodePrintMaxicode( pDev,  temppt, TextHeight,TextWidth, CodeLen);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印GS1 databar類型條碼,
     * @param hDevice: 实例句柄
     * @param Code: 打印數據
     * @param SymbolHeight: 条码高度
     * @param Width: 打印寬度
     * @param _Type: 模塊寬度
     * @param TextPos: 條碼類型值(0-15)
     * @param Font: 打印字體
     * @param Rotate: 打印模式
     * @param DataCol: 代碼行數
     * @param ExpandFactor: 模塊列數
     * @param LinearType: 線性類型
     * @param RowHeight: 行寬
     * @param Angle: 打印角度
     * @return 成功返回ERR_SUCCESS
     */
    public int BarcodePrintGS1DataBar( long hDevice, String Code, int SymbolHeight, int Width, int _Type,
                                       int TextPos, int Font, int Rotate,
                                       int DataCol, int ExpandFactor, int LinearType, int RowHeight, int Angle) {
        int RetCode;

        if( Code == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(Code).length);
        temppt.setString(0, Code);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.BarcodePrintGS1DataBar( pDev,  temppt, SymbolHeight, Width,
                                                        _Type, TextPos, Font, Rotate,
                                                        DataCol, ExpandFactor, LinearType, RowHeight, Angle);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：走紙一行, 一个字符行高
     * @param hDevice: 实例句柄
     * @return 成功返回ERR_SUCCESS
     */
    public int FeedLine( long hDevice ){
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.FeedLine(pDev);

    }

    /**
     *函数功能：打印字符串
     * @param hDevice: 实例句柄
     * @param Text_ls: 要打印的字符串
     * @param nLen: 要打印的字符串长度
     * @param nAutoSpace: 不使用
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintTextOut(
            long hDevice,
            String Text_ls,
            int nLen,
            int nAutoSpace ){

        int RetCode;

        if( Text_ls == null) {
            return ERR_PARAMATER;
        }

        // This is a process-wide system property, and it stays set after this method returns.
        // The block is sized from the string's bytes in the encoding that setString uses, plus
        // the terminator.
        System.setProperty("jna.encoding", "GBK");
        Pointer temppt = new Memory(Native.toByteArray(Text_ls).length);
        temppt.setString(0, Text_ls);

        pDev.setLong(0, hDevice);
        // nLen goes to the native side as given. It is not compared with the string's length here.
        RetCode = JNAForLibrary.INSTANCE.PrintTextOut( pDev,  temppt, nLen,
                nAutoSpace );
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印字符串
     * @param hDevice: 实例句柄
     * @param data: 要打印的字符串
     * @param Alignment 不使用
     * @param fontType: 字体
     * @param fontSize: 字体大小0,1,2
     * @param bMagnify:字放大多少倍0,1.2,3
     * @param bEmphasi:是否为粗体字
     * @return 成功返回ERR_SUCCESS
     */
    public int UniversalTextOut(long hDevice,String data, int Alignment, int fontType, int fontSize,
                                int bMagnify, int bEmphasi, int bAutoCut) {
        int RetCode;

        if( data == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(data).length);
        temppt.setString(0, data);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.UniversalTextOut( pDev,  temppt, Alignment,
                                        fontType, fontSize, bMagnify, bEmphasi, bAutoCut);
        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：設置行高（350-500）.
     * @param hDevice: 实例句柄
     * @param Space: 打印功能设置
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextLineHight(long hDevice,int Space) {

        pDev.setLong(0, hDevice);
        // The 350-500 range in the summary is not enforced here.
        return JNAForLibrary.INSTANCE.SetTextLineHight( pDev, Space);

    }

    /**
     *函数功能：打粗字體
     * @param hDevice: 实例句柄
     * @param Mode: 粗细
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextBold(  long hDevice, int Mode){
        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.SetTextBold( pDev, Mode);
    }

    /**
     *函数功能：設置打印高寬模式 .
     * @param hDevice: 实例句柄
     * @param label 标签
     * @param Style 样式
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextDoubleWidthAndHeight(long hDevice,int label, int Style) {
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.SetTextDoubleWidthAndHeight( pDev,  label,  Style);
    }

    /**
     *函数功能：設置打印對齊方式 .
     * @param hDevice: 实例句柄
     * @param Align: 对齐方式
     * @return 成功返回ERR_SUCCESS
     */
    public int SetAlignmentMode(long hDevice,int Align) {
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.SetAlignmentMode( pDev,  Align);
    }

    /**
     *函数功能：打印字體間隙 .
     * @param hDevice: 实例句柄
     * @param left 未使用
     * @param right 未使用
     * @param AndOr 未使用
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextCharacterSpace(long hDevice,int left, int right, int AndOr) {
        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.SetTextCharacterSpace( pDev,  left,  right,  AndOr);
    }

    /**
     *函数功能：設置字體高寬倍數 .
     * @param hDevice: 实例句柄
     * @param Width: 打印宽度1-2
     * @param Height: 打印高度1-2
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextMagnifyTimes(long hDevice,int Width, int Height) {
        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.SetTextMagnifyTimes( pDev,  Width,  Height);
    }

    /**
     *函数功能：設置打印文字字體大小,一般定义成:0细字体1粗字体 .
     * @param hDevice: 实例句柄
     * @param Type 字体定义
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextFontType(long hDevice,int Type) {
        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.SetTextFontType( pDev,  Type);
    }

    /**
     *函数功能：設置打印分時 .
     * @param hDevice: 实例句柄
     * @param InError: 是否打印
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextUpsideDownMode(long hDevice,int InError) {
        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.SetTextUpsideDownMode( pDev,  InError);
    }
    /**
     *函数功能：打印反色 .
     * @param hDevice: 实例句柄
     * @param InError: 是否打印
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextOppositeColor(long hDevice,int InError) {
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.SetTextOppositeColor(pDev, InError);
    }

    /**
     *函数功能：打印下劃線 .
     * @param hDevice: 实例句柄
     * @param InError: 是否打印
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextUnderline(  long hDevice,int InError) {
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.SetTextUnderline(pDev, InError);
    }
    /**
     *函数功能：打印彩色 .
     * @param hDevice: 实例句柄
     * @param InError: 是否打印
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextColorEnable( long hDevice, int InError) {
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.SetTextColorEnable( pDev, InError);
    }
    /**
     *函数功能：打印彩色方式 .
     * @param hDevice: 实例句柄
     * @param InError: 是否打印
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextFontColor( long hDevice, int InError) {
        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.SetTextFontColor(pDev, InError);
    }

    /**
     *函数功能：打印順轉90° .
     * @param hDevice: 实例句柄
     * @param InError: 是否打印
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextRotate( long hDevice, int InError) {
        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.SetTextRotate( pDev, InError);
    }

    /**
     *函数功能：設置文字代碼頁 .
     * @param hDevice: 实例句柄
     * @param codepage: 代码页
     * @param cs: 字符集
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextCharsetAndCodepage( long hDevice,int codepage, int cs ) {

        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.SetTextCharsetAndCodepage( pDev,  codepage, cs );
    }

    /**
     *函数功能：自定義字符打印開關 .
     * @param hDevice: 实例句柄
     * @param enable: 是/否 打印
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextUserDefinedCharacterEnable( long hDevice,int enable ) {
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.SetTextUserDefinedCharacterEnable( pDev,  enable );
    }

    /**
     *函数功能：自定義字符設 .
     * @param hDevice: 实例句柄
     * @param nCharCode: 文字编号
     * @param wStartPostion: 文字第一字节32-126（自定义字符字库），128-255（自定义文字字库）   
     * @param bWidth: 自定义文字宽  
     * @param FontData: 自定义文字数据
     * @return 成功返回ERR_SUCCESS
     */
    public int SetTextDefineUserDefinedCharacter( long hDevice,int nCharCode, int wStartPostion, int bWidth, String FontData) {
        int RetCode;
        if( FontData == null) {
            return ERR_PARAMATER;
        }

        // The string's bytes plus the terminator, e.g. a 10-char ASCII string gets 11 bytes.
        Pointer temppt = new Memory(Native.toByteArray(FontData).length);
        temppt.setString(0, FontData);

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.SetTextDefineUserDefinedCharacter( pDev,  nCharCode, wStartPostion,
                bWidth, temppt);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     * Byte-array overload of the method above, using the same native call. The raw bytes are
     * copied into a block of 2 * length + 1, and only null is rejected.
     */
    public int SetTextDefineUserDefinedCharacter( long hDevice,int nCharCode, int wStartPostion, int bWidth, byte[] FontData) {
        int RetCode;
        if( FontData == null) {
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(2 * FontData.length + 1);
        for( int i=0 ; i<FontData.length ; i++)
            temppt.setByte( i, FontData[i] );

        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.SetTextDefineUserDefinedCharacter( pDev,  nCharCode, wStartPostion,
                bWidth, temppt);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：下載文件到虛擬盤 .
     * @param hDevice: 实例句柄
     * @param SourceFile: 源文件存放位置
     * @return 成功返回ERR_SUCCESS
     */
    public int DownloadFile( long hDevice,String SourceFile) {
        int RetCode;
        if( SourceFile == null) {
            return ERR_PARAMATER;
        }
        Pointer temppt = new Memory(Native.toByteArray(SourceFile).length);
        temppt.setString(0, SourceFile);
        pDev.setLong(0, hDevice);
        RetCode = JNAForLibrary.INSTANCE.DownloadFile( pDev,  temppt );

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：頁模式或行模式 (0 标准模式/1 页模式) .
     * @param hDevice: 实例句柄
     * @param nMode: 模式
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintSetMode( long hDevice, int nMode ) {

        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.PrintSetMode(pDev, nMode);
    }

    /**
     *函数功能：設置打印數據輸入模式 .
     * @param hDevice: 实例句柄
     * @param nX: Page 會放在座標 x
     * @param nY: 会放在座表 Y
     * @param nWidth: 页模式去 X轴
     * @param nHeight: 页模式去 Y轴
     * @param nDirection: Page模式数据输入方向(0 正向/1 左旋90/2 翻转 180/3 右旋90)
     * @return 成功返回ERR_SUCCESS
     */
    public int PageModeSetArea( long hDevice,int nX, int nY, int nWidth, int nHeight, int nDirection) {

        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.PageModeSetArea( pDev,   nX,   nY,   nWidth,   nHeight,   nDirection);
    }

    /**
     *函数功能：打印Page Mode中的內容 .
     * @param hDevice: 实例句柄
     * @return 成功返回ERR_SUCCESS
     */
    public int PageModePrint(long hDevice){
        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.PageModePrint(  pDev);
    }

    /**
     *函数功能：清除Page Mode中的數據 .
     * @param hDevice: 实例句柄
     * @return 成功返回ERR_SUCCESS
     */
    public int PageModeClearBuffer(long hDevice) {


        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.PageModeClearBuffer(  pDev);
    }

    /**
     *函数功能：走指定行數 .
     * @param hDevice: 实例句柄
     * @param LineNumber: 走紙行數
     * @return 成功返回ERR_SUCCESS
     */
    public int FeedLineNumber( long hDevice, int LineNumber ) {
        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.FeedLineNumber(  pDev,  LineNumber);
    }

    /**
     *函数功能：切紙 .
     * @param hDevice: 实例句柄
     * @param CutMode: 切紙方式,0 全切/1 半切
     * @param WithFeedCutMode: 將無法確定位置
     * @return 成功返回ERR_SUCCESS
     */
    public int CutPaper( long hDevice,int CutMode, int WithFeedCutMode) {

        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.CutPaper(  pDev,  CutMode,  WithFeedCutMode);
    }

    /**
     *函数功能：重置打印機從寬度固定到Buffer區清空
     * @param hDevice: 实例句柄
     * @return 成功返回ERR_SUCCESS
     */
    public int Reset( long hDevice ) {

        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.Reset(  pDev);
    }

    /**
     *函数功能：開錢箱\開蜂鳴器，打印機上補充功能 .
     * @param hDevice: 实例句柄
     * @param nPin: 查看用戶手冊參數定義(一般為0、1)
     * @param On: 開燈時間
     * @param Off: 關燈時間
     * @return 成功返回ERR_SUCCESS
     */
    public int KickOutDrawer( long hDevice, int nPin, int On, int Off ) {

        pDev.setLong(0, hDevice);
        return JNAForLibrary.INSTANCE.KickOutDrawer(  pDev, nPin,  On,  Off);
    }

    /**
     *函数功能：結束數據打印 .
     * @param hDevice: 实例句柄
     * @param flag: 0表示抑制錯誤為無錯誤/1表示抑制紙尽为無錯誤/2表示抑制錯誤紙盡皆為無錯誤
     * @return 成功返回ERR_SUCCESS
     */
    public int TransactionPrint(long hDevice, int flag) {

        pDev.setLong(0, hDevice);

        return JNAForLibrary.INSTANCE.TransactionPrint(  pDev,  flag);
    }

	/**
	 *函数功能：重新設置基本計算單位 .
	 * @param hDevice: 实例句柄
	 * @param nVerticalPixel 垂直单位定义(1英寸下走多少点)
	 */
    public void ApplicationUnit(long hDevice,int nVerticalPixel) {

        pDev.setLong(0, hDevice);

        // Any status from the native call is dropped, so this method gives callers no result.
        JNAForLibrary.INSTANCE.ApplicationUnit( pDev,  nVerticalPixel);
    }

    /**
     *函数功能：設置打印黑色濃度 .
     * @param hDevice: 实例句柄
     * @param nPrinterDensity: 打印黑濃度(0~19)，0為最淡，19為最濃
     * @return 成功返回ERR_SUCCESS
     */
    public int PrintDensity( long hDevice, int nPrinterDensity) {

        pDev.setLong(0, hDevice);
        // The 0~19 range is not enforced here. Values outside it pass through as given.
        return JNAForLibrary.INSTANCE.PrintDensity( pDev, nPrinterDensity);
    }

    /**
     *函数功能：設置打印機X軸Y軸只做單位 .
     * @param hDevice: 实例句柄
     * @param nHorizontalUnit: X軸單位(取值范围 0~255)
     * @param nVerticalUnit: Y軸單位(取值范围 0~255)
     * @return 成功返回ERR_SUCCESS
     */
    public int MotionUnit( long hDevice,int nHorizontalUnit, int nVerticalUnit) {
        pDev.setLong(0, hDevice);
        // The 0~255 ranges are not enforced here. Both values go to the native call unchanged.
        return JNAForLibrary.INSTANCE.MotionUnit(pDev, nHorizontalUnit, nVerticalUnit);
    }

    /**
     *函数功能：設置紙張類型 .
     * @param hDevice: 实例句柄
     * @param  nMode: 模式
     * @return 成功返回ERR_SUCCESS
     */
    public int SelectPaperType( long hDevice,int nMode)
    {
        pDev.setLong(0, hDevice);

        return  JNAForLibrary.INSTANCE.SelectPaperType(pDev, nMode);
    }

    /**
     *函数功能：設置紙張類型並保存打印機EEP中 .
     * @param hDevice: 实例句柄
     * @param  nMode: 模式
     * @return 成功返回ERR_SUCCESS
     */
    public int SelectPaperTypeEEP( long hDevice,int nMode)
    {
        pDev.setLong(0, hDevice);

        return  JNAForLibrary.INSTANCE.SelectPaperTypeEEP(pDev, nMode);
    }

    /**
     *函数功能：即時查詢狀態, cmd 長度及讀取 bytes長度 .
     * @param hDevice: 实例句柄
     * @param Status: 查詢狀態回傳值
     * @param nTimeout: 通信超时
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int RealTimeQueryStatus( long hDevice, byte[] Status, int nTimeout, int[] pReadLen)
    {

        // nTimeout also bounds the copy here. Status must be at least nTimeout bytes long, and at
        // most nTimeout bytes are copied into it.
        if( Status == null || pReadLen == null ||
                nTimeout < 1 || pReadLen.length  < 1 ||
                Status.length < nTimeout  ||
                Status.length < 1 ){
            return ERR_PARAMATER;
        }

        // Status.length + 1 bytes, and exactly that many are read back below.
        Pointer temppt = new Memory(Status.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.RealTimeQueryStatus( pDev,  temppt,  nTimeout, Value );

        Arrays.fill(new byte[Status.length + 1],(byte) 0);
        byte dd[] = temppt.getByteArray(0, Status.length + 1);

        long retpReadLen = Value.getValue();
        // pReadLen[0] takes the native count before the 1..1024 range check, so a caller can see a
        // value the copy below ignores.
        pReadLen[0] = (int)retpReadLen;

        // 读取长度超出范围时不复制数据
        if( retpReadLen < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0 ;

        // E.g. nTimeout 4 with a count of 1 copies 1 byte, and a count of 6 copies 4. A count of
        // 0, a negative count or one above 1024 copies nothing.
        if( nTimeout > retpReadLen )
            System.arraycopy(dd, 0, Status, 0, (int)retpReadLen);
        else
            System.arraycopy(dd, 0, Status, 0, nTimeout);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：非即時查詢狀態 .
     * @param hDevice: 实例句柄
     * @param Status: 查詢狀態回傳值
     * @param nTimeout: 通信超时
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int NonRealTimeQueryStatus( long hDevice, byte[] Status, int nTimeout, int[] pReadLen)
    {
        // Stricter than the real-time query: nTimeout and Status.length must both be at least 9.
        if( Status == null || pReadLen == null ||
                nTimeout < 9 || pReadLen.length  < 1 ||
                Status.length < nTimeout  ||
                Status.length < 9 ){
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Status.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.NonRealTimeQueryStatus( pDev,  temppt,  nTimeout, Value );

        Arrays.fill(new byte[Status.length],(byte) 0);
        byte dd[] = temppt.getByteArray(0, Status.length);

        long retpReadLen = Value.getValue();
        // Raw native count, stored before the range check as in RealTimeQueryStatus.
        pReadLen[0] = (int)retpReadLen;
        if( retpReadLen < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0;

        // E.g. nTimeout 9 with a count of 3 copies 3 bytes, and a count of 20 copies 9.
        if( nTimeout > retpReadLen )
            System.arraycopy(dd, 0, Status, 0, (int)retpReadLen);
        else
            System.arraycopy(dd, 0, Status, 0, nTimeout);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：發送自動查詢狀態 bmp_0x04_1 / bmp_0x04_4 心跳 .
     * @param hDevice: 实例句柄
     * @param Status: 0x04_1紙下感指令查詢狀態(1個byte)
     * @param nMaxCount: 通信超时
     * @param type: 心跳间隔时间
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int AutoQueryStatus( long hDevice, byte[] Status, int nMaxCount, int type, int[] pReadLen)
    {
        // nMaxCount bounds both the array check and the copy. type goes to the native call
        // unchanged.
        if( Status == null || pReadLen == null ||
                nMaxCount < 1 || pReadLen.length  < 1 ||
                Status.length < nMaxCount  ||
                Status.length < 1 ){
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Status.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.AutoQueryStatus( pDev,  temppt,  nMaxCount, type, Value );

        Arrays.fill(new byte[Status.length],(byte) 0);
        byte dd[] = temppt.getByteArray(0, Status.length);

        long retpReadLen = Value.getValue();
        // Raw native count, stored before the range check.
        pReadLen[0] = (int)retpReadLen;

        if( retpReadLen < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0;

        // E.g. nMaxCount 1 with any count from 1 to 1024 copies exactly 1 byte. A count outside
        // that range copies nothing.
        if( nMaxCount > retpReadLen )
            System.arraycopy(dd, 0, Status, 0, (int)retpReadLen);
        else
            System.arraycopy(dd, 0, Status, 0, nMaxCount);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：固件版本 .
     * @param hDevice: 实例句柄
     * @param Version: 固件版本
     * @param nMaxCount: 通信超时
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int FirmwareVersion( long hDevice, byte[] Version, int nMaxCount, int[] pReadLen)
    {
        // Same contract as AutoQueryStatus: Version must hold at least nMaxCount bytes, and
        // nMaxCount is also the copy limit.
        if( Version == null || pReadLen == null ||
                nMaxCount < 1 || pReadLen.length  < 1 ||
                Version.length < nMaxCount  ||
                Version.length < 1 ){
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Version.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.FirmwareVersion( pDev,  temppt,  nMaxCount, Value );

        Arrays.fill(new byte[Version.length],(byte) 0);
        byte dd[] = temppt.getByteArray(0, Version.length);

        long retpReadLen = Value.getValue();
        // Raw native count, stored before the range check.
        pReadLen[0] = (int)retpReadLen;

        if( retpReadLen < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0;

        // E.g. nMaxCount 16 with a count of 12 copies 12 bytes. Any count from 16 to 1024 copies
        // 16.
        if( nMaxCount > retpReadLen )
            System.arraycopy(dd, 0, Version, 0, (int)retpReadLen);
        else
            System.arraycopy(dd, 0, Version, 0, nMaxCount);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：軟件版本 .
     * @param hDevice: 实例句柄
     * @param Version: 固件版本
     * @param nMaxCount: 通信超时
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int SoftwareVersion( long hDevice, byte[] Version, int nMaxCount, int[] pReadLen)
    {
        // Same contract as FirmwareVersion, with nMaxCount as both the minimum array length and
        // the copy limit.
        if( Version == null || pReadLen == null ||
                nMaxCount < 1 || pReadLen.length  < 1 ||
                Version.length < nMaxCount  ||
                Version.length < 1 ){
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Version.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.SoftwareVersion( pDev,  temppt,  nMaxCount, Value );

        Arrays.fill(new byte[Version.length+1],(byte) 0);
        // Version.length + 1 bytes are read back, matching the size of the block allocated above.
        byte dd[] = temppt.getByteArray(0, Version.length+1);

        long retpReadLen = Value.getValue();
        // Raw native count, stored before the range check.
        pReadLen[0] = (int)retpReadLen;

        if( retpReadLen < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0;

        if( nMaxCount > retpReadLen )
            System.arraycopy(dd, 0, Version, 0, (int)retpReadLen);
        else
            System.arraycopy(dd, 0, Version, 0, nMaxCount);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：廠商信息 .
     * @param hDevice: 实例句柄
     * @param Info: 固件版本
     * @param nMaxCount: 通信超时
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int VendorInformation( long hDevice, byte[] Info, int nMaxCount, int[] pReadLen)
    {
        // Same contract as the version queries, with Info in place of Version.
        if( Info == null || pReadLen == null ||
                nMaxCount < 1 || pReadLen.length  < 1 ||
                Info.length < nMaxCount  ||
                Info.length < 1 ){
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Info.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.VendorInformation( pDev,  temppt,  nMaxCount, Value );

        Arrays.fill(new byte[Info.length ],(byte) 0);
        byte dd[] = temppt.getByteArray(0, Info.length);

        long retpReadLen = Value.getValue();
        // Raw native count, stored before the range check.
        pReadLen[0] = (int)retpReadLen;

        if( retpReadLen < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0;

        if( nMaxCount > retpReadLen )
            System.arraycopy(dd, 0, Info, 0, (int)retpReadLen);
        else
            System.arraycopy(dd, 0, Info, 0, nMaxCount);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印機名 .
     * @param hDevice: 实例句柄
     * @param Name: 打印機名
     * @param nMaxCount: 通信超时
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int PrinterName( long hDevice, byte[] Name, int nMaxCount, int[] pReadLen)
    {
        // Same contract as the version queries, with Name in place of Version.
        if( Name == null || pReadLen == null ||
                nMaxCount < 1 || pReadLen.length  < 1 ||
                Name.length < nMaxCount  ||
                Name.length < 1 ){
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Name.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.PrinterName( pDev,  temppt,  nMaxCount, Value );

        Arrays.fill(new byte[Name.length],(byte) 0);
        byte dd[] = temppt.getByteArray(0, Name.length);

        long retpReadLen = Value.getValue();

        if( retpReadLen  < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0;

        // Unlike the other queries, pReadLen[0] is written after the range check. A count of 0 or
        // above 1024 therefore reaches the caller as 0, which matches the number of bytes copied.
        pReadLen[0] = (int)retpReadLen;

        if( nMaxCount > pReadLen[0] )
            System.arraycopy(dd, 0, Name, 0, pReadLen[0]);
        else
            System.arraycopy(dd, 0, Name, 0, nMaxCount);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

    /**
     *函数功能：打印機分辨率 .
     * @param hDevice: 实例句柄
     * @param Resolution: 打印機分辨率
     * @param nMaxCount: 通信超时
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int ResolutionRatio( long hDevice, byte[] Resolution, int nMaxCount, int[] pReadLen )
    {
        // Same contract as the version queries, with Resolution in place of Version.
        if( Resolution == null || pReadLen == null ||
                nMaxCount < 1 || pReadLen.length  < 1 ||
                Resolution.length < nMaxCount  ||
                Resolution.length < 1 ){
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(Resolution.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.ResolutionRatio( pDev,  temppt,  nMaxCount, Value );

        Arrays.fill(new byte[Resolution.length],(byte) 0);
        byte dd[] = temppt.getByteArray(0, Resolution.length);

        long retpReadLen = Value.getValue();
        // Raw native count, stored before the range check.
        pReadLen[0] = (int)retpReadLen;

        if( retpReadLen < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0;

        if( nMaxCount > retpReadLen )
            System.arraycopy(dd, 0, Resolution, 0, (int)retpReadLen);
        else
            System.arraycopy(dd, 0, Resolution, 0, nMaxCount);


        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }


    /**
     *函数功能：硬件序列號 .
     * @param hDevice: 实例句柄
     * @param SerialNo: 硬件序列號
     * @param nMaxCount: 通信超时
     * @param  pReadLen: 读取长度
     * @return 成功返回ERR_SUCCESS
     */
    public int HardwareSerialNumber( long hDevice, byte[] SerialNo, int nMaxCount, int[] pReadLen)
    {
        // Same contract as the version queries, with SerialNo in place of Version.
        if( SerialNo == null || pReadLen == null ||
                nMaxCount < 1 || pReadLen.length  < 1 ||
                SerialNo.length < nMaxCount  ||
                SerialNo.length < 1 ){
            return ERR_PARAMATER;
        }

        Pointer temppt = new Memory(SerialNo.length + 1);
        LongByReference Value = new LongByReference();

        pDev.setLong(0, hDevice);

        int RetCode = JNAForLibrary.INSTANCE.HardwareSerialNumber( pDev,  temppt,  nMaxCount, Value );

        Arrays.fill(new byte[SerialNo.length],(byte) 0);
        byte dd[] = temppt.getByteArray(0, SerialNo.length);

        long retpReadLen = Value.getValue();
        // Raw native count, stored before the range check.
        pReadLen[0] = (int)retpReadLen;

        if( retpReadLen < 1 ||
                retpReadLen > 1024 )
            retpReadLen = 0;

        if( nMaxCount > retpReadLen )
            System.arraycopy(dd, 0, SerialNo, 0, (int)retpReadLen);
        else
            System.arraycopy(dd, 0, SerialNo, 0, nMaxCount);

        Native.free(Pointer.nativeValue(temppt));
        Pointer.nativeValue(temppt, 0);

        return RetCode;
    }

	// 保留接口，不执行任何操作
	public int BasicSetReserveFunction(long hDevice,int dAER2009Command,int dCutMode,String sFontType){
        // Returns 0, which equals ERR_SUCCESS, without reaching the library, so success here does
        // not mean anything was sent.
        return  0;
    }
    
	// 不支持此功能
	public int PrintTrueType(long hDevice,String Text_ls,int PastePrintingMode,int Para,String sFontType,int Thickness,int Width,int Height){
	    // Always ERR_NOT_SUPPORT (-7), whatever the arguments.
	    return  ERR_NOT_SUPPORT;
	}
    
	// 保留接口，不执行任何操作
    public int QueryReserveFunction(long hDevice,int a2018Command,int anAcutMode, String SPara, int[] nValue){
        // Returns 0 (ERR_SUCCESS) and leaves nValue untouched. No native call is made.
        return  0;
    }
    
	// 保留接口，不执行任何操作
    public int SetTextUniveral(long hDevice,int Widthenlarge, int heightenlarge, String lpcInformation){
        // Returns 0 (ERR_SUCCESS) without a native call.
        return  0;
    }
}
