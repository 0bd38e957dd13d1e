/*
 * Wraps the root of the item_image_selector layout, a ConstraintLayout with no child views bound,
 * and hands it back typed through getRoot. Both inflate overloads end in bind, which is the only
 * way to get an instance because the constructor is private.
 */
package com.qualeto.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.android.R;

public final class ItemImageSelectorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private ItemImageSelectorBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent here with attach set to false lets the root take layout params from
        // parent. When attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.item_image_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageSelectorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemImageSelectorBinding((ConstraintLayout) rootView);
    }
}
