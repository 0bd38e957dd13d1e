/*
 * Binds a country list row: a container, an image, a name text view and an optional indicator
 * view. bind requires the first three children. indicator is looked up in the constructor, so its
 * absence never raises the missing-view exception. icon and title are second names for photoHolder
 * and textView.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class CountryItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShapeableImageView photoHolder;

    @NonNull
    public final MaterialTextView textView;

    /**
     * Found when the binding is constructed, and nothing checks the result.
     */
    @NonNull
    public final View indicator;

    /** The flag image; the same view as photoHolder. */
    @NonNull
    public final ShapeableImageView icon;

    /** The country name; the same view as textView. */
    @NonNull
    public final MaterialTextView title;

    /**
     * Public constructor. indicator is searched from rootView here, after the required views are
     * stored.
     */
    public CountryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ShapeableImageView photoHolder, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.photoHolder = photoHolder;
        this.textView = textView;
        this.indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
        // icon and title are aliases that hold the same references as photoHolder and textView.
        this.icon = photoHolder;
        this.title = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params. Attaching is explicit below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.country_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The ids here are numeric literals. id is still set before each lookup, so a missing view
        // is reported by its resource name.
        missingId: {
            id = 2131362660;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131363026;
            ShapeableImageView photoHolder = ViewBindings.findChildViewById(rootView, id);
            if (photoHolder == null) {
                break missingId;
            }

            id = 2131364209;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Casting the root means a non-ConstraintLayout root fails here with a
            // ClassCastException.
            return new CountryItemBinding((ConstraintLayout) rootView, container, photoHolder, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
