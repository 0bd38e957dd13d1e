/*
 * Binds the product layout (fragment_product) to typed fields. Inflate creates the views and
 * passes the root to bind. Bind looks up the price input by id and builds the binding, or throws a
 * NullPointerException naming the id it could not find. The root is cast to ConstraintLayout, so
 * the layout's top view must be one.
 */
package productbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose;

public final class FragmentProductBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AmountInputEditTextWithPurpose priceInput;

    private FragmentProductBinding(@NonNull ConstraintLayout rootView, @NonNull AmountInputEditTextWithPurpose priceInput) {
        this.rootView = rootView;
        this.priceInput = priceInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with the parent only for its layout params and added by hand below;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup leaves the labelled block with id still set to the view that was not
        // found, which the lines after the block report.
        missingId: {
            id = R.id.priceInput;
            AmountInputEditTextWithPurpose priceInput = ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }

            return new FragmentProductBinding((ConstraintLayout) rootView, priceInput);
        }
        // Turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
