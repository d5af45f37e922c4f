/*
 * Binds the display presentation layout, whose root is a ConstraintLayout and which exposes no
 * child views, so bind only checks the root and casts it.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Torrazo.sale.R;

import java.util.Objects;

public final class ActivityDisplayPresentationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityDisplayPresentationBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDisplayPresentationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDisplayPresentationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the layout root rather than parent.
        View root = inflater.inflate(R.layout.activity_display_presentation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDisplayPresentationBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView", before
        // the cast is reached.
        Objects.requireNonNull(rootView, "rootView");

        // With no child lookups, any ConstraintLayout or subclass binds, and any other view type
        // throws ClassCastException.
        return new ActivityDisplayPresentationBinding((ConstraintLayout) rootView);
    }
}
