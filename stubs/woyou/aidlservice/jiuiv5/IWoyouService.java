/*
 * Stand-in for the Sunmi print service's AIDL interface (woyou.aidlservice.jiuiv5.IWoyouService),
 * which the app binds with action "woyou.aidlservice.jiuiv5.IWoyouService" in package
 * "woyou.aidlservice.jiuiv5". Only the commands the app sends; each answers the given callback.
 * RecordingWoyouService beside it is a service that a test or run registers for that Intent.
 */
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Declares the print commands with their callbacks, and a Stub that registers an implementation on
 * its binder under DESCRIPTOR.
 */
public interface IWoyouService extends IInterface {

    /** Prints text as it is; lines end only where the text holds "\n". */
    void printOriginalText(String text, ICallback callback) throws RemoteException;

    /** Sets the font size of the text that follows. */
    void setFontSize(float fontSize, ICallback callback) throws RemoteException;

    /** Sets the alignment of what follows: 0 left, 1 centre, 2 right. */
    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    /**
     * Prints one table row: colsTextArr[i] in a column colsWidthArr[i] characters wide, aligned by
     * colsAlign[i] (0 left, 1 centre, 2 right).
     */
    void printColumnsText(String[] colsTextArr, int[] colsWidthArr, int[] colsAlign, ICallback callback)
            throws RemoteException;

    /** Prints a QR code of data with the given module size and error correction level. */
    void printQRCode(String data, int modulesize, int errorlevel, ICallback callback) throws RemoteException;

    /**
     * Prints a barcode of data in the given symbology, height and module width; textposition
     * places the human-readable text.
     */
    void printBarCode(String data, int symbology, int height, int width, int textposition, ICallback callback)
            throws RemoteException;

    /** Sends raw ESC/POS bytes to the printer. */
    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {
        public static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWoyouService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In this stub a binder with no local interface gives null, while generated AIDL code
            // wraps such a binder in a proxy; Stub here also has no onTransact.
            return (IWoyouService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
