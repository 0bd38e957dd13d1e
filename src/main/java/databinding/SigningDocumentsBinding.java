/*
 * Binds a screen layout with a ConstraintLayout root to its button, RecyclerView, toolbar and
 * title. Inflation and bind follow the same route as the other bindings here: optional inflation
 * and attachment, then ordered lookups that either fill the final fields or throw with the name of
 * the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class SigningDocumentsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView title;

    public SigningDocumentsBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull RecyclerView recycler, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.button = button;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SigningDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SigningDocumentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The integer is the layout resource ID handed to LayoutInflater. The view is inflated
        // unattached and added to the parent afterwards only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(2131558733, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SigningDocumentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order button, recycler, toolbar, title. The first one that returns
        // null ends the block and decides which resource name the exception reports.
        missingId: {
            id = 2131362115;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363522;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // Every toolbar lookup in this document uses this same ID, so each of those layouts
            // must give its HiceToolbar that ID.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The same ID is looked up as detailsText in SuccessPromoCodeBinding.
            id = 2131364232;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // If all four children exist but the root is not a ConstraintLayout, this cast throws
            // ClassCastException instead of the NullPointerException below.
            return new SigningDocumentsBinding((ConstraintLayout) rootView, button, recycler, toolbar, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
