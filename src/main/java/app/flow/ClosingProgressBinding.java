/*
 * Binds the closing_progress layout: a primary button and a toolbar on a ConstraintLayout root.
 * inflate creates the layout and passes its root to bind. bind finds both children by literal id
 * as plain views and casts them to their widget classes only when building the instance. If either
 * child is missing, bind throws with the name of the first one absent.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;

public final class ClosingProgressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.qualeto.core.ui.widget.PrimaryButton button;

    @NonNull
    public final com.qualeto.core.ui.widget.HiceToolbar toolbar;

    public ClosingProgressBinding(@NonNull ConstraintLayout rootView, @NonNull com.qualeto.core.ui.widget.PrimaryButton button, @NonNull com.qualeto.core.ui.widget.HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClosingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClosingProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root. It is attached afterwards only
        // if attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.closing_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClosingProgressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id is stored before each search, so a break leaves it naming the button if that is
        // missing, and the toolbar otherwise.
        missingId: {
            id = 2131362051;
            // Found as a plain View. The cast to the widget class happens only in the constructor
            // call, so a view of another class throws ClassCastException there, after both lookups
            // have succeeded.
            View button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131364081;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Three casts happen here. The root must be a ConstraintLayout, and the two children
            // must be the expected widget classes, or a ClassCastException results.
            return new ClosingProgressBinding((ConstraintLayout) rootView, (com.qualeto.core.ui.widget.PrimaryButton) button, (com.qualeto.core.ui.widget.HiceToolbar) toolbar);
        }
        // Turns the stored id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
