/*
 * Shows a single top-anchored dialog explaining why a permission is being asked for, and closes it
 * again. showPermissionPurpose reuses one static instance, updating its title and text on each
 * call. closePermissionPurpose dismisses it and drops the instance, so the next show builds a
 * fresh dialog.
 */
package com.sunmi.entry;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Torrazo.sale.R;

public class PermissionPurposeBanner  extends Dialog {

    private TextView purposeTitle;
    private TextView purposeContent;

    private Dialog dialog;
    /**
     * Shared instance, created on the first show with that call's context. Later shows keep using
     * that context until closePermissionPurpose clears the instance.
     */
    private static PermissionPurposeBanner permissionPurposeBanner;

    public PermissionPurposeBanner(Context context) {
        super(context);
        setContentView(R.layout.permission_purpose_banner);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.y = 0; // Distance from top
            window.setAttributes(params);
        }
        purposeTitle = findViewById(R.id.permission_purpose_title);
        purposeContent = findViewById(R.id.permission_purpose_content);
    }

    public void setPurposeInfo(String purposeTitle, String purposeContent){
        this.purposeTitle.setText(purposeTitle);
        this.purposeContent.setText(purposeContent);
    }

    public static void showPermissionPurpose(Context context, String purposeTitle, String purposeContent){
        if (permissionPurposeBanner == null){
            permissionPurposeBanner = new PermissionPurposeBanner(context);
        }
        permissionPurposeBanner.setPurposeInfo(purposeTitle, purposeContent);
        permissionPurposeBanner.show();
    }

    public static void closePermissionPurpose(){
        if (permissionPurposeBanner != null){
            permissionPurposeBanner.dismiss();
        }
        // Cleared even when already null, so close is harmless to call twice or without a prior
        // show.
        permissionPurposeBanner = null;
    }
}
