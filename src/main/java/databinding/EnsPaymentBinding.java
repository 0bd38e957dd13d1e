/*
 * Binds three required children of a ConstraintLayout root: an account item, a toolbar and a
 * replenishment view. Layout and view IDs are literal integers, so they hold only while they equal
 * the resource values of the same build. bind looks up accountItem, toolbar and replenishment in
 * that order and throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

public final class EnsPaymentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final ReplenishmentView replenishment;

    /**
     * Public, so an instance can also be made from existing views without the lookups done by
     * bind.
     */
    public EnsPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull HiceToolbar toolbar, @NonNull ReplenishmentView replenishment) {
        this.rootView = rootView;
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
    public static EnsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnsPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The literal must resolve to a layout resource. The view is never attached by the
        // inflater, so a requested attach needs a non-null parent.
        View root = inflater.inflate(2131558660, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnsPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each search, so after a break it holds the literal of the child that
        // was not found.
        missingId: {
            id = 2131363693;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            // Same literal toolbar ID as in DirectBankStatusBinding.bind.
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

            // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
            return new EnsPaymentBinding((ConstraintLayout) rootView, accountItem, toolbar, replenishment);
        }
        // getResourceName maps the failing literal to its package:type/entry name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
