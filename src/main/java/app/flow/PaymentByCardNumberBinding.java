/*
 * Binds a layout to eight required children under a ConstraintLayout root and passes them to the
 * constructor, which also fills three derived fields. cardNumberInput and cardInputView are the
 * same object as cardInput. errorView keeps whichever view cardInput.views.errorText referenced
 * when the binding was made. Both inflate overloads lead to bind, which throws on the first
 * missing child in the order its lookups run.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.input.BankCardInputView;
import com.qualeto.core.ui.widget.item.ItemList;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

public final class PaymentByCardNumberBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final BankCardInputView cardInput;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ItemList itemList;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final ReplenishmentView replenishment;

    /** The card number input; the same view as cardInput. */
    @NonNull
    public final BankCardInputView cardNumberInput;

    /** The card number input, as the card input listener names it; the same view as cardInput. */
    @NonNull
    public final BankCardInputView cardInputView;

    /** The card number's error text (inside the card input). */
    @NonNull
    public final View errorView;

    /**
     * Public, so callers can build the binding from views they already hold, without bind's
     * presence checks. cardInput is dereferenced at once for its error text, so a null cardInput
     * throws NullPointerException before the binding exists.
     */
    public PaymentByCardNumberBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull BankCardInputView cardInput, @NonNull ButtonBar buttonBar, @NonNull ConstraintLayout contentLayout, @NonNull ItemList itemList, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull ReplenishmentView replenishment) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.cardInput = cardInput;
        this.buttonBar = buttonBar;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.replenishment = replenishment;
        this.cardNumberInput = cardInput;
        this.cardInputView = cardInput;
        // Read once: errorView is a copy of the reference taken now, not a live lookup.
        this.errorView = cardInput.views.errorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentByCardNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentByCardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is passed as a literal resource number. Attaching happens after inflation so
        // bind gets the inflated root, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558657, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentByCardNumberBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the id before looking it up, so after any failed lookup id names that
        // view. For example, if the first two lookups succeed and the buttonBar lookup returns
        // null, the message names the third id.
        missingId: {
            id = 2131361843;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = 2131361921;
            BankCardInputView cardInput = ViewBindings.findChildViewById(rootView, id);
            if (cardInput == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362438;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362979;
            ItemList itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = 2131363579;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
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

            // The cast requires the root itself to be a ConstraintLayout; any other root type
            // fails here with ClassCastException, after all eight children were found.
            return new PaymentByCardNumberBinding((ConstraintLayout) rootView, accountItem, cardInput, buttonBar, contentLayout, itemList, scrollView, toolbar, replenishment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
