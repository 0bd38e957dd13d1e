/*
 * Binds a layout, inflated by a literal resource id, that holds a RecyclerView, a toolbar and a
 * title text under a ConstraintLayout root. inflate hands the new root to bind. bind looks up the
 * three children in order, recycler view first, and stops at the first one absent with an
 * exception naming it. The constructor is public, so an instance can also be assembled from
 * existing views without any lookup.
 */
package app.flow;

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
import com.qualeto.core.ui.widget.HiceToolbar;

public final class ChargeManagementBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * Public, so callers outside bind can create an instance. It stores the given views as they
     * are, without looking anything up.
     */
    public ChargeManagementBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root for bind. Attaching happens
        // below, and only when attachToParent is true, which also requires a non-null parent.
        View root = inflater.inflate(2131558700, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeManagementBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id is stored before each search, so after a break it names the first missing child.
        // For example, if the recycler view is found but the toolbar is not, the exception names
        // the toolbar's id and the title is never searched.
        missingId: {
            id = 2131363503;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364433;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; any other class throws
            // ClassCastException.
            return new ChargeManagementBinding((ConstraintLayout) rootView, recyclerView, toolbar, titleView);
        }
        // getResourceName gives the package:type/entry form of the missing id, so the message
        // names it instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
