/*
 * Binds the card entry layout, whose root is a MotionLayout, to typed fields. They cover the card
 * number, expiry and CVC inputs, their mask layouts, an error layout and error text, and bank,
 * payment and logo images. bind finds ten required children in a fixed order and throws, naming
 * the first missing one, before any binding exists. The constructor then fills many alias fields
 * that point at the same three input views, so a change made through any alias shows on the one
 * shared view. Two logo images are looked up in the constructor instead and are not checked.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class BankCardInputBinding implements ViewBinding {

    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final HiceTextInputEditText expiryInput;

    @NonNull
    public final HiceTextInputEditText cardNumberInput;

    @NonNull
    public final HiceTextInputEditText cvcInput;

    @NonNull
    public final MaskTextInputLayout expiryLayout;

    @NonNull
    public final MaskTextInputLayout cardNumberLayout;

    @NonNull
    public final HiceTextInputLayout errorLayout;

    @NonNull
    public final ShapeableImageView bankLogo;

    @NonNull
    public final AppCompatImageView paymentIcon;

    /**
     * This is the same object as the root, because bind passes the root view for both parameters.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final MaterialTextView errorText;

    @NonNull
    public final MaterialTextView paymentSystemText;

    /**
     * cardLogo and labelLogo are found in the constructor, outside bind's missing-view check, so
     * each holds whatever the lookup returned.
     */
    @NonNull
    public final ImageView cardLogo;

    @NonNull
    public final ImageView labelLogo;

    /** The expiry field; the same view as expiryInput. */
    @NonNull
    public final HiceTextInputEditText firstInput;

    /** The CVC field; the same view as cvcInput. */
    @NonNull
    public final HiceTextInputEditText secondInput;

    /** The field before the CVC field (expiryInput). */
    @NonNull
    public final HiceTextInputEditText leadingInput;

    /** The CVC field; the same view as cvcInput. */
    @NonNull
    public final HiceTextInputEditText trailingInput;

    /** The card number field, as the transition listener and the card-number screen name it. */
    @NonNull
    public final HiceTextInputEditText field;

    /**
     * Another name for cardNumberInput, as are field and cardNumberEdit. All of them refer to one
     * view.
     */
    @NonNull
    public final HiceTextInputEditText maskedBankCardInputNumber;

    @NonNull
    public final HiceTextInputEditText cardNumberEdit;

    /** The card number field's layout. */
    @NonNull
    public final MaskTextInputLayout fieldLayout;

    /** The CVC field, as the CVC watcher and the card-number screen name it. */
    @NonNull
    public final HiceTextInputEditText cvcText;

    /**
     * Another name for cvcInput, like secondInput, trailingInput and cvcText.
     */
    @NonNull
    public final HiceTextInputEditText cvcEdit;

    /**
     * Public, so a binding can be built from views the caller already holds. Nothing here checks
     * the arguments. Each alias is assigned from a parameter after the original field, so it is
     * the same reference as its source.
     */
    public BankCardInputBinding(@NonNull MotionLayout rootView, @NonNull HiceTextInputEditText expiryInput, @NonNull HiceTextInputEditText cardNumberInput, @NonNull HiceTextInputEditText cvcInput, @NonNull MaskTextInputLayout expiryLayout, @NonNull MaskTextInputLayout cardNumberLayout, @NonNull HiceTextInputLayout errorLayout, @NonNull ShapeableImageView bankLogo, @NonNull AppCompatImageView paymentIcon, @NonNull MotionLayout motionLayout, @NonNull MaterialTextView errorText, @NonNull MaterialTextView paymentSystemText) {
        this.rootView = rootView;
        this.expiryInput = expiryInput;
        this.cardNumberInput = cardNumberInput;
        this.cvcInput = cvcInput;
        this.expiryLayout = expiryLayout;
        this.cardNumberLayout = cardNumberLayout;
        this.errorLayout = errorLayout;
        this.bankLogo = bankLogo;
        this.paymentIcon = paymentIcon;
        this.motionLayout = motionLayout;
        this.errorText = errorText;
        this.paymentSystemText = paymentSystemText;
        // These two searches start from rootView when the binding is constructed. Their ids are
        // not among those bind requires, so a layout without them still binds.
        this.cardLogo = ViewBindings.findChildViewById(rootView, R.id.cardLogo);
        this.labelLogo = ViewBindings.findChildViewById(rootView, R.id.labelLogo);
        // Every assignment from here on reuses one of three input views: expiry, card number or
        // CVC. Pointing one alias at a different view would leave the other aliases unchanged.
        this.firstInput = expiryInput;
        this.secondInput = cvcInput;
        this.leadingInput = expiryInput;
        this.trailingInput = cvcInput;
        this.field = cardNumberInput;
        this.maskedBankCardInputNumber = cardNumberInput;
        this.cardNumberEdit = cardNumberInput;
        this.fieldLayout = cardNumberLayout;
        this.cvcText = cvcInput;
        this.cvcEdit = cvcInput;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankCardInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankCardInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates the layout by its numeric resource id. parent only supplies layout params here;
        // attaching happens below so that bind gets the inflated root. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(2131558979, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankCardInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Ten lookups run in order: the three inputs, the two mask layouts, the error layout, bank
        // logo, payment icon, error text and payment system text. id is set before each one, so a
        // break reports the view that was missing.
        missingId: {
            id = 2131362571;
            HiceTextInputEditText expiryInput = ViewBindings.findChildViewById(rootView, id);
            if (expiryInput == null) {
                break missingId;
            }

            id = 2131362572;
            HiceTextInputEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberInput == null) {
                break missingId;
            }

            id = 2131362580;
            HiceTextInputEditText cvcInput = ViewBindings.findChildViewById(rootView, id);
            if (cvcInput == null) {
                break missingId;
            }

            id = 2131362807;
            MaskTextInputLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
            if (expiryLayout == null) {
                break missingId;
            }

            id = 2131362808;
            MaskTextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberLayout == null) {
                break missingId;
            }

            id = 2131362816;
            HiceTextInputLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = 2131363066;
            ShapeableImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
            if (bankLogo == null) {
                break missingId;
            }

            id = 2131363077;
            AppCompatImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentIcon == null) {
                break missingId;
            }

            id = 2131364263;
            MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView paymentSystemText = ViewBindings.findChildViewById(rootView, id);
            if (paymentSystemText == null) {
                break missingId;
            }

            // rootView is cast to MotionLayout twice, once as the root and once as motionLayout. A
            // root of any other type fails here with a ClassCastException.
            return new BankCardInputBinding((MotionLayout) rootView, expiryInput, cardNumberInput, cvcInput, expiryLayout, cardNumberLayout, errorLayout, bankLogo, paymentIcon, (MotionLayout) rootView, errorText, paymentSystemText);
        }
        // The message names the first missing view by the resource name resolved from id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
