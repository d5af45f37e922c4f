/*
 * Wraps the device_name layout, whose root is itself a TextView, so the binding holds just that
 * view and has no children to look up. inflate builds the layout, and bind only checks and casts
 * the root.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.Torrazo.sale.R;

import java.util.Objects;

public final class DeviceNameBinding implements ViewBinding {
    private final TextView rootView;

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    private DeviceNameBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public static DeviceNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeviceNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast with a NullPointerException naming rootView when given null. A root that is not a
     * TextView makes the cast throw ClassCastException.
     */
    public static DeviceNameBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new DeviceNameBinding((TextView) rootView);
    }
}
