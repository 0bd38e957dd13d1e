/*
 * Holds typed references to the twenty-two views of the foreign_currency_payment layout plus its
 * ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and passes the
 * root to bind. bind resolves each view by ID in a fixed order and either returns a fully
 * populated instance or throws on the first missing ID. The fields are final and public, so
 * callers read the views directly, and the set cannot change after construction.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.item.ItemList;

/** The foreign-currency payment preview (layout foreign_currency_payment): the views ForeignCurrencyPaymentFragment binds. */
public final class ForeignCurrencyPaymentBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which satisfies the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The only AccountItem field; the other row-style fields are ItemList instances.
     */
    @NonNull
    public final AccountItem accountItem;
    /**
     * amountItem, codeItem, firstItem and errorRetryLayout share the ItemList type, so a view with
     * the wrong one of these IDs would still bind without error.
     */
    @NonNull
    public final ItemList amountItem;
    @NonNull
    public final ItemList codeItem;
    /**
     * errorLabel and errorValue are two separate MaterialTextView fields, like the numbered label
     * and value pairs below, so setting one never touches the other.
     */
    @NonNull
    public final MaterialTextView errorLabel;
    @NonNull
    public final ItemList errorRetryLayout;
    /**
     * There are four HiceToolbar fields: toolbar, errorToolbar, messageToolbar and sheetToolbar.
     * Each has its own ID, and all four must exist in the layout for bind to succeed.
     */
    @NonNull
    public final HiceToolbar errorToolbar;
    @NonNull
    public final MaterialTextView errorValue;
    @NonNull
    public final ItemList firstItem;
    /**
     * bind looks up firstLabel through fourthValue in field-name order, not pair order. For
     * example, if both secondLabel and fourthLabel are missing, the exception names fourthLabel,
     * because it is looked up first.
     */
    @NonNull
    public final MaterialTextView firstLabel;
    @NonNull
    public final MaterialTextView firstValue;
    @NonNull
    public final MaterialTextView fourthLabel;
    @NonNull
    public final MaterialTextView fourthValue;
    @NonNull
    public final HiceToolbar messageToolbar;
    @NonNull
    public final PrimaryButton primaryButton;
    @NonNull
    public final MaterialTextView secondLabel;
    @NonNull
    public final MaterialTextView secondValue;
    @NonNull
    public final SecondaryButton secondaryButton;
    @NonNull
    public final HiceToolbar sheetToolbar;
    @NonNull
    public final MaterialTextView thirdLabel;
    @NonNull
    public final MaterialTextView thirdValue;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final HiceToolbar toolbar;

    private ForeignCurrencyPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull AccountItem accountItem, @NonNull ItemList amountItem, @NonNull ItemList codeItem, @NonNull MaterialTextView errorLabel, @NonNull ItemList errorRetryLayout, @NonNull HiceToolbar errorToolbar, @NonNull MaterialTextView errorValue, @NonNull ItemList firstItem, @NonNull MaterialTextView firstLabel, @NonNull MaterialTextView firstValue, @NonNull MaterialTextView fourthLabel, @NonNull MaterialTextView fourthValue, @NonNull HiceToolbar messageToolbar, @NonNull PrimaryButton primaryButton, @NonNull MaterialTextView secondLabel, @NonNull MaterialTextView secondValue, @NonNull SecondaryButton secondaryButton, @NonNull HiceToolbar sheetToolbar, @NonNull MaterialTextView thirdLabel, @NonNull MaterialTextView thirdValue, @NonNull MaterialTextView titleText, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.accountItem = accountItem;
        this.amountItem = amountItem;
        this.codeItem = codeItem;
        this.errorLabel = errorLabel;
        this.errorRetryLayout = errorRetryLayout;
        this.errorToolbar = errorToolbar;
        this.errorValue = errorValue;
        this.firstItem = firstItem;
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.messageToolbar = messageToolbar;
        this.primaryButton = primaryButton;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
        this.secondaryButton = secondaryButton;
        this.sheetToolbar = sheetToolbar;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForeignCurrencyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root produce no layout params until the
        // root is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForeignCurrencyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false on both paths, so inflate returns the layout root itself.
        // Attaching here would return the parent instead, and bind's ConstraintLayout cast would
        // then apply to the wrong view.
        View root = inflater.inflate(R.layout.foreign_currency_payment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForeignCurrencyPaymentBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it names the view that was not found.
        int id;
        // Lookups stop at the first null, so the exception names one ID even when several views
        // are absent. Only reaching the return at the end yields an instance.
        missingId: {
            id = R.id.accountItem;
            // findChildViewById is generic, so this assignment casts to AccountItem. A view with
            // this ID but a different class throws ClassCastException instead of breaking out.
            AccountItem accountItem = ViewBindings.findChildViewById(rootView, id);
            if (accountItem == null) {
                break missingId;
            }

            id = R.id.amountItem;
            ItemList amountItem = ViewBindings.findChildViewById(rootView, id);
            if (amountItem == null) {
                break missingId;
            }

            id = R.id.codeItem;
            ItemList codeItem = ViewBindings.findChildViewById(rootView, id);
            if (codeItem == null) {
                break missingId;
            }

            id = R.id.errorLabel;
            MaterialTextView errorLabel = ViewBindings.findChildViewById(rootView, id);
            if (errorLabel == null) {
                break missingId;
            }

            id = R.id.errorRetryLayout;
            ItemList errorRetryLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorRetryLayout == null) {
                break missingId;
            }

            id = R.id.errorToolbar;
            HiceToolbar errorToolbar = ViewBindings.findChildViewById(rootView, id);
            if (errorToolbar == null) {
                break missingId;
            }

            id = R.id.errorValue;
            MaterialTextView errorValue = ViewBindings.findChildViewById(rootView, id);
            if (errorValue == null) {
                break missingId;
            }

            id = R.id.firstItem;
            ItemList firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }

            id = R.id.firstLabel;
            MaterialTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.firstValue;
            MaterialTextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = R.id.fourthLabel;
            MaterialTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.fourthValue;
            MaterialTextView fourthValue = ViewBindings.findChildViewById(rootView, id);
            if (fourthValue == null) {
                break missingId;
            }

            id = R.id.messageToolbar;
            HiceToolbar messageToolbar = ViewBindings.findChildViewById(rootView, id);
            if (messageToolbar == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            MaterialTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.secondValue;
            MaterialTextView secondValue = ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.sheetToolbar;
            HiceToolbar sheetToolbar = ViewBindings.findChildViewById(rootView, id);
            if (sheetToolbar == null) {
                break missingId;
            }

            id = R.id.thirdLabel;
            MaterialTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.thirdValue;
            MaterialTextView thirdValue = ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            id = R.id.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; binding any other root
            // throws ClassCastException.
            return new ForeignCurrencyPaymentBinding((ConstraintLayout) rootView, accountItem, amountItem, codeItem, errorLabel, errorRetryLayout, errorToolbar, errorValue, firstItem, firstLabel, firstValue, fourthLabel, fourthValue, messageToolbar, primaryButton, secondLabel, secondValue, secondaryButton, sheetToolbar, thirdLabel, thirdValue, titleText, toolbar);
        }
        // Produces the full package:id/name form. For example, if every lookup before titleText
        // succeeds and titleText fails, the message ends in id/titleText.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor inflate declares it; a layout
        // that lacks a view fails the first time it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
