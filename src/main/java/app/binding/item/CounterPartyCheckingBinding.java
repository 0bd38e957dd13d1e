/*
 * Binds a checking-status row: a container, leading and trailing icons, a Lottie animation used as
 * progress, and a title and subtitle. bind looks up all six children in order and throws on the
 * first one not found. A binding around the ConstraintLayout root is created only when every child
 * is present.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class CounterPartyCheckingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * A LottieAnimationView rather than a ProgressBar, so progress is shown through Lottie's
     * animation calls.
     */
    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    /**
     * Public, so callers holding the views can build a binding directly. Unlike bind, it performs
     * no lookups or checks.
     */
    public CounterPartyCheckingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull ImageView trailingIcon, @NonNull LottieAnimationView progress, @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.trailingIcon = trailingIcon;
        this.progress = progress;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CounterPartyCheckingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CounterPartyCheckingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. Attaching is done by hand below, and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_counter_party_checking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CounterPartyCheckingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order: container, icon, trailingIcon, progress, subtitle, title. id is updated
        // before each search so that the missing view can be named.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.trailingIcon;
            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            id = R.id.progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; any other root type throws a
            // ClassCastException.
            return new CounterPartyCheckingBinding((ConstraintLayout) rootView, container, icon, trailingIcon, progress, subtitle, title);
        }
        // Turns the id of the first missing view into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
