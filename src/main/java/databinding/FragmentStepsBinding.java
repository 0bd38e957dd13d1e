/*
 * Binds the views of the fragment_steps layout to typed fields: a root ConstraintLayout holding a
 * toolbar, a refresh header, a RecyclerView and three buttons. Callers either inflate the layout
 * through an inflate overload, which ends in bind, or call bind on a tree that is already
 * inflated. bind finds every child by id before it builds the object, so a binding exists only
 * when all six views were found. Otherwise it throws, naming the first id it could not find. The
 * fields are final and set once, so each binding stays tied to one view tree.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class FragmentStepsBinding implements ViewBinding {

    /**
     * Root of the bound tree, private and reached only through getRoot, as the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshHeaderView refreshHeader;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final TextButton textButton;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private, so instances come only from bind, which passes only views it has checked for null.
     */
    private FragmentStepsBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton primaryButton, @NonNull RecyclerView recyclerView, @NonNull RefreshHeaderView refreshHeader, @NonNull SecondaryButton secondaryButton, @NonNull TextButton textButton, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.recyclerView = recyclerView;
        this.refreshHeader = refreshHeader;
        this.secondaryButton = secondaryButton;
        this.textButton = textButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container until someone adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // the parent, while the return value stays the layout's own root. The attach step is done
        // by hand below, so bind always receives that root and not the parent.
        View root = inflater.inflate(R.layout.fragment_steps, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStepsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Labeled block: a failed lookup breaks out to the throw after the block and skips the
        // constructor, so reaching the return means every view was found.
        missingId: {
            // id is set again before each lookup so that, after a break, it holds the id that
            // failed. For example, if primaryButton is found but recyclerView is not, the second
            // check breaks with id equal to R.id.recyclerView, and the message names that
            // resource.
            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshHeader;
            RefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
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

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new FragmentStepsBinding((ConstraintLayout) rootView, primaryButton, recyclerView, refreshHeader, secondaryButton, textButton, toolbar);
        }
        // Turns the numeric id into its readable resource name, so the exception says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
