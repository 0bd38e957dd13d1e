/*
 * Binds the item_charge layout, whose root is itself the ItemList, so rootView and list are the
 * same object. bind only checks for null and casts, with no child lookup.
 */
package com.qualeto.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ItemList;

public final class ItemChargeBinding implements ViewBinding {

    @NonNull
    private final ItemList rootView;

    @NonNull
    public final ItemList list;

    /**
     * Both arguments are stored as given; bind passes the same view for each.
     */
    public ItemChargeBinding(@NonNull ItemList rootView, @NonNull ItemList list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public ItemList getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached; passing true for attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChargeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an ItemList throws ClassCastException here.
        return new ItemChargeBinding((ItemList) rootView, (ItemList) rootView);
    }
}
