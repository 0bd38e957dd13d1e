/*
 * Binds the expandable layout to a body text view, a header item list and a RecyclerView. Both
 * inflate overloads create the tree and hand its root to bind. bind looks up the three children in
 * order and throws on the first missing one. Only bind can create an instance, because the
 * constructor is private.
 */
package app.binding.expandable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ExpandableBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView body;

    @NonNull
    public final ItemList header;

    /**
     * A RecyclerView from the platform library; it shows no content until the caller attaches an
     * adapter and layout manager.
     */
    @NonNull
    public final RecyclerView list;

    /**
     * Private, so every instance comes from bind with all three views found.
     */
    private ExpandableBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView body, @NonNull ItemList header, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.body = body;
        this.header = header;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent, so no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only sizes layout params; attaching is done afterwards if requested, and that
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.expandable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order is body, header, list. If several are missing, id is left on the first in that
        // order, so the message names the earliest one.
        missingId: {
            id = R.id.body;
            MaterialTextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.header;
            ItemList header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here even when every
            // child was found.
            return new ExpandableBinding((ConstraintLayout) rootView, body, header, list);
        }
        // The name of the failing id is resolved from the root's resources only on this failure
        // path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
