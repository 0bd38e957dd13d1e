/*
 * Binds a layout whose root is a ConstraintLayout holding a HiceToolbar and five ItemList views to
 * typed final fields, addressing the layout and every child by integer resource IDs. inflate
 * creates the root, and bind resolves the six children in a fixed order. It returns a binding only
 * when all six are present, and otherwise throws with the name of the first one missing.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ReplenishmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemList actionBtn;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final ItemList paymentsMethodList;

    @NonNull
    public final ItemList cardToCardBtn;

    @NonNull
    public final ItemList openDacAction;

    @NonNull
    public final ItemList openCacAction;

    /**
     * Unlike bind, this public constructor checks nothing, so a caller building the binding
     * directly must pass the right views itself.
     */
    public ReplenishmentBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList actionBtn, @NonNull HiceToolbar toolbar, @NonNull ItemList paymentsMethodList, @NonNull ItemList cardToCardBtn, @NonNull ItemList openDacAction, @NonNull ItemList openCacAction) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.toolbar = toolbar;
        this.paymentsMethodList = paymentsMethodList;
        this.cardToCardBtn = cardToCardBtn;
        this.openDacAction = openDacAction;
        this.openCacAction = openCacAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplenishmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is named by its integer resource ID. Inflating against the parent without
        // attaching keeps the returned view the layout root while still using the parent for
        // layout params.
        View root = inflater.inflate(2131558565, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplenishmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each integer assigned to id is a view's resource ID. When a lookup returns null, the
            // break jumps to the error path with id still holding that number, and getResourceName
            // turns it back into a readable name for the message.
            id = 2131362038;
            ItemList actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364165;
            ItemList paymentsMethodList = ViewBindings.findChildViewById(rootView, id);
            if (paymentsMethodList == null) {
                break missingId;
            }

            id = 2131364407;
            ItemList cardToCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (cardToCardBtn == null) {
                break missingId;
            }

            id = 2131364408;
            ItemList openDacAction = ViewBindings.findChildViewById(rootView, id);
            if (openDacAction == null) {
                break missingId;
            }

            id = 2131364452;
            ItemList openCacAction = ViewBindings.findChildViewById(rootView, id);
            if (openCacAction == null) {
                break missingId;
            }

            // Reaching this line means all six lookups succeeded. The cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ReplenishmentBinding((ConstraintLayout) rootView, actionBtn, toolbar, paymentsMethodList, cardToCardBtn, openDacAction, openCacAction);
        }
        // getResourceName throws Resources.NotFoundException if the ID is not among the app's
        // resources; in that case it replaces the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
