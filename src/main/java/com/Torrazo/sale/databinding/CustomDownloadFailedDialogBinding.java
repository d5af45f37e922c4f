/*
 * Binds the custom_download_failed_dialog layout, holding two TextViews under the cancel and retry
 * IDs inside a LinearLayout root. bind resolves cancel, then retry, and throws naming the first
 * one missing; otherwise it wraps both with the root. Both inflate overloads delegate to bind.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class CustomDownloadFailedDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so the layout may place any TextView subclass under this ID, a Button
     * included.
     */
    @NonNull
    public final TextView versionchecklibFailedDialogCancel;

    @NonNull
    public final TextView versionchecklibFailedDialogRetry;


    private CustomDownloadFailedDialogBinding(@NonNull LinearLayout rootView,
        @NonNull TextView versionchecklibFailedDialogCancel,
        @NonNull TextView versionchecklibFailedDialogRetry) {
        this.rootView = rootView;
        this.versionchecklibFailedDialogCancel = versionchecklibFailedDialogCancel;
        this.versionchecklibFailedDialogRetry = versionchecklibFailedDialogRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDownloadFailedDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDownloadFailedDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout root. A true attachToParent then needs a
        // non-null parent for the manual add.
        View root = inflater.inflate(R.layout.custom_download_failed_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDownloadFailedDialogBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error path can report which one failed.
        int id;
        missingId: {
            id = R.id.versionchecklib_failed_dialog_cancel;
            TextView versionchecklibFailedDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (versionchecklibFailedDialogCancel == null) {
                break missingId;
            }

            id = R.id.versionchecklib_failed_dialog_retry;
            TextView versionchecklibFailedDialogRetry = ViewBindings.findChildViewById(rootView, id);
            if (versionchecklibFailedDialogRetry == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, and any other root type throws ClassCastException.
            return new CustomDownloadFailedDialogBinding((LinearLayout) rootView,
                versionchecklibFailedDialogCancel, versionchecklibFailedDialogRetry);
        }
        // For example, if the cancel view resolves but the retry view does not, id holds
        // R.id.versionchecklib_failed_dialog_retry and that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
