/*
 * Binds the button_bar layout: a root ConstraintLayout, a Lottie progress animation and two
 * MaterialTextView buttons. bind resolves the three children in a fixed order and throws on the
 * first one that is missing. The background field is not looked up separately, because the root
 * itself is used as the background.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ButtonBarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final MaterialTextView firstButton;

    @NonNull
    public final MaterialTextView secondButton;

    public ButtonBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout background, @NonNull LottieAnimationView progress, @NonNull MaterialTextView firstButton, @NonNull MaterialTextView secondButton) {
        this.rootView = rootView;
        this.background = background;
        this.progress = progress;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only so it can work out layout params. Adding the
        // view is done by the addView below, which requires a parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.button_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The views are checked in the order lav_progress, btn_first, btn_second. A break keeps id
        // at the first one that was not found. For example, if btn_first is missing, the error
        // names btn_first even when btn_second is missing too.
        missingId: {
            id = R.id.lav_progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.btn_first;
            MaterialTextView firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.btn_second;
            MaterialTextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // rootView is passed twice, as both the root and background, so both fields point to
            // the same view. Each cast requires the layout's root to be a ConstraintLayout.
            return new ButtonBarBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, progress, firstButton, secondButton);
        }
        // The exception is reached only through a break, so id is always the ID of a view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
