/* Stand-in for CheckVersionLib (com.allenliu.versionchecklib, no registry here serves it): called when the
 * user cancels the update (a dialog's cancel button or back key) or the download fails with no
 * failed dialog to show. */
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
