/*
 * Binds a wallet list screen whose root is a ConstraintLayout, holding an action button, a
 * failed-to-load view, a RecyclerView, a NestedScrollView, a toolbar and a message text. inflate
 * inflates the layout and passes the result to bind, which finds the six children by id in field
 * order. It throws on the first one missing, so a layout change that drops or renames any of these
 * ids fails here rather than later.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;

public final class RecentWalletsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton actionButton;

    @NonNull
    public final FailedToLoadView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView messageView;

    public RecentWalletsBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton actionButton, @NonNull FailedToLoadView errorView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView messageView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentWalletsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentWalletsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is referenced by a literal resource number; it must be the layout that
        // contains every id that bind looks up below.
        View root = inflater.inflate(2131558632, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentWalletsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, so when several views are missing, the message names only
        // the first in this order. ViewBindings.findChildViewById searches the root's children and
        // their descendants, but not the root itself.
        missingId: {
            id = R.id.actionButton;
            IconButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.errorView;
            FailedToLoadView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.messageView;
            MaterialTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child was found, so a root of
            // another type surfaces as a ClassCastException, not as a missing-id error.
            return new RecentWalletsBinding((ConstraintLayout) rootView, actionButton, errorView, recyclerView, scrollView, toolbar, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
