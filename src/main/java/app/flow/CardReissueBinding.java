/*
 * Holds typed references to the views of the card_reissue layout: a confirm button, a design
 * image, a plastic label, a progress bar and a toolbar. Either inflate overload creates the layout
 * and passes its root to bind. A caller can also call bind directly on a root it inflated itself.
 * bind looks up each required child by id and hands them to the private constructor, so bind is
 * the only way an instance gets built. The fields are final and set once, so an instance always
 * reflects the one view tree it was built from.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class CardReissueBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton confirmButton;

    @NonNull
    public final AppCompatImageView designImage;

    @NonNull
    public final MaterialTextView plasticLabel;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final HiceToolbar toolbar;

    private CardReissueBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton confirmButton, @NonNull AppCompatImageView designImage, @NonNull MaterialTextView plasticLabel, @NonNull ProgressBar progress, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.designImage = designImage;
        this.plasticLabel = plasticLabel;
        this.progress = progress;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardReissueBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root is neither attached nor given layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardReissueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses attachToRoot false so that inflate returns the layout root itself rather than the
        // parent. The parent is still passed so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.card_reissue, parent, false);
        // Attaching is done by hand. When attachToParent is true, parent must be non-null, because
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardReissueBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id in id before searching, so a break leaves id naming the first
        // child not found. For example, if designImage is absent, confirmButton is found, the
        // second step breaks with id = R.id.designImage, and plasticLabel, progress and toolbar
        // are never searched.
        missingId: {
            id = R.id.confirmButton;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.designImage;
            AppCompatImageView designImage = ViewBindings.findChildViewById(rootView, id);
            if (designImage == null) {
                break missingId;
            }

            id = R.id.plasticLabel;
            MaterialTextView plasticLabel = ViewBindings.findChildViewById(rootView, id);
            if (plasticLabel == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Requires the bound root to be a ConstraintLayout; any other root class throws
            // ClassCastException here.
            return new CardReissueBinding((ConstraintLayout) rootView, confirmButton, designImage, plasticLabel, progress, toolbar);
        }
        // Turns the numeric id into its resource name (package:type/entry) so the exception names
        // the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
