/*
 * Wraps the divide_line_vertical layout as a binding around its lone root View. There are no child
 * lookups, so bind succeeds for any non-null view and throws NullPointerException for null.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.Torrazo.sale.R;

import java.util.Objects;

public final class DivideLineVerticalBinding implements ViewBinding {
    private final View rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    private DivideLineVerticalBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Passing a null parent means layout params declared on the layout's root are not applied,
     * since the inflater has no parent to generate them from.
     */
    public static DivideLineVerticalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DivideLineVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.divide_line_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DivideLineVerticalBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new DivideLineVerticalBinding(rootView);
    }
}
