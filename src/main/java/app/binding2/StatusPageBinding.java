/*
 * Binds a status screen made of a toolbar, a StatusPageView and a primary button under one
 * ConstraintLayout root, all supplied by the caller. getRoot returns that root.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class StatusPageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PrimaryButton primaryButton;
    public final HiceToolbar toolbar;
    public final StatusPageView statusPage;

    /**
     * Each argument is stored as given, with no lookup or null check, so the caller alone decides
     * which view fills each field.
     */
    public StatusPageBinding(ConstraintLayout root, PrimaryButton primaryButton, HiceToolbar toolbar, StatusPageView statusPage) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.toolbar = toolbar;
        this.statusPage = statusPage;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
