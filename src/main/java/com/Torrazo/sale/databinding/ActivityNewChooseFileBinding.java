/*
 * Binds the file chooser layout: a ConstraintLayout root with three LinearLayout entries,
 * chooseFile_1 through chooseFile_3. The inflate overloads inflate the layout detached, add it to
 * parent when asked, and then call bind. bind resolves the three IDs in order and either returns a
 * complete binding or throws for the first one that is absent.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class ActivityNewChooseFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout chooseFile1;

    @NonNull
    public final LinearLayout chooseFile2;

    @NonNull
    public final LinearLayout chooseFile3;

    private ActivityNewChooseFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout chooseFile1, @NonNull LinearLayout chooseFile2,
            @NonNull LinearLayout chooseFile3) {
        this.rootView = rootView;
        this.chooseFile1 = chooseFile1;
        this.chooseFile2 = chooseFile2;
        this.chooseFile3 = chooseFile3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewChooseFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false means the returned view is the ConstraintLayout root, which
        // bind casts.
        View root = inflater.inflate(R.layout.activity_new_choose_file, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewChooseFileBinding bind(@NonNull View rootView) {
        int id;
        // If, for example, chooseFile_1 is found but chooseFile_2 is not, the break leaves id
        // equal to chooseFile_2 and chooseFile_3 is never searched.
        missingId: {
            id = R.id.chooseFile_1;
            // A view with this ID that is not a LinearLayout fails the implicit cast with
            // ClassCastException rather than being reported as missing.
            LinearLayout chooseFile1 = ViewBindings.findChildViewById(rootView, id);
            if (chooseFile1 == null) {
                break missingId;
            }

            id = R.id.chooseFile_2;
            LinearLayout chooseFile2 = ViewBindings.findChildViewById(rootView, id);
            if (chooseFile2 == null) {
                break missingId;
            }

            id = R.id.chooseFile_3;
            LinearLayout chooseFile3 = ViewBindings.findChildViewById(rootView, id);
            if (chooseFile3 == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this point.
            return new ActivityNewChooseFileBinding((ConstraintLayout) rootView, chooseFile1, chooseFile2,
                    chooseFile3);
        }
        // getResourceName yields "package:type/entry", so the message reads like "Missing required
        // view with ID: com.Torrazo.sale:id/chooseFile_2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
