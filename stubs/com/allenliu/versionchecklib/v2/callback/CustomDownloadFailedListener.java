/* Stand-in for CheckVersionLib (com.allenliu.versionchecklib, no registry here serves it): makes the dialog
 * shown when the download fails. Its view versionchecklib_failed_dialog_retry downloads again,
 * versionchecklib_failed_dialog_cancel cancels. */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadFailedListener {
    Dialog getCustomDownloadFailed(Context context, UIData versionBundle);
}
