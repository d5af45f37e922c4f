/*
 * Binds the custom_download_layout layout, a LinearLayout root with one progress TextView. inflate
 * delegates to bind, which throws naming tv_progress if that view is absent.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class CustomDownloadLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child the binding holds. The binding stores the reference and sets no text itself.
     */
    @NonNull
    public final TextView tvProgress;


    private CustomDownloadLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the object handed to bind is the layout root. Attaching by hand
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.custom_download_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomDownloadLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, and a root of another type throws
            // ClassCastException.
            return new CustomDownloadLayoutBinding((LinearLayout) rootView, tvProgress);
        }
        // With a single lookup, a failure here always reports tv_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
