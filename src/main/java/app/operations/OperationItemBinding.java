/*
 * Connects an inflated operation-item layout, rooted at a ConstraintLayout, to its two image views
 * and two text views. inflate builds the tree from R.layout.operation_item and passes it to bind.
 * bind looks the four children up in order and throws a NullPointerException naming the first one
 * it cannot find.
 */
package app.operations;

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

public final class OperationItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final MaterialTextView subTitle;

    @NonNull
    public final MaterialTextView title;

    /** The root view, as a field for callers that read it directly. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Private, so instances come only from bind; rootView and root are set to the same view.
     */
    private OperationItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView image, @NonNull MaterialTextView subTitle, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.root = rootView;
        this.icon = icon;
        this.image = image;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's XML layout params are dropped and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached: the parent only supplies layout params, and the root is added to it
        // by hand when asked, so a null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.operation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run icon, image, subTitle, title, and id is set before each, so a break leaves
        // id on the first view not found. For example, with icon and image found but subTitle
        // absent, the message names R.id.subTitle.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subTitle;
            MaterialTextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new OperationItemBinding((ConstraintLayout) rootView, icon, image, subTitle, title);
        }
        // getResourceName turns id into its package:type/name form; an id that is no resource
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
