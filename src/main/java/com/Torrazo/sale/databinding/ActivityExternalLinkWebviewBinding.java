/*
 * Binds an in-app web page screen with a LinearLayout root and five children: the imported
 * WebView, a back ImageButton, a ProgressBar, a plain View used as the status bar background, and
 * a title TextView. inflate creates the layout and delegates to bind, which looks up the children
 * in declaration order and returns a fully populated instance only if every one of them is found.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityExternalLinkWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView externalLinkWebview;

    @NonNull
    public final ImageButton externalLinkWebviewBtnBack;

    @NonNull
    public final ProgressBar externalLinkWebviewProgressBar;

    @NonNull
    public final View externalLinkWebviewStatusBarBackground;

    @NonNull
    public final TextView externalLinkWebviewTitle;

    private ActivityExternalLinkWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull WebView externalLinkWebview, @NonNull ImageButton externalLinkWebviewBtnBack,
            @NonNull ProgressBar externalLinkWebviewProgressBar,
            @NonNull View externalLinkWebviewStatusBarBackground, @NonNull TextView externalLinkWebviewTitle) {
        this.rootView = rootView;
        this.externalLinkWebview = externalLinkWebview;
        this.externalLinkWebviewBtnBack = externalLinkWebviewBtnBack;
        this.externalLinkWebviewProgressBar = externalLinkWebviewProgressBar;
        this.externalLinkWebviewStatusBarBackground = externalLinkWebviewStatusBarBackground;
        this.externalLinkWebviewTitle = externalLinkWebviewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExternalLinkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExternalLinkWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given, because with true inflate would return
        // parent and bind would look for the children under the wrong view.
        View root = inflater.inflate(R.layout.activity_external_link_webview, parent, false);
        if (attachToParent) {
            // This is where parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExternalLinkWebviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for failures: any null lookup breaks out with id
        // still set to the ID that failed.
        missingId: {
            id = R.id.external_link_webview;
            // The generic result is cast to WebView at this assignment, so a view with this ID but
            // a different class throws ClassCastException instead of taking the missing-view path.
            WebView externalLinkWebview = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkWebview == null) {
                break missingId;
            }

            id = R.id.external_link_webview_btn_back;
            ImageButton externalLinkWebviewBtnBack = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkWebviewBtnBack == null) {
                break missingId;
            }

            id = R.id.external_link_webview_progress_bar;
            ProgressBar externalLinkWebviewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkWebviewProgressBar == null) {
                break missingId;
            }

            id = R.id.external_link_webview_status_bar_background;
            // Typed as plain View, so a view of any class with this ID satisfies the lookup.
            View externalLinkWebviewStatusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkWebviewStatusBarBackground == null) {
                break missingId;
            }

            id = R.id.external_link_webview_title;
            TextView externalLinkWebviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (externalLinkWebviewTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new ActivityExternalLinkWebviewBinding((LinearLayout) rootView, externalLinkWebview,
                    externalLinkWebviewBtnBack, externalLinkWebviewProgressBar,
                    externalLinkWebviewStatusBarBackground, externalLinkWebviewTitle);
        }
        // id still holds the ID whose lookup failed, so the resource name reported is for the
        // first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
