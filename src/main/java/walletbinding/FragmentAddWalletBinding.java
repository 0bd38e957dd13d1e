/*
 * Binds the fragment_add_wallet screen. inflate builds the tree under a ConstraintLayout root, and
 * bind looks up eight child views by id in a fixed order, toolbar first and button bar last. The
 * first view not found stops the search, and its resource name goes into a NullPointerException.
 * So a binding is never built with a null view, even though only the toolbar field carries
 * @NonNull. The fragment reads the public final fields, which point at the same views for the
 * binding's life.
 */
package walletbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class FragmentAddWalletBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceToolbar toolbar;

    /** The address to check, its checked wallet (network, balance) and the name to add it under. */
    public final HiceTextInputLayout addressInputLayout;
    /**
     * This field and the ones below are each set from a lookup that bind has already checked for
     * null.
     */
    public final HiceTextInputEditText addressInput;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final HiceTextInputLayout nameInputLayout;
    public final HiceTextInputEditText nameInput;
    public final ButtonBar buttonBar;

    /**
     * Private, so the only way in is bind, after every argument has passed its null check.
     */
    private FragmentAddWalletBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar toolbar,
            HiceTextInputLayout addressInputLayout, HiceTextInputEditText addressInput, MaterialTextView titleText,
            MaterialTextView subtitleText, HiceTextInputLayout nameInputLayout, HiceTextInputEditText nameInput, ButtonBar buttonBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.addressInputLayout = addressInputLayout;
        this.addressInput = addressInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameInputLayout = nameInputLayout;
        this.nameInput = nameInput;
        this.buttonBar = buttonBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root rather than parent.
        View root = inflater.inflate(R.layout.fragment_add_wallet, parent, false);
        // On this path parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddWalletBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each lookup writes its id first, so after a break id still holds that view's id for
            // the message below.
            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.addressInputLayout;
            HiceTextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);
            // These single-line checks act like the braced one above: the first absent view ends
            // the search, and later views are not looked up.
            if (addressInputLayout == null) break missingId;
            id = R.id.addressInput;
            HiceTextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) break missingId;
            id = R.id.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.subtitleText;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = R.id.nameInputLayout;
            HiceTextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) break missingId;
            id = R.id.nameInput;
            HiceTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) break missingId;
            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) break missingId;

            // The cast throws ClassCastException if the root is not a ConstraintLayout. The
            // argument order must match the constructor's parameters.
            return new FragmentAddWalletBinding((ConstraintLayout) rootView, toolbar, addressInputLayout, addressInput,
                    titleText, subtitleText, nameInputLayout, nameInput, buttonBar);
        }
        // Example: if the layout lacks nameInput, the six earlier lookups succeed, id is
        // R.id.nameInput here, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
