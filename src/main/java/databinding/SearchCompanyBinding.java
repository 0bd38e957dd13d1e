/*
 * Binds the company search layout: a secondary button, a button bar, an error page, a recycler
 * list, a toolbar and a message text. inflate creates the tree from a resource number and passes
 * its root to bind. bind looks up the six views by ID in order and either builds the binding or
 * throws a NullPointerException naming the missing view. The constructor fills the named fields
 * and the short alias fields with the same references.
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
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;

/**
 * The one-letter fields b to g are the same views as the named fields, under the short names
 * some callers use (in constructor order, after the root).
 */
public final class SearchCompanyBinding implements ViewBinding {

    /**
     * Kept private and returned by getRoot as the concrete ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton button;

    @NonNull
    public final ButtonBar buttonBar;

    /**
     * This field is named errorView, but bind fills it from the same ID that other bindings use
     * for their failure page.
     */
    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView messageView;

    @NonNull
    public final SecondaryButton b;

    @NonNull
    public final ButtonBar c;

    @NonNull
    public final FailedToLoadPageView d;

    @NonNull
    public final RecyclerView e;

    @NonNull
    public final HiceToolbar f;

    @NonNull
    public final MaterialTextView g;

    /**
     * Each alias gets the same reference as its named twin, so b and button are one object, as are
     * g and messageView. There is no separate argument for the aliases, so they can never differ
     * from the named fields.
     */
    public SearchCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton button, @NonNull ButtonBar buttonBar, @NonNull FailedToLoadPageView errorView, @NonNull RecyclerView recycler, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView messageView) {
        this.rootView = rootView;
        this.button = button;
        this.buttonBar = buttonBar;
        this.errorView = errorView;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.messageView = messageView;
        this.b = button;
        this.c = buttonBar;
        this.d = errorView;
        this.e = recycler;
        this.f = toolbar;
        this.g = messageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root with no parent layout params.
     */
    @NonNull
    public static SearchCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is given as a raw resource number. Its root must be a ConstraintLayout that
        // contains all six views bind requires.
        View root = inflater.inflate(2131558708, parent, false);
        // With attachToParent true the parent must be non-null; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCompanyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // This button's ID differs from the IconButton ID in ScreenBinding, so the two
            // layouts' buttons are not interchangeable.
            id = 2131362066;
            SecondaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // This ButtonBar ID matches the bar in SbpSettingsBankListBinding.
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

            // The recycler here has its own ID, distinct from the recyclerView IDs the other
            // bindings look up.
            id = 2131363460;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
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

            // Throws a ClassCastException if the root is not a ConstraintLayout.
            return new SearchCompanyBinding((ConstraintLayout) rootView, button, buttonBar, errorView, recycler, toolbar, messageView);
        }
        // id holds whichever of the six IDs was tried last, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
