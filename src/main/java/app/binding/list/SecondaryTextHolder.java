/*
 * A lone MaterialTextView is both the only field and the binding root, so getRoot returns the text
 * view itself.
 */
package app.binding.list;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class SecondaryTextHolder implements ViewBinding {
    public final MaterialTextView textView;

    public SecondaryTextHolder(MaterialTextView textView) {
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.textView;
    }
}
