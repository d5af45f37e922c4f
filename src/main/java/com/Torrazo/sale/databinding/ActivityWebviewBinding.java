/*
 * Binds the activity_webview layout: a RelativeLayout root containing two RelativeLayout
 * containers, a text view, and three WebView instances of a type from an external SDK package
 * rather than android.webkit. Callers get a binding from either inflate overload, or from bind on
 * an existing tree. bind checks the six child IDs in order and throws naming the first one absent.
 * Otherwise it passes the views with the root to the private constructor.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout RltMain;

    @NonNull
    public final RelativeLayout RltvNoNet;

    /**
     * Same object as rootView, taken by casting the root rather than by ID.
     */
    @NonNull
    public final RelativeLayout rootLinearLayout;

    @NonNull
    public final TextView textView1;

    /**
     * Typed as the imported SDK WebView. The view found under each of the three web view IDs must
     * be an instance of that class, or bind fails with ClassCastException.
     */
    @NonNull
    public final WebView webView1;

    @NonNull
    public final WebView webView2;

    @NonNull
    public final WebView webView3;


    private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout RltMain, @NonNull RelativeLayout RltvNoNet,
        @NonNull RelativeLayout rootLinearLayout, @NonNull TextView textView1,
        @NonNull WebView webView1, @NonNull WebView webView2, @NonNull WebView webView3) {
        this.rootView = rootView;
        this.RltMain = RltMain;
        this.RltvNoNet = RltvNoNet;
        this.rootLinearLayout = rootLinearLayout;
        this.textView1 = textView1;
        this.webView1 = webView1;
        this.webView2 = webView2;
        this.webView3 = webView3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout root instead of the parent. Manual
        // attachment then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // id always names the lookup under way, and the error path reports it.
        int id;
        missingId: {
            id = R.id.RltMain;
            RelativeLayout RltMain = ViewBindings.findChildViewById(rootView, id);
            if (RltMain == null) {
                break missingId;
            }

            id = R.id.RltvNoNet;
            RelativeLayout RltvNoNet = ViewBindings.findChildViewById(rootView, id);
            if (RltvNoNet == null) {
                break missingId;
            }

            // This cast does not change id, so a failure in the following lookups still reports
            // the right name.
            RelativeLayout rootLinearLayout = (RelativeLayout) rootView;

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.webView1;
            WebView webView1 = ViewBindings.findChildViewById(rootView, id);
            if (webView1 == null) {
                break missingId;
            }

            id = R.id.webView2;
            WebView webView2 = ViewBindings.findChildViewById(rootView, id);
            if (webView2 == null) {
                break missingId;
            }

            id = R.id.webView3;
            WebView webView3 = ViewBindings.findChildViewById(rootView, id);
            if (webView3 == null) {
                break missingId;
            }

            return new ActivityWebviewBinding((RelativeLayout) rootView, RltMain, RltvNoNet,
                rootLinearLayout, textView1, webView1, webView2, webView3);
        }
        // For example, if RltMain and RltvNoNet are found but textView1 is missing, id is
        // R.id.textView1, its resource name goes into the message, and no WebView lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
