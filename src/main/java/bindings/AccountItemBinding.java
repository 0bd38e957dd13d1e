/*
 * Binds six children of an account row: two image views and four text views. inflate adds the
 * layout's views directly into the given parent, then binds against that parent, so the parent
 * becomes the binding's root and the lookups search everything it holds. bind looks up each child
 * by an integer id in a fixed order and throws with the resource name of the first one missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

public final class AccountItemBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever parent inflate was given, not a view from
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView separator;

    @NonNull
    public final MaterialTextView statusLabel;

    @NonNull
    public final MaterialTextView secondaryLabel;

    @NonNull
    public final MaterialTextView balanceText;

    @NonNull
    public final MaterialTextView nameText;

    public AccountItemBinding(@NonNull View rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView separator, @NonNull MaterialTextView statusLabel, @NonNull MaterialTextView secondaryLabel, @NonNull MaterialTextView balanceText, @NonNull MaterialTextView nameText) {
        this.rootView = rootView;
        this.icon = icon;
        this.separator = separator;
        this.statusLabel = statusLabel;
        this.secondaryLabel = secondaryLabel;
        this.balanceText = balanceText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflation attaches to parent and binding then searches it, so a null parent is rejected
        // with the message "parent" before either step.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. Its return value is not
        // kept, because parent itself is bound next.
        inflater.inflate(2131558973, parent);
        return bind(parent);
    }

    @NonNull
    public static AccountItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Ids are plain integers here. Each is still stored in id before its lookup, so the
            // failure path can name the missing view.
            id = 2131362995;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131363019;
            AppCompatImageView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = 2131364118;
            MaterialTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = 2131364232;
            MaterialTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }

            id = 2131364522;
            MaterialTextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = 2131364564;
            MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // No cast is needed because the root field is typed View, so any view passed to bind
            // can serve as the root.
            return new AccountItemBinding(rootView, icon, separator, statusLabel, secondaryLabel, balanceText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
