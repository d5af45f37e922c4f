/*
 * Binds the custom_dialog_two_layout layout: a LinearLayout root with an HTML-capable text view
 * for the message, a title text view and a commit button. bind looks them up in that order and
 * throws naming the first missing ID. Both inflate overloads end in bind, so every returned
 * binding holds all three views.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class CustomDialogTwoLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * HtmlTextView comes from an external library. The view under tv_msg must be that type, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final HtmlTextView tvMsg;

    /**
     * Uses the same tv_title ID as ActivityScanBinding.tvTitle. Each lookup searches only the tree
     * passed to its own bind, so the two do not clash.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Button versionchecklibVersionDialogCommit;


    private CustomDialogTwoLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull HtmlTextView tvMsg, @NonNull TextView tvTitle,
        @NonNull Button versionchecklibVersionDialogCommit) {
        this.rootView = rootView;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
        this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDialogTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDialogTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind receives the dialog root rather than the parent. Manual
        // attachment needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_dialog_two_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDialogTwoLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_msg;
            HtmlTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.versionchecklib_version_dialog_commit;
            Button versionchecklibVersionDialogCommit = ViewBindings.findChildViewById(rootView, id);
            if (versionchecklibVersionDialogCommit == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, and a root of another type throws
            // ClassCastException.
            return new CustomDialogTwoLayoutBinding((LinearLayout) rootView, tvMsg, tvTitle,
                versionchecklibVersionDialogCommit);
        }
        // For example, if tv_msg resolves but tv_title is absent, id holds R.id.tv_title, its name
        // is reported, and the commit button is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
