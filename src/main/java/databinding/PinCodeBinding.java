/*
 * Binds the layout of a login-by-code screen: a PIN code indicator, a toolbar, a hint text and an
 * included privacy panel. bind resolves the four views in the order they are declared and stops at
 * the first one absent. The panel view is passed on to PanelBinding.bind, so its own children are
 * reached through a nested binding held in privacyPanel. Both inflate overloads funnel into bind,
 * so a binding made this way exists only when every required view was found.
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
import app.binding.item.PanelBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.pin.PinCodeIndicator;

public final class PinCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PinCodeIndicator indicator;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView hintText;

    /**
     * Holds a nested binding rather than a view; callers reach the panel's root and children
     * through it.
     */
    @NonNull
    public final PanelBinding privacyPanel;

    public PinCodeBinding(@NonNull ConstraintLayout rootView, @NonNull PinCodeIndicator indicator, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView hintText, @NonNull PanelBinding panel) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.privacyPanel = panel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root even when a parent is
        // given; the parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.login_by_code_fragment, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: if indicator and toolbar are found but hint_text is not, id is R.id.hint_text
        // at the break and the message ends with that view's resource name, of the form
        // package:id/hint_text.
        missingId: {
            id = R.id.indicator;
            PinCodeIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.hint_text;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The panel is first found as a plain View, because only after this null check can it
            // be handed to PanelBinding.bind.
            id = R.id.privacy_panel;
            View panelView = ViewBindings.findChildViewById(rootView, id);
            if (panelView == null) {
                break missingId;
            }
            // There is no try here, so anything PanelBinding.bind throws leaves this method as is.
            PanelBinding panelBinding = PanelBinding.bind(panelView);

            return new PinCodeBinding((ConstraintLayout) rootView, indicator, toolbar, hintText, panelBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
