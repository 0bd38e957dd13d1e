/*
 * Binds a layout whose ConstraintLayout root holds an ItemSelectorView, an ExpandableLayout and a
 * RecyclerView. inflate builds it, and bind looks up the three views in that order. bind throws
 * with the resource name of the first ID it cannot find, and builds the holder only when all three
 * are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

public final class IndicatableBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemSelectorView selector;

    @NonNull
    public final ExpandableLayout expandable;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Public: callers can wrap views they already have, and then no lookup or null check is made.
     */
    public IndicatableBinding(@NonNull ConstraintLayout rootView, @NonNull ItemSelectorView selector, @NonNull ExpandableLayout expandable, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.selector = selector;
        this.expandable = expandable;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is created detached and added to parent afterwards only when attachToParent is
        // true. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(2131558869, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatableBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each lookup overwrites id before searching, so whatever a break leaves in id is
            // exactly the lookup that failed.
            id = 2131362393;
            ItemSelectorView selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            id = 2131362631;
            ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
            if (expandable == null) {
                break missingId;
            }

            id = 2131363532;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // Reached with all three views non-null; the root must be a ConstraintLayout or the
            // cast throws ClassCastException.
            return new IndicatableBinding((ConstraintLayout) rootView, selector, expandable, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
