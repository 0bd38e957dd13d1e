/*
 * Holds typed references to the children of the deleting_employee layout so callers reach them
 * without repeated lookups. Both inflate methods build the layout and pass its root to bind. bind
 * looks up five required children by ID in a fixed order and constructs the holder only when every
 * lookup succeeds. The first missing child stops the search and raises a NullPointerException
 * naming its resource ID. The root is cast to ConstraintLayout, so the layout's top-level element
 * must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.StatusPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class DeletingEmployeeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain View child whose ID is also inflate; it is a separate field and is unrelated to the
     * static inflate methods.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final StatusPageView statusPageView;

    @NonNull
    public final TextButton textButton;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private, so bind is the only way to get an instance, and every field is non-null once
     * constructed.
     */
    private DeletingEmployeeBinding(@NonNull ConstraintLayout rootView, @NonNull View inflate, @NonNull PrimaryButton primaryButton, @NonNull StatusPageView statusPageView, @NonNull TextButton textButton, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.inflate = inflate;
        this.primaryButton = primaryButton;
        this.statusPageView = statusPageView;
        this.textButton = textButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeletingEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeletingEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the inflater returns the inflated root rather than the parent. Attaching
        // is done by hand below, which means parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.deleting_employee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeletingEmployeeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its ID in id before searching, so a break leaves id pointing at the
        // missing view. For example, if primaryButton is absent, id holds R.id.primaryButton when
        // the block exits.
        missingId: {
            id = R.id.inflate;
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.statusPageView;
            StatusPageView statusPageView = ViewBindings.findChildViewById(rootView, id);
            if (statusPageView == null) {
                break missingId;
            }

            id = R.id.textButton;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new DeletingEmployeeBinding((ConstraintLayout) rootView, inflate, primaryButton, statusPageView, textButton, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
