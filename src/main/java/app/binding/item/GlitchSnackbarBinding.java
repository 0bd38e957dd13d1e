/*
 * Holds the views of the glitch_snackbar layout: two GlitchTextViews for the action and the
 * message, a Lottie animation, an icon and a MaterialTextView. Instances come only from bind,
 * which requires all five children and names the first one it cannot find; inflate builds the tree
 * and passes it to bind. getRoot returns the ConstraintLayout that contains them.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.GlitchTextView;

public final class GlitchSnackbarBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GlitchTextView actionView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final GlitchTextView messageView;

    @NonNull
    public final MaterialTextView view;

    /**
     * Private; bind is its only caller, and only after all five lookups succeed.
     */
    private GlitchSnackbarBinding(@NonNull ConstraintLayout rootView, @NonNull GlitchTextView actionView, @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView icon, @NonNull GlitchTextView messageView, @NonNull MaterialTextView view) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.animationView = animationView;
        this.icon = icon;
        this.messageView = messageView;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlitchSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlitchSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that addView can attach it on request; that path needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.glitch_snackbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlitchSnackbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.actionView;
            // The found view must be a GlitchTextView; a different view type under this id fails
            // the assignment with a ClassCastException instead of reaching the missing-view error.
            GlitchTextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.messageView;
            GlitchTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The field named view holds the MaterialTextView with id R.id.view; it is searched
            // last, so it is reported missing only when the other four are present.
            id = R.id.view;
            MaterialTextView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new GlitchSnackbarBinding((ConstraintLayout) rootView, actionView, animationView, icon, messageView, view);
        }
        // id holds whichever lookup failed, and getResourceName renders it as a resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
