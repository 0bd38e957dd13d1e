/*
 * Binds the phonebook layout: a ConstraintLayout root holding a button bar, a failed-to-load view,
 * a plain View with id inflate, a recycler view, a title text and a toolbar. bind finds all six in
 * declaration order and builds the binding, or throws naming the first one it did not find.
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

public final class PhonebookBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final FailedToLoadPageView failedView;

    /**
     * Typed only as View. The field shares its name with the static inflate methods, but Java
     * keeps fields and methods apart, so binding.inflate is this view and
     * PhonebookBinding.inflate(...) is the factory.
     */
    @NonNull
    public final View inflate;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final HiceToolbar toolbar;

    private PhonebookBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar, @NonNull FailedToLoadPageView failedView, @NonNull View inflate, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView title, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.failedView = failedView;
        this.inflate = inflate;
        this.recyclerView = recyclerView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root is inflated detached, without layout params from a container.
     */
    @NonNull
    public static PhonebookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhonebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false, so the returned view is the root itself, which bind needs.
        View root = inflater.inflate(R.layout.phonebook, parent, false);
        // The parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhonebookBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup overwrites id before searching, so a break leaves the failing id. If the
        // recycler view is missing, buttonBar, failedView and inflate have already been found,
        // title and toolbar are never searched, and the message names the recycler view's id.
        missingId: {
            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.failedView;
            FailedToLoadPageView failedView = ViewBindings.findChildViewById(rootView, id);
            if (failedView == null) {
                break missingId;
            }

            id = R.id.inflate;
            // The result only has to be a View, so this step fails only when no view has the id,
            // never because of the view's type.
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new PhonebookBinding((ConstraintLayout) rootView, buttonBar, failedView, inflate, recyclerView, title, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
