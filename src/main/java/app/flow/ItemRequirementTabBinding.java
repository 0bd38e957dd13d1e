/*
 * Binds the requirement tab layout: a list of arrears inside a refresh header view, sum and total
 * texts, a chip group, a scroll view and two group views, all required. inflate builds the tree
 * from R.layout.item_requirement_tab and hands the root to bind. bind searches the eight children
 * in declaration order and returns the holder only when every one exists. Otherwise it throws
 * NullPointerException naming the first id that was not found.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class ItemRequirementTabBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView arrearsList;

    @NonNull
    public final RefreshHeaderView arrearsRefreshLayout;

    @NonNull
    public final MaterialTextView arrearsSum;

    @NonNull
    public final MaterialTextView arrearsTotal;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Typed as plain View, so any view type with this id satisfies the lookup, and callers get
     * only View methods.
     */
    @NonNull
    public final View titlesGroup;

    @NonNull
    public final View totalsGroup;

    /**
     * Private, so instances exist only after bind has found all eight views.
     */
    private ItemRequirementTabBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView arrearsList, @NonNull RefreshHeaderView arrearsRefreshLayout, @NonNull MaterialTextView arrearsSum, @NonNull MaterialTextView arrearsTotal, @NonNull ChipGroup chipGroup, @NonNull ScrollView scrollView, @NonNull View titlesGroup, @NonNull View totalsGroup) {
        this.rootView = rootView;
        this.arrearsList = arrearsList;
        this.arrearsRefreshLayout = arrearsRefreshLayout;
        this.arrearsSum = arrearsSum;
        this.arrearsTotal = arrearsTotal;
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
        this.titlesGroup = titlesGroup;
        this.totalsGroup = totalsGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRequirementTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRequirementTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the call returns the tab root; the parent, if any, only
        // provides layout params here.
        View root = inflater.inflate(R.layout.item_requirement_tab, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRequirementTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Eight lookups run in a fixed order, and id is reassigned before each one. For example,
        // if the chip group is missing, id holds R.id.chipGroup at the break, and scrollView,
        // titlesGroup and totalsGroup are not searched.
        missingId: {
            id = R.id.arrearsList;
            RecyclerView arrearsList = ViewBindings.findChildViewById(rootView, id);
            if (arrearsList == null) {
                break missingId;
            }

            id = R.id.arrearsRefreshLayout;
            RefreshHeaderView arrearsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrearsRefreshLayout == null) {
                break missingId;
            }

            id = R.id.arrearsSum;
            MaterialTextView arrearsSum = ViewBindings.findChildViewById(rootView, id);
            if (arrearsSum == null) {
                break missingId;
            }

            id = R.id.arrearsTotal;
            MaterialTextView arrearsTotal = ViewBindings.findChildViewById(rootView, id);
            if (arrearsTotal == null) {
                break missingId;
            }

            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Both group lookups request plain View, so the search succeeds whatever widget
            // carries the id.
            id = R.id.titlesGroup;
            View titlesGroup = ViewBindings.findChildViewById(rootView, id);
            if (titlesGroup == null) {
                break missingId;
            }

            id = R.id.totalsGroup;
            View totalsGroup = ViewBindings.findChildViewById(rootView, id);
            if (totalsGroup == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ItemRequirementTabBinding((ConstraintLayout) rootView, arrearsList, arrearsRefreshLayout, arrearsSum, arrearsTotal, chipGroup, scrollView, titlesGroup, totalsGroup);
        }
        // Reached only after a break, with id naming the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
