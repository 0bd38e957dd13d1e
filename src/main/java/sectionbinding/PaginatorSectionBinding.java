/*
 * Holds the title text, tab strip and all-items button of the paginator_section layout. bind looks
 * them up as allBtn, tabLayout, titleTv under the root and builds the binding only when every one
 * is present; the inflate methods create the tree and pass it to bind.
 */
package sectionbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.android.R;

public final class PaginatorSectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextButton allBtn;

    /**
     * Parameters come in lookup order, allBtn, tabLayout, titleTv, not in field order; the body
     * assigns by name, so reordering the fields changes nothing, but a new parameter must be
     * matched at the call in bind.
     */
    private PaginatorSectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton allBtn, @NonNull TabLayout tabLayout, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.allBtn = allBtn;
        this.tabLayout = tabLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaginatorSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaginatorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached even when a parent is given, then added only if
        // attachToParent is true; the parent must then be non-null.
        View root = inflater.inflate(R.layout.paginator_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaginatorSectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.allBtn;
            TextButton allBtn = ViewBindings.findChildViewById(rootView, id);
            if (allBtn == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast requires the bound view to be
            // a ConstraintLayout; any other root type throws ClassCastException here rather than a
            // missing-id error.
            return new PaginatorSectionBinding((ConstraintLayout) rootView, allBtn, tabLayout, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
