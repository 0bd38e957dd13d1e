/*
 * Holds two info block views handed in by the caller and returns the one passed as root from
 * getRoot. Nothing here relates the two or checks that they differ.
 */
package app.flow;

import android.view.View;

import com.qualeto.core.ui.view.InfoBlockView;

public final class InfoBlockBinding implements androidx.viewbinding.ViewBinding {

    public final InfoBlockView root;
    public final InfoBlockView infoBlock;

    public InfoBlockBinding(
            InfoBlockView root,
            InfoBlockView infoBlock
    ) {
        this.root = root;
        this.infoBlock = infoBlock;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
