/*
 * Binds a tabbed screen under one ConstraintLayout root: a toolbar, a TabLayout, a ViewPager2, a
 * refresh header, a failed-to-load page and two buttons. Every view arrives through the
 * constructor. Nothing here links the tabs to the pager or shows and hides the failure page, so
 * that work is left to the code using the binding.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class TabPagerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextButton linkButton;
    public final SecondaryButton secondaryButton;
    public final FailedToLoadPageView failedPage;
    public final TabLayout tabs;
    public final HiceToolbar toolbar;
    public final RefreshHeaderView refreshHeader;
    public final ViewPager2 pager;

    /**
     * All eight parameters have different types, so passing them out of order fails to compile
     * rather than binding the wrong view.
     */
    public TabPagerBinding(ConstraintLayout root, TextButton linkButton, SecondaryButton secondaryButton,
                           FailedToLoadPageView failedPage, TabLayout tabs, HiceToolbar toolbar,
                           RefreshHeaderView refreshHeader, ViewPager2 pager) {
        this.root = root;
        this.linkButton = linkButton;
        this.secondaryButton = secondaryButton;
        this.failedPage = failedPage;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.refreshHeader = refreshHeader;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
