/*
 * Binds a layout holding a toolbar, a continue button and a text button under a ConstraintLayout
 * root. The inflate overloads create the tree from an integer layout resource and give its root to
 * bind, which resolves the three children in field order and throws on the first missing id.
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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class OpenAccountDescriptionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final PrimaryButton btnContinue;

    @NonNull
    public final TextButton btnToMain;

    /**
     * Public, so callers can assemble an instance from views they already hold, bypassing bind's
     * id checks.
     */
    public OpenAccountDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar toolbar, @NonNull PrimaryButton btnContinue, @NonNull TextButton btnToMain) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.btnContinue = btnContinue;
        this.btnToMain = btnToMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenAccountDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenAccountDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaches only through addView below when asked; a null parent with attachToParent true
        // throws there.
        View root = inflater.inflate(2131558644, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenAccountDescriptionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Toolbar first, then 2131362043, then 2131362053: a break leaves id at the first lookup
        // that returned null, which the message then names.
        missingId: {
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362043;
            PrimaryButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = 2131362053;
            // The found view is cast to TextButton by this assignment, so a view of another class
            // with this id throws ClassCastException.
            TextButton btnToMain = ViewBindings.findChildViewById(rootView, id);
            if (btnToMain == null) {
                break missingId;
            }

            return new OpenAccountDescriptionBinding((ConstraintLayout) rootView, toolbar, btnContinue, btnToMain);
        }
        // getResourceName throws Resources.NotFoundException for an id unknown to these resources
        // instead of returning a name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
