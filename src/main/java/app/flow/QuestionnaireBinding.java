/*
 * Binds a layout with a ConstraintLayout root to a secondary button, a recycler view and a
 * toolbar, and exposes the button a second time as nextButton. bind looks the three up in that
 * order and throws a NullPointerException naming the first missing one; otherwise it passes them
 * to the public constructor. Both inflate overloads inflate the layout by literal resource number
 * and hand the root to bind.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;

public final class QuestionnaireBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HiceToolbar toolbar;

    /** The next button; the same view as button. */
    @NonNull
    public final SecondaryButton nextButton;

    /**
     * nextButton is set from the same argument as button, so the two fields always reference one
     * view, and changes made through either are seen by both.
     */
    public QuestionnaireBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton button, @NonNull RecyclerView recyclerView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.nextButton = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching, so the root is returned rather than parent;
        // attaching afterwards needs a non-null parent.
        View root = inflater.inflate(2131558687, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionnaireBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If the button and recycler view are found but the toolbar is not, id holds the toolbar's
        // number when the block breaks, and that name is reported.
        missingId: {
            id = 2131361981;
            SecondaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363544;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only when all three lookups succeeded; the root must be a ConstraintLayout for
            // the cast.
            return new QuestionnaireBinding((ConstraintLayout) rootView, button, recyclerView, toolbar);
        }
        // getResourceName resolves the numeric id to its name using the root's resources, so the
        // message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
