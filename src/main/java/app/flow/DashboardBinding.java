/*
 * Inflates the dashboard layout, confirms in a fixed order that each required child exists, and
 * packs the found views into final fields. The first absent id stops the lookups and is turned
 * into a resource name for the thrown exception. Some ids are looked up only as presence checks
 * and are not kept. After construction the binding just exposes the views, and getRoot returns the
 * inflated root.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBindings;

public final class DashboardBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The inflated top view; inflate assigns the same object to layout.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final AppCompatImageView icon;
    public final AppCompatImageView arrow;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView valueView;
    public final MaterialTextView hintView;
    public final MaterialTextView footerView;
    public final LinearLayoutCompat buttonContainer;

    /**
     * Arguments are positional, and five of them share the MaterialTextView type, so swapping two
     * still compiles but binds the wrong views.
     */
    public DashboardBinding(
            ConstraintLayout root,
            ConstraintLayout layout,
            AppCompatImageView icon, AppCompatImageView arrow,
            MaterialTextView titleView,
            MaterialTextView subtitleView,
            MaterialTextView valueView,
            MaterialTextView hintView,
            MaterialTextView footerView,
            LinearLayoutCompat buttonContainer
    ) {
        this.root = root;
        this.layout = layout;
        this.icon = icon;
        this.arrow = arrow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerView = footerView;
        this.buttonContainer = buttonContainer;
    }


    /**
     * Returns a binding with every field non-null, or throws. parent only supplies layout
     * parameters, so the caller must add getRoot to a container itself.
     */
    public static DashboardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        // With attachToRoot false the call returns the layout's own top view rather than parent,
        // which the ConstraintLayout casts rely on. parent may be null.
        final View root = inflater.inflate(2131558866, parent, false);
        // Holds the id of the current lookup, so after a break it names exactly the view that was
        // missing.
        int id;

        // A missing child view breaks out with its id for the error message
        missingId:
        {
            // Checked only for presence; the view under this id is not the one stored in layout.
            id = 2131361953;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }
            // Cast of the root itself, so root and layout end up as the same ConstraintLayout.
            final ConstraintLayout layout = (ConstraintLayout) root;

            id = 2131362751;
            // The three guidelines must exist, but their references are dropped after the check.
            final Guideline leftGuide = (Guideline) ViewBindings.findChildViewById(root, id);
            if (leftGuide == null) {
                break missingId;
            }

            id = 2131362752;
            final Guideline topGuide = (Guideline) ViewBindings.findChildViewById(root, id);
            if (topGuide == null) {
                break missingId;
            }

            id = 2131362755;
            final Guideline rightGuide = (Guideline) ViewBindings.findChildViewById(root, id);
            if (rightGuide == null) {
                break missingId;
            }

            id = 2131363047;
            // Each cast throws ClassCastException if the view under the id has another class,
            // which is a separate failure from the missing-view exception.
            final AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131363052;
            final AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (arrow == null) {
                break missingId;
            }

            id = 2131364229;
            // Looked up only so that its absence fails inflation; it is not stored. The same holds
            // for footerDivider below.
            MaterialTextView hintDivider = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (hintDivider == null) {
                break missingId;
            }

            id = 2131364230;
            MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131364232;
            MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131364453;
            final MaterialTextView valueView = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (valueView == null) {
                break missingId;
            }

            id = 2131364564;
            final MaterialTextView hintView = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (hintView == null) {
                break missingId;
            }

            id = 2131364573;
            MaterialTextView footerDivider = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (footerDivider == null) {
                break missingId;
            }

            id = 2131364574;
            final MaterialTextView footerView = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (footerView == null) {
                break missingId;
            }

            id = 2131364626;
            final LinearLayoutCompat buttonContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (buttonContainer == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found a view.
            return new DashboardBinding(
                    (ConstraintLayout) root,
                    layout,
                    icon, arrow, titleView, subtitleView, valueView, hintView, footerView, buttonContainer
            );
        }
        // getResourceName gives the package:type/entry form of the id, and throws
        // Resources.NotFoundException itself if the id is unknown.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }

}
