/*
 * Binds the documents-examples screen. inflate builds the view tree, and bind resolves a scroll
 * view, a toolbar and two text views beneath the root. bind returns a binding that holds them, or
 * throws with the name of the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class FragmentDocumentsExamplesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView description;

    /**
     * This constructor is public, so it can be called with views that bind never checked; bind
     * itself always passes the root cast to ConstraintLayout.
     */
    public FragmentDocumentsExamplesBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView title, @NonNull MaterialTextView description) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.title = title;
        this.description = description;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDocumentsExamplesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentsExamplesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root; the parent, if given, only
        // supplies layout params until the optional addView below.
        View root = inflater.inflate(2131558596, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDocumentsExamplesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break from any step leaves id set to that step's id, which the code after the block
        // reports.
        missingId: {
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

            id = 2131364360;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131364560;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // All four lookups must succeed before construction. The root is cast, so a root of
            // another view type fails here with ClassCastException.
            return new FragmentDocumentsExamplesBinding((ConstraintLayout) rootView, scrollView, toolbar, title, description);
        }
        // Resolves the failing id to its resource name, used only in the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
