/*
 * Binds the view tree for closing an account: a status page header, a toolbar, a close-account
 * button and a select-account text button under a ConstraintLayout root. inflate builds the layout
 * from a literal resource id and passes its root to bind. bind finds each child by literal id and
 * constructs the binding, or throws naming the first child it could not find. The public
 * constructor lets callers skip the lookup and supply the views directly.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class ClosingAccountBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StatusPageView header;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final PrimaryButton closeAccount;

    @NonNull
    public final TextButton selectAccount;

    /**
     * Public and check-free: it stores the given views as they are, so they need not come from a
     * lookup.
     */
    public ClosingAccountBinding(@NonNull ConstraintLayout rootView, @NonNull StatusPageView header, @NonNull HiceToolbar toolbar, @NonNull PrimaryButton closeAccount, @NonNull TextButton selectAccount) {
        this.rootView = rootView;
        this.header = header;
        this.toolbar = toolbar;
        this.closeAccount = closeAccount;
        this.selectAccount = selectAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClosingAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClosingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses attachToRoot false so the returned view is the layout root that bind needs.
        // Attaching with addView follows only when asked, and then parent must be non-null.
        View root = inflater.inflate(2131558573, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClosingAccountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order header, toolbar, closeAccount, selectAccount. When several
        // children are absent, only the first one in that order is reported, because the break
        // skips the rest.
        missingId: {
            id = 2131364608;
            StatusPageView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362051;
            PrimaryButton closeAccount = ViewBindings.findChildViewById(rootView, id);
            if (closeAccount == null) {
                break missingId;
            }

            id = 2131361992;
            TextButton selectAccount = ViewBindings.findChildViewById(rootView, id);
            if (selectAccount == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new ClosingAccountBinding((ConstraintLayout) rootView, header, toolbar, closeAccount, selectAccount);
        }
        // The stored id is turned into its package:type/entry resource name so the exception can
        // name the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
