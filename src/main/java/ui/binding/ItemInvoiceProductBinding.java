/*
 * Binds one product row of R.layout.item_invoice_product: a ConstraintLayout root holding the two
 * MaterialTextViews nameView and descriptionView. inflate passes the root to bind. bind rejects a
 * null view, then finds each text view by id in turn and throws naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemInvoiceProductBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView nameView;

    @NonNull
    public final MaterialTextView descriptionView;

    /**
     * Private, so every instance comes from bind with both text views found.
     */
    private ItemInvoiceProductBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView nameView,
            @NonNull MaterialTextView descriptionView) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInvoiceProductBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params for the row and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInvoiceProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the row's own root; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_invoice_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInvoiceProductBinding bind(@NonNull View rootView) {
        // Rejects a null view up front, before any lookup or getResources call is made on it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        int id;
        // A failed lookup breaks to the throw below, with id holding the id that was not found.
        missingId: {
            id = R.id.nameView;
            MaterialTextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // Looked up only after nameView is found, so a row missing both reports nameView.
            id = R.id.descriptionView;
            MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // Throws ClassCastException if the row's root is not a ConstraintLayout.
            return new ItemInvoiceProductBinding((ConstraintLayout) rootView, nameView, descriptionView);
        }
        // Example: nameView found but descriptionView not, so id is R.id.descriptionView and the
        // message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
