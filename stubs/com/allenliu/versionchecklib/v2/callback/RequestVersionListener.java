/* Stand-in for CheckVersionLib (com.allenliu.versionchecklib, no registry here serves it): the answer to
 * the version request, on the main thread. onRequestVersionSuccess gets the response body and
 * returns the UIData of an update to offer, or null for none. */
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
