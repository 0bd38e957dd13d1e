/*
 * Binds a list screen's views under a ConstraintLayout root: a secondary button, a failed-to-load
 * view, a RecyclerView, a title, a Lottie animation, a divider image and an
 * OperationViewPlaceholder. The layout and view IDs are written as integer literals, so they must
 * equal the resource IDs of this app's R class, or inflate and bind will reach the wrong
 * resources. inflate creates the tree without attaching it, and bind resolves all seven children,
 * so a binding exists only when every one of them was found.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.view.FailedToLoadView;
import com.qualeto.core.ui.view.OperationViewPlaceholder;
import com.qualeto.core.ui.widget.SecondaryButton;

public final class OperationsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SecondaryButton button;

    @NonNull
    public final FailedToLoadView failedToLoadView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * A LottieAnimationView that the binding only holds; nothing here plays or stops its
     * animation.
     */
    @NonNull
    public final LottieAnimationView progressView;

    @NonNull
    public final AppCompatImageView dividerView;

    @NonNull
    public final OperationViewPlaceholder placeholder;

    public OperationsBinding(@NonNull ConstraintLayout rootView, @NonNull SecondaryButton button, @NonNull FailedToLoadView failedToLoadView, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView titleView, @NonNull LottieAnimationView progressView, @NonNull AppCompatImageView dividerView, @NonNull OperationViewPlaceholder placeholder) {
        this.rootView = rootView;
        this.button = button;
        this.failedToLoadView = failedToLoadView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.progressView = progressView;
        this.dividerView = dividerView;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates from an integer layout ID. Because attachToRoot is false, the parent only
        // supplies layout params.
        View root = inflater.inflate(2131558648, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order. If, say, the RecyclerView is missing, id holds that view's
        // integer ID when the block breaks, and the views after it are never searched.
        missingId: {
            id = 2131362075;
            SecondaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362640;
            FailedToLoadView failedToLoadView = ViewBindings.findChildViewById(rootView, id);
            if (failedToLoadView == null) {
                break missingId;
            }

            id = 2131363539;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131364369;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131364592;
            LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = 2131364595;
            AppCompatImageView dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131364634;
            OperationViewPlaceholder placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // Only reached when all seven lookups found a view; the root is cast to
            // ConstraintLayout here.
            return new OperationsBinding((ConstraintLayout) rootView, button, failedToLoadView, recyclerView, titleView, progressView, dividerView, placeholder);
        }
        // The name is read from the app's resources at runtime, so the message is readable even
        // though the code holds only integer IDs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
