/*
 * Stand-in for the symetor device service's magnetic stripe reader AIDL (com.symetor.
 * deviceservice.aidl.magreader.IMagCardReader), got from IDeviceService.getMagCardReader(). The
 * callers only hold it (a swipe reaches them through IPBOC.waitCard), so it has no calls.
 */
package com.symetor.deviceservice.aidl.magreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMagCardReader extends IInterface {

    abstract class Stub extends Binder implements IMagCardReader {
        public static final String DESCRIPTOR = "com.symetor.deviceservice.aidl.magreader.IMagCardReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, unlike a standard AIDL Stub, which wraps
         * it in a Proxy.
         */
        public static IMagCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IMagCardReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
