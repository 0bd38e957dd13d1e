/*
 * Bundles the views of a screen under a ConstraintLayout root: a toolbar, a CryptoItem, an
 * ItemForm, two ItemLists, a PrimaryButton and a FailedToLoadPageView. The holder only stores the
 * references handed to its constructor and does no inflation, lookup or null check, so a null
 * argument shows up only when a caller dereferences that field.
 */
package app.binding.list;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeto.android.feature.crypto.widget.CryptoItem;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.item.ItemForm;
import com.qualeto.core.ui.widget.item.ItemList;

import androidx.viewbinding.ViewBinding;

public final class CryptoDetailHolder implements ViewBinding {
    public final PrimaryButton button;
    public final CryptoItem cryptoItem;
    public final FailedToLoadPageView errorView;
    public final ItemForm form;
    public final ItemList list;
    public final ItemList listTwo;
    public final ConstraintLayout root;
    public final HiceToolbar toolbar;

    /**
     * Parameter order differs from field order: list comes before form, and cryptoItem before
     * listTwo. The two ItemList arguments share a type, so passing them swapped compiles but binds
     * the wrong views.
     */
    public CryptoDetailHolder(ConstraintLayout root, PrimaryButton button, FailedToLoadPageView errorView, ItemList list, ItemForm form, CryptoItem cryptoItem, ItemList listTwo, HiceToolbar toolbar) {
        this.root = root;
        this.button = button;
        this.errorView = errorView;
        this.list = list;
        this.form = form;
        this.cryptoItem = cryptoItem;
        this.listTwo = listTwo;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
