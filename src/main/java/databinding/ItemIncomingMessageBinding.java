/*
 * Binds the item_incoming_message layout: a ConstraintLayout root and one required child,
 * attachments, held as a plain View. Both inflate overloads end in bind, which finds the child or
 * throws a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class ItemIncomingMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so a view of any class with this id satisfies bind; callers that need a
     * subtype must cast it themselves.
     */
    @NonNull
    public final View attachments;

    private ItemIncomingMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View attachments) {
        this.rootView = rootView;
        this.attachments = attachments;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIncomingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params; with attachToParent true it must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.item_incoming_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIncomingMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If attachments is missing, the break skips the return, and id still holds
        // R.id.attachments for the message below.
        missingId: {
            id = R.id.attachments;
            View attachments = ViewBindings.findChildViewById(rootView, id);
            if (attachments == null) {
                break missingId;
            }

            // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
            return new ItemIncomingMessageBinding((ConstraintLayout) rootView, attachments);
        }
        // Resolves the id to its resource name, so the error text names the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
