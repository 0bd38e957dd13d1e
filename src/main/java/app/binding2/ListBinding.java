/*
 * Binds the list layout for this package, requiring a ConstraintLayout root with six children: an
 * ExpandableLayout, a RefreshHeaderView, two RecyclerViews, an icon image and a title text. The
 * inflate overloads create the view and pass its root to bind. bind looks up the six ids in a
 * fixed order and constructs the binding only when every one is present, otherwise it throws
 * naming the first id it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

/**
 * Shares its simple name with the payments ListBinding, so imports decide which one a caller gets.
 */
public final class ListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExpandableLayout expandable;

    @NonNull
    public final RefreshHeaderView header;

    /**
     * recyclerView and rvCodes are both RecyclerViews found under separate ids, so each needs its
     * own adapter.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvCodes;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Private, so only bind creates instances, and only after all six lookups have succeeded.
     */
    private ListBinding(@NonNull ConstraintLayout rootView, @NonNull ExpandableLayout expandable, @NonNull RefreshHeaderView header, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvCodes, @NonNull ImageView imgIcon, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.expandable = expandable;
        this.header = header;
        this.recyclerView = recyclerView;
        this.rvCodes = rvCodes;
        this.imgIcon = imgIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, and attaches through addView only when attachToParent is
        // true, which needs a non-null parent.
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
        // Lookups run in the order expandable, header, recyclerView, rvCodes, imgIcon, tvTitle,
        // and the first null breaks out. For example, if rvCodes and tvTitle are both missing, the
        // error names rvCodes.
        missingId: {
            id = R.id.expandable;
            // findChildViewById searches below the root only, so none of the six may be the root
            // view itself.
            ExpandableLayout expandable = ViewBindings.findChildViewById(rootView, id);
            if (expandable == null) {
                break missingId;
            }

            id = R.id.header;
            RefreshHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvCodes;
            RecyclerView rvCodes = ViewBindings.findChildViewById(rootView, id);
            if (rvCodes == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child was found.
            return new ListBinding((ConstraintLayout) rootView, expandable, header, recyclerView, rvCodes, imgIcon, tvTitle);
        }
        // Converts the failing id back to its resource name so the exception says which child the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
