/*
 * Binds the cell_one_row layout: inflate builds the row and hands its root to bind, which looks up
 * the title text and the selection check box and keeps them with the root in final fields, so a
 * list adapter can fill a row without searching its tree again.
 */
package app.requisites.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.TextView;
import com.qualeto.android.R;

public final class CellOneRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** The row's title (an income type code's title). */
    @NonNull
    public final TextView text;

    /** Checked when the row's item is the selected one. */
    @NonNull
    public final CheckBox imageSelected;

    private CellOneRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text, @NonNull CheckBox imageSelected) {
        this.rootView = rootView;
        this.text = text;
        this.imageSelected = imageSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellOneRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellOneRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added afterwards so that bind always gets the row's
        // own root; attaching with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.cell_one_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellOneRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and the first view not found leaves the block with id set
        // to its id. The text view is checked first, so if both are missing only the text id is
        // reported.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            id = R.id.imageSelected;
            CheckBox imageSelected = ViewBindings.findChildViewById(rootView, id);
            if (imageSelected == null) {
                break missingId;
            }
            return new CellOneRowBinding((ConstraintLayout) rootView, text, imageSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
