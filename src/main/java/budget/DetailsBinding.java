/*
 * Binds a details form layout rooted at a ConstraintLayout that holds three text inputs: long,
 * medium and short. inflate inflates R.layout.details and hands the view to bind. bind finds the
 * inputs by id in that order and constructs the binding only when all three exist.
 */
package budget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.android.R;

public final class DetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText longInput;

    @NonNull
    public final TextInputEditText mediumInput;

    @NonNull
    public final TextInputEditText shortInput;

    /**
     * Private, so every instance comes from bind, with all three inputs found under the given
     * root.
     */
    private DetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText longInput, @NonNull TextInputEditText mediumInput, @NonNull TextInputEditText shortInput) {
        this.rootView = rootView;
        this.longInput = longInput;
        this.mediumInput = mediumInput;
        this.shortInput = shortInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: if longInput and mediumInput are found but shortInput is not, id is
        // R.id.shortInput when the break fires, and the exception names that id.
        missingId: {
            id = R.id.longInput;
            TextInputEditText longInput = ViewBindings.findChildViewById(rootView, id);
            if (longInput == null) {
                break missingId;
            }

            id = R.id.mediumInput;
            TextInputEditText mediumInput = ViewBindings.findChildViewById(rootView, id);
            if (mediumInput == null) {
                break missingId;
            }

            id = R.id.shortInput;
            TextInputEditText shortInput = ViewBindings.findChildViewById(rootView, id);
            if (shortInput == null) {
                break missingId;
            }

            // Reached only when all three inputs were found; the root is cast to ConstraintLayout
            // here.
            return new DetailsBinding((ConstraintLayout) rootView, longInput, mediumInput, shortInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
