/*
 * Binds a layout with a ConstraintLayout root holding an ImageView and a MaterialTextView. The
 * layout and both child ids are given as raw integer resource ids, not R constants. inflate
 * creates the view and passes it to bind, which finds the two children in order or throws naming
 * the first one missing. Because the constructor is public, callers can also build an instance
 * from views they already hold, skipping the lookups.
 */
package app.binding.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

public final class ItemTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialTextView textView;

    /**
     * Public, so this is a second way in besides bind; it stores the given views as they are and
     * checks nothing.
     */
    public ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is named by a literal integer, so this stays correct only while that value
        // refers to this layout in the app's resources.
        View root = inflater.inflate(2131558814, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Child ids are also literals; if one does not match a descendant, getResourceName
            // below reports the name behind that literal.
            id = 2131363043;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364564;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when both children were found; the root must be a ConstraintLayout or
            // the cast throws.
            return new ItemTextBinding((ConstraintLayout) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
