/*
 * Binds the dialog_scanner_devices layout. inflate creates the view tree, and bind finds its
 * single ListView under the root LinearLayout. bind throws if that list is absent, so listView is
 * never null on a returned binding.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class DialogScannerDevicesBinding implements ViewBinding {
    public final ListView listView;
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DialogScannerDevicesBinding(LinearLayout rootView, ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    public static DialogScannerDevicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent must be non-null. The root is added after inflation
     * rather than by the inflater.
     */
    public static DialogScannerDevicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_scanner_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup searches below rootView, not rootView itself, and returns null when rootView has
     * no children to search, which leads to the throw below.
     */
    public static DialogScannerDevicesBinding bind(View rootView) {
        ListView listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
        if (listView != null) {
            return new DialogScannerDevicesBinding((LinearLayout) rootView, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list_view)));
    }
}
