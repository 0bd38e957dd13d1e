/*
 * Wraps item selection for a bottom navigation view. It always reports the item and the view's
 * new-message flag to the view's own callback and updates the selection by item order. Then it
 * picks the return value that tells NavigationBarView whether to show the item as selected.
 */
package app.ui.listeners;

import android.view.MenuItem;

import com.qualeto.core.ui.widget.HiceBottomNavigationView;

import com.google.android.material.navigation.NavigationBarView;

public final class NavigationItemListener implements NavigationBarView.OnItemSelectedListener {
    public final HiceBottomNavigationView navigationView;
    public final NavigationBarView.OnItemSelectedListener delegate;

    public NavigationItemListener(HiceBottomNavigationView hiceBottomNavigationView, NavigationBarView.OnItemSelectedListener listener) {
        this.navigationView = hiceBottomNavigationView;
        this.delegate = listener;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        HiceBottomNavigationView hiceBottomNavigationView = this.navigationView;
        hiceBottomNavigationView.getOnMenuItemSelected().invoke(menuItem, hiceBottomNavigationView.getHasNewMessage());
        hiceBottomNavigationView.updateSelection(menuItem.getOrder());
        // The item with this id is never shown as selected and never reaches the delegate; when
        // there is no delegate, every other item is accepted by returning true.
        if (menuItem.getItemId() == 2131362389) {
            return false;
        }
        NavigationBarView.OnItemSelectedListener listener = this.delegate;
        if (listener != null) {
            return listener.onNavigationItemSelected(menuItem);
        }
        return true;
    }
}
