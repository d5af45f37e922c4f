/*
 * A dialog that shows an agreement page in a WebView and reports which of its two buttons was
 * pressed. Each button passes "cancel" or "confirm" to the listener and then dismisses the dialog.
 * When the page finishes loading, the WebView is resized to fit its content.
 */
package com.sunmi.entry;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.Torrazo.sale.R;

public class AuthAgremmentDialog extends Dialog {

    private OnButtonClickListener mListener;
    public interface OnButtonClickListener {
        void onButtonClick(String action);
    }

    public AuthAgremmentDialog(Context context, OnButtonClickListener listener) {
        super(context);
        setContentView(R.layout.auth_agreement_dialog);
        // Back presses and outside touches cannot close the dialog, so the two buttons are the
        // only way out and the listener always hears about the choice.
        setCancelable(false);
        Button cancelBtn=findViewById(R.id.auth_agremment_btn_cancel);
        Button confirmBtn=findViewById(R.id.auth_agremment_btn_confirm);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onButtonClick("cancel");
                }
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onButtonClick("confirm");
                }
                dismiss();
            }
        });
        // The click handlers read mListener when clicked, not when created, so assigning it after
        // them still works. With a null listener the buttons only dismiss the dialog.
        mListener = listener;
        WebView webViewText = findViewById(R.id.auth_agremment_webview);

        webViewText.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成后，调整 WebView 大小
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Resetting to WRAP_CONTENT after the load lets the WebView take the height of the
                // rendered page instead of its layout height.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 让 WebView 高度适应内容
                view.setLayoutParams(params);
            }
        });
        // 加载 HTML 内容
        webViewText.loadUrl("https://acc.vendor.example/files/privacy.html");
    }
}
