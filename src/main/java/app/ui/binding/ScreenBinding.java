/*
 * View binding that holds a screen's root ConstraintLayout and six child views: an expandable
 * layout, an icon, a list, a text button, a title and a subtitle. getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.TextButton;

import androidx.viewbinding.ViewBinding;

public final class ScreenBinding implements ViewBinding {

    public final TextButton button;

    public final ExpandableLayout expandable;

    public final AppCompatImageView icon;

    public final RecyclerView list;

    public final ConstraintLayout root;

    public final MaterialTextView subtitle;

    public final MaterialTextView title;

    /**
     * Arguments come in a different order from the field declarations: root, expandable, icon,
     * list, button, then title and subtitle. Swapping the two text views at a call site still
     * compiles.
     */
    public ScreenBinding(ConstraintLayout rootView, ExpandableLayout expandable, AppCompatImageView icon,
                          RecyclerView list, TextButton button, MaterialTextView title, MaterialTextView subtitle) {
        this.root = rootView;
        this.expandable = expandable;
        this.icon = icon;
        this.list = list;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
