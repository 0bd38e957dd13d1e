/*
 * Binds a layout of eleven typed views, including buttons, a recipient selector, an icon, a
 * toolbar and several text views, under a ConstraintLayout root. The layout resource is given to
 * inflate as an integer literal. inflate adds the root to a parent only on request and hands it to
 * bind, which resolves each view by ID in a fixed order and throws on the first one missing. The
 * constructor is public, so an instance can also be built from views a caller already holds,
 * without bind's lookups.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.item.ItemSelectorView;

public final class FpsPaymentOnRequestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton btnAddContact;

    @NonNull
    public final PrimaryButton btnSendPayLater;

    @NonNull
    public final ItemSelectorView optionRecipient;

    @NonNull
    public final ShapeableImageView ivContactIcon;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Typed as a MaterialTextView; bind casts whatever view carries this ID to that type, so the
     * layout must use a MaterialTextView or a subclass here.
     */
    @NonNull
    public final MaterialTextView dividerFee;

    @NonNull
    public final MaterialTextView tvAmountTransfer;

    @NonNull
    public final MaterialTextView tvContact;

    @NonNull
    public final MaterialTextView tvHint;

    @NonNull
    public final MaterialTextView tvTitle;

    @NonNull
    public final MaterialTextView tvAmount;

    public FpsPaymentOnRequestBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton btnAddContact, @NonNull PrimaryButton btnSendPayLater, @NonNull ItemSelectorView optionRecipient, @NonNull ShapeableImageView ivContactIcon, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView dividerFee, @NonNull MaterialTextView tvAmountTransfer, @NonNull MaterialTextView tvContact, @NonNull MaterialTextView tvHint, @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvAmount) {
        this.rootView = rootView;
        this.btnAddContact = btnAddContact;
        this.btnSendPayLater = btnSendPayLater;
        this.optionRecipient = optionRecipient;
        this.ivContactIcon = ivContactIcon;
        this.toolbar = toolbar;
        this.dividerFee = dividerFee;
        this.tvAmountTransfer = tvAmountTransfer;
        this.tvContact = tvContact;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
        this.tvAmount = tvAmount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FpsPaymentOnRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes yield no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FpsPaymentOnRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, which bind casts to
        // ConstraintLayout; attaching here would return the parent instead.
        View root = inflater.inflate(2131558665, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FpsPaymentOnRequestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A null lookup breaks here with id left on the failing view. For example, if
        // btnAddContact and btnSendPayLater are found but optionRecipient is not, the message
        // names optionRecipient.
        missingId: {
            id = R.id.btnAddContact;
            // The generic lookup casts on assignment, so a view with this ID but another class
            // throws ClassCastException instead of reaching the break.
            SecondaryButton btnAddContact = ViewBindings.findChildViewById(rootView, id);
            if (btnAddContact == null) {
                break missingId;
            }

            id = R.id.btnSendPayLater;
            PrimaryButton btnSendPayLater = ViewBindings.findChildViewById(rootView, id);
            if (btnSendPayLater == null) {
                break missingId;
            }

            id = R.id.optionRecipient;
            ItemSelectorView optionRecipient = ViewBindings.findChildViewById(rootView, id);
            if (optionRecipient == null) {
                break missingId;
            }

            id = R.id.ivContactIcon;
            ShapeableImageView ivContactIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivContactIcon == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.dividerFee;
            MaterialTextView dividerFee = ViewBindings.findChildViewById(rootView, id);
            if (dividerFee == null) {
                break missingId;
            }

            id = R.id.tvAmountTransfer;
            MaterialTextView tvAmountTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountTransfer == null) {
                break missingId;
            }

            id = R.id.tvContact;
            MaterialTextView tvContact = ViewBindings.findChildViewById(rootView, id);
            if (tvContact == null) {
                break missingId;
            }

            id = R.id.tvHint;
            MaterialTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            MaterialTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            // Seven arguments share the MaterialTextView type, so their order must match the
            // constructor's parameters exactly; a swap would compile and bind the wrong views.
            return new FpsPaymentOnRequestBinding((ConstraintLayout) rootView, btnAddContact, btnSendPayLater, optionRecipient, ivContactIcon, toolbar, dividerFee, tvAmountTransfer, tvContact, tvHint, tvTitle, tvAmount);
        }
        // The failing ID is resolved to its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
