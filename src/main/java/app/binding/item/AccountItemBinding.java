/*
 * Holds the views of an account row, so callers can set its icon, title and subtitle without
 * looking them up. The AccountListItem itself is the root.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.item.AccountListItem;

public final class AccountItemBinding implements ViewBinding {
    public final AccountListItem item;
    public final AppCompatImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    public AccountItemBinding(AccountListItem item, AppCompatImageView badge, AppCompatImageView icon, MaterialTextView title, MaterialTextView subtitle) {
        this.item = item;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Returns the AccountListItem passed as item, not a separate container.
     */
    @Override
    public final View getRoot() {
        return this.item;
    }
}
