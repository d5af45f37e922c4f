/*
 * Binds the loading_dialog layout, whose root LinearLayout is exposed twice, as rootView and as
 * dialogView, along with one ImageView found beneath it. bind throws if that image is missing.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class LoadingDialogBinding implements ViewBinding {
    public final LinearLayout dialogView;
    public final ImageView img;
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private LoadingDialogBinding(LinearLayout rootView, LinearLayout dialogView, ImageView img) {
        this.rootView = rootView;
        this.dialogView = dialogView;
        this.img = img;
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingDialogBinding bind(View rootView) {
        // The root itself is the dialog view, so it is cast directly instead of searched for,
        // since the child lookup never matches the root.
        LinearLayout dialogView = (LinearLayout) rootView;
        ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
        if (img != null) {
            // dialogView and rootView refer to the same object here, so changes made through
            // either field affect one view.
            return new LoadingDialogBinding((LinearLayout) rootView, dialogView, img);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.img)));
    }
}
