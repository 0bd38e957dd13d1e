/*
 * Binds a small ConstraintLayout that holds a Lottie animation view and a text view. The private
 * constructor makes bind the only source of instances. The inflate overloads inflate the layout
 * and forward its root. bind finds the animation first and the text second, throwing a
 * NullPointerException with the resource name of the first one absent.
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
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class FeedbackCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialTextView textView;

    private FeedbackCardBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent and no parent layout params, which the caller then
        // attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so attaching is decided by attachToParent alone. When that
        // flag is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.feedback_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id follows the lookup in progress. On a break it holds R.id.animationView or
        // R.id.textView, whichever was absent first.
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.textView;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; otherwise a
            // ClassCastException is thrown.
            return new FeedbackCardBinding((ConstraintLayout) rootView, animationView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
