/*
 * Binds a ConstraintLayout-rooted layout to its HiceToolbar and PrimaryButton. The constructor is
 * private, so inflate and bind are the only ways to get an instance. inflate creates the view
 * tree, and bind finds both children or throws a NullPointerException naming the missing id.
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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class CurrencyOperationsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    // The toolbar and the button that CurrencyOperationsFragment uses.
    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final PrimaryButton button;

    private CurrencyOperationsBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar toolbar,
            @NonNull PrimaryButton button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencyOperationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrencyOperationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.currency_operations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencyOperationsBinding bind(@NonNull View rootView) {
        // Rejects a null root before any lookup, with a NullPointerException whose message is just
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        int id = R.id.toolbar;
        HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        // Nested checks take the place of a labeled block. If the toolbar is missing, id still
        // holds R.id.toolbar. If only the button is missing, id was already moved to R.id.button,
        // so the message below names the right view.
        if (toolbar != null) {
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                return new CurrencyOperationsBinding((ConstraintLayout) rootView, toolbar, button);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
