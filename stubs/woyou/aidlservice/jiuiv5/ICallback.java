/*
 * Stand-in for the Sunmi print service's AIDL callback (woyou.aidlservice.jiuiv5.ICallback): the
 * app implements it as `new ICallback.Stub() {...}` and hands it to every IWoyouService call; the
 * service answers each command through it.
 */
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface {

    /** The command ran; isSuccess tells whether it succeeded. */
    void onRunResult(boolean isSuccess) throws RemoteException;

    /** A command that returns a value answers with it here. */
    void onReturnString(String result) throws RemoteException;

    /** The command failed with this code and message. */
    void onRaiseException(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ICallback {
        public static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.ICallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from another process has no local interface, so this gives null;
            // AIDL-generated Stubs wrap such a binder in a Proxy.
            return (ICallback) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
