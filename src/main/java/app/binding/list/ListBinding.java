/*
 * Gives typed access to the views of the list layout: a content ItemList, an empty-state text, an
 * error view and a RecyclerView. bind finds the four views under a given root in a fixed order and
 * builds the binding only if all of them are present. inflate creates the layout first and then
 * calls bind.
 */
package app.binding.list;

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
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemList contentView;

    @NonNull
    public final MaterialTextView emptyView;

    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * The constructor is private; instances come only from bind, which checks that each argument
     * is non-null before calling it.
     */
    private ListBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList contentView, @NonNull MaterialTextView emptyView, @NonNull FailedToLoadPageView errorView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the list root is returned detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout parameters only. With attachToRoot false the call
        // returns the list root, which is added to parent only if attachToParent is true, and that
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order contentView, emptyView, errorView, recycler. Whichever view is
        // missing first ends the search, and id then holds its id for the error message.
        missingId: {
            id = R.id.contentView;
            ItemList contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.errorView;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout for this cast to succeed.
            return new ListBinding((ConstraintLayout) rootView, contentView, emptyView, errorView, recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
