/*
 * Dialog with a given theme whose layout is set in the constructor, so its views can be looked up
 * immediately.
 */
package com.sunmi.entry;

import android.app.Dialog;
import android.content.Context;

/**
 * 通用对话框：按传入的样式创建，并把传入的布局设为内容
 * （版本更新、下载进度、下载失败等对话框都用它）
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
    }
}
