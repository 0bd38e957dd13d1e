/*
 * Binds the item_certificate layout: a ConstraintLayout root holding a view with id inflate and an
 * ItemList with id list. The inflate methods build the layout and pass it to bind. bind finds both
 * children by id and throws if either is absent.
 */
package com.qualeto.android.databinding;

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

public final class ItemCertificateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field shares its name with the static inflate methods; Java keeps fields and methods in
     * separate namespaces, so both can exist.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final ItemList list;

    private ItemCertificateBinding(@NonNull ConstraintLayout rootView, @NonNull View inflate, @NonNull ItemList list) {
        this.rootView = rootView;
        this.inflate = inflate;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCertificateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id first, so after a break id still names the view that was
        // missing, e.g. when list is absent the message ends with list's full resource name.
        missingId: {
            id = R.id.inflate;
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.list;
            ItemList list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Reached only when both children were found; the root is cast to ConstraintLayout, so
            // a root of another type throws ClassCastException.
            return new ItemCertificateBinding((ConstraintLayout) rootView, inflate, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
