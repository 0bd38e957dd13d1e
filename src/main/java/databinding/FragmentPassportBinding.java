/*
 * Binds four required views of a passport screen layout (a primary button, a RecyclerView, the
 * toolbar and a hint text) to fields next to the ConstraintLayout root. inflate creates the tree
 * from a layout resource, and bind resolves the children one by one, stopping at the first ID it
 * cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class FragmentPassportBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView hint;

    /**
     * Public, so callers holding the four views can create the binding directly. No lookup or
     * check happens on this path.
     */
    public FragmentPassportBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull RecyclerView recycler, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView hint) {
        this.rootView = rootView;
        this.button = button;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.hint = hint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPassportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPassportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so parent only provides layout params. addView runs on parent
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(2131558648, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPassportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id tracks the ID being resolved. When a lookup yields null, the break exits with id
            // still set, so the thrown message names that view. For example, a missing
            // RecyclerView reports its ID even though the button was already found.
            id = 2131362105;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363483;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = 2131364047;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364089;
            MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            // Only reached when all four lookups succeeded. The cast fails with a
            // ClassCastException if the root is not a ConstraintLayout.
            return new FragmentPassportBinding((ConstraintLayout) rootView, button, recycler, toolbar, hint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
