/*
 * Gives typed access to three children of a ConstraintLayout root: a text input, a description
 * text view and an inner page container. Both inflate overloads pass the inflated root to bind.
 * bind requires all three children and throws, naming the first absent one, before it creates a
 * binding.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ButtonsProgressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText completeVerification;

    @NonNull
    public final MaterialTextView mainDescription;

    @NonNull
    public final ConstraintLayout pageContainer;

    /**
     * Private. bind is its only caller and passes views it has already found.
     */
    private ButtonsProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText completeVerification, @NonNull MaterialTextView mainDescription, @NonNull ConstraintLayout pageContainer) {
        this.rootView = rootView;
        this.completeVerification = completeVerification;
        this.mainDescription = mainDescription;
        this.pageContainer = pageContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonsProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout params only. Attachment, if requested, happens explicitly
        // on the next lines and needs parent to be non-null.
        View root = inflater.inflate(R.layout.buttons_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonsProgressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checked in the order completeVerification, mainDescription, pageContainer. id holds the
        // id of the view being searched at each step, so it names the missing one when the block
        // is left by break.
        missingId: {
            id = R.id.completeVerification;
            TextInputEditText completeVerification = ViewBindings.findChildViewById(rootView, id);
            if (completeVerification == null) {
                break missingId;
            }

            id = R.id.mainDescription;
            MaterialTextView mainDescription = ViewBindings.findChildViewById(rootView, id);
            if (mainDescription == null) {
                break missingId;
            }

            id = R.id.pageContainer;
            ConstraintLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
            if (pageContainer == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a ConstraintLayout throws a
            // ClassCastException here.
            return new ButtonsProgressBinding((ConstraintLayout) rootView, completeVerification, mainDescription, pageContainer);
        }
        // Resolves id to its resource name for the message, for example <package>:id/pageContainer
        // when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
