/*
 * Binds the pending_deposit layout: an account item, a content LinearLayout, an item list, a
 * toolbar, a failed-to-load page view, an operations RecyclerView and a title text, all under a
 * ConstraintLayout root. bind searches for them in that order, which differs from both the field
 * declarations and the constructor parameters, and throws with the first missing id. Instances
 * come only from bind, because the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.item.ItemList;

public final class PendingDepositBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FailedToLoadPageView failedToLoad;

    @NonNull
    public final ItemList itemList;

    @NonNull
    public final RecyclerView operationsList;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Parameters follow field declaration order; the body assigns the fields in another order,
     * which has no effect because each assignment is independent.
     */
    private PendingDepositBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull LinearLayout contentLayout, @NonNull FailedToLoadPageView failedToLoad, @NonNull ItemList itemList, @NonNull RecyclerView operationsList, @NonNull MaterialTextView titleView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.failedToLoad = failedToLoad;
        this.operationsList = operationsList;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PendingDepositBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PendingDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root and bind searches
        // that root rather than a parent.
        View root = inflater.inflate(R.layout.pending_deposit, parent, false);
        // A true flag with a null parent fails in addView, so pass a parent whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PendingDepositBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, and a break leaves it on the failing one. If the toolbar
        // is absent, accountItem, contentLayout and itemList are already found, but failedToLoad,
        // operationsList and titleView are never searched, and the message names the toolbar.
        missingId: {
            id = R.id.accountItem;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.itemList;
            ItemList itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.failedToLoad;
            FailedToLoadPageView failedToLoad = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoad == null) {
                break missingId;
            }

            id = R.id.operationsList;
            RecyclerView operationsList = ViewBindings.findChildViewById(rootView, id);
            if (operationsList == null) {
                break missingId;
            }

            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Arguments are reordered here to fit the constructor rather than the lookup order:
            // failedToLoad comes before itemList, and toolbar goes last.
            return new PendingDepositBinding((ConstraintLayout) rootView, accountItem, contentLayout, failedToLoad, itemList, operationsList, titleView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
