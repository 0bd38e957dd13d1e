/*
 * Holds a ConstraintLayout root, a content view and a view group, plus a variant number supplied
 * by the caller.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToggleBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final View content;
    public final ViewGroup group;

    public ToggleBinding(ConstraintLayout root, View content, ViewGroup group, int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.group = group;
    }

    @Override
    public final View getRoot() {
        // Every variant value returns root, so variant does not change which view is attached.
        switch (variant) {
            case 0: return this.root;
            default: return this.root;
        }
    }
}
