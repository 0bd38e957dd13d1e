/*
 * Typed references to an amount form's views under a NestedScrollView root. inflate ends in bind,
 * which requires nine views and stops at the first missing one with a NullPointerException naming
 * it; nine further views are looked up in the constructor and never checked. The constructor is
 * public, so a caller building the binding directly skips bind's checks but still gets the nine
 * constructor lookups.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.item.ItemSelectorView;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;

public final class AmountInputBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AmountInputEditText amountInput;

    @NonNull
    public final TextInputEditText textInput;

    @NonNull
    public final HiceTextInputEditText commentInput;

    @NonNull
    public final ExpandableLayout expandableLayout;

    @NonNull
    public final HiceTextInputLayout inputLayout;

    @NonNull
    public final HiceTextInputLayout commentLayout;

    @NonNull
    public final ItemSelectorView selectorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AccountItem accountItem;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final ItemSelectorView categoriesSelector;

    @NonNull
    public final TextInputEditText currencyInput;

    @NonNull
    public final HiceTextInputEditText input;

    @NonNull
    public final TextInputLayout referenceLayout;

    @NonNull
    public final MaterialTextView view;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final HiceTextInputEditText descriptionInput;

    /**
     * Takes the nine required views as arguments and derives the other nine from rootView, so
     * every construction, through bind or directly, searches the tree again for those.
     */
    public AmountInputBinding(@NonNull NestedScrollView rootView, @NonNull AmountInputEditText amountInput, @NonNull TextInputEditText textInput, @NonNull HiceTextInputEditText commentInput, @NonNull ExpandableLayout expandableLayout, @NonNull HiceTextInputLayout inputLayout, @NonNull HiceTextInputLayout commentLayout, @NonNull ItemSelectorView selectorView, @NonNull RecyclerView recyclerView, @NonNull AccountItem accountItem) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.textInput = textInput;
        this.commentInput = commentInput;
        this.expandableLayout = expandableLayout;
        this.inputLayout = inputLayout;
        this.commentLayout = commentLayout;
        this.selectorView = selectorView;
        this.recyclerView = recyclerView;
        this.accountItem = accountItem;
        // These are found by their R.id names here rather than checked in bind. A layout without
        // one of them still binds, and the field holds the lookup's result, which is null when no
        // view below the root has that id.
        this.appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
        this.categoriesList = ViewBindings.findChildViewById(rootView, R.id.categoriesList);
        this.categoriesSelector = ViewBindings.findChildViewById(rootView, R.id.categoriesSelector);
        this.currencyInput = ViewBindings.findChildViewById(rootView, R.id.currencyInput);
        this.input = ViewBindings.findChildViewById(rootView, R.id.input);
        this.referenceLayout = ViewBindings.findChildViewById(rootView, R.id.referenceLayout);
        this.view = ViewBindings.findChildViewById(rootView, R.id.view);
        // findChildViewById only matches views below the root, so this is a descendant scroll
        // view, not rootView itself; if two children hold the same id, the one in the earlier
        // child's subtree wins.
        this.scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        this.descriptionInput = ViewBindings.findChildViewById(rootView, R.id.descriptionInput);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the call returns the layout's own root, then added to parent
        // only when attachToParent is set.
        View root = inflater.inflate(2131558875, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmountInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the fixed order below, and the first null breaks out with id still set to
        // the id just tried. For example, if amountInput and textInput are found but commentInput
        // is not, the break leaves commentInput's id in id, and no later view is looked up.
        missingId: {
            id = 2131362569;
            AmountInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = 2131362578;
            TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            id = 2131362602;
            HiceTextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = 2131362631;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = 2131362814;
            HiceTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = 2131362838;
            HiceTextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = 2131362984;
            ItemSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
            if (selectorView == null) {
                break missingId;
            }

            // A RecyclerView is found like any other view; binding it here sets no adapter or
            // layout manager.
            id = 2131363507;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363693;
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            // The cast on rootView assumes a NestedScrollView root; another root type throws
            // ClassCastException instead of the missing-view error.
            return new AmountInputBinding((NestedScrollView) rootView, amountInput, textInput, commentInput, expandableLayout, inputLayout, commentLayout, selectorView, recyclerView, accountItem);
        }
        // Reached only through a break, so id is always a required id that was not found;
        // getResourceName gives its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
