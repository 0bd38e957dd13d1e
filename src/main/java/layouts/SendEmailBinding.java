/*
 * Binds the fragment_send_email layout under a ConstraintLayout root: an email input and its input
 * layout, a scroll view, a toolbar, a button bar, a secondary button and a text button. bind finds
 * seven children by ID and passes the root twice, as rootView and as rootLayoutContainer. Some
 * field names differ from their IDs: secondaryButton comes from R.id.button, emailLayout from
 * R.id.input_layout and textButton from R.id.txt_button. Search the layout by ID, not by field
 * name.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class SendEmailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final HiceTextInputEditText emailInput;

    /**
     * The HiceTextInputLayout found by R.id.input_layout. emailInput is found separately by
     * R.id.email_input, and the binding does not check that one sits inside the other.
     */
    @NonNull
    public final HiceTextInputLayout emailLayout;

    /**
     * Not a separate view but the same object as the root, so changes to its padding or
     * constraints apply to the whole screen.
     */
    @NonNull
    public final ConstraintLayout rootLayoutContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final TextButton textButton;

    public SendEmailBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton secondaryButton, @NonNull ButtonBar buttonBar, @NonNull HiceTextInputEditText emailInput, @NonNull HiceTextInputLayout emailLayout, @NonNull ConstraintLayout rootLayoutContainer, @NonNull NestedScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull TextButton textButton) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.buttonBar = buttonBar;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.rootLayoutContainer = rootLayoutContainer;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.textButton = textButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; attaching is done by addView, so both paths
        // end in the same bind call.
        View root = inflater.inflate(R.layout.fragment_send_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendEmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Seven lookups run in the order button, button_bar, email_input, input_layout,
        // scroll_view, toolbar, txt_button. If only the scroll view is absent, the message ends in
        // id/scroll_view.
        missingId: {
            id = R.id.button;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.button_bar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.email_input;
            HiceTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.input_layout;
            HiceTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txt_button;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            // rootView is cast twice, and both casts throw ClassCastException unless the root is a
            // ConstraintLayout.
            return new SendEmailBinding((ConstraintLayout) rootView, secondaryButton, buttonBar, emailInput, emailLayout, (ConstraintLayout) rootView, scrollView, toolbar, textButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
