/*
 * Holds two big-tag views: one passed as root and returned by getRoot, one as tagBig. Both are
 * stored without any check.
 */
package app.flow;

import android.view.View;

import com.qualeto.core.ui.widget.tag.TagBigView;

public final class TagBigBinding implements androidx.viewbinding.ViewBinding {

    public final TagBigView root;
    public final TagBigView tagBig;

    public TagBigBinding(
            TagBigView root,
            TagBigView tagBig
    ) {
        this.root = root;
        this.tagBig = tagBig;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
