/*
 * Binds R.layout.item_contact, whose root must be an ItemList, and exposes that same view through
 * getRoot and the item field. inflate produces the root and bind wraps it after a null check and a
 * cast, with no child lookups.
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
import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemContactBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** The row itself: an ItemList with the contact's name and number. */
    @NonNull
    public final ItemList item;

    /**
     * rootView and item hold one object. This compiles only because ItemList extends
     * ConstraintLayout.
     */
    private ItemContactBinding(@NonNull ItemList rootView) {
        this.rootView = rootView;
        this.item = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against the parent for layout params only. The manual addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactBinding bind(@NonNull View rootView) {
        // The explicit check makes a null root fail with the message "rootView" before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an ItemList throws ClassCastException here.
        return new ItemContactBinding((ItemList) rootView);
    }
}
