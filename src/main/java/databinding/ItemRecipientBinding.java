/*
 * Wraps the item_recipient layout, whose root is a LinearLayout holding two MaterialTextView
 * children, recipientName and recipientInn. bind looks both up with findViewById and passes them
 * to the private constructor, and inflate routes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import com.google.android.material.textview.MaterialTextView;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;

public final class ItemRecipientBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /** The recipient's name and its INN (bindRecipient fills them). */
    @NonNull
    public final MaterialTextView recipientName;

    @NonNull
    public final MaterialTextView recipientInn;

    private ItemRecipientBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView recipientName, @NonNull MaterialTextView recipientInn) {
        this.rootView = rootView;
        this.recipientName = recipientName;
        this.recipientInn = recipientInn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecipientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent provides layout params only; addView below attaches the view, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecipientBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both lookups are cast and stored as returned; findViewById gives null for an absent id,
        // so a missing view yields a null field, while a view of another type throws
        // ClassCastException.
        return new ItemRecipientBinding((LinearLayout) rootView,
                (MaterialTextView) rootView.findViewById(R.id.recipientName), (MaterialTextView) rootView.findViewById(R.id.recipientInn));
    }
}
