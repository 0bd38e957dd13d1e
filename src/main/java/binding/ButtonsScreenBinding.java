/*
 * View binding that keeps direct references to a screen's toolbar, tab progress group, title, an
 * inner content layout and three kinds of buttons, so callers use fields instead of ID lookups. It
 * has no inflate or bind factory of its own; whoever constructs it passes views already found, and
 * getRoot hands back the outer ConstraintLayout.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.tab.TabProgressGroup;

public final class ButtonsScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final SecondaryButton secondaryButton;
    public final PrimaryButton primaryButton;
    public final TextButton textButton;
    /**
     * A second ConstraintLayout distinct from root; getRoot never returns this one.
     */
    public final ConstraintLayout content;
    public final TabProgressGroup tabProgress;
    public final HiceToolbar toolbar;
    public final MaterialTextView title;

    /**
     * Stores each view exactly as given with no null checks, so a null argument only shows up when
     * that field is used.
     */
    public ButtonsScreenBinding(ConstraintLayout root,
                              SecondaryButton secondaryButton,
                              PrimaryButton primaryButton,
                              TextButton textButton,
                              ConstraintLayout content,
                              TabProgressGroup tabProgress,
                              HiceToolbar toolbar,
                              MaterialTextView title) {
        this.root = root;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.textButton = textButton;
        this.content = content;
        this.tabProgress = tabProgress;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
