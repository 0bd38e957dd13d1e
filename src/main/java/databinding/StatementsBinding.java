/*
 * Binds a list screen layout with a ConstraintLayout root. The screen has a retry view, an
 * ItemList entry, an empty-list text, a RecyclerView of orders and a toolbar. Inflation and bind
 * follow the same route as the other bindings in this package: bind checks the five children in
 * field order and builds the object only when all are present, otherwise it throws with the first
 * missing ID's resource name.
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
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemList;

public final class StatementsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FailedToLoadView retryLayout;

    /**
     * Despite the name, this field is typed as ItemList, not a button class.
     */
    @NonNull
    public final ItemList btnCreateCertificate;

    @NonNull
    public final MaterialTextView emptyListText;

    @NonNull
    public final RecyclerView ordersList;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Public, unlike the private constructors of SimpleBinding and SumBinding, so instances can
     * also be made without going through bind.
     */
    public StatementsBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadView retryLayout, @NonNull ItemList btnCreateCertificate, @NonNull MaterialTextView emptyListText, @NonNull RecyclerView ordersList, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.retryLayout = retryLayout;
        this.btnCreateCertificate = btnCreateCertificate;
        this.emptyListText = emptyListText;
        this.ordersList = ordersList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The integer is a layout resource ID. It is inflated without attaching so the returned
        // view is the layout's own root.
        View root = inflater.inflate(2131558737, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatementsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // This ID is also the errorLayout ID in SigningOrderBinding, where the view is typed
            // FailedToLoadPageView. Here the found view must be a FailedToLoadView.
            id = 2131362640;
            FailedToLoadView retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }

            id = 2131363310;
            ItemList btnCreateCertificate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateCertificate == null) {
                break missingId;
            }

            id = 2131363316;
            MaterialTextView emptyListText = ViewBindings.findChildViewById(rootView, id);
            if (emptyListText == null) {
                break missingId;
            }

            // The RecyclerView is only located here. An adapter and layout manager are not set by
            // the binding.
            id = 2131363551;
            RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
            if (ordersList == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The cast still throws
            // ClassCastException for a non-ConstraintLayout root.
            return new StatementsBinding((ConstraintLayout) rootView, retryLayout, btnCreateCertificate, emptyListText, ordersList, toolbar);
        }
        // id holds whichever of the five IDs failed, and getResourceName turns it into a readable
        // name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
