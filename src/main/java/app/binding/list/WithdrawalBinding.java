/*
 * Holds typed references to the seventeen child views of the withdrawal layout and to its
 * ConstraintLayout root, so a screen can use them without looking each one up again. Both inflate
 * overloads create the layout and pass its root to bind, which finds every child id in a fixed
 * order and only then calls the private constructor. A caller can also call bind directly on a
 * root it inflated itself. All fields are final and set once, and the instance keeps no other
 * state.
 */
package app.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.android.feature.crypto.widget.CryptoItem;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.item.ItemList;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

/**
 * Implementing ViewBinding lets shared code call getRoot without knowing this class; with the
 * constructor private, inflate and bind are the only ways to get an instance.
 */
public final class WithdrawalBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; it is the same view object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final AmountInputEditText amountInput;

    @NonNull
    public final ButtonBar buttonBar;

    /**
     * contentView and itemList share the ItemList type but come from different ids, so they are
     * two separate views.
     */
    @NonNull
    public final ItemList contentView;

    @NonNull
    public final CryptoItem cryptoItem;

    @NonNull
    public final MaterialTextView errorText;

    @NonNull
    public final MaterialTextView footerView;

    @NonNull
    public final HiceTextInputEditText input;

    @NonNull
    public final ItemForm itemForm;

    @NonNull
    public final ItemList itemList;

    @NonNull
    public final MaterialTextView messageText;

    /**
     * noWalletView and walletView are both TextInputEditText but are found under separate ids.
     */
    @NonNull
    public final TextInputEditText noWalletView;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final LottieAnimationView progressView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextInputEditText walletView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Only stores the references and checks nothing; bind calls it only after every lookup has
     * returned a non-null view.
     */
    private WithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull AmountInputEditText amountInput, @NonNull ButtonBar buttonBar, @NonNull ItemList contentView, @NonNull CryptoItem cryptoItem, @NonNull MaterialTextView errorText, @NonNull MaterialTextView footerView, @NonNull HiceTextInputEditText input, @NonNull ItemForm itemForm, @NonNull ItemList itemList, @NonNull MaterialTextView messageText, @NonNull TextInputEditText noWalletView, @NonNull PrimaryButton primaryButton, @NonNull LottieAnimationView progressView, @NonNull ScrollView scrollView, @NonNull TextInputEditText walletView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.amountInput = amountInput;
        this.buttonBar = buttonBar;
        this.contentView = contentView;
        this.cryptoItem = cryptoItem;
        this.errorText = errorText;
        this.footerView = footerView;
        this.input = input;
        this.itemForm = itemForm;
        this.itemList = itemList;
        this.messageText = messageText;
        this.noWalletView = noWalletView;
        this.primaryButton = primaryButton;
        this.progressView = progressView;
        this.scrollView = scrollView;
        this.walletView = walletView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a parent and is returned
     * unattached; the caller must add it to the hierarchy.
     */
    @NonNull
    public static WithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the root. A non-null parent still
        // supplies the root's layout params, and attaching, when requested, happens on the next
        // lines.
        View root = inflater.inflate(R.layout.withdrawal, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a root that is a ConstraintLayout and that has all seventeen ids among its
     * descendants; otherwise it throws instead of returning a partial binding.
     */
    @NonNull
    public static WithdrawalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below. The return
        // inside is reached only when all seventeen views were found, and id still holds the id
        // that failed.
        missingId: {
            id = R.id.accountItem;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the id.
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.amountInput;
            AmountInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.contentView;
            ItemList contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.cryptoItem;
            CryptoItem cryptoItem = ViewBindings.findChildViewById(rootView, id);
            if (cryptoItem == null) {
                break missingId;
            }

            id = R.id.errorText;
            MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.footerView;
            MaterialTextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.input;
            HiceTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.itemForm;
            ItemForm itemForm = ViewBindings.findChildViewById(rootView, id);
            if (itemForm == null) {
                break missingId;
            }

            id = R.id.itemList;
            ItemList itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.noWalletView;
            TextInputEditText noWalletView = ViewBindings.findChildViewById(rootView, id);
            if (noWalletView == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.progressView;
            LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.walletView;
            TextInputEditText walletView = ViewBindings.findChildViewById(rootView, id);
            if (walletView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast happens only after all lookups, so a root of another type fails with a
            // ClassCastException, not with the missing-id error.
            return new WithdrawalBinding((ConstraintLayout) rootView, accountItem, amountInput, buttonBar, contentView, cryptoItem, errorText, footerView, input, itemForm, itemList, messageText, noWalletView, primaryButton, progressView, scrollView, walletView, toolbar);
        }
        // getResourceName turns the int id back into its full name. For example, a missing toolbar
        // yields a name ending in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported. If both walletView and toolbar
        // are absent, the message names walletView, because the lookups stop there.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
