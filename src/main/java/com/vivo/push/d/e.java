/*
 * Follows the same flow as runnable c in this package, but the g it builds also receives the
 * stored timeout, and results go to an f callback bound to this runnable. A nonzero status from
 * b.access$3300 goes straight to the listener and nothing is submitted. The request wrapper always
 * gets a fixed 3000L, separate from the stored timeout.
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.y;

final class e implements Runnable {
    final b d_3;
    final Context a;
    final IPushActionListener b_3;
    final long c;

    e(b manager, Context context, IPushActionListener iPushActionListener, long timeout) {
        this.d_3 = manager;
        this.a = context;
        this.b_3 = iPushActionListener;
        this.c = timeout;
    }

    @Override
    public final void run() {
        int initializeResult = b.access$3300(this.a);
        if (initializeResult != 0) {
            this.b_3.onStateChanged(initializeResult);
            return;
        }

        boolean checkSDKBelowSDK10 = b.access$3400(this.a);
        a requestWrapper = new a(new g(c, y.a(), checkSDKBelowSDK10));
        f registerWithTimeoutCallback = new f(this);
        com.vivo.push.restructure.request.b pushRequest = new com.vivo.push.restructure.request.b<>(requestWrapper, registerWithTimeoutCallback, 3000L);
        com.vivo.push.restructure.request.d.a().a(pushRequest);
    }
}
