/*
 * Binds the fragment_payment_by_card_number layout. bind resolves the button bar, the card number
 * view and the replenishment view in that order, then stores them with the ConstraintLayout root.
 * cardNumberView is kept as a plain View, so callers must cast it themselves to reach subclass
 * methods. A missing child makes bind throw a NullPointerException naming the first absent ID.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

public final class FragmentPaymentByCardNumberBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final View cardNumberView;

    @NonNull
    public final ReplenishmentView replenishmentView;

    private FragmentPaymentByCardNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar, @NonNull View cardNumberView, @NonNull ReplenishmentView replenishmentView) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.cardNumberView = cardNumberView;
        this.replenishmentView = replenishmentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentByCardNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentByCardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params during inflation. The root joins parent through
        // addView when attachToParent is true, so parent must be non-null then.
        View root = inflater.inflate(R.layout.fragment_payment_by_card_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentByCardNumberBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each lookup first records its ID in id. After a break, the exception below can name
            // the view whose lookup returned null.
            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.cardNumberView;
            // Typed only as View, so any view class with this ID is accepted. Only the button bar
            // and replenishment lookups can fail on a class mismatch.
            View cardNumberView = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberView == null) {
                break missingId;
            }

            id = R.id.replenishmentView;
            ReplenishmentView replenishmentView = ViewBindings.findChildViewById(rootView, id);
            if (replenishmentView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed. All three children are
            // non-null at this point.
            return new FragmentPaymentByCardNumberBinding((ConstraintLayout) rootView, buttonBar, cardNumberView, replenishmentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
