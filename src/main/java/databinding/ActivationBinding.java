/*
 * Wraps one inflated screen layout whose ConstraintLayout root holds a button, a scroll container,
 * a toolbar and a text view, and gives each one out as a typed field. An instance comes from
 * inflate, which builds the view tree and hands its root to bind, or from bind called on a tree
 * that already exists. bind looks up every child by id and either returns a binding with all
 * fields filled or throws, naming the first id it could not find.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class ActivationBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind fills it by casting the view it receives, so a root of any other
     * type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView text;

    public ActivationBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull NestedScrollView scroll, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.button = button;
        this.scroll = scroll;
        this.toolbar = toolbar;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without attaching the view;
        // attaching is done below only on request, and then parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(2131558680, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned just before each lookup, so when a lookup returns null and control breaks
        // out, id still holds the id that failed.
        missingId: {
            id = 2131361971;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363262;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364559;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ActivationBinding((ConstraintLayout) rootView, button, scroll, toolbar, text);
        }
        // Reached only through a break; if, for example, the button and text are found but the
        // toolbar is not, id still holds the toolbar's value and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
