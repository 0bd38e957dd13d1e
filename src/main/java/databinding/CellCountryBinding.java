/*
 * Binds the cell_country row layout to its ConstraintLayout root, together with its one bound
 * child, a title text view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class CellCountryBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /** The row's title: the country's name. */
    @NonNull
    public final MaterialTextView title;

    /**
     * Private; instances are made only by bind.
     */
    private CellCountryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from parent, and the attach below needs parent to be non-null when
        // the flag is true.
        View root = inflater.inflate(R.layout.cell_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellCountryBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException with the message rootView for a null root, before any cast
        // or lookup.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The title comes straight from findViewById with no presence check. The cast requires a
        // ConstraintLayout root.
        return new CellCountryBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.title));
    }
}
