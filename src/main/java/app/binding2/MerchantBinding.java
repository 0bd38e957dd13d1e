/*
 * Binds the merchant fragment layout: seven required children under a ConstraintLayout root, plus
 * an anchorView. bind looks up the seven required ids in order and passes them to the constructor,
 * which then looks up anchorView from the root on its own. Because the constructor is public, code
 * outside bind can also build an instance from views it already has, and anchorView is still
 * resolved the same way. The inflate overloads create the layout and delegate to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.item.ItemList;
import com.qualeto.core.ui.widget.item.ItemRetail;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class MerchantBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resource ids here use underscores, such as error_layout, second_list and refresh_view, while
     * the fields are camelCase; changing an id in the layout means changing the matching R.id
     * reference in bind.
     */
    @NonNull
    public final FailedToLoadPageView errorLayout;

    /**
     * list and secondList are both ItemList but come from separate ids.
     */
    @NonNull
    public final ItemList list;

    @NonNull
    public final IconButton button;

    @NonNull
    public final ItemList secondList;

    @NonNull
    public final ItemRetail retail;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final RefreshHeaderView refreshView;

    /**
     * Unlike the other fields, this one is not a constructor argument; the constructor fills it by
     * searching rootView.
     */
    @NonNull
    public final View anchorView;

    /**
     * Public, so it can be called directly; it stores the seven given views and resolves
     * anchorView from rootView.
     */
    public MerchantBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView errorLayout, @NonNull ItemList list, @NonNull IconButton button, @NonNull ItemList secondList, @NonNull ItemRetail retail, @NonNull HiceToolbar toolbar, @NonNull RefreshHeaderView refreshView) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.list = list;
        this.button = button;
        this.secondList = secondList;
        this.retail = retail;
        this.toolbar = toolbar;
        this.refreshView = refreshView;
        // Found here rather than in bind, so a layout without anchorView does not make bind throw.
        // findChildViewById searches descendants only, so the root itself is never matched.
        this.anchorView = ViewBindings.findChildViewById(rootView, R.id.anchorView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MerchantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflated is fragment_merchant; the parent gives layout params only, and
        // attaching waits for attachToParent.
        View root = inflater.inflate(R.layout.fragment_merchant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The seven required lookups run in this order; the first null breaks out, with id holding
        // that id for the message.
        missingId: {
            id = R.id.error_layout;
            FailedToLoadPageView errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.list;
            ItemList list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.button;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.second_list;
            ItemList secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = R.id.retail;
            ItemRetail retail = ViewBindings.findChildViewById(rootView, id);
            if (retail == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            RefreshHeaderView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root, and the constructor call that follows runs
            // the anchorView lookup.
            return new MerchantBinding((ConstraintLayout) rootView, errorLayout, list, button, secondList, retail, toolbar, refreshView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only required ids can appear in this message, because anchorView is never checked in
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
