/*
 * Wraps item_selector_view: a ConstraintLayout root with a check box, an icon and three text views
 * for a title, a description and an icon description. bind finds the five children in a fixed
 * order and returns a binding only if every one is found; the first missing id is reported by
 * resource name in a NullPointerException. The root is stored twice, as rootView and as container.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemSelectorViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView iconDescription;

    @NonNull
    public final MaterialTextView title;

    /**
     * This constructor is public and does no checking: it stores whatever views it is given,
     * including a container that need not be the root.
     */
    public ItemSelectorViewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox checkBox, @NonNull AppCompatImageView icon, @NonNull ConstraintLayout container, @NonNull MaterialTextView description, @NonNull MaterialTextView iconDescription, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
        this.container = container;
        this.description = description;
        this.iconDescription = iconDescription;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only for layout params; addView below attaches the view and
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_selector_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectorViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step records the id before looking it up, so breaking out leaves id naming the view
        // that was not found; with checkbox present but iv_icon absent, id ends as R.id.iv_icon
        // and the three text lookups are skipped.
        missingId: {
            id = R.id.checkbox;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_selector_description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tv_selector_icon_description;
            MaterialTextView iconDescription = ViewBindings.findChildViewById(rootView, id);
            if (iconDescription == null) {
                break missingId;
            }

            id = R.id.tv_selector_title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The same root is passed for both rootView and container, so container is the
            // layout's top-level ConstraintLayout rather than a child view.
            return new ItemSelectorViewBinding((ConstraintLayout) rootView, checkBox, icon, (ConstraintLayout) rootView, description, iconDescription, title);
        }
        // The resource name for the missing id is read from the root's Resources and added to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
