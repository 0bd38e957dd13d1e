/*
 * Holds two RecyclerViews, one passed as root and returned by getRoot and one as list. Nothing
 * here checks whether they are the same view.
 */
package app.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding implements androidx.viewbinding.ViewBinding {

    public final RecyclerView root;
    public final RecyclerView list;

    public RecyclerPairBinding(
            RecyclerView root,
            RecyclerView list
    ) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
