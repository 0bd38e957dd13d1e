/*
 * Holds the scanner screen's views, each found once from the inflated layout, so callers reach
 * them as fields instead of looking them up. inflate builds the layout and passes its root to
 * bind. bind looks up the nine child views by ID and returns a binding, or throws if the layout
 * lacks any of them. getRoot gives back the ConstraintLayout, which is what gets attached or set
 * as content.
 */
package qrbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.feature.common.scanner.core.GraphicOverlay;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class QrScannerBinding implements ViewBinding {

    /**
     * Reached from outside the class through getRoot, which returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton flashlightButton;

    @NonNull
    public final FloatingActionButton galleryButton;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ImageView scanFrameImage;

    @NonNull
    public final LottieAnimationView progressView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final GraphicOverlay graphicOverlay;

    /**
     * Stores the views as given and does no lookups or checks of its own. Only bind verifies that
     * each view exists before calling this.
     */
    public QrScannerBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton flashlightButton, @NonNull FloatingActionButton galleryButton, @NonNull PreviewView previewView, @NonNull ImageView scanFrameImage, @NonNull LottieAnimationView progressView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleTextView, @NonNull ConstraintLayout contentLayout, @NonNull GraphicOverlay graphicOverlay) {
        this.rootView = rootView;
        this.flashlightButton = flashlightButton;
        this.galleryButton = galleryButton;
        this.previewView = previewView;
        this.scanFrameImage = scanFrameImage;
        this.progressView = progressView;
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
        this.contentLayout = contentLayout;
        this.graphicOverlay = graphicOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root rather than parent,
        // while a non-null parent still supplies layout params. Attaching is then done by hand
        // below.
        View root = inflater.inflate(2131558679, parent, false);
        // attachToParent true needs a non-null parent. The one-argument inflate passes null
        // together with false, so it never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrScannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so after a break it still holds the ID of the first
        // missing view in this fixed order. That ID is what the exception below reports.
        missingId: {
            id = 2131362037;
            FloatingActionButton flashlightButton = ViewBindings.findChildViewById(rootView, id);
            if (flashlightButton == null) {
                break missingId;
            }

            id = 2131362084;
            FloatingActionButton galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            id = 2131362170;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = 2131362869;
            ImageView scanFrameImage = ViewBindings.findChildViewById(rootView, id);
            if (scanFrameImage == null) {
                break missingId;
            }

            id = 2131363165;
            LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = 2131364593;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364599;
            GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
            if (graphicOverlay == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new QrScannerBinding((ConstraintLayout) rootView, flashlightButton, galleryButton, previewView, scanFrameImage, progressView, toolbar, titleTextView, contentLayout, graphicOverlay);
        }
        // Reached only through a break. getResourceName turns the failing numeric ID into its
        // package:type/entry name, so the message tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
