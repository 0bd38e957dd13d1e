/*
 * Gives typed access to the item_operation layout: its ConstraintLayout root and six child views,
 * the amount, date, purpose and title text views and the icon and statusIcon images. inflate
 * builds the tree and passes it to bind. bind resolves each child by id in a fixed order and
 * builds the holder only when all six are found.
 */
package com.qualeto.android.feature.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemOperationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView date;

    /**
     * Typed as AppCompatImageView, unlike statusIcon, which is a plain ImageView; the views in the
     * layout must match these field types.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView purpose;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final MaterialTextView title;

    private ItemOperationBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView amount, @NonNull MaterialTextView date, @NonNull AppCompatImageView icon, @NonNull MaterialTextView purpose, @NonNull ImageView statusIcon, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.amount = amount;
        this.date = date;
        this.icon = icon;
        this.purpose = purpose;
        this.statusIcon = statusIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout parameters without attaching it; only
        // attachToParent true adds the root, and a null parent then throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOperationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order amount, date, icon, purpose, statusIcon, title, and id is set
        // before each one. A break leaves id on the first child that is absent: if date and title
        // are both missing, the message names R.id.date only.
        missingId: {
            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.date;
            MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.purpose;
            MaterialTextView purpose = ViewBindings.findChildViewById(rootView, id);
            if (purpose == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all six views are found; the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new ItemOperationBinding((ConstraintLayout) rootView, amount, date, icon, purpose, statusIcon, title);
        }
        // The exception is a NullPointerException, even though its cause is a layout that lacks a
        // required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
