/*
 * Turns the action_sheet layout into typed view references. Both inflate overloads end in bind.
 * bind looks up one icon button and three item lists under the root, and throws if any of them is
 * absent. The instance holds only those final references, fixed at construction, and getRoot
 * exposes the layout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ActionSheetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton button;

    @NonNull
    public final ItemList expand;

    @NonNull
    public final ItemList swipe;

    @NonNull
    public final ItemList drawer;

    /**
     * Public and unchecked: a caller that builds an instance without going through bind must pass
     * the matching views itself.
     */
    public ActionSheetBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton button, @NonNull ItemList expand, @NonNull ItemList swipe, @NonNull ItemList drawer) {
        this.rootView = rootView;
        this.button = button;
        this.expand = expand;
        this.swipe = swipe;
        this.drawer = drawer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attach false and added by hand afterwards. This lets the
        // parent still supply layout params, while bind receives the layout's own root rather than
        // the parent. Passing attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionSheetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set just before each lookup, so breaking out of this labelled block leaves it on
        // the first missing view. The order is button, expand, swipe, drawer. If swipe and drawer
        // are both absent, the message names swipe.
        missingId: {
            id = R.id.button;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.expand;
            ItemList expand = ViewBindings.findChildViewById(rootView, id);
            if (expand == null) {
                break missingId;
            }

            id = R.id.swipe;
            ItemList swipe = ViewBindings.findChildViewById(rootView, id);
            if (swipe == null) {
                break missingId;
            }

            id = R.id.drawer;
            ItemList drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new ActionSheetBinding((ConstraintLayout) rootView, button, expand, swipe, drawer);
        }
        // getResourceName turns the numeric id back into its package:type/name form, so the
        // message shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
