/*
 * Holds an already-built refreshable list screen: a coordinator layout outermost, an inner
 * constraint layout, a list with a placeholder, title and subtitle text, a glitch text view and a
 * refresh header. getRoot returns the coordinator, so the field named root is not what gets
 * attached.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.TaxOperationViewPlaceholder;
import com.qualeto.core.ui.widget.GlitchTextView;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class RefreshBinding implements androidx.viewbinding.ViewBinding {

    public final CoordinatorLayout coordinator;
    public final ConstraintLayout root;
    /**
     * A ConstraintLayout Group applies visibility and elevation to all the views it references at
     * once.
     */
    public final Group group;
    public final TaxOperationViewPlaceholder placeholder;
    public final RecyclerView list;
    public final GlitchTextView glitchText;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final RefreshHeaderView refreshHeader;

    public RefreshBinding(
            CoordinatorLayout coordinator,
            ConstraintLayout root,
            Group group,
            TaxOperationViewPlaceholder placeholder,
            RecyclerView list,
            GlitchTextView glitchText,
            MaterialTextView titleText,
            MaterialTextView subtitleText,
            RefreshHeaderView refreshHeader
    ) {
        this.coordinator = coordinator;
        this.root = root;
        this.group = group;
        this.placeholder = placeholder;
        this.list = list;
        this.glitchText = glitchText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.refreshHeader = refreshHeader;
    }

    @Override
    public View getRoot() {
        return coordinator;
    }

}
