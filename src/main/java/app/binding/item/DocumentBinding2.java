/*
 * Holds a constraint layout root and the document view inside it, both supplied by the caller;
 * getRoot hands back the constraint layout so the pair can be added to a parent as one unit.
 */
package app.binding.item;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.doc.HiceDocumentView;

public final class DocumentBinding2 implements ViewBinding {

    @NonNull
    public final HiceDocumentView documentView;

    @NonNull
    public final ConstraintLayout rootView;

    public DocumentBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull HiceDocumentView hiceDocumentView) {
        this.rootView = constraintLayout;
        this.documentView = hiceDocumentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
