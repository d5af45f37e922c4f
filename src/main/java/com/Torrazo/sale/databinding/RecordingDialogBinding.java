/*
 * Binds the recording_dialog layout, whose root is a ConstraintLayout. inflate builds the tree,
 * and bind finds a stop button, a close image, a progress bar, a status TextView and a
 * LinearLayout container beneath it. The five lookups are chained, so the binding exists only when
 * all succeed. The first one missing stops the chain, and its ID goes into a NullPointerException.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class RecordingDialogBinding implements ViewBinding {
    public final Button btnStop;
    public final ImageView ivClose;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final TextView tvRecordingStatus;
    /**
     * Held as LinearLayout, so the view with ID waveContainer must be a LinearLayout for the
     * lookup's result to be assigned without a ClassCastException.
     */
    public final LinearLayout waveContainer;

    /**
     * The return type is narrowed to ConstraintLayout so callers can use it without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private RecordingDialogBinding(ConstraintLayout rootView, Button btnStop, ImageView ivClose, ProgressBar progressBar, TextView tvRecordingStatus, LinearLayout waveContainer) {
        this.rootView = rootView;
        this.btnStop = btnStop;
        this.ivClose = ivClose;
        this.progressBar = progressBar;
        this.tvRecordingStatus = tvRecordingStatus;
        this.waveContainer = waveContainer;
    }

    public static RecordingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the root manually when attachToParent is true; parent must
     * then be non-null.
     */
    public static RecordingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recording_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecordingDialogBinding bind(View rootView) {
        // i is set before every lookup. For example, with btnStop and ivClose present but
        // progressBar absent, i equals R.id.progressBar at the throw and the message names it.
        int i = R.id.btnStop;
        Button btnStop = ViewBindings.findChildViewById(rootView, R.id.btnStop);
        if (btnStop != null) {
            i = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
            if (ivClose != null) {
                i = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                if (progressBar != null) {
                    i = R.id.tvRecordingStatus;
                    TextView tvRecordingStatus = ViewBindings.findChildViewById(rootView, R.id.tvRecordingStatus);
                    if (tvRecordingStatus != null) {
                        i = R.id.waveContainer;
                        LinearLayout waveContainer = ViewBindings.findChildViewById(rootView, R.id.waveContainer);
                        if (waveContainer != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new RecordingDialogBinding((ConstraintLayout) rootView, btnStop, ivClose, progressBar, tvRecordingStatus, waveContainer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
