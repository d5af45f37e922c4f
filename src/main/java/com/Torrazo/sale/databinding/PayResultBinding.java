/*
 * Binds the pay_result layout. inflate builds it, and bind fetches an ImageView and two TextViews
 * from under the root LinearLayout, in the order image, result text, result time. A binding is
 * returned only when all three exist; otherwise a NullPointerException names the first one
 * missing.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class PayResultBinding implements ViewBinding {
    public final ImageView imgResult;
    private final LinearLayout rootView;
    public final TextView txtResult;
    public final TextView txtResultTime;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private PayResultBinding(LinearLayout rootView, ImageView imgResult, TextView txtResult, TextView txtResultTime) {
        this.rootView = rootView;
        this.imgResult = imgResult;
        this.txtResult = txtResult;
        this.txtResultTime = txtResultTime;
    }

    public static PayResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; otherwise addView on null throws.
     */
    public static PayResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pay_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayResultBinding bind(View rootView) {
        // i follows the lookup in progress. If txt_Result is absent, i was just set to
        // R.id.txt_Result, so that name is reported and txt_Result_Time is never searched.
        int i = R.id.img_Result;
        ImageView imgResult = ViewBindings.findChildViewById(rootView, R.id.img_Result);
        if (imgResult != null) {
            i = R.id.txt_Result;
            TextView txtResult = ViewBindings.findChildViewById(rootView, R.id.txt_Result);
            if (txtResult != null) {
                i = R.id.txt_Result_Time;
                TextView txtResultTime = ViewBindings.findChildViewById(rootView, R.id.txt_Result_Time);
                if (txtResultTime != null) {
                    // Throws ClassCastException if the root is not a LinearLayout.
                    return new PayResultBinding((LinearLayout) rootView, imgResult, txtResult, txtResultTime);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
