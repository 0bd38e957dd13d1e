/*
 * Gives typed access to the item_doc_viewer layout: its ConstraintLayout root and the
 * zoomableImage view inside it. Both inflate overloads build the view tree and pass it to bind,
 * which looks up the child by id and creates the holder. bind can also wrap a tree inflated
 * elsewhere, as long as that tree has the child.
 */
package com.qualeto.android.feature.common.docviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ZoomableImageView;

public final class ItemDocViewerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZoomableImageView zoomableImage;

    private ItemDocViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ZoomableImageView zoomableImage) {
        this.rootView = rootView;
        this.zoomableImage = zoomableImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDocViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDocViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater size the root for that container, while false keeps the
        // root detached so it is added only when asked; with attachToParent true and a null
        // parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_doc_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDocViewerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.zoomableImage;
            // If rootView has no zoomableImage child, id stays R.id.zoomableImage, so the
            // exception after the block names that resource.
            ZoomableImageView zoomableImage = ViewBindings.findChildViewById(rootView, id);
            if (zoomableImage == null) {
                break missingId;
            }

            return new ItemDocViewerBinding((ConstraintLayout) rootView, zoomableImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
