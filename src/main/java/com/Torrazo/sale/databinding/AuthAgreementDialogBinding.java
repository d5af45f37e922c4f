/*
 * Binds the auth_agreement_dialog layout: a LinearLayout root with cancel and confirm buttons and
 * a platform WebView. Both inflate forms funnel into bind. bind resolves the three children in the
 * order cancel, confirm, web view and throws naming the first one missing, so the private
 * constructor only receives views that were found.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class AuthAgreementDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button authAgremmentBtnCancel;

    @NonNull
    public final Button authAgremmentBtnConfirm;

    /**
     * A platform android.webkit.WebView, unlike the SDK WebView type held by
     * ActivityWebviewBinding.
     */
    @NonNull
    public final WebView authAgremmentWebview;


    private AuthAgreementDialogBinding(@NonNull LinearLayout rootView,
        @NonNull Button authAgremmentBtnCancel, @NonNull Button authAgremmentBtnConfirm,
        @NonNull WebView authAgremmentWebview) {
        this.rootView = rootView;
        this.authAgremmentBtnCancel = authAgremmentBtnCancel;
        this.authAgremmentBtnConfirm = authAgremmentBtnConfirm;
        this.authAgremmentWebview = authAgremmentWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives the dialog's root. If attachToParent is true,
        // parent must be non-null for the manual add.
        View root = inflater.inflate(R.layout.auth_agreement_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthAgreementDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.auth_agremment_btn_cancel;
            Button authAgremmentBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (authAgremmentBtnCancel == null) {
                break missingId;
            }

            id = R.id.auth_agremment_btn_confirm;
            Button authAgremmentBtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (authAgremmentBtnConfirm == null) {
                break missingId;
            }

            id = R.id.auth_agremment_webview;
            WebView authAgremmentWebview = ViewBindings.findChildViewById(rootView, id);
            if (authAgremmentWebview == null) {
                break missingId;
            }

            // The root is cast to LinearLayout at construction, and a different root type throws
            // ClassCastException.
            return new AuthAgreementDialogBinding((LinearLayout) rootView, authAgremmentBtnCancel,
                authAgremmentBtnConfirm, authAgremmentWebview);
        }
        // For example, if both buttons resolve but the web view does not, id still holds
        // R.id.auth_agremment_webview and that name is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
