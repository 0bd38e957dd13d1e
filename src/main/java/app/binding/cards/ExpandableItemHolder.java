/*
 * Holds the root, expandable layout, item list and text view of one block, supplied ready-made by
 * the caller.
 */
package app.binding.cards;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.qualeto.core.ui.view.ExpandableLayout;
import com.qualeto.core.ui.widget.item.ItemList;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of an expandable block holding a list and a text (ViewHolderFactory(7)).
 */
public final class ExpandableItemHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ExpandableLayout expandable;
    public final ItemList list;
    public final MaterialTextView text;

    /**
     * Stores whatever views it receives with no null or lookup checks; there is no inflate or bind
     * here, so the caller must have found these views already.
     */
    public ExpandableItemHolder(ConstraintLayout rootView, ExpandableLayout expandable, ItemList list, MaterialTextView text) {
        this.rootView = rootView;
        this.expandable = expandable;
        this.list = list;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
