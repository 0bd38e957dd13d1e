/*
 * Holds the root ConstraintLayout with its RecyclerView list and toolbar as final fields set once
 * by the constructor; getRoot returns the ConstraintLayout.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.HiceToolbar;

/**
 * Экран со списком
 */
public final class ListScreenBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView list;
    public final HiceToolbar toolbar;

    /**
     * No lookup or null check happens here; the caller must supply views already found in the
     * layout.
     */
    public ListScreenBinding(ConstraintLayout root,
                              RecyclerView list,
                              HiceToolbar toolbar) {
        this.root = root;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
