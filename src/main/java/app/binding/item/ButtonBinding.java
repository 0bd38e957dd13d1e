/*
 * Binds a layout whose root is one image button. The button is both the only field and the view
 * getRoot returns.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

public final class ButtonBinding implements ViewBinding {
    public final AppCompatImageButton button;

    public ButtonBinding(AppCompatImageButton button) {
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return this.button;
    }
}
