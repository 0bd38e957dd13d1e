/*
 * Keeps references to a ConstraintLayout-rooted screen holding a toolbar, a CryptoItem, an
 * ItemForm, three ItemLists and an action button. getRoot returns the root passed in, and nothing
 * here inflates or checks the views.
 */
package app.binding.list;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.android.feature.crypto.widget.CryptoItem;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.core.ui.widget.item.ItemList;

import androidx.viewbinding.ViewBinding;

public final class CryptoFormHolder implements ViewBinding {
    public final PrimaryButton actionButton;
    public final CryptoItem cryptoItem;
    public final ItemForm form;
    public final ItemList listOne;
    public final ItemList listThree;
    public final ItemList listTwo;
    public final ConstraintLayout root;
    public final HiceToolbar toolbar;

    /**
     * listOne, listTwo and listThree share the ItemList type, so the compiler cannot catch them
     * passed in the wrong order; listThree is the seventh argument, after cryptoItem.
     */
    public CryptoFormHolder(ConstraintLayout root, PrimaryButton actionButton, ItemForm form, ItemList listOne, ItemList listTwo, CryptoItem cryptoItem, ItemList listThree, HiceToolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.form = form;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.cryptoItem = cryptoItem;
        this.listThree = listThree;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
