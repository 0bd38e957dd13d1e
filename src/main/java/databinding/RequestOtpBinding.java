/*
 * Binds a one-time-code request screen: a button bar, a text input, a masked input layout and a
 * toolbar are required, and bind checks them in that order before calling the constructor. The
 * constructor also looks up codeInput and resendView itself from the root and sets inputLayout to
 * the same object as layout. Both inflate overloads inflate fragment_request_otp detached,
 * optionally attach it and then call bind, so the four checked fields are set whenever bind
 * returns.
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceSearchView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class RequestOtpBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final HiceTextInputEditText text;

    @NonNull
    public final MaskTextInputLayout layout;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Filled in the constructor by its own lookup, not passed in as an argument.
     */
    @NonNull
    public final HiceSearchView codeInput;

    /**
     * Another reference to the same MaskTextInputLayout object as layout, not a separate view.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * Also resolved in the constructor, from the root passed in.
     */
    @NonNull
    public final MaterialTextView resendView;

    public RequestOtpBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar, @NonNull HiceTextInputEditText text, @NonNull MaskTextInputLayout layout, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.text = text;
        this.layout = layout;
        this.toolbar = toolbar;
        // This lookup runs on every construction, including a direct constructor call;
        // findChildViewById yields null when no view under the root has the id, and the result is
        // stored as it comes.
        this.codeInput = ViewBindings.findChildViewById(rootView, R.id.codeInput);
        // The sign-in screen's phone field is the layout's phone field.
        this.inputLayout = layout;
        this.resendView = ViewBindings.findChildViewById(rootView, R.id.resendView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RequestOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation so the returned view is the layout root.
        View root = inflater.inflate(R.layout.fragment_request_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequestOtpBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only button_bar, text, layout and toolbar are checked here; codeInput and resendView are
        // found later inside the constructor.
        missingId: {
            id = R.id.button_bar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.text;
            HiceTextInputEditText text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.layout;
            MaskTextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast both satisfies the constructor type and gives the constructor's own lookups
            // the same root to search.
            return new RequestOtpBinding((ConstraintLayout) rootView, buttonBar, text, layout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
