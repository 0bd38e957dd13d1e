/*
 * Wraps the item_forms_page layout, whose root is itself a FormsGridView, and binds no child
 * views. inflate creates the view, and bind only null-checks and casts it, so getRoot hands back
 * the grid typed as FormsGridView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.qualeto.android.payments.ui.widget.FormsGridView;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;

public final class ItemFormsPageBinding implements ViewBinding {

    @NonNull
    private final FormsGridView rootView;

    private ItemFormsPageBinding(@NonNull FormsGridView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FormsGridView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFormsPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFormsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, supplies the root's layout params; attaching happens only through
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_forms_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormsPageBinding bind(@NonNull View rootView) {
        // Checks explicitly because the @NonNull annotation does not stop a null at run time; a
        // null view fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not a FormsGridView.
        return new ItemFormsPageBinding((FormsGridView) rootView);
    }
}
