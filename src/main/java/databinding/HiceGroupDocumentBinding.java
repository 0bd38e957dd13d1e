/*
 * Binds the layout_hice_group_document tree to a root ConstraintLayout with two children: a
 * HiceCollapsedDocumentsView named v_mask and a RecyclerView named rv. inflate builds the tree and
 * hands it to bind. bind resolves v_mask and then rv, and throws naming the first id it cannot
 * find. The public constructor takes the two views directly and does no lookup.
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
import com.qualeto.core.ui.widget.doc.HiceCollapsedDocumentsView;

public final class HiceGroupDocumentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceCollapsedDocumentsView v_mask;

    @NonNull
    public final RecyclerView rv;

    /**
     * No lookup or null check runs here; callers must pass both views from the same tree.
     */
    public HiceGroupDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull HiceCollapsedDocumentsView v_mask, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.v_mask = v_mask;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HiceGroupDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HiceGroupDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // done by hand below so bind gets the layout's root.
        View root = inflater.inflate(R.layout.layout_hice_group_document, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HiceGroupDocumentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Reaching the return means both lookups succeeded; a null from either breaks to the throw
        // with that id.
        missingId: {
            // v_mask is checked first, so if both views are missing the message names v_mask.
            id = R.id.v_mask;
            HiceCollapsedDocumentsView v_mask = ViewBindings.findChildViewById(rootView, id);
            if (v_mask == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; otherwise ClassCastException.
            return new HiceGroupDocumentBinding((ConstraintLayout) rootView, v_mask, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
