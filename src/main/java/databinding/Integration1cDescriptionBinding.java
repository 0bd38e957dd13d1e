/*
 * Binds the four children that code here needs from the layout resource 2131558627: a
 * PrimaryButton, an IconButton, a NestedScrollView and a HiceToolbar, under a ConstraintLayout
 * root. inflate turns the layout into a view tree and passes its root to bind. bind looks up each
 * child by numeric ID in a fixed order, throws on the first one absent, and otherwise returns a
 * binding holding all four.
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
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.IconButton;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class Integration1cDescriptionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final IconButton iconButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Public constructor with no checks; views passed here are trusted to be non-null.
     */
    public Integration1cDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull IconButton iconButton, @NonNull NestedScrollView scrollView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.iconButton = iconButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Integration1cDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Integration1cDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params at this point. Attaching happens below and
        // only when asked, and a null parent then fails with a NullPointerException.
        View root = inflater.inflate(2131558627, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Integration1cDescriptionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, and id names the one in progress. For example, if the button
        // and icon button exist but nothing has ID 2131363579, the exception names that resource
        // and the toolbar lookup is skipped.
        missingId: {
            id = 2131362010;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362047;
            IconButton iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = 2131363579;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws after all four
            // children were found.
            return new Integration1cDescriptionBinding((ConstraintLayout) rootView, button, iconButton, scrollView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
