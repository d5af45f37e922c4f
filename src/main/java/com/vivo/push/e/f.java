/*
 * Same as the add runnable, but it passes operation code 2, which its log marks as deleting the
 * given profile id.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.w;

final class f implements Runnable {
    final d c;
    final String a;
    final IPushRequestCallback b;

    f(d manager, String profileId, IPushRequestCallback callback) {
        this.c = manager;
        this.a = profileId;
        this.b = callback;
    }

    @Override
    public final void run() {
        w.e("delete profileId");
        d.access$3300(this.c, this.a, this.b, 2);
    }
}
