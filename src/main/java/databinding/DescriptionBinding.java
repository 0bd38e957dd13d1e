/*
 * Binds the description layout's toolbar, linear layout, text view and button into final fields.
 * The holder is built by bind, either after inflate creates the layout or directly from an
 * existing root view. Unlike the other bind methods in this document, this one starts with an
 * explicit null check. A null root therefore fails with a NullPointerException whose message is
 * the parameter name, before any lookup runs. The lookups then run toolbar, layout, textView,
 * button, and the first absent child is reported by its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class DescriptionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final PrimaryButton button;

    /**
     * Private constructor; instances come only from bind, after all four lookups have succeeded.
     */
    private DescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar toolbar,
            @NonNull LinearLayout layout, @NonNull MaterialTextView textView, @NonNull PrimaryButton button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layout = layout;
        this.textView = textView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout params. Attachment happens below, so the returned
        // root is always the inflated view, and parent must not be null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DescriptionBinding bind(@NonNull View rootView) {
        // Rejects a null root despite the annotation, so the failure names the argument rather
        // than surfacing later inside a lookup.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        int id;
        // id is overwritten before each lookup. After a break it holds the ID of the first missing
        // view; for example, it holds R.id.layout if the toolbar exists but the linear layout does
        // not.
        missingId: {
            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.textView;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Throws ClassCastException if the root element is not a ConstraintLayout.
            return new DescriptionBinding((ConstraintLayout) rootView, toolbar, layout, textView, button);
        }
        // Converts the saved ID to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
