/*
 * Binds the email entry screen. inflate builds the view tree and hands the root to bind, which
 * finds a button bar, two primary buttons, the email input and its layout, a nested scroll view,
 * the toolbar and two text views. If any of these is absent, bind throws naming the first missing
 * id; otherwise it returns a binding that keeps each view along with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class FragmentFlEmailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonBar buttonBar;

    /**
     * contractButton and nextButton share a class, and bind distinguishes them only by id.
     * Swapping their ids in the layout would swap which field refers to which button without any
     * error.
     */
    @NonNull
    public final PrimaryButton contractButton;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final HiceTextInputLayout emailLayout;

    @NonNull
    public final PrimaryButton nextButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView tvDescription;

    @NonNull
    public final MaterialTextView tvPromoCode;

    /**
     * The constructor is private, so instances exist only after bind has found every view.
     */
    private FragmentFlEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar, @NonNull PrimaryButton contractButton, @NonNull TextInputEditText emailInput, @NonNull HiceTextInputLayout emailLayout, @NonNull PrimaryButton nextButton, @NonNull NestedScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView tvDescription, @NonNull MaterialTextView tvPromoCode) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.contractButton = contractButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvDescription = tvDescription;
        this.tvPromoCode = tvPromoCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFlEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so that the inflater returns the root view itself; a
        // given parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_fl_email, parent, false);
        // A true attachToParent with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlEmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step records its id before searching, so a break carries the failing id out to the
        // code after the block.
        missingId: {
            id = R.id.buttonBar;
            // findChildViewById returns null when nothing below the root has this id. The typed
            // assignment throws ClassCastException if the view found is not a ButtonBar.
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.contractButton;
            PrimaryButton contractButton = ViewBindings.findChildViewById(rootView, id);
            if (contractButton == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            HiceTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.nextButton;
            PrimaryButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvPromoCode;
            MaterialTextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoCode == null) {
                break missingId;
            }

            // All nine lookups succeeded in the listed order; the root must be a ConstraintLayout
            // for the cast.
            return new FragmentFlEmailBinding((ConstraintLayout) rootView, buttonBar, contractButton, emailInput, emailLayout, nextButton, scrollView, toolbar, tvDescription, tvPromoCode);
        }
        // Example: if tvDescription and tvPromoCode are both absent, id still holds the
        // tvDescription id when the break occurs, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
