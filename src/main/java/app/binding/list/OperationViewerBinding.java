/*
 * Gives typed access to the views of the operation viewer screen: an error retry view, a floating
 * action button, a RecyclerView and a toolbar. inflate creates the operation_viewer layout and
 * calls bind. bind finds the four views in order and fails with the missing view's resource name
 * if any of them is absent.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class OperationViewerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadView errorRetry;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * The constructor is private, so bind, which has already null-checked each view, is the only
     * way to create an instance.
     */
    private OperationViewerBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadView errorRetry, @NonNull FloatingActionButton fab, @NonNull RecyclerView recycler, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.errorRetry = errorRetry;
        this.fab = fab;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperationViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload defaults to no parent and no attaching, leaving the screen root detached
        // for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperationViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the screen root and parent only supplies
        // layout parameters. Attaching happens below through addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.operation_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationViewerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order errorRetry, fab, recycler, toolbar. A null result breaks out
        // with id still naming that view, so later views are not searched.
        missingId: {
            id = R.id.errorRetry;
            FailedToLoadView errorRetry = ViewBindings.findChildViewById(rootView, id);
            if (errorRetry == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the screen root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown.
            return new OperationViewerBinding((ConstraintLayout) rootView, errorRetry, fab, recycler, toolbar);
        }
        // The numeric id of the missing view is turned into its resource name so the exception
        // message identifies it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
