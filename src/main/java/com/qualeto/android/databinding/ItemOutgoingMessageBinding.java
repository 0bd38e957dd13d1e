/*
 * Binds item_outgoing_message, an outgoing message row under a ConstraintLayout root. It holds a
 * date header, message text, time, a status icon, a rating item with its container and a document
 * group. The constructor is private, so callers get an instance only through inflate or bind. bind
 * looks up the seven views in order and throws on the first one absent, naming its id.
 */
package com.qualeto.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.rating.RatingItem;

public final class ItemOutgoingMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView dateHeader;

    @NonNull
    public final HiceGroupDocumentView documentsView;

    @NonNull
    public final MaterialTextView messageText;

    @NonNull
    public final ConstraintLayout ratingContainer;

    @NonNull
    public final RatingItem ratingItem;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final MaterialTextView timeText;

    /**
     * Private, so every instance has passed the lookups in bind and all seven view fields are
     * non-null.
     */
    private ItemOutgoingMessageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView dateHeader, @NonNull HiceGroupDocumentView documentsView, @NonNull MaterialTextView messageText, @NonNull ConstraintLayout ratingContainer, @NonNull RatingItem ratingItem, @NonNull AppCompatImageView statusIcon, @NonNull MaterialTextView timeText) {
        this.rootView = rootView;
        this.dateHeader = dateHeader;
        this.documentsView = documentsView;
        this.messageText = messageText;
        this.ratingContainer = ratingContainer;
        this.ratingItem = ratingItem;
        this.statusIcon = statusIcon;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can create layout params, but attachToRoot is false
        // so the returned view is the row, not the parent. The row joins the parent afterwards
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_outgoing_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOutgoingMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.dateHeader;
            // Each lookup uses ViewBindings.findChildViewById, which walks the root's children, so
            // a view carrying this id on the root itself would not be found.
            MaterialTextView dateHeader = ViewBindings.findChildViewById(rootView, id);
            if (dateHeader == null) {
                break missingId;
            }

            id = R.id.documentsView;
            HiceGroupDocumentView documentsView = ViewBindings.findChildViewById(rootView, id);
            if (documentsView == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.ratingContainer;
            ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingContainer == null) {
                break missingId;
            }

            id = R.id.ratingItem;
            RatingItem ratingItem = ViewBindings.findChildViewById(rootView, id);
            if (ratingItem == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.timeText;
            MaterialTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout; any other root class throws
            // ClassCastException here, after all lookups passed.
            return new ItemOutgoingMessageBinding((ConstraintLayout) rootView, dateHeader, documentsView, messageText, ratingContainer, ratingItem, statusIcon, timeText);
        }
        // id names the view that failed. With dateHeader present but documentsView absent, id is
        // R.id.documentsView and the exception message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
