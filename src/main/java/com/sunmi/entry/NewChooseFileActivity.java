/*
 * A Dialog that, when constructed, only sets its content from the activity_new_choose_file layout.
 */
package com.sunmi.entry;

import android.app.Dialog;
import android.content.Context;

import com.Torrazo.sale.R;

public class NewChooseFileActivity extends Dialog {
    public NewChooseFileActivity(Context context) {
        super(context);
        setContentView(R.layout.activity_new_choose_file);
    }
    public void setOnCancelListener() {
    }
    public void setOnKeyListener() {

    }
    public void OnClickListener() {

    }
}
