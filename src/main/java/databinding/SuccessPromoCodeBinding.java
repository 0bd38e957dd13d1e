/*
 * Binds a layout with a ConstraintLayout root holding a button, an ItemForm, a toolbar and a
 * details text. Both inflate overloads lead to bind, which finds the four children in field order
 * and throws with the resource name of the first one missing; otherwise it returns a binding whose
 * final fields never change.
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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.item.ItemForm;

public final class SuccessPromoCodeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final ItemForm form;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView detailsText;

    public SuccessPromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull ItemForm form, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView detailsText) {
        this.rootView = rootView;
        this.button = button;
        this.form = form;
        this.toolbar = toolbar;
        this.detailsText = detailsText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's layout attributes are not turned into layout params
     * by a container.
     */
    @NonNull
    public static SuccessPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuccessPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The integer is the layout resource ID passed to LayoutInflater. Attaching, if requested,
        // happens afterwards by addView.
        View root = inflater.inflate(2131558740, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuccessPromoCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each null result breaks out with id set to the failed lookup's ID, so the exception
        // below names exactly that view.
        missingId: {
            // Same ID as confirmButton in SigningOrderBinding, so the layout's button must carry
            // it.
            id = 2131362008;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362950;
            ItemForm form = ViewBindings.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Same ID as the title field of SigningDocumentsBinding. Here it is stored as
            // detailsText.
            id = 2131364232;
            MaterialTextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
            return new SuccessPromoCodeBinding((ConstraintLayout) rootView, button, form, toolbar, detailsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
