/*
 * Exposes five children of a ConstraintLayout-rooted list screen: a FailedToLoadPageView, a
 * RecyclerView, a HiceToolbar, a MaterialTextView title and a RefreshHeaderView. inflate turns the
 * layout resource into a view tree and calls bind. bind looks up the children in a fixed order and
 * either returns a complete binding or throws a NullPointerException naming the first id it could
 * not find. The class keeps no state besides these final references.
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
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class CryptoOperationsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadPageView failedToLoad;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final RefreshHeaderView refreshHeader;

    /**
     * Public and unchecked, so a caller may pass views obtained elsewhere; the binding stores them
     * exactly as given.
     */
    public CryptoOperationsBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView failedToLoad, @NonNull RecyclerView recycler, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView title, @NonNull RefreshHeaderView refreshHeader) {
        this.rootView = rootView;
        this.failedToLoad = failedToLoad;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.title = title;
        this.refreshHeader = refreshHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CryptoOperationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CryptoOperationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false to the inflater and calling addView separately keeps attachment under
        // attachToParent's control, while a non-null parent can still shape the root's layout
        // params.
        View root = inflater.inflate(2131558587, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CryptoOperationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // findChildViewById skips the root view itself and searches below it, so these ids
            // must belong to descendants of the root.
            id = 2131362640;
            FailedToLoadPageView failedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoad == null) {
                break missingId;
            }

            id = 2131363539;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364255;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131364637;
            // The refresh header is looked up last, so its absence is reported only once the four
            // earlier views were all found.
            RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            return new CryptoOperationsBinding((ConstraintLayout) rootView, failedToLoad, recycler, toolbar, title, refreshHeader);
        }
        // Example: if the layout lacks the title, the block exits with id set to the title's id
        // and the message names that resource; the views already found are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
