/*
 * Gives typed access to the receiver_item layout: a ConstraintLayout root with two ItemList views,
 * bankItem and nameItem. The one-argument inflate delegates with no parent, and the three-argument
 * form inflates and optionally attaches. Both hand the root to bind, which is also the entry point
 * for a view inflated elsewhere.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ReceiverItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemList bankItem;

    @NonNull
    public final ItemList nameItem;

    private ReceiverItemBinding(@NonNull ConstraintLayout rootView, @NonNull ItemList bankItem, @NonNull ItemList nameItem) {
        this.rootView = rootView;
        this.bankItem = bankItem;
        this.nameItem = nameItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiverItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceiverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.receiver_item, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiverItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Views are checked in declaration order. When both are absent only bankItem is
            // reported, because the first failed lookup breaks out before nameItem is tried.
            id = R.id.bankItem;
            ItemList bankItem = ViewBindings.findChildViewById(rootView, id);
            if (bankItem == null) {
                break missingId;
            }

            id = R.id.nameItem;
            ItemList nameItem = ViewBindings.findChildViewById(rootView, id);
            if (nameItem == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; this cast throws ClassCastException for any
            // other root type.
            return new ReceiverItemBinding((ConstraintLayout) rootView, bankItem, nameItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
