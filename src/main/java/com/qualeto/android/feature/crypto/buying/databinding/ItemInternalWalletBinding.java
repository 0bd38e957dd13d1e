/*
 * Gives typed access to the item_internal_wallet layout: its ConstraintLayout root plus the title
 * and mainDescription text views. The inflate overloads create the tree and hand it to bind. bind
 * looks up both children by id and builds the holder only when both are present.
 */
package com.qualeto.android.feature.crypto.buying.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemInternalWalletBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView mainDescription;

    private ItemInternalWalletBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView title, @NonNull MaterialTextView mainDescription) {
        this.rootView = rootView;
        this.title = title;
        this.mainDescription = mainDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInternalWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInternalWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root takes its layout parameters from parent but is attached only when
        // attachToParent is true; a null parent in that case makes addView throw.
        View root = inflater.inflate(R.layout.item_internal_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInternalWalletBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run title first, then mainDescription, with id set before each; if both are
        // missing, the exception names R.id.title only, since the first break ends the block.
        missingId: {
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.mainDescription;
            MaterialTextView mainDescription = ViewBindings.findChildViewById(rootView, id);
            if (mainDescription == null) {
                break missingId;
            }

            // Runs only after both lookups succeed; a root that is not a ConstraintLayout throws
            // ClassCastException at the cast.
            return new ItemInternalWalletBinding((ConstraintLayout) rootView, title, mainDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
