/*
 * Binds a layout with a ConstraintLayout root to five children found by bind: a primary button, a
 * text button, a button bar, a text input and a toolbar. The constructor stores them, adds
 * nextButton as a second name for the primary button, and looks up rootLayout under the root
 * itself. bind throws on the first of the five that is absent, but rootLayout is outside that
 * check because the constructor finds it. The inflate overloads inflate the layout by literal
 * resource number and then delegate to bind.
 */
package app.flow;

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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

public final class PromoCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final TextButton textButton;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final HiceTextInputEditText promoCodeInput;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Assigned from a lookup in the constructor, not passed in, so it holds whatever view under
     * rootView carries R.id.rootLayout when the binding is built.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** The primary button; the same view as primaryButton. */
    @NonNull
    public final PrimaryButton nextButton;

    /**
     * Public; callers that build the binding directly get rootLayout looked up against the
     * rootView they pass.
     */
    public PromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton primaryButton, @NonNull TextButton textButton, @NonNull ButtonBar buttonBar, @NonNull HiceTextInputEditText promoCodeInput, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.textButton = textButton;
        this.buttonBar = buttonBar;
        this.promoCodeInput = promoCodeInput;
        this.toolbar = toolbar;
        // No null check follows this lookup, as there is in bind, so the field keeps the lookup's
        // result as returned.
        this.rootLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout);
        this.nextButton = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and then calls addView by hand; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(2131558678, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order is primaryButton, textButton, buttonBar, promoCodeInput, toolbar. The first
        // null lookup leaves id at that view's number for the message.
        missingId: {
            id = 2131362008;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362064;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362613;
            HiceTextInputEditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeInput == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // By this point all five are non-null; the constructor still performs the sixth
            // lookup, for rootLayout.
            return new PromoCodeBinding((ConstraintLayout) rootView, primaryButton, textButton, buttonBar, promoCodeInput, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
