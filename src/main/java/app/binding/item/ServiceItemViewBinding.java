/*
 * Binds the service_item_view layout: an icon, two plain views, four text views and the root
 * itself. bind looks up the seven children in a fixed order, stops at the first that is missing,
 * and reports it by resource name. Otherwise it builds the binding with the root passed in twice,
 * once as root and once as footer. The inflate overloads only create the tree and defer to bind,
 * so a tree inflated elsewhere can be bound the same way.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ServiceItemViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * footer is not looked up by ID; when built by bind it holds the same ConstraintLayout that
     * getRoot returns, so changes to footer apply to the whole item.
     */
    @NonNull
    public final ConstraintLayout footer;

    /**
     * divider and highlight are bound as plain View, so any view type at those IDs is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView category;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView sum;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final View highlight;

    /**
     * Public; the constructor stores whatever it is given, so a direct caller decides whether
     * footer is the root.
     */
    public ServiceItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull ConstraintLayout footer, @NonNull View divider, @NonNull MaterialTextView category, @NonNull MaterialTextView description, @NonNull MaterialTextView sum, @NonNull MaterialTextView title, @NonNull View highlight) {
        this.rootView = rootView;
        this.icon = icon;
        this.footer = footer;
        this.divider = divider;
        this.category = category;
        this.description = description;
        this.sum = sum;
        this.title = title;
        this.highlight = highlight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater still uses a non-null parent for the root's layout
        // params; attachToParent true with a null parent ends in NullPointerException at addView.
        View root = inflater.inflate(R.layout.service_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceItemViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The seven lookups run in this order and the first failure wins; if both sum and
            // title are absent, the exception names sum.
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.category;
            MaterialTextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.sum;
            MaterialTextView sum = ViewBindings.findChildViewById(rootView, id);
            if (sum == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.highlight;
            View highlight = ViewBindings.findChildViewById(rootView, id);
            if (highlight == null) {
                break missingId;
            }

            // rootView is cast twice to ConstraintLayout, once for the root and once for footer; a
            // root of another type fails with ClassCastException only after all seven lookups have
            // succeeded.
            return new ServiceItemViewBinding((ConstraintLayout) rootView, icon, (ConstraintLayout) rootView, divider, category, description, sum, title, highlight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
