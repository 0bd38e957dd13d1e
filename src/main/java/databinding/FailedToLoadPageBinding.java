/*
 * Binds a ConstraintLayout holding a retry button, a ConstraintLayout Group, an error description
 * text and a Lottie progress animation. inflate produces the root and forwards it to bind. bind
 * looks up the four children by id in a fixed order and throws a NullPointerException naming the
 * first one not found. The public constructor builds a binding from views the caller supplies.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.SecondaryButton;

public final class FailedToLoadPageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton btnTryAgain;

    /**
     * Typed as a constraint Group, not an image view. It sets the visibility of the views it
     * references rather than drawing anything itself.
     */
    @NonNull
    public final Group ivError;

    @NonNull
    public final MaterialTextView tvErrorDescription;

    @NonNull
    public final LottieAnimationView lvProgressBar;

    public FailedToLoadPageBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton btnTryAgain, @NonNull Group ivError, @NonNull MaterialTextView tvErrorDescription, @NonNull LottieAnimationView lvProgressBar) {
        this.rootView = rootView;
        this.btnTryAgain = btnTryAgain;
        this.ivError = ivError;
        this.tvErrorDescription = tvErrorDescription;
        this.lvProgressBar = lvProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FailedToLoadPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FailedToLoadPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here the parent only shapes the root's layout params. The root is attached by the
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.failed_to_load_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FailedToLoadPageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.btnTryAgain;
            SecondaryButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            // A Group is itself a View with an id, so the same child lookup finds it as it finds
            // the other views. If, for instance, btnTryAgain is found but this is not, id is
            // R.id.ivError and the message names it.
            id = R.id.ivError;
            Group ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.tvErrorDescription;
            MaterialTextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorDescription == null) {
                break missingId;
            }

            id = R.id.lvProgressBar;
            LottieAnimationView lvProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (lvProgressBar == null) {
                break missingId;
            }

            return new FailedToLoadPageBinding((ConstraintLayout) rootView, btnTryAgain, ivError, tvErrorDescription, lvProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
