/*
 * Holds the root ConstraintLayout, the icon ImageView and the label text view of one item layout,
 * and exposes that root as the ViewBinding root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ChatItemBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final MaterialTextView label;

    public ChatItemBinding(ConstraintLayout root, ImageView icon, MaterialTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        // Returns the same layout given to the constructor.
        return root;
    }
}
