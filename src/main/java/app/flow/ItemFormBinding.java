/*
 * Pairs a constraint-layout root with an item form widget. getRoot returns the root for attaching,
 * and callers reach the form through its field.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.core.ui.widget.item.ItemForm;

public final class ItemFormBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final ItemForm form;

    public ItemFormBinding(
            ConstraintLayout root,
            ItemForm form
    ) {
        this.root = root;
        this.form = form;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
