package app.binding.simple;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a simple text row; only the title is kept (ViewHolderFactory's default kind).
 */
public final class SimpleTextHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialTextView title;

    public SimpleTextHolder(ConstraintLayout rootView, MaterialTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
