/*
 * Binds the wallet_address layout under a ConstraintLayout root: the address field with its input
 * layout, a button bar, a secondary button, a failed-to-load page and the toolbar. inflate creates
 * the tree, optionally adds it to a parent and then calls bind. bind finds the six children by id
 * in field order, and the private constructor only stores them. A layout lacking any of the six
 * makes bind throw instead of returning a binding.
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
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;

public final class WalletAddressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceTextInputEditText addressInput;

    /**
     * Written with its full package name here, in the constructor and in bind, because the type is
     * not imported.
     */
    @NonNull
    public final com.qualeto.core.ui.widget.input.HiceTextInputLayout addressInputLayout;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final FailedToLoadPageView failedToLoadPage;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private, so each instance comes from bind with all six views non-null.
     */
    private WalletAddressBinding(@NonNull ConstraintLayout rootView, @NonNull HiceTextInputEditText addressInput, @NonNull com.qualeto.core.ui.widget.input.HiceTextInputLayout addressInputLayout, @NonNull ButtonBar buttonBar, @NonNull FailedToLoadPageView failedToLoadPage, @NonNull SecondaryButton secondaryButton, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.addressInput = addressInput;
        this.addressInputLayout = addressInputLayout;
        this.buttonBar = buttonBar;
        this.failedToLoadPage = failedToLoadPage;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching; getRoot() comes back without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only; the actual add, if any, happens in the next
        // step.
        View root = inflater.inflate(R.layout.wallet_address, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each lookup, so after a break it holds the id that was missing.
        // For example, a layout without buttonBar breaks there, and the message names buttonBar
        // even if later views are also absent.
        missingId: {
            id = R.id.addressInput;
            HiceTextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.addressInputLayout;
            // The input layout is looked up from rootView on its own, not through addressInput, so
            // the nesting of the two views in the layout does not affect either lookup.
            com.qualeto.core.ui.widget.input.HiceTextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressInputLayout == null) {
                break missingId;
            }

            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.failedToLoadPage;
            FailedToLoadPageView failedToLoadPage = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadPage == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast requires the root view to be a
            // ConstraintLayout.
            return new WalletAddressBinding((ConstraintLayout) rootView, addressInput, addressInputLayout, buttonBar, failedToLoadPage, secondaryButton, toolbar);
        }
        // The message is the fixed prefix followed by the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
