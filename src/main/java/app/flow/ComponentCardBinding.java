/*
 * Binds a card layout that holds an icon button, a shaped image, an untyped child view and four
 * text views on a ConstraintLayout root. inflate creates the layout from a literal resource id and
 * passes the root to bind. bind looks up the seven children by literal id, in declaration order,
 * and builds the binding. If a child is missing, bind stops at the first one absent and throws
 * with its resource name. The constructor is public, so callers may also assemble an instance from
 * views they already hold.
 */
package app.flow;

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
import com.qualeto.core.ui.widget.IconButton;

public final class ComponentCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconButton button;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final View childView;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialTextView secondText;

    @NonNull
    public final MaterialTextView thirdText;

    @NonNull
    public final MaterialTextView fourthText;

    /**
     * Public and lookup-free. It stores the given views as they are, so the four text fields are
     * whatever the caller passes, in this parameter order.
     */
    public ComponentCardBinding(@NonNull ConstraintLayout rootView, @NonNull IconButton button, @NonNull ShapeableImageView image, @NonNull View childView, @NonNull MaterialTextView firstText, @NonNull MaterialTextView secondText, @NonNull MaterialTextView thirdText, @NonNull MaterialTextView fourthText) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.childView = childView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the card root for bind. When attachToParent is
        // true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(2131558824, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id is stored before each search. If thirdText is missing, button, image, childView,
        // firstText and secondText are found, then the break leaves id at the thirdText id and
        // fourthText is never searched.
        missingId: {
            id = 2131362010;
            IconButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363043;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131363135;
            // Accepts any view class, unlike the other lookups, whose results must match their
            // declared widget types.
            View childView = ViewBindings.findChildViewById(rootView, id);
            if (childView == null) {
                break missingId;
            }

            id = 2131364232;
            MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131364258;
            MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131364564;
            MaterialTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131364586;
            MaterialTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ComponentCardBinding((ConstraintLayout) rootView, button, image, childView, firstText, secondText, thirdText, fourthText);
        }
        // Converts the stored id to its package:type/entry name so the exception identifies which
        // child was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
