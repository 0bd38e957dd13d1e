/*
 * Binds a list row laid out in a ConstraintLayout holding an icon, a Lottie animation and two text
 * views, one for a title and one for a value. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or call bind on an already inflated row. bind looks up
 * each child by id and builds the holder, so callers then reach the views through its final fields
 * rather than repeated lookups.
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

public final class ItemAccountBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialTextView valueTextView;

    public ItemAccountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconView, @NonNull LottieAnimationView animationView, @NonNull MaterialTextView titleTextView, @NonNull MaterialTextView valueTextView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.animationView = animationView;
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; adding the view happens on the next
        // lines, so a true attachToParent with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(2131559017, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id in id before searching, so when a child is absent the break
        // leaves id naming the first missing view, which the code after the block turns into its
        // resource name.
        missingId: {
            id = 2131363057;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131363165;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = 2131364337;
            MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = 2131364345;
            MaterialTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
            if (valueTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the row's root is not a ConstraintLayout.
            return new ItemAccountBinding((ConstraintLayout) rootView, iconView, animationView, titleTextView, valueTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
