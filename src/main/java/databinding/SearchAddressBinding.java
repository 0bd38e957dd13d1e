/*
 * Binds the address search layout: three separate recycler lists, a search view and a toolbar
 * under a ConstraintLayout root. inflate builds the view tree and hands its root to bind. bind
 * resolves each child through R.id constants in a fixed order. It builds the binding only if all
 * five exist; otherwise it throws an exception naming the first missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class SearchAddressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * citiesRecycler, recycler and recyclerView are three distinct views, each found by its own
     * ID.
     */
    @NonNull
    public final RecyclerView citiesRecycler;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed only as View, so callers must cast it to use anything beyond the base View API.
     * Because of this, bind accepts a view of any class under this ID.
     */
    @NonNull
    public final View searchView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private, so only bind creates instances, and it creates them only after all five lookups
     * succeed.
     */
    private SearchAddressBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView citiesRecycler, @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerView, @NonNull View searchView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.citiesRecycler = citiesRecycler;
        this.recycler = recycler;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root with no parent layout params.
     */
    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the layout's root as the return value, and bind needs that root for
        // its lookups.
        View root = inflater.inflate(R.layout.search_address, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The order of checks decides which name the error reports. A layout missing both
            // citiesRecycler and toolbar reports citiesRecycler.
            id = R.id.citiesRecycler;
            RecyclerView citiesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (citiesRecycler == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchView;
            View searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws a ClassCastException if the layout's root is not a ConstraintLayout.
            return new SearchAddressBinding((ConstraintLayout) rootView, citiesRecycler, recycler, recyclerView, searchView, toolbar);
        }
        // id still holds the R.id value that failed, because the break leaves it as it was.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
