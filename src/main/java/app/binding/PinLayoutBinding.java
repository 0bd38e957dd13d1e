/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. The static inflate method inflates the layout without attaching it and looks
 * up each required child by resource ID in a fixed order. It builds the binding only when every
 * lookup succeeds, and otherwise throws an exception naming the first missing ID. The public
 * constructor skips these checks, so a caller using it must supply the matching views itself.
 * getRoot returns the inflated top-level layout, which is held in rootView and not in the field
 * named root.
 */
package app.binding;

import app.paging.ViewFinder;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HicePinView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class PinLayoutBinding implements ViewBinding {

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final HicePinView pinView;

    /**
     * The inflated top-level layout; getRoot returns this field.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final MaterialTextView messageView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * inflate fills this from the first hint text view (tvHint) and messageView from the second
     * (tvHint2), because the constructor takes subtitleView before messageView.
     */
    @NonNull
    public final MaterialTextView subtitleView;

    /**
     * Holds the inner ConstraintLayout that inflate looks up second to last, not the inflated
     * top-level view; use rootView or getRoot for that.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Parameters are matched by position and their order differs from the field order, so swapping
     * two views of the same type, such as the three MaterialTextView ones, compiles but binds the
     * wrong view.
     */
    public PinLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar,
            @NonNull HicePinView pinView, @NonNull LottieAnimationView lottieView,
            @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleView,
            @NonNull MaterialTextView subtitleView, @NonNull MaterialTextView messageView,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.pinView = pinView;
        this.lottieView = lottieView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PinLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and may be null; the
        // caller must add getRoot() to a container itself.
        View view = inflater.inflate(2131558649, parent, false);

        // i always holds the ID currently being looked up, so when a lookup returns null and the
        // nesting falls through, the exception can name exactly that ID.
        int i = 2131362160;
        ButtonBar buttonBarView = (ButtonBar) ViewFinder.findChildViewById(view, i);
        if (buttonBarView != null) {
            i = 2131362376;
            Guideline guide = (Guideline) ViewFinder.findChildViewById(view, i);
            if (guide != null) {
                i = 2131362377;
                Guideline verticalGuide = (Guideline) ViewFinder.findChildViewById(view, i);
                if (verticalGuide != null) {
                    i = 2131362438;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                    if (contentLayout != null) {
                        i = 2131363402;
                        HicePinView editText = (HicePinView) ViewFinder.findChildViewById(view, i);
                        if (editText != null) {
                            // This cast runs only after the first five lookups succeed; if the
                            // layout's top-level view is not a ConstraintLayout, it throws
                            // ClassCastException instead of the missing-view exception.
                            ConstraintLayout root = (ConstraintLayout) view;
                            i = 2131363784;
                            LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(view, i);
                            if (lottieView != null) {
                                i = 2131364081;
                                HiceToolbar mtbToolbar = (HiceToolbar) ViewFinder.findChildViewById(view, i);
                                if (mtbToolbar != null) {
                                    i = 2131364185;
                                    MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(view, i);
                                    if (titleView != null) {
                                        i = 2131364473;
                                        MaterialTextView tvHint = (MaterialTextView) ViewFinder.findChildViewById(view, i);
                                        if (tvHint != null) {
                                            i = 2131364563;
                                            MaterialTextView tvHint2 = (MaterialTextView) ViewFinder.findChildViewById(view, i);
                                            if (tvHint2 != null) {
                                                i = 2131364618;
                                                ConstraintLayout viewLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                                                if (viewLayout != null) {
                                                    i = 2131364619;
                                                    View viewPager = ViewFinder.findChildViewById(view, i);
                                                    if (viewPager != null) {
                                                        return new PinLayoutBinding(
                                                                root, buttonBarView, editText,
                                                                lottieView, mtbToolbar, titleView,
                                                                tvHint, tvHint2, viewLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. For example, if the toolbar lookup returns null, i still
        // holds the toolbar's ID, and getResourceName turns it into the resource's name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
