/*
 * Binds R.layout.fragment_sign_payments to nine typed views: an amount text, a button, an accounts
 * ChipGroup with its title text, a group hint, a LottieRecyclerSwipeView of payments, a
 * SignPaymentItem, a loading text and a toolbar. Either inflate overload creates the views and
 * calls bind. bind resolves each id in turn and either returns the binding or throws a
 * NullPointerException naming the first id not found. The binding holds only these references and
 * the root, and changes none of the views.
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
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.payment.SignPaymentItem;
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView;

public final class FragmentSignPaymentsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final PrimaryButton button;

    /**
     * Only the group itself is resolved; any chips inside it are not fields here and are reached
     * through the group's children.
     */
    @NonNull
    public final ChipGroup chipGroupAccounts;

    @NonNull
    public final MaterialTextView groupHint;

    @NonNull
    public final LottieRecyclerSwipeView recyclerPayments;

    @NonNull
    public final SignPaymentItem signPaymentItem;

    @NonNull
    public final MaterialTextView textAccountsTitle;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * amount, groupHint, textAccountsTitle and viewLoading are all MaterialTextView, so mixing up
     * these four constructor arguments still compiles; only the ids in bind keep them apart.
     */
    @NonNull
    public final MaterialTextView viewLoading;

    private FragmentSignPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView amount, @NonNull PrimaryButton button, @NonNull ChipGroup chipGroupAccounts, @NonNull MaterialTextView groupHint, @NonNull LottieRecyclerSwipeView recyclerPayments, @NonNull SignPaymentItem signPaymentItem, @NonNull MaterialTextView textAccountsTitle, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView viewLoading) {
        this.rootView = rootView;
        this.amount = amount;
        this.button = button;
        this.chipGroupAccounts = chipGroupAccounts;
        this.groupHint = groupHint;
        this.recyclerPayments = recyclerPayments;
        this.signPaymentItem = signPaymentItem;
        this.textAccountsTitle = textAccountsTitle;
        this.toolbar = toolbar;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves attaching the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's root rather than parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_sign_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignPaymentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break leaves id holding the id that failed, and control skips to the message below; a
        // full pass returns from inside the block.
        missingId: {
            // Lookups run in field order, so with both amount and toolbar absent, only amount's id
            // is reported.
            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.chipGroupAccounts;
            ChipGroup chipGroupAccounts = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupAccounts == null) {
                break missingId;
            }

            id = R.id.groupHint;
            MaterialTextView groupHint = ViewBindings.findChildViewById(rootView, id);
            if (groupHint == null) {
                break missingId;
            }

            id = R.id.recyclerPayments;
            LottieRecyclerSwipeView recyclerPayments = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPayments == null) {
                break missingId;
            }

            id = R.id.signPaymentItem;
            SignPaymentItem signPaymentItem = ViewBindings.findChildViewById(rootView, id);
            if (signPaymentItem == null) {
                break missingId;
            }

            id = R.id.textAccountsTitle;
            MaterialTextView textAccountsTitle = ViewBindings.findChildViewById(rootView, id);
            if (textAccountsTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewLoading;
            MaterialTextView viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentSignPaymentsBinding((ConstraintLayout) rootView, amount, button, chipGroupAccounts, groupHint, recyclerPayments, signPaymentItem, textAccountsTitle, toolbar, viewLoading);
        }
        // getResourceName gives a name of the form package:id/amount, so the message names the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
