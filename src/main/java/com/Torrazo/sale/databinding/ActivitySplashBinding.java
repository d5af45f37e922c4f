/*
 * Binds the activity_splash layout: a RelativeLayout root holding a login button, an image, a
 * version label and a countdown label. inflate delegates to bind, which resolves the four child
 * views in order, takes the root by casting, and throws naming the first missing ID. A returned
 * binding therefore has every field set.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final ImageView imageView1;

    /**
     * Not a child lookup: it is the root cast to RelativeLayout, the same object that getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rootLinearLayout;

    @NonNull
    public final TextView textVersion;

    @NonNull
    public final TextView tvCountDown;


    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
        @NonNull ImageView imageView1, @NonNull RelativeLayout rootLinearLayout,
        @NonNull TextView textVersion, @NonNull TextView tvCountDown) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.imageView1 = imageView1;
        this.rootLinearLayout = rootLinearLayout;
        this.textVersion = textVersion;
        this.tvCountDown = tvCountDown;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is forced to false so bind gets the inflated root rather than the
        // parent. A true attachToParent then adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the error path can name it.
        int id;
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            // This cast sits between the lookups but does not touch id, so a later failure still
            // reports the correct name. A root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout rootLinearLayout = (RelativeLayout) rootView;

            id = R.id.textVersion;
            TextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            return new ActivitySplashBinding((RelativeLayout) rootView, btnLogin, imageView1,
                rootLinearLayout, textVersion, tvCountDown);
        }
        // For example, if btnLogin and imageView1 resolve but textVersion is absent, the message
        // names textVersion and tvCountDown is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
