/*
 * Binds a layout meant to be inflated into an existing parent. inflate adds the layout's views to
 * that parent, then binds the parent itself as root. bind looks up two image views and three text
 * views by id, in that order, and throws a NullPointerException naming the first id that is
 * absent. When all five are present, it wraps them together with the root, which is kept as a
 * plain View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ExtendedItemFormBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView text;

    public ExtendedItemFormBinding(@NonNull View rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView leftIcon, @NonNull MaterialTextView description, @NonNull MaterialTextView title, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.leftIcon = leftIcon;
        this.description = description;
        this.title = title;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtendedItemFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent would leave the inflated views nowhere to attach and nothing to bind
        // against. It is rejected up front, since the @NonNull annotation is not checked at
        // runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.extended_item_form, parent);
        // bind searches parent's children in order, starting with those already there. A view with
        // one of these ids that parent held before this call is therefore found ahead of the newly
        // inflated one.
        return bind(parent);
    }

    @NonNull
    public static ExtendedItemFormBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each break leaves id set to the lookup that failed. For example, if icon and leftIcon
        // are found but description is not, id is R.id.description and the message names that
        // resource.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ExtendedItemFormBinding(rootView, icon, leftIcon, description, title, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
