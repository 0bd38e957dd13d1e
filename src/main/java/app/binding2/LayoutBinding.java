/*
 * Wraps a ConstraintLayout together with an int variant value as a ViewBinding.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;

    public LayoutBinding(ConstraintLayout layout, int variant) {
        this.variant = variant;
        this.root = layout;
    }

    @Override
    public View getRoot() {
        // Every variant value, 0 or any other, yields the same root layout, so variant only
        // matters to code that reads the field.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
