/*
 * Ties the scroll_button layout's floating action button and animation view to fields, so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds both children in order, wraps the ConstraintLayout root, and fails at once
 * with the missing view's resource name. Callers can also call bind directly on a tree they have
 * already inflated.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualeto.android.R;

public final class ScrollButtonBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton button;

    @NonNull
    public final LottieAnimationView animationView;

    /** The button; the same view as button. */
    @NonNull
    public final FloatingActionButton icon;

    /** The animation; the same view as animationView. */
    @NonNull
    public final LottieAnimationView animation;

    /**
     * Public, so a binding can also be built from views found by other means; the two alias fields
     * get the same objects as button and animationView, so writing through either name acts on one
     * view.
     */
    public ScrollButtonBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton button, @NonNull LottieAnimationView animationView) {
        this.rootView = rootView;
        this.button = button;
        this.animationView = animationView;
        this.icon = button;
        this.animation = animationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the root detached and without layout params from
        // any parent, so the caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; the parent only supplies layout params, and attachment
        // happens in the next step. When attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.scroll_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each lookup sets id before searching, so when the block is left early id still names
            // the view that was not found.
            id = 2131362674;
            FloatingActionButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363168;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the tree's root is not a ConstraintLayout,
            // even after both children were found.
            return new ScrollButtonBinding((ConstraintLayout) rootView, button, animationView);
        }
        // Reached only by a break; if the button is found but the animation view is not, id holds
        // 2131363168 and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
