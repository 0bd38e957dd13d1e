/*
 * Binds a bank selection screen: a failed-to-load view, a RecyclerView, a toolbar, a text view
 * named next and a country filter, all under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind, which finds the five children in order. bind returns a binding only when all
 * five are present; otherwise it throws a NullPointerException naming the first id not found.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.filter.CountryFilterItem;

public final class BankSelectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Failure view for the screen; bind treats it as required, so a layout without it cannot be
     * bound.
     */
    @NonNull
    public final FailedToLoadView layoutFailedToLoad;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView next;

    /**
     * Country filter control; it is the last of the five lookups, so it is reported only when the
     * other four are found.
     */
    @NonNull
    public final CountryFilterItem filterCountries;

    /**
     * Public; any caller that builds a binding directly takes over the non-null promise that bind
     * otherwise keeps by checking each view.
     */
    public BankSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadView layoutFailedToLoad, @NonNull RecyclerView recyclerView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView next, @NonNull CountryFilterItem filterCountries) {
        this.rootView = rootView;
        this.layoutFailedToLoad = layoutFailedToLoad;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.next = next;
        this.filterCountries = filterCountries;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root is returned unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed on here; the view is added to parent in the next step
        // instead, so a null parent with the flag set throws NullPointerException.
        View root = inflater.inflate(2131558701, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankSelectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Five lookups in the order layoutFailedToLoad, recyclerView, toolbar, next,
        // filterCountries; with next and filterCountries both missing, only next is reported,
        // because the block is left at the first null.
        missingId: {
            id = 2131362640;
            FailedToLoadView layoutFailedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (layoutFailedToLoad == null) {
                break missingId;
            }

            id = 2131363501;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364256;
            MaterialTextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = 2131364621;
            CountryFilterItem filterCountries = ViewBindings.findChildViewById(rootView, id);
            if (filterCountries == null) {
                break missingId;
            }

            // Every lookup has succeeded when control gets here; the cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new BankSelectionBinding((ConstraintLayout) rootView, layoutFailedToLoad, recyclerView, toolbar, next, filterCountries);
        }
        // The numeric id is looked up as a resource name so the exception text says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
