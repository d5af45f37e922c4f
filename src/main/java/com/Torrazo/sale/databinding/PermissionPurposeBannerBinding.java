/*
 * Binds the permission_purpose_banner layout, a LinearLayout holding a content TextView and a
 * title TextView. inflate builds the tree, and bind finds content first, then title. It returns a
 * binding only when both exist; otherwise it throws a NullPointerException that names the missing
 * one.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class PermissionPurposeBannerBinding implements ViewBinding {
    public final TextView permissionPurposeContent;
    public final TextView permissionPurposeTitle;
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private PermissionPurposeBannerBinding(LinearLayout rootView, TextView permissionPurposeContent, TextView permissionPurposeTitle) {
        this.rootView = rootView;
        this.permissionPurposeContent = permissionPurposeContent;
        this.permissionPurposeTitle = permissionPurposeTitle;
    }

    /**
     * No parent means the root's layout params from XML are not applied; use the three-argument
     * form to give the banner a container.
     */
    public static PermissionPurposeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PermissionPurposeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.permission_purpose_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PermissionPurposeBannerBinding bind(View rootView) {
        // Content is looked up before title, so if both are missing the message names
        // permission_purpose_content.
        int i = R.id.permission_purpose_content;
        TextView permissionPurposeContent = ViewBindings.findChildViewById(rootView, R.id.permission_purpose_content);
        if (permissionPurposeContent != null) {
            i = R.id.permission_purpose_title;
            TextView permissionPurposeTitle = ViewBindings.findChildViewById(rootView, R.id.permission_purpose_title);
            if (permissionPurposeTitle != null) {
                return new PermissionPurposeBannerBinding((LinearLayout) rootView, permissionPurposeContent, permissionPurposeTitle);
            }
        }
        // The message is the fixed prefix followed by the full resource name that getResourceName
        // returns for i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
