/*
 * Binds the card screen layout, loaded by its numeric layout id. Under a ConstraintLayout root it
 * exposes two images, back, manual activation and next buttons, a toolbar and a status page view.
 * bind finds seven children by numeric id in order and fails on the first absent one. The eighth
 * reference, rootLayout, is not looked up but is filled with the root itself.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class CardActiveBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView secondaryImage;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final AppCompatImageView primaryImage;

    @NonNull
    public final TextButton manualActivationButton;

    @NonNull
    public final SecondaryButton nextButton;

    /**
     * When the holder is built by bind, this is the same object as the root, so getRoot() and
     * rootLayout are interchangeable there.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final StatusPageView statusPageView;

    /**
     * Public and unchecked, so a caller building a holder directly may pass a rootLayout that
     * differs from rootView.
     */
    public CardActiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView secondaryImage, @NonNull MaterialButton backButton, @NonNull AppCompatImageView primaryImage, @NonNull TextButton manualActivationButton, @NonNull SecondaryButton nextButton, @NonNull ConstraintLayout rootLayout, @NonNull HiceToolbar toolbar, @NonNull StatusPageView statusPageView) {
        this.rootView = rootView;
        this.secondaryImage = secondaryImage;
        this.backButton = backButton;
        this.primaryImage = primaryImage;
        this.manualActivationButton = manualActivationButton;
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.statusPageView = statusPageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params. addView attaches the view afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558555, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardActiveBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id before searching, so the code after the block can name whichever id
        // was missing. Ids are tried in field order, so an absent secondaryImage is reported even
        // if later views are missing too.
        missingId: {
            id = 2131361975;
            AppCompatImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }

            id = 2131361976;
            // The generic lookup is cast to MaterialButton at this assignment. A view with this id
            // of another type throws ClassCastException instead of counting as missing.
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131361977;
            AppCompatImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
            if (primaryImage == null) {
                break missingId;
            }

            id = 2131361993;
            TextButton manualActivationButton = ViewBindings.findChildViewById(rootView, id);
            if (manualActivationButton == null) {
                break missingId;
            }

            id = 2131362097;
            SecondaryButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364608;
            StatusPageView statusPageView = ViewBindings.findChildViewById(rootView, id);
            if (statusPageView == null) {
                break missingId;
            }

            // rootView is cast twice and passed as both rootView and rootLayout, which is why
            // rootLayout needs no lookup of its own.
            return new CardActiveBinding((ConstraintLayout) rootView, secondaryImage, backButton, primaryImage, manualActivationButton, nextButton, (ConstraintLayout) rootView, toolbar, statusPageView);
        }
        // An id with no resource entry makes getResourceName throw Resources.NotFoundException
        // instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
