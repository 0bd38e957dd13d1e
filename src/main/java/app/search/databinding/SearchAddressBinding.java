/*
 * Binds the address search screen: inflate builds it and gives the root to bind, which finds six
 * views (a secondary button, a button bar, an error page view, a recycler list, a toolbar and a
 * message text) and keeps them with the root in final fields. The public constructor takes ready
 * views directly and does no lookup or check. A missing view stops binding with a
 * NullPointerException that names it, so a layout change that drops or renames one of these ids
 * shows up the first time the screen is bound.
 */
package app.search.databinding;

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
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;

public final class SearchAddressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton secondButton;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView messageView;

    public SearchAddressBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton secondButton, @NonNull ButtonBar buttonBar, @NonNull FailedToLoadPageView errorView, @NonNull RecyclerView recyclerView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView messageView) {
        this.rootView = rootView;
        this.secondButton = secondButton;
        this.buttonBar = buttonBar;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, then added by hand when asked, so bind always sees the layout's own
        // root; asking to attach with a null parent throws at addView.
        View root = inflater.inflate(2131558544, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step sets id before its lookup and breaks out on null, so the views are checked in
        // field order and the exception reports the earliest missing one. If both the recycler
        // list and the toolbar were absent, the recycler list's id would be named.
        missingId: {
            id = 2131362062;
            SecondaryButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = 2131363460;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // Only reached when all six lookups succeeded; a root that is not a ConstraintLayout
            // makes the cast throw a ClassCastException.
            return new SearchAddressBinding((ConstraintLayout) rootView, secondButton, buttonBar, errorView, recyclerView, toolbar, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
