/*
 * Ties the views of the device_list layout to typed fields. inflate builds the layout tree and
 * hands it to bind, which looks up the scan button, the two device lists and their two titles, and
 * keeps them with the root LinearLayout. bind needs all five children to be present; if any is
 * absent it throws instead of returning a partly filled object. Callers may therefore use each
 * public field without a null check.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class DeviceListBinding implements ViewBinding {
    public final Button buttonScan;
    public final ListView newDevices;
    public final ListView pairedDevices;
    private final LinearLayout rootView;
    public final TextView titleNewDevices;
    public final TextView titlePairedDevices;

    /**
     * Returns the same root that was passed to bind, which is the view to show or add to a
     * container.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DeviceListBinding(LinearLayout rootView, Button buttonScan, ListView newDevices, ListView pairedDevices, TextView titleNewDevices, TextView titlePairedDevices) {
        this.rootView = rootView;
        this.buttonScan = buttonScan;
        this.newDevices = newDevices;
        this.pairedDevices = pairedDevices;
        this.titleNewDevices = titleNewDevices;
        this.titlePairedDevices = titlePairedDevices;
    }

    public static DeviceListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout params, then adds the root
     * itself when asked. parent must be non-null whenever attachToParent is true, or addView
     * throws.
     */
    public static DeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeviceListBinding bind(View rootView) {
        // i always holds the ID of the view about to be looked up, so when a lookup fails the
        // message names that view. For example, if only paired_devices is missing, i is
        // R.id.paired_devices at the throw.
        int i = R.id.button_scan;
        Button buttonScan = ViewBindings.findChildViewById(rootView, R.id.button_scan);
        if (buttonScan != null) {
            i = R.id.new_devices;
            ListView newDevices = ViewBindings.findChildViewById(rootView, R.id.new_devices);
            if (newDevices != null) {
                i = R.id.paired_devices;
                ListView pairedDevices = ViewBindings.findChildViewById(rootView, R.id.paired_devices);
                if (pairedDevices != null) {
                    i = R.id.title_new_devices;
                    TextView titleNewDevices = ViewBindings.findChildViewById(rootView, R.id.title_new_devices);
                    if (titleNewDevices != null) {
                        i = R.id.title_paired_devices;
                        TextView titlePairedDevices = ViewBindings.findChildViewById(rootView, R.id.title_paired_devices);
                        if (titlePairedDevices != null) {
                            // The cast requires the layout's root to be a LinearLayout; any other
                            // root type makes it throw ClassCastException.
                            return new DeviceListBinding((LinearLayout) rootView, buttonScan, newDevices, pairedDevices, titleNewDevices, titlePairedDevices);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
