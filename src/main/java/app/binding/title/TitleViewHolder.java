package app.binding.title;

import android.view.View;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout made of one MaterialTextView, which is also its root (ViewHolderFactory(8)).
 */
public final class TitleViewHolder implements ViewBinding {
    public final MaterialTextView title;

    public TitleViewHolder(MaterialTextView title) {
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.title;
    }
}
