/*
 * Holds the eight views of an incoming message row in item_incoming_message under its
 * ConstraintLayout root: a manager image and name, text, date and time, a rating widget with its
 * container, and a document group. bind resolves each view below the root in a fixed order and
 * either builds the binding or throws for the first absent id. The two inflate overloads inflate
 * the layout and pass the root to bind. The public constructor takes the views directly and checks
 * none of them.
 */
package com.qualeto.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.doc.HiceGroupDocumentView;
import com.qualeto.core.ui.widget.rating.RatingItem;

public final class ItemIncomingMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView managerImage;

    @NonNull
    public final RatingItem rating;

    @NonNull
    public final ConstraintLayout ratingContainer;

    @NonNull
    public final MaterialTextView date;

    @NonNull
    public final MaterialTextView managerName;

    @NonNull
    public final MaterialTextView text;

    @NonNull
    public final MaterialTextView time;

    @NonNull
    public final HiceGroupDocumentView documents;

    public ItemIncomingMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView managerImage, @NonNull RatingItem rating, @NonNull ConstraintLayout ratingContainer, @NonNull MaterialTextView date, @NonNull MaterialTextView managerName, @NonNull MaterialTextView text, @NonNull MaterialTextView time, @NonNull HiceGroupDocumentView documents) {
        this.rootView = rootView;
        this.managerImage = managerImage;
        this.rating = rating;
        this.ratingContainer = ratingContainer;
        this.date = date;
        this.managerName = managerName;
        this.text = text;
        this.time = time;
        this.documents = documents;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIncomingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params while root
        // stays the row itself. attachToParent true then needs a non-null parent, or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_incoming_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIncomingMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.managerImage;
            // The lookup searches the root's children and their descendants, not the root itself.
            // A view with this id that is not a ShapeableImageView makes the assignment throw
            // ClassCastException instead of reaching the break.
            ShapeableImageView managerImage = ViewBindings.findChildViewById(rootView, id);
            if (managerImage == null) {
                break missingId;
            }

            id = R.id.rating;
            RatingItem rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.ratingContainer;
            ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingContainer == null) {
                break missingId;
            }

            id = R.id.date;
            MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            // Here the id is manager_name, while the field is managerName; every other id in this
            // method matches its field name.
            id = R.id.manager_name;
            MaterialTextView managerName = ViewBindings.findChildViewById(rootView, id);
            if (managerName == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.time;
            MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.documents;
            HiceGroupDocumentView documents = ViewBindings.findChildViewById(rootView, id);
            if (documents == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast assumes the layout root is a
            // ConstraintLayout.
            return new ItemIncomingMessageBinding((ConstraintLayout) rootView, managerImage, rating, ratingContainer, date, managerName, text, time, documents);
        }
        // Only the first missing view is reported. If both rating and date are absent, the lookups
        // stop at rating, so id is R.id.rating and the message ends with that id's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
