/* Stand-in for CheckVersionLib (com.allenliu.versionchecklib, no registry here serves it): set when the
 * update is forced; called when the user cancels it. */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
