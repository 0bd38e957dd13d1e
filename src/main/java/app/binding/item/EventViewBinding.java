/*
 * Holds typed references to the views of the event_view layout: a background, an icon, three text
 * views, a spacer, a check view and a Lottie animation. Because the constructor is private,
 * instances come only from bind, called directly or through either inflate overload, so every
 * field has been found before a binding exists. bind searches under the given root for each id in
 * a fixed order and throws on the first one it cannot find.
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
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.qualeto.android.R;

public final class EventViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View viewBackground;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final View bottomSpace;

    @NonNull
    public final View viewCheck;

    @NonNull
    public final LottieAnimationView micStatus;

    /**
     * Private, so the only way in is bind, which has already confirmed every argument is present.
     */
    private EventViewBinding(@NonNull ConstraintLayout rootView, @NonNull View viewBackground,
            @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvMessage,
            @NonNull TextView tvAmount, @NonNull View bottomSpace, @NonNull View viewCheck,
            @NonNull LottieAnimationView micStatus) {
        this.rootView = rootView;
        this.viewBackground = viewBackground;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvAmount = tvAmount;
        this.bottomSpace = bottomSpace;
        this.viewCheck = viewCheck;
        this.micStatus = micStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself; if attachToParent is true and parent is
        // null, the call fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.event_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventViewBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every failed lookup jumps past the return to the throw below, and id
        // still holds the id of the view it was searching for.
        missingId: {
            id = R.id.viewBackground;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.bottomSpace;
            View bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }
            id = R.id.viewCheck;
            View viewCheck = ViewBindings.findChildViewById(rootView, id);
            if (viewCheck == null) {
                break missingId;
            }
            id = R.id.micStatus;
            // findChildViewById's generic result is cast to the local's type, so the view under
            // R.id.micStatus must be a LottieAnimationView, or a ClassCastException is thrown
            // here.
            LottieAnimationView micStatus = ViewBindings.findChildViewById(rootView, id);
            if (micStatus == null) {
                break missingId;
            }
            return new EventViewBinding((ConstraintLayout) rootView, viewBackground, ivIcon, tvTitle,
                    tvMessage, tvAmount, bottomSpace, viewCheck, micStatus);
        }
        // getResourceName turns the stored int id into its package:type/entry name, so the
        // exception message shows a resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
