/*
 * Gives typed access to the three buttons of the feature_start_screen_layout layout:
 * primaryButton, textButton and secondaryButton. bind looks them up in that order under the root
 * and returns the binding only when all three exist; the inflate methods create the tree and hand
 * it to bind.
 */
package startscreenbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class FeatureStartScreenLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final TextButton textButton;

    /**
     * Typed as PrimaryButton, the same class as primaryButton; the two differ only in which view
     * id they come from.
     */
    @NonNull
    public final PrimaryButton secondaryButton;

    /**
     * Public, so code may create a binding from views it already holds; that route skips the
     * lookups in bind, so the caller must pass non-null views.
     */
    public FeatureStartScreenLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton primaryButton, @NonNull TextButton textButton, @NonNull PrimaryButton secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.textButton = textButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureStartScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureStartScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent for its layout parameters but returned detached; it is added
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.feature_start_screen_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureStartScreenLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id first, so a break leaves id on the first missing button; for
        // example, a layout lacking textButton throws naming textButton, and secondaryButton is
        // never searched.
        missingId: {
            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.textButton;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            PrimaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            return new FeatureStartScreenLayoutBinding((ConstraintLayout) rootView, primaryButton, textButton, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
