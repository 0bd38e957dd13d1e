/*
 * Wraps one MaterialTextView, given by the caller, as a ViewBinding whose root is that text view
 * itself.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextBinding implements ViewBinding {
    public final MaterialTextView text;

    public TextBinding(MaterialTextView text) {
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.text;
    }
}
