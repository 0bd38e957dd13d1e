/*
 * Holds a tabbed screen's root, tab strip, toolbar and ViewPager2, all passed in already built.
 * getRoot returns root, and nothing here connects the tabs to the pager.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.TabLayout;

public final class TabsBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final TabLayout tabs;
    public final HiceToolbar toolbar;
    public final ViewPager2 pager;

    public TabsBinding(
            ConstraintLayout root,
            TabLayout tabs,
            HiceToolbar toolbar,
            ViewPager2 pager
    ) {
        this.root = root;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
