/*
 * Binds a layout, referred to by numeric resource id, with a ConstraintLayout root holding a
 * checkbox, a ShapeableImageView and a MaterialTextView. The inflate overloads build the tree and
 * pass it to bind. bind resolves the three children in order and throws on the first one missing,
 * naming its resource. The public root field and the private rootView end up as the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFpsSettingsBankEditorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * bind sets this to the root view itself, so it equals what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final MaterialTextView name;

    /**
     * Only stores its arguments; bind is the path that guarantees every view was found.
     */
    public ItemFpsSettingsBankEditorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox, @NonNull ConstraintLayout root, @NonNull ShapeableImageView icon, @NonNull MaterialTextView name) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.root = root;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFpsSettingsBankEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFpsSettingsBankEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(2131558818, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFpsSettingsBankEditorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookup order is checkBox, icon, name. id keeps the last id tried, and that is the
        // one reported when a lookup returns null; for example, a missing icon means name is never
        // searched.
        missingId: {
            id = 2131362228;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131363004;
            ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131364139;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The same root view fills both rootView and root; the cast throws ClassCastException
            // if it is not a ConstraintLayout.
            return new ItemFpsSettingsBankEditorBinding((ConstraintLayout) rootView, checkBox, (ConstraintLayout) rootView, icon, name);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
