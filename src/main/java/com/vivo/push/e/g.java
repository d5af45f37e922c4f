/*
 * Passes an empty profile id and operation code 3 to d.access$3300, the delete-all case according
 * to the log, so no single id is targeted.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.w;

final class g implements Runnable {
    final d b;
    final IPushRequestCallback a;

    g(d manager, IPushRequestCallback callback) {
        this.b = manager;
        this.a = callback;
    }

    @Override
    public final void run() {
        w.e("delete all profileIds");
        d.access$3300(this.b, "", this.a, 3);
    }
}
