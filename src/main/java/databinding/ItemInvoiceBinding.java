/*
 * Binds the item_invoice layout: a ConstraintLayout root with three required MaterialTextView
 * children for number, partner and amount. inflate produces the tree and calls bind. bind first
 * rejects a null root, then resolves number_text, partner_text and amount_text in that order and
 * throws, naming the first one that is absent.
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

public final class ItemInvoiceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView numberText;

    @NonNull
    public final MaterialTextView partnerText;

    @NonNull
    public final MaterialTextView amountText;

    /**
     * Private, so instances come only from bind, after all three lookups have returned non-null
     * views.
     */
    private ItemInvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView numberText,
            @NonNull MaterialTextView partnerText, @NonNull MaterialTextView amountText) {
        this.rootView = rootView;
        this.numberText = numberText;
        this.partnerText = partnerText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView below and fails
        // with a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInvoiceBinding bind(@NonNull View rootView) {
        // Stops a null root here with the message rootView, so it never reaches the lookups or the
        // error path, which calls rootView.getResources().
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        int id;
        // id tracks the id last looked up. For example, a missing partner_text breaks out with id
        // equal to R.id.partner_text, and amount_text is never searched.
        missingId: {
            id = R.id.number_text;
            MaterialTextView numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }
            id = R.id.partner_text;
            MaterialTextView partnerText = ViewBindings.findChildViewById(rootView, id);
            if (partnerText == null) {
                break missingId;
            }
            id = R.id.amount_text;
            MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout, but only after all
            // three children were found.
            return new ItemInvoiceBinding((ConstraintLayout) rootView, numberText, partnerText, amountText);
        }
        // Converts the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
