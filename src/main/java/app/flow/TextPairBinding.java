/*
 * Holds two text views: the one passed as root is returned from getRoot, and the other is reached
 * through text. Nothing here requires them to differ.
 */
package app.flow;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {

    public final MaterialTextView root;
    public final MaterialTextView text;

    public TextPairBinding(
            MaterialTextView root,
            MaterialTextView text
    ) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
