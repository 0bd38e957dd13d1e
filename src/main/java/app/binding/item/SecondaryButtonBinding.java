/*
 * Exposes the secondary_button layout's progress animation and text view through a binding whose
 * root is a ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind
 * resolves the loader_progress view and then the view with ID button, and returns a binding or
 * throws NullPointerException naming the first ID not found.
 */
package app.binding.item;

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

public final class SecondaryButtonBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final MaterialTextView text;

    /** The progress animation; the same view as progress. */
    @NonNull
    public final LottieAnimationView loader;

    /**
     * loader is set to the same object as progress, so both field names refer to one view.
     */
    public SecondaryButtonBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView progress, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.progress = progress;
        this.text = text;
        this.loader = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is only used for layout params here; attachment, if asked for, is a separate
        // addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.secondary_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecondaryButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The progress field is bound to the view whose ID is loader_progress, so the field
            // name and the layout ID differ.
            id = R.id.loader_progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The text field is bound to the view with ID button; a view of another type at that
            // ID fails at this assignment with ClassCastException.
            id = R.id.button;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new SecondaryButtonBinding((ConstraintLayout) rootView, progress, text);
        }
        // id still names the failed lookup; if loader_progress is found but button is not, the
        // message carries the resource name of button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
