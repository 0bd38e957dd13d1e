/*
 * Binds a screen for moving money between two accounts: two AccountItem views, a swap IconButton,
 * an error page, a scroll view, a toolbar and a replenishment view, all under a ConstraintLayout
 * root. inflate builds the tree and passes the root to bind, which looks up all seven children in
 * a fixed order. It returns a binding only when every one is found, and otherwise throws a
 * NullPointerException naming the first id missing. The two AccountItem fields have the same type
 * but separate ids, so each is always found at its own place in the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

public final class BetweenAccountsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Button for swapping the accounts; bind requires it like every other child.
     */
    @NonNull
    public final IconButton swapButton;

    /**
     * One of the two AccountItem views; it is filled from its own id, so it cannot be confused
     * with accountItem even though both share a type.
     */
    @NonNull
    public final AccountItem srcAccountItem;

    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The second AccountItem, looked up by a different id from srcAccountItem and later in bind's
     * order.
     */
    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Replenishment view; it is the last of the seven lookups, so it is reported only when the six
     * before it are found.
     */
    @NonNull
    public final ReplenishmentView replenishment;

    /**
     * Public constructor with seven child views; code that calls it directly, bypassing bind, must
     * itself make sure that none of them is null.
     */
    public BetweenAccountsBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton swapButton, @NonNull AccountItem srcAccountItem, @NonNull FailedToLoadPageView errorView, @NonNull NestedScrollView scrollView, @NonNull AccountItem accountItem, @NonNull HiceToolbar toolbar, @NonNull ReplenishmentView replenishment) {
        this.rootView = rootView;
        this.swapButton = swapButton;
        this.srcAccountItem = srcAccountItem;
        this.errorView = errorView;
        this.scrollView = scrollView;
        this.accountItem = accountItem;
        this.toolbar = toolbar;
        this.replenishment = replenishment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetweenAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree with no parent and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetweenAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters during inflation; the optional attach
        // follows and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558656, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BetweenAccountsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Order is swapButton, srcAccountItem, errorView, scrollView, accountItem, toolbar,
        // replenishment; if, for example, only accountItem and replenishment are missing, the
        // exception names accountItem.
        missingId: {
            id = 2131362118;
            IconButton swapButton = ViewBindings.findChildViewById(rootView, id);
            if (swapButton == null) {
                break missingId;
            }

            id = 2131362525;
            AccountItem srcAccountItem = ViewBindings.findChildViewById(rootView, id);
            if (srcAccountItem == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = 2131363579;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363693;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364633;
            ReplenishmentView replenishment = ViewBindings.findChildViewById(rootView, id);
            if (replenishment == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null; the root must be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new BetweenAccountsBinding((ConstraintLayout) rootView, swapButton, srcAccountItem, errorView, scrollView, accountItem, toolbar, replenishment);
        }
        // Gets the resource name for the id left by the failing lookup, so the message names the
        // missing view and not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
