/*
 * Binds the activity_secondscreen layout, whose root is a ScrollView, and exposes its single
 * WebView child. Both inflate overloads route through bind. bind looks up the WebView by ID and
 * throws, naming that ID, when it is absent; otherwise it wraps the root.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class ActivitySecondscreenBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final WebView SecondWV;

    @NonNull
    public final ScrollView rootLinearLayout;


    private ActivitySecondscreenBinding(@NonNull ScrollView rootView, @NonNull WebView SecondWV,
        @NonNull ScrollView rootLinearLayout) {
        this.rootView = rootView;
        this.SecondWV = SecondWV;
        this.rootLinearLayout = rootLinearLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecondscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecondscreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout root itself. When attachment is
        // requested it is done by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_secondscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySecondscreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.SecondWV;
            WebView SecondWV = ViewBindings.findChildViewById(rootView, id);
            if (SecondWV == null) {
                break missingId;
            }

            // rootLinearLayout is the root itself, cast to ScrollView, so it and getRoot return
            // the same object. A root of any other type throws ClassCastException here.
            ScrollView rootLinearLayout = (ScrollView) rootView;

            return new ActivitySecondscreenBinding((ScrollView) rootView, SecondWV,
                rootLinearLayout);
        }
        // With only one lookup, the reported name here is always that of SecondWV.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
