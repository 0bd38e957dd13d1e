/*
 * Holds a title and a value MaterialTextView. getRoot returns titleView, so valueView is not the
 * root and is reached only through its own field.
 */
package app.binding.list;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextHolder implements ViewBinding {
    public final MaterialTextView titleView;
    public final MaterialTextView valueView;

    public TwoTextHolder(MaterialTextView titleView, MaterialTextView valueView) {
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @Override
    public final View getRoot() {
        return this.titleView;
    }
}
