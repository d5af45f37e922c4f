/*
 * Holds direct references to the views of the activity_scan layout, so callers can reach the
 * camera preview, the scan frame corners, the scan line, the category tabs and the header controls
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated tree to bind. Both routes end in bind, which resolves
 * every required view and builds the instance through the private constructor. If a required ID is
 * absent, bind stops at the first one in its fixed order and throws, so a returned binding has all
 * seventeen public view fields set.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;
import com.sunmi.entry.ScanLineView;

public final class ActivityScanBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. It is the same object as the public root
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnGallery;

    /**
     * CameraX preview surface from androidx.camera.view. The binding only holds the reference and
     * starts no camera use itself.
     */
    @NonNull
    public final PreviewView cameraPreview;

    @NonNull
    public final LinearLayout categoryTabs;

    @NonNull
    public final View cornerBottomLeft;

    @NonNull
    public final View cornerBottomRight;

    @NonNull
    public final View cornerTopLeft;

    @NonNull
    public final View cornerTopRight;

    @NonNull
    public final View indicator;

    @NonNull
    public final FrameLayout indicatorContainer;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RelativeLayout scanFrameContainer;

    /**
     * View type from an external package. The view found under scan_line must be an instance of
     * it, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ScanLineView scanLine;

    @NonNull
    public final View statusBarPlaceholder;

    @NonNull
    public final TextView tabAgricultural;

    @NonNull
    public final TextView tabPests;

    @NonNull
    public final TextView tvTitle;


    /**
     * Reached only from bind, which passes views it has already checked for null. It stores the
     * references and does no checks of its own.
     */
    private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
        @NonNull ImageView btnGallery, @NonNull PreviewView cameraPreview,
        @NonNull LinearLayout categoryTabs, @NonNull View cornerBottomLeft,
        @NonNull View cornerBottomRight, @NonNull View cornerTopLeft,
        @NonNull View cornerTopRight, @NonNull View indicator,
        @NonNull FrameLayout indicatorContainer, @NonNull ConstraintLayout root,
        @NonNull RelativeLayout scanFrameContainer, @NonNull ScanLineView scanLine,
        @NonNull View statusBarPlaceholder, @NonNull TextView tabAgricultural,
        @NonNull TextView tabPests, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGallery = btnGallery;
        this.cameraPreview = cameraPreview;
        this.categoryTabs = categoryTabs;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.indicator = indicator;
        this.indicatorContainer = indicatorContainer;
        this.root = root;
        this.scanFrameContainer = scanFrameContainer;
        this.scanLine = scanLine;
        this.statusBarPlaceholder = statusBarPlaceholder;
        this.tabAgricultural = tabAgricultural;
        this.tabPests = tabPests;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the outermost layout view held since construction, and repeated calls give the same
     * instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and attaches by hand afterwards. This matters
     * because inflating with attachment would return the parent, and bind needs the layout's own
     * root. A non-null parent still supplies layout params for the root during inflation. When
     * attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. Each step assigns it before searching, so when a lookup
        // fails and control breaks out, it names the view that was missing.
        int id;
        // Labelled block: the success path returns from inside it, so the code after it runs only
        // when a break signals a missing view.
        missingId: {
            id = R.id.btn_back;
            // Searches below rootView. If the view found is of the wrong type for its variable,
            // the assignment throws ClassCastException instead of yielding null.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_gallery;
            ImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
            if (btnGallery == null) {
                break missingId;
            }

            id = R.id.camera_preview;
            PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.category_tabs;
            LinearLayout categoryTabs = ViewBindings.findChildViewById(rootView, id);
            if (categoryTabs == null) {
                break missingId;
            }

            id = R.id.corner_bottom_left;
            View cornerBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (cornerBottomLeft == null) {
                break missingId;
            }

            id = R.id.corner_bottom_right;
            View cornerBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (cornerBottomRight == null) {
                break missingId;
            }

            id = R.id.corner_top_left;
            View cornerTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (cornerTopLeft == null) {
                break missingId;
            }

            id = R.id.corner_top_right;
            View cornerTopRight = ViewBindings.findChildViewById(rootView, id);
            if (cornerTopRight == null) {
                break missingId;
            }

            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.indicator_container;
            FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            // The root is cast rather than searched for, since findChildViewById looks only among
            // descendants. This cast throws ClassCastException if the tree's root is not a
            // ConstraintLayout, and it leaves id unchanged.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.scan_frame_container;
            RelativeLayout scanFrameContainer = ViewBindings.findChildViewById(rootView, id);
            if (scanFrameContainer == null) {
                break missingId;
            }

            id = R.id.scan_line;
            ScanLineView scanLine = ViewBindings.findChildViewById(rootView, id);
            if (scanLine == null) {
                break missingId;
            }

            id = R.id.status_bar_placeholder;
            View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (statusBarPlaceholder == null) {
                break missingId;
            }

            id = R.id.tab_agricultural;
            TextView tabAgricultural = ViewBindings.findChildViewById(rootView, id);
            if (tabAgricultural == null) {
                break missingId;
            }

            id = R.id.tab_pests;
            TextView tabPests = ViewBindings.findChildViewById(rootView, id);
            if (tabPests == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. rootView is passed twice: once as
            // the private root and once as the public root field.
            return new ActivityScanBinding((ConstraintLayout) rootView, btnBack, btnGallery,
                cameraPreview, categoryTabs, cornerBottomLeft, cornerBottomRight, cornerTopLeft,
                cornerTopRight, indicator, indicatorContainer, root, scanFrameContainer, scanLine,
                statusBarPlaceholder, tabAgricultural, tabPests, tvTitle);
        }
        // Turns the failing ID into its full resource name for the message. For example, if
        // btn_back and btn_gallery resolve but camera_preview does not, id still holds
        // R.id.camera_preview, that name is reported, and no later lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
