/*
 * Turns an inflated fragment_search_operations root into typed fields for its toolbar, list,
 * message and error views. There is only the three-argument inflate, so callers always choose a
 * parent and whether to attach. bind then finds the four children in order and throws, naming the
 * first one missing.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

/**
 * View binding of the operations search screen (fragment_search_operations): the toolbar with its
 * search field, the found operations, the nothing-found message and the loading page.
 */
public final class SearchOperationsBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final HiceToolbar toolbar;
    public final RecyclerView recyclerView;
    public final MaterialTextView messageView;
    public final FailedToLoadPageView errorView;

    private SearchOperationsBinding(ConstraintLayout rootView, HiceToolbar toolbar, RecyclerView recyclerView,
            MaterialTextView messageView, FailedToLoadPageView errorView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
        this.errorView = errorView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null when attachToParent is false, but when it is true parent.addView needs a
     * non-null parent. The parent is still given to inflate so the root gets layout params from
     * it.
     */
    public static SearchOperationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search_operations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchOperationsBinding bind(View rootView) {
        int id;
        // Each check breaks out with id set to the view just tried. For instance, a layout with
        // toolbar and recyclerView but no messageView throws naming R.id.messageView, and
        // errorView is never looked up.
        missingId:
        {
            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.messageView;
            MaterialTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) break missingId;
            id = R.id.errorView;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) break missingId;
            return new SearchOperationsBinding((ConstraintLayout) rootView, toolbar, recyclerView, messageView, errorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
