/*
 * Binds the activity_title layout, exposing its RelativeLayout root and one back button. Inflation
 * goes through bind, which either returns a binding with the button found or throws naming the
 * button's ID.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class ActivityTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonBack;


    /**
     * Called only from bind, after the button lookup has succeeded.
     */
    private ActivityTitleBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBack) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTitleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root. Attaching by hand
        // afterwards requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_back;
            Button buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            // The root is cast, not looked up, and a root that is not a RelativeLayout throws
            // ClassCastException.
            return new ActivityTitleBinding((RelativeLayout) rootView, buttonBack);
        }
        // With a single lookup, id can only be R.id.button_back here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
