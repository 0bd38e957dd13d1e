/*
 * Holds a divider row's root and two child views, plus a variant number supplied by the caller
 * that decides how getRoot types its result.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.item.ItemDivider;

public final class DividerBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final View first;
    public final View second;

    public DividerBinding(ConstraintLayout root, View first, View second, int variant) {
        this.variant = variant;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        // For variant 0 the root is cast to ItemDivider, so that variant requires an ItemDivider
        // root or throws ClassCastException. Any other value returns root as is.
        switch (variant) {
            case 0: return (ItemDivider) this.root;
            default: return this.root;
        }
    }
}
