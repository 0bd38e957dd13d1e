/*
 * Wraps the ConstraintLayout root of R.layout.item_counter_party and exposes one TextView from
 * inside it. inflate builds the layout and calls bind, which rejects null, casts the root and
 * constructs the binding. The child lookup happens inside the constructor rather than in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;

public final class ItemCounterPartyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** The counterparty's name. */
    @NonNull
    public final android.widget.TextView itemName;

    /**
     * Private, so bind is the only caller.
     */
    private ItemCounterPartyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root and its descendants for R.id.itemName. Assigning the
        // result to a TextView field adds a cast that throws ClassCastException if the view found
        // has another type.
        this.itemName = rootView.findViewById(R.id.itemName);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCounterPartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCounterPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent shapes the root's layout params. Attaching happens only on request, and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_counter_party, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCounterPartyBinding bind(@NonNull View rootView) {
        // Fails with the message "rootView" before the cast or the constructor's lookup could meet
        // a null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemCounterPartyBinding((ConstraintLayout) rootView);
    }
}
