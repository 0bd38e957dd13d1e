/*
 * View binding for a layout of buttons, text inputs, a scroll view and a toolbar. inflate creates
 * the view tree, and bind looks up twelve required children in a fixed order and passes them with
 * the root to the constructor; any missing child raises a NullPointerException naming it. Two
 * fields are not constructor parameters: input is set to the same view as innEditText, and the
 * constructor looks up scrollContent itself. getRoot returns the root, which must be a
 * ConstraintLayout.
 */
package app.ui.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class CheckCounterpartyBinding implements ViewBinding {

    /**
     * Set from bind's rootView after a cast, so it is whatever root view inflate produced; callers
     * reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton changeButton;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final ConstraintLayout searchContainer;

    @NonNull
    public final CounterPartyCheckingView checkingView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final HiceTextInputEditText innEditText;

    @NonNull
    public final HiceTextInputEditText searchEditText;

    @NonNull
    public final MaskTextInputLayout innInputLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Not a separate view: the constructor points it at innEditText, so changes made through
     * either field affect the same input.
     */
    @NonNull
    public final HiceTextInputEditText input;

    /**
     * Unlike the other fields, bind never checks this one, because the constructor does its own
     * lookup; bind's missing-view exception does not cover it.
     */
    @NonNull
    public final ConstraintLayout scrollContent;

    /**
     * Public, so the binding can also be built from views found elsewhere. It takes neither input
     * nor scrollContent and derives both itself, and scrollContent is found under the rootView
     * given here.
     */
    public CheckCounterpartyBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton changeButton, @NonNull SecondaryButton secondaryButton, @NonNull PrimaryButton primaryButton, @NonNull ButtonBar buttonBar, @NonNull ConstraintLayout searchContainer, @NonNull CounterPartyCheckingView checkingView, @NonNull ConstraintLayout bottomContainer, @NonNull HiceTextInputEditText innEditText, @NonNull HiceTextInputEditText searchEditText, @NonNull MaskTextInputLayout innInputLayout, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.changeButton = changeButton;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.buttonBar = buttonBar;
        this.searchContainer = searchContainer;
        this.checkingView = checkingView;
        this.bottomContainer = bottomContainer;
        this.innEditText = innEditText;
        this.searchEditText = searchEditText;
        this.innInputLayout = innInputLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.input = innEditText;
        this.scrollContent = ViewBindings.findChildViewById(rootView, R.id.scrollContent);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckCounterpartyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckCounterpartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and attached by hand only on request, as in the other inflate; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558571, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckCounterpartyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes id before its lookup, so when a lookup returns null and breaks out
        // here, id still names the missing view. The lookups run in a fixed order, and the first
        // absent view ends the search.
        missingId: {
            id = 2131362015;
            TextButton changeButton = ViewBindings.findChildViewById(rootView, id);
            if (changeButton == null) {
                break missingId;
            }

            id = 2131362028;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362086;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362162;
            ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = 2131362398;
            CounterPartyCheckingView checkingView = ViewBindings.findChildViewById(rootView, id);
            if (checkingView == null) {
                break missingId;
            }

            id = 2131362438;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = 2131362596;
            HiceTextInputEditText innEditText = ViewBindings.findChildViewById(rootView, id);
            if (innEditText == null) {
                break missingId;
            }

            id = 2131362603;
            HiceTextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = 2131362832;
            MaskTextInputLayout innInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (innInputLayout == null) {
                break missingId;
            }

            id = 2131363579;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the root cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new CheckCounterpartyBinding((ConstraintLayout) rootView, changeButton, secondaryButton, primaryButton, buttonBar, searchContainer, checkingView, bottomContainer, innEditText, searchEditText, innInputLayout, scrollView, toolbar);
        }
        // getResourceName turns the failing id into its resource name for the message, and it
        // throws Resources.NotFoundException itself if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
