/*
 * Gives typed access to the bank-list settings layout: its button, button bar, failure page, two
 * recycler lists, toolbar and empty-state text. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by ID in a fixed order, then either builds the
 * binding or throws an exception that names the first view it could not find. The binding keeps
 * only these final references, so it is only as current as the view tree it was built from.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class SbpSettingsBankListBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which meets the ViewBinding contract while keeping
     * the concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final ButtonBar bar;

    @NonNull
    public final FailedToLoadPageView failedView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView searchRecyclerView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView emptyText;

    /**
     * Public, so code that already holds the views can build a binding directly, without bind's
     * lookups and null checks.
     */
    public SbpSettingsBankListBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull ButtonBar bar, @NonNull FailedToLoadPageView failedView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView searchRecyclerView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView emptyText) {
        this.rootView = rootView;
        this.button = button;
        this.bar = bar;
        this.failedView = failedView;
        this.recyclerView = recyclerView;
        this.searchRecyclerView = searchRecyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is returned
     * detached.
     */
    @NonNull
    public static SbpSettingsBankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SbpSettingsBankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the return value the layout's own root instead of the parent. The
        // parent is still passed so the inflater can create layout params that match it.
        View root = inflater.inflate(R.layout.fragment_sbp_settings_bank_list, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null result for any ID stops the lookups and leads to an exception, so this method never
     * returns a partly filled binding.
     */
    @NonNull
    public static SbpSettingsBankListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this labeled block skips the constructor and goes to the error path with
        // id still holding the ID that failed. For example, if the toolbar is missing, id keeps
        // the toolbar's value and the message names that resource.
        missingId: {
            id = 2131362101;
            // The generic result is cast to the local's declared type, so a view that has this ID
            // but another class fails with a ClassCastException instead of returning null.
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            id = 2131363501;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363502;
            RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (searchRecyclerView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364433;
            MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The inflated root must be a ConstraintLayout; any other root type makes this cast
            // throw a ClassCastException.
            return new SbpSettingsBankListBinding((ConstraintLayout) rootView, button, bar, failedView, recyclerView, searchRecyclerView, toolbar, emptyText);
        }
        // getResourceName throws Resources.NotFoundException if the ID is not defined in the app's
        // resources, and that exception then replaces the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
