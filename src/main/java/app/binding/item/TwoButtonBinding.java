/*
 * Binds two image buttons with no container view; getRoot returns the first button itself.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

public final class TwoButtonBinding implements ViewBinding {
    public final AppCompatImageButton first;
    public final AppCompatImageButton second;

    public TwoButtonBinding(AppCompatImageButton first, AppCompatImageButton second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return this.first;
    }
}
