/*
 * View binding whose root is the AccountItem widget itself, with no wrapping layout; getRoot
 * returns that same item.
 */
package app.ui.binding;

import android.view.View;

import com.qualeto.core.ui.widget.account.AccountItem;

import androidx.viewbinding.ViewBinding;

public final class AccountItemBinding implements ViewBinding {

    public final AccountItem item;

    public AccountItemBinding(AccountItem item) {
        this.item = item;
    }

    @Override
    public final View getRoot() {
        return this.item;
    }
}
