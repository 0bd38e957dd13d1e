/*
 * Holds one TagBigView that is also the binding root, with no inflation or child lookup.
 */
package app.binding.list;

import android.view.View;

import com.qualeto.core.ui.widget.tag.TagBigView;

import androidx.viewbinding.ViewBinding;

public final class TagBigHolder implements ViewBinding {
    public final TagBigView tagView;

    public TagBigHolder(TagBigView tagView) {
        this.tagView = tagView;
    }

    @Override
    public final View getRoot() {
        return this.tagView;
    }
}
