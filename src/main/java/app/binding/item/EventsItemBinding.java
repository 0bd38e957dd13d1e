/*
 * Gives typed access to the two children of the events_item layout, a footer view and a header
 * text, under a ConstraintLayout root. Instances come only from bind, reached through either
 * inflate overload or called directly, and bind returns only after both children are found.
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

public final class EventsItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View eventsFooter;

    @NonNull
    public final MaterialTextView eventsHeader;

    /**
     * Private: every instance has passed bind's presence checks for both children.
     */
    private EventsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View eventsFooter, @NonNull MaterialTextView eventsHeader) {
        this.rootView = rootView;
        this.eventsFooter = eventsFooter;
        this.eventsHeader = eventsHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.events_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventsItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If eventsFooter is missing, the block is left with id still set to R.id.eventsFooter,
        // and eventsHeader is never searched for.
        missingId: {
            id = R.id.eventsFooter;
            View eventsFooter = ViewBindings.findChildViewById(rootView, id);
            if (eventsFooter == null) {
                break missingId;
            }

            id = R.id.eventsHeader;
            MaterialTextView eventsHeader = ViewBindings.findChildViewById(rootView, id);
            if (eventsHeader == null) {
                break missingId;
            }

            return new EventsItemBinding((ConstraintLayout) rootView, eventsFooter, eventsHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
