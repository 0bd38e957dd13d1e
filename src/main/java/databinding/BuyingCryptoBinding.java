/*
 * Holds typed references to the views of the buying_crypto layout, so screen code can reach them
 * without repeated lookups. Both inflate methods end in bind, and a caller with an inflated root
 * can also call bind directly. bind looks up ten required children in a fixed order and throws at
 * the first one that is missing. It then fills three optional fields, which may stay null. The
 * binding keeps only these references and no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.item.ItemList;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.android.feature.crypto.widget.CryptoItem;
import androidx.recyclerview.widget.RecyclerView;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

public final class BuyingCryptoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final AmountInputEditText amountInput;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final MaterialTextView info;

    @NonNull
    public final CryptoItem item;

    @NonNull
    public final ItemList list;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final HiceToolbar toolbar;

    /** The partners' caption, list and the one partner's form (the amount screen's version). */
    public MaterialTextView caption;

    /**
     * Like caption and form, this field is not final and may be null. bind assigns it after
     * construction from an unchecked lookup, so code must test it before use.
     */
    public RecyclerView recycler;

    /**
     * Set the same way as caption and recycler: null when the layout has no view with this id.
     */
    public ItemForm form;

    /**
     * Private, so every instance comes from bind after all ten required views were found. It only
     * stores the references.
     */
    private BuyingCryptoBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull AmountInputEditText amountInput, @NonNull PrimaryButton button, @NonNull ButtonBar buttonBar, @NonNull MaterialTextView info, @NonNull CryptoItem item, @NonNull ItemList list, @NonNull ScrollView scrollView, @NonNull MaterialTextView subtitle, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.amountInput = amountInput;
        this.button = button;
        this.buttonBar = buttonBar;
        this.info = info;
        this.item = item;
        this.list = list;
        this.scrollView = scrollView;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyingCryptoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until
        // something adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyingCryptoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while the attach flag is false lets the inflater build the root's layout
        // params for that parent's type without attaching it. The attach is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.buying_crypto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyingCryptoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its resource id in id before searching, so a break leaves id naming the
        // first missing view. For example, if accountItem is found and amountInput is not, the
        // second break fires with id equal to R.id.amountInput. The exception below then names
        // that resource, and the later eight views are never looked up.
        missingId: {
            id = R.id.accountItem;
            // findChildViewById is generic, so the result is cast to AccountItem at this
            // assignment. A view of another class with this id throws ClassCastException instead
            // of breaking.
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.amountInput;
            AmountInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.info;
            MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.item;
            CryptoItem item = ViewBindings.findChildViewById(rootView, id);
            if (item == null) {
                break missingId;
            }

            id = R.id.list;
            ItemList list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            BuyingCryptoBinding binding = new BuyingCryptoBinding((ConstraintLayout) rootView, accountItem, amountInput, button, buttonBar, info, item, list, scrollView, subtitle, toolbar);
            // These three lookups have no break. A layout without caption, recycler or form still
            // binds, and the matching field stays null.
            binding.caption = ViewBindings.findChildViewById(rootView, R.id.caption);
            binding.recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
            binding.form = ViewBindings.findChildViewById(rootView, R.id.form);
            return binding;
        }
        // Reached only through a break. It turns the numeric id into its resource name so the
        // message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
