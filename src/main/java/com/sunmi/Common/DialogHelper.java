/*
 * Keeps one loading dialog for the whole process behind a lazily created, synchronized singleton.
 * createLoadingDialog must be called before show has any effect, and both show and dismiss check
 * the current state, so repeated calls do nothing.
 */
package com.sunmi.Common;

import android.app.Activity;
import android.app.Dialog;

import com.Torrazo.sale.R;

/**
 * 加载中对话框（单例）
 */
public class DialogHelper {
    private static DialogHelper instance;
    private Dialog loadingDialog;

    private DialogHelper() {
    }

    public static synchronized DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    /**
     * 创建加载对话框，替换之前的对话框
     */
    public void createLoadingDialog(Activity activity) {
        // The old dialog is closed before its reference is replaced, so it cannot be left on
        // screen with no way to dismiss it.
        dismiss();
        loadingDialog = new Dialog(activity, R.style.BaseDialog);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
