/*
 * View binding for the feedback card layout. inflate creates the view tree and hands it to bind,
 * which finds the one required child, the card, and wraps it together with the root; getRoot
 * returns that root.
 */
package app.ui.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.qualeto.android.R;

public final class FeedbackCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView feedbackCard;

    private FeedbackCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView feedbackCard) {
        this.rootView = rootView;
        this.feedbackCard = feedbackCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated detached, so parent, when given, still supplies the root's layout
        // params; the root is then added by hand only when asked. parent must be non-null when
        // attachToParent is true.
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
        // A missing child breaks out of this block while id still holds the looked-up id, so the
        // exception below names the absent view.
        missingId: {
            id = R.id.feedbackCard;
            MaterialCardView feedbackCard = ViewBindings.findChildViewById(rootView, id);
            if (feedbackCard == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FeedbackCardBinding((ConstraintLayout) rootView, feedbackCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
