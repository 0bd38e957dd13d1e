/*
 * Holds the root, icon, addon image, title and description of one document row, all passed in by
 * the caller.
 */
package app.binding.document;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a document row (ViewHolderFactory(9)): icon, addon, title and description.
 */
public final class DocumentItemHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final ImageView addon;
    public final MaterialTextView title;
    public final MaterialTextView description;

    /**
     * No lookups and no null checks: each field is exactly the argument given, so a null passed in
     * stays null.
     */
    public DocumentItemHolder(ConstraintLayout rootView, ImageView icon, ImageView addon, MaterialTextView title, MaterialTextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.addon = addon;
        this.title = title;
        this.description = description;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
