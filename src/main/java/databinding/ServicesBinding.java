/*
 * Binds a services layout rooted in a CoordinatorLayout that contains a failure page, a recycler
 * list, an empty-state text and a refresh header. inflate builds the tree from a raw layout number
 * and hands its root to bind. bind resolves the four children by ID in order. It builds the
 * binding only when every one is present and otherwise throws a NullPointerException naming the
 * missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class ServicesBinding implements ViewBinding {

    /**
     * Unlike the ConstraintLayout roots of the other bindings, this root is a CoordinatorLayout,
     * and getRoot returns that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FailedToLoadPageView failedToLoad;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView emptyText;

    @NonNull
    public final RefreshHeaderView refreshHeader;

    /**
     * Public, so callers may build a binding from their own views without bind's null checks.
     */
    public ServicesBinding(@NonNull CoordinatorLayout rootView, @NonNull FailedToLoadPageView failedToLoad, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView emptyText, @NonNull RefreshHeaderView refreshHeader) {
        this.rootView = rootView;
        this.failedToLoad = failedToLoad;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.refreshHeader = refreshHeader;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root with no parent layout params.
     */
    @NonNull
    public static ServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout resource number must name a layout whose root is a CoordinatorLayout
        // containing all four views bind requires.
        View root = inflater.inflate(2131558628, parent, false);
        // attachToParent set to true with a null parent throws a NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServicesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The failure page is found under the same ID the other bindings use for their failure
            // views.
            id = 2131362640;
            FailedToLoadPageView failedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoad == null) {
                break missingId;
            }

            id = 2131363550;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364479;
            MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The refresh header is checked last, so it is reported only when the three views
            // before it were found.
            id = 2131364637;
            RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            // Throws a ClassCastException if the inflated root is not a CoordinatorLayout.
            return new ServicesBinding((CoordinatorLayout) rootView, failedToLoad, recyclerView, emptyText, refreshHeader);
        }
        // id still holds the ID that failed, and its resource name becomes part of the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
