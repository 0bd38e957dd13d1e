/*
 * Holds references to a counterparty row's root and its five child views, all passed in by the
 * caller through the public constructor. No lookup or inflation happens here, and getRoot returns
 * the stored root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a counterparty row (ViewHolderFactory(3)): icon, head title and subtitle, tail subtitle and description.
 */
public final class CounterpartyHolder implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final MaterialTextView headTitle;
    public final MaterialTextView headSubtitle;
    public final MaterialTextView tailSubtitle;
    public final MaterialTextView description;

    /**
     * Stores the arguments directly and performs no lookup or null check, so the caller must have
     * found each view beforehand.
     */
    public CounterpartyHolder(ConstraintLayout rootView, ImageView icon, MaterialTextView headTitle, MaterialTextView headSubtitle, MaterialTextView tailSubtitle, MaterialTextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.headTitle = headTitle;
        this.headSubtitle = headSubtitle;
        this.tailSubtitle = tailSubtitle;
        this.description = description;
    }

    /**
     * Declared to return View, so callers that need the ConstraintLayout should read rootView.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
