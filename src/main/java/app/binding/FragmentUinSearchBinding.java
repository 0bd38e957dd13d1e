/*
 * Binds a search screen layout to typed views: a primary button, a button bar, a masked input
 * layout with its edit text, and a toolbar. Both inflate overloads end in bind. bind finds each
 * child by id in a fixed order and throws on the first one it cannot find. The layout and view ids
 * are written as literal resource numbers rather than named constants. They must therefore match
 * the app's resource table, and a mismatch shows up only at runtime.
 */
package app.binding;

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
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class FragmentUinSearchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final ButtonBar bar;

    @NonNull
    public final HiceTextInputEditText text;

    @NonNull
    public final MaskTextInputLayout layout;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Takes the views positionally with no checks. Passing the wrong view in a same-typed slot
     * would compile and only misbehave later.
     */
    public FragmentUinSearchBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull ButtonBar bar, @NonNull HiceTextInputEditText text, @NonNull MaskTextInputLayout layout, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.bar = bar;
        this.text = text;
        this.layout = layout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUinSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view: no parent, so no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUinSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the inflated root as
        // the value given to bind. attachToParent true requires a non-null parent, or addView
        // throws NullPointerException.
        View root = inflater.inflate(2131558711, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUinSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id of the lookup in progress, so the error after the block names the
        // first absent view. For example, if the button bar is missing, the button lookup
        // succeeds, id moves to the bar's id, the null check breaks out, and the message names the
        // bar.
        missingId: {
            id = 2131362086;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362160;
            ButtonBar bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = 2131362624;
            HiceTextInputEditText text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = 2131362860;
            MaskTextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; another root type fails
            // with ClassCastException.
            return new FragmentUinSearchBinding((ConstraintLayout) rootView, button, bar, text, layout, toolbar);
        }
        // The id is converted to its resource name only on failure, so a successful bind does no
        // resource-name lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
