/*
 * Gives typed access to four required child views of one inflated layout and to its
 * ConstraintLayout root, so callers read fields instead of repeating id lookups. Both inflate
 * overloads build the view tree from an integer layout resource and pass its root to bind. bind
 * resolves the children by id in a fixed order and throws on the first one missing. When bind
 * returns, every field is non-null and final.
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
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class LoginBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final HiceTextInputEditText input;

    @NonNull
    public final HiceTextInputLayout inputLayout;

    @NonNull
    public final HiceToolbar toolbar;

    public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar, @NonNull HiceTextInputEditText input, @NonNull HiceTextInputLayout inputLayout, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.input = input;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means the layout root gets no parent-derived layout params
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, because the explicit addView below
        // does the attach; parent must then be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(2131558636, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes id before searching, so a break leaves id naming the first absent view;
        // if the button bar is found but the input is not, id is 2131362539 when control reaches
        // the throw.
        missingId: {
            id = 2131362160;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362539;
            HiceTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = 2131362903;
            HiceTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new LoginBinding((ConstraintLayout) rootView, buttonBar, input, inputLayout, toolbar);
        }
        // getResourceName yields the package:type/entry name for the message; an id unknown to
        // these resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
