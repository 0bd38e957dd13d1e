/*
 * Binds the saved-payment list item's layout to typed fields for its six child views. Both inflate
 * methods build the view tree and hand its root to bind, which looks up each required child by id
 * and stops at the first one it cannot find. getRoot returns that same root as a ConstraintLayout.
 */
package com.qualeto.android.feature.payment.signature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemSavedPaymentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView accountAmount;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final ShapeableImageView bankIcon;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final MaterialTextView dstName;

    @NonNull
    public final MaterialTextView purpose;

    /**
     * The constructor is private, so instances come only from bind, which passes only views it has
     * found; every field is therefore non-null.
     */
    private ItemSavedPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView accountAmount, @NonNull MaterialTextView amount, @NonNull ShapeableImageView bankIcon, @NonNull MaterialCheckBox checkBox, @NonNull MaterialTextView dstName, @NonNull MaterialTextView purpose) {
        this.rootView = rootView;
        this.accountAmount = accountAmount;
        this.amount = amount;
        this.bankIcon = bankIcon;
        this.checkBox = checkBox;
        this.dstName = dstName;
        this.purpose = purpose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved against any
        // container; inside a list, use the three-argument form with the real parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSavedPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here, even when attachToParent is true, yet the parent still
        // supplies the root's layout params; the add happens next. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_saved_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before searching, so a break leaves id at the first missing
        // view. For example, if accountAmount is found but amount is not, id is R.id.amount when
        // control reaches the throw.
        missingId: {
            id = R.id.accountAmount;
            MaterialTextView accountAmount = ViewBindings.findChildViewById(rootView, id);
            if (accountAmount == null) {
                break missingId;
            }

            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.bankIcon;
            ShapeableImageView bankIcon = ViewBindings.findChildViewById(rootView, id);
            if (bankIcon == null) {
                break missingId;
            }

            id = R.id.checkBox;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.dstName;
            MaterialTextView dstName = ViewBindings.findChildViewById(rootView, id);
            if (dstName == null) {
                break missingId;
            }

            id = R.id.purpose;
            MaterialTextView purpose = ViewBindings.findChildViewById(rootView, id);
            if (purpose == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ItemSavedPaymentBinding((ConstraintLayout) rootView, accountAmount, amount, bankIcon, checkBox, dstName, purpose);
        }
        // getResourceName turns the numeric id into its resource name so the exception names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
