/*
 * Binds a message row: a ConstraintLayout root containing an inner message layout and a text view.
 * inflate produces the row and hands it to bind, which finds both children by id and fails with a
 * NullPointerException naming the first one it cannot find.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout messageLayout;

    @NonNull
    public final MaterialTextView messageText;

    /** The root view, as a field for callers that read it directly. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Both rootView and the public root field are set from the same argument, so getRoot() and
     * root always refer to one view.
     */
    private ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout messageLayout, @NonNull MaterialTextView messageText) {
        this.rootView = rootView;
        this.root = rootView;
        this.messageLayout = messageLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the next lines so bind always receives the row root; with
        // attachToParent true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The order of lookups decides which id the error reports: if both children are
            // absent, messageLayout is the one named.
            id = R.id.messageLayout;
            ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Casting throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemBinding((ConstraintLayout) rootView, messageLayout, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
