/*
 * Binds a placeholder list-item layout with three plain View children: an icon, an inset and a
 * text. Unlike the other bindings, bind here looks up every child before checking any result, and
 * it rejects the whole item with a single message if one is missing.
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

public final class SearchLocalPaymentListItemPlaceholderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All three children are typed as View, so a child of any class satisfies the binding.
     */
    @NonNull
    public final View iconView;

    @NonNull
    public final View inset;

    @NonNull
    public final View text;

    /**
     * Private, so instances come only from bind, after its combined null check.
     */
    private SearchLocalPaymentListItemPlaceholderBinding(@NonNull ConstraintLayout rootView, @NonNull View iconView,
            @NonNull View inset, @NonNull View text) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.inset = inset;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root with no parent layout params.
     */
    @NonNull
    public static SearchLocalPaymentListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLocalPaymentListItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflated root as the return value, and bind searches inside that
        // root.
        View root = inflater.inflate(R.layout.search_local_payment_list_item_placeholder, parent, false);
        // A null parent with attachToParent true throws a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchLocalPaymentListItemPlaceholderBinding bind(@NonNull View rootView) {
        // This explicit check throws a NullPointerException with the parameter name before any
        // lookup runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // All three lookups run before any result is checked, so the combined test below cannot
        // tell which view was missing.
        View iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        View inset = ViewBindings.findChildViewById(rootView, R.id.inset);
        View text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (iconView == null || inset == null || text == null) {
            // The message names the layout instead of a view ID, so finding the missing child
            // means checking all three IDs.
            throw new NullPointerException("Missing required view in search_local_payment_list_item_placeholder");
        }
        // Throws a ClassCastException if the placeholder's root is not a ConstraintLayout.
        return new SearchLocalPaymentListItemPlaceholderBinding((ConstraintLayout) rootView, iconView, inset, text);
    }
}
