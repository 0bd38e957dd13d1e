/*
 * Wraps a single IconButton as a ViewBinding whose root is the button itself, with no container
 * around it.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.IconButton;

public final class IconButtonBinding implements ViewBinding {
    public final IconButton button;

    public IconButtonBinding(IconButton button) {
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.button;
    }
}
