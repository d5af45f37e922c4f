/* Stand-in for CheckVersionLib (com.allenliu.versionchecklib, no registry here serves it): makes the dialog
 * that offers the update. It must hold a view with id versionchecklib_version_dialog_commit (starts
 * the download) and may hold versionchecklib_version_dialog_cancel. */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
