/*
 * Binds the capture layout: a FrameLayout root holding a SurfaceView preview and a ViewfinderView.
 * The inflate overloads end in bind, which resolves preview_view and then viewfinder_view, and
 * throws NullPointerException naming the first one it cannot find.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

import zxing.view.ViewfinderView;

public final class ActivityCaptureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SurfaceView previewView;

    @NonNull
    public final ViewfinderView viewfinderView;

    private ActivityCaptureBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView previewView,
            @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; when requested,
        // attaching is done separately by addView.
        View root = inflater.inflate(R.layout.activity_capture, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCaptureBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.preview_view;
            // findChildViewById searches only under rootView's children, so the root view itself
            // never counts as a match for either ID.
            SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.viewfinder_view;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException.
            return new ActivityCaptureBinding((FrameLayout) rootView, previewView, viewfinderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
