/*
 * Gives typed access to the five text views of the item layout. inflate creates the layout and
 * passes its root to bind. bind looks up each text view by id in a fixed order and builds the
 * binding through the private constructor, or throws naming the first id it could not find.
 */
package app.binding.list;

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
    public final MaterialTextView actionView;

    @NonNull
    public final MaterialTextView amountView;

    @NonNull
    public final MaterialTextView checkView;

    @NonNull
    public final MaterialTextView hintView;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * The constructor is private, so bind is the only way to build an instance. Every field is set
     * from a view that bind has already checked is non-null.
     */
    private ItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView actionView, @NonNull MaterialTextView amountView, @NonNull MaterialTextView checkView, @NonNull MaterialTextView hintView, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.amountView = amountView;
        this.checkView = checkView;
        this.hintView = hintView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout parameters from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the item root rather than the parent, and
        // parent, when given, only supplies layout parameters. With attachToParent true, parent
        // must be non-null or addView fails.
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
        // Lookups run in the order actionView, amountView, checkView, hintView, titleView. On the
        // first null the block is left with id still set to that view's id. For example, a missing
        // hintView skips the titleView lookup, and the message names hintView.
        missingId: {
            id = R.id.actionView;
            MaterialTextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.amountView;
            MaterialTextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.checkView;
            MaterialTextView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.hintView;
            MaterialTextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemBinding((ConstraintLayout) rootView, actionView, amountView, checkView, hintView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
