/*
 * Groups a balance view's button, background image and four text views: amount, currency,
 * restriction description and wallet. Unlike the other bindings, it has no inflate or bind, so
 * whoever constructs it finds the views and passes them in. getRoot returns the ConstraintLayout
 * root, which is also a public field here.
 */
package bindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of R.layout.view_balance that BalanceView looks up itself (it checks the close view
 * too but does not keep it), in the order BalanceView passes them.
 */
public final class TextViewUtils implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btn;

    @NonNull
    public final AppCompatImageView bg;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView currency;

    @NonNull
    public final MaterialTextView restrictionDescription;

    @NonNull
    public final MaterialTextView wallet;

    /**
     * Stores the views without checks; nothing verifies that they belong to the given root.
     */
    public TextViewUtils(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btn,
            @NonNull AppCompatImageView bg, @NonNull MaterialTextView amount,
            @NonNull MaterialTextView currency, @NonNull MaterialTextView restrictionDescription,
            @NonNull MaterialTextView wallet) {
        this.rootView = rootView;
        this.btn = btn;
        this.bg = bg;
        this.amount = amount;
        this.currency = currency;
        this.restrictionDescription = restrictionDescription;
        this.wallet = wallet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
