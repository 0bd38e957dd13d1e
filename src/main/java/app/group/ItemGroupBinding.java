/*
 * Binds the item group layout: a ConstraintLayout root holding an ExpandableLayout, an ItemList, a
 * RecyclerView and a title MaterialTextView. inflate turns the layout resource into views and
 * passes the root to bind. bind finds the four children by id in a fixed order and constructs the
 * binding only once all are present. A missing child raises NullPointerException naming it, so a
 * partial binding is never returned.
 */
package app.group;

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
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemGroupBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final ItemList itemList;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * Public and unchecked: whatever views are passed become the fields as given.
     */
    public ItemGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ExpandableLayout expandableLayout, @NonNull ItemList itemList, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.expandableLayout = expandableLayout;
        this.itemList = itemList;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is created without attaching, and the parent only provides layout params. The
        // manual addView below runs only for attachToParent true, the one case where parent is
        // used.
        View root = inflater.inflate(2131558862, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order of the checks decides the message. If both recyclerView and titleView are
        // absent, the recyclerView id is named, because it is checked first and the break stops
        // there.
        missingId: {
            id = 2131362631;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = 2131362960;
            ItemList itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = 2131363497;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364564;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ItemGroupBinding((ConstraintLayout) rootView, expandableLayout, itemList, recyclerView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
