/*
 * Binds the failed_to_load layout: a TextButton, a ConstraintLayout Group, a MaterialTextView and
 * a LottieAnimationView inside a ConstraintLayout root. inflate builds the tree and calls bind,
 * which resolves the four children in order. bind builds the binding only when all four are found,
 * and each binding just holds references into one inflated tree.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.TextButton;

public final class FailedToLoadBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton button;

    /**
     * A ConstraintLayout Group is a helper that is looked up like a view. Changing its visibility
     * applies to the views it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final LottieAnimationView progress;

    public FailedToLoadBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton button, @NonNull Group group, @NonNull MaterialTextView title, @NonNull LottieAnimationView progress) {
        this.rootView = rootView;
        this.button = button;
        this.group = group;
        this.title = title;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FailedToLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FailedToLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects. The
        // parent, if any, still shapes the root's layout params.
        View root = inflater.inflate(R.layout.failed_to_load, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FailedToLoadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order is button, group, title, progress. The first absent one ends the block,
        // leaving id naming it for the exception.
        missingId: {
            id = R.id.btn_try_again;
            TextButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.group_error;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.tv_error_title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_progress_try_again;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // This line is reached only when all four lookups succeeded, and the root cast
            // requires a ConstraintLayout.
            return new FailedToLoadBinding((ConstraintLayout) rootView, button, group, title, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
