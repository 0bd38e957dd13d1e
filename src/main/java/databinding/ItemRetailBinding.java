/*
 * Wraps the item_retail layout: a ConstraintLayout root with an icon and four text views for a
 * title, two descriptions and a state. bind resolves the five children in a fixed order and builds
 * the binding only when all are present; otherwise it throws with the resource name of the first
 * id it could not find. Both inflate overloads end in bind, and the public constructor lets
 * callers assemble a binding from views they already hold.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemRetailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final MaterialTextView description1;

    @NonNull
    public final MaterialTextView description2;

    @NonNull
    public final MaterialTextView stateText;

    @NonNull
    public final MaterialTextView title;

    /**
     * Unlike bind, this public constructor performs no lookups or checks and stores the given
     * views as they are.
     */
    public ItemRetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView rightIcon, @NonNull MaterialTextView description1, @NonNull MaterialTextView description2, @NonNull MaterialTextView stateText, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.rightIcon = rightIcon;
        this.description1 = description1;
        this.description2 = description2;
        this.stateText = stateText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; attaching is done by addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_retail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup, so when a lookup breaks out of the block, id still holds
        // the view that was missing; for example, if tv_description1 is absent, the break leaves
        // id at R.id.tv_description1 and the later lookups never run.
        missingId: {
            id = R.id.iv_icon;
            // The view found under iv_icon becomes the rightIcon field.
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.tv_description1;
            MaterialTextView description1 = ViewBindings.findChildViewById(rootView, id);
            if (description1 == null) {
                break missingId;
            }

            id = R.id.tv_description2;
            MaterialTextView description2 = ViewBindings.findChildViewById(rootView, id);
            if (description2 == null) {
                break missingId;
            }

            id = R.id.tv_state;
            MaterialTextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemRetailBinding((ConstraintLayout) rootView, rightIcon, description1, description2, stateText, title);
        }
        // The local String missingId shares its name with the block label, which Java allows
        // because labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
