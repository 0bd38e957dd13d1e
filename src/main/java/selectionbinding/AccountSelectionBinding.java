/*
 * Holds the views of the fragment_account_selection layout: the load-failure page, the list, the
 * toolbar, the empty-state text and the refresh header. bind finds all five under the root in that
 * order and returns the binding only when none is missing; the inflate methods create the tree and
 * pass it to bind.
 */
package selectionbinding;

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
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class AccountSelectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadPageView failedToLoadPage;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView emptyText;

    @NonNull
    public final RefreshHeaderView refreshHeader;

    /**
     * Public, so other code can assemble a binding from views it already has; no null check runs
     * here, so the NonNull fields then depend on that caller.
     */
    public AccountSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView failedToLoadPage, @NonNull RecyclerView recycler, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView emptyText, @NonNull RefreshHeaderView refreshHeader) {
        this.rootView = rootView;
        this.failedToLoadPage = failedToLoadPage;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.refreshHeader = refreshHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attachToRoot false returns the layout root itself with the
        // parent's layout parameters; it is added to parent only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSelectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Field names differ from several ids: failedToLoadPage is found as failed_to_load_page,
        // emptyText as tv_empty and refreshHeader as view_refresh_header. Renaming an id in the
        // layout means changing the matching lookup here, or bind throws for it.
        missingId: {
            id = R.id.failed_to_load_page;
            FailedToLoadPageView failedToLoadPage = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadPage == null) {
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

            id = R.id.tv_empty;
            MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.view_refresh_header;
            RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            return new AccountSelectionBinding((ConstraintLayout) rootView, failedToLoadPage, recycler, toolbar, emptyText, refreshHeader);
        }
        // id still holds the lookup that failed, so the message names, for example, tv_empty when
        // only the empty text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
