/*
 * Wraps the scan-finder layout, whose root is a FrameLayout, and holds typed references to its
 * finder overlay, a SurfaceView and a TextView. Both inflate overloads inflate the layout
 * detached, attach it if asked, and pass the root to bind. bind looks up each child and builds the
 * instance, and it can also be called on a view that is already inflated.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;
import com.sunmi.scan.FinderView;

public final class AcSunmiScanFinderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FinderView finderView;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView textview;

    private AcSunmiScanFinderBinding(@NonNull FrameLayout rootView, @NonNull FinderView finderView,
            @NonNull SurfaceView surfaceView, @NonNull TextView textview) {
        this.rootView = rootView;
        this.finderView = finderView;
        this.surfaceView = surfaceView;
        this.textview = textview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcSunmiScanFinderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcSunmiScanFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params while inflate
        // still returns the layout's own root rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.ac_sunmi_scan_finder, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcSunmiScanFinderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves id holding the ID it searched for and breaks out, so the
        // exception names the first missing view in the order finder_view, surface_view, textview.
        missingId: {
            id = R.id.finder_view;
            FinderView finderView = ViewBindings.findChildViewById(rootView, id);
            if (finderView == null) {
                break missingId;
            }

            id = R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.textview;
            TextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new AcSunmiScanFinderBinding((FrameLayout) rootView, finderView, surfaceView, textview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
