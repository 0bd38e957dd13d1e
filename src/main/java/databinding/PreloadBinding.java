/*
 * Binds a preload screen holding a failed-to-load page view and a toolbar under a ConstraintLayout
 * root. Instances come only from bind, since the constructor is private. The inflate overloads
 * inflate the layout detached, optionally add it to a parent, then bind it. bind looks up
 * errorView before toolbar and throws, naming whichever is missing first.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;

public final class PreloadBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound even when no error is shown; the view must exist in the layout for bind to succeed.
     */
    @NonNull
    public final FailedToLoadPageView errorView;

    @NonNull
    public final HiceToolbar toolbar;

    private PreloadBinding(@NonNull ConstraintLayout rootView, @NonNull FailedToLoadPageView errorView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the root layout parameters from that parent without
        // adding it.
        View root = inflater.inflate(R.layout.preload, parent, false);
        // With a null parent this branch must not be taken, as addView is called on parent
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreloadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The id is kept in the outer variable so that the error message after the block can
            // name it.
            id = R.id.errorView;
            FailedToLoadPageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new PreloadBinding((ConstraintLayout) rootView, errorView, toolbar);
        }
        // Reached only by a break, never by falling through, because the block ends in a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
