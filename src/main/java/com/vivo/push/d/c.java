/*
 * Runnable that, when run, asks b.access$3300 for a status for the stored Context; if the status
 * is nonzero, it reports it to the listener and stops. Otherwise it wraps a g built from y.a() and
 * the b.access$3400 flag in an a. It pairs that with a d callback bound to this runnable and
 * 3000L, and submits the result through request.d.a().
 */
package com.vivo.push.d;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.y;

final class c implements Runnable {
    final b c;
    final Context a;
    final IPushActionListener b_3;

    c(b manager, Context context, IPushActionListener iPushActionListener) {
        this.c = manager;
        this.a = context;
        this.b_3 = iPushActionListener;
    }

    @Override
    public final void run() {
        int initializeResult = b.access$3300(this.a);
        if (initializeResult != 0) {
            this.b_3.onStateChanged(initializeResult);
            return;
        }
        boolean checkSDKBelowSDK10 = b.access$3400(this.a);
        a requestWrapper = new a(new g(y.a(), checkSDKBelowSDK10));
        d registerCallback = new d(this);
        com.vivo.push.restructure.request.b pushRequest = new com.vivo.push.restructure.request.b<>(requestWrapper, registerCallback, 3000L);
        com.vivo.push.restructure.request.d.a().a(pushRequest);
    }
}
