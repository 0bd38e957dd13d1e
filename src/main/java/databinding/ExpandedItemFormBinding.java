/*
 * Binds a layout that is inflated straight into a caller's parent, so the parent itself serves as
 * the root and no cast is applied. bind finds an icon and four text views under that root. The
 * constructor then stores each view twice, once under a name ending in View and once under a short
 * alias, so both names point to the same object. inflate needs a non-null parent, because the
 * inflated views have no root of their own to bind against.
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

public final class ExpandedItemFormBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MaterialTextView contentBottomView;

    @NonNull
    public final MaterialTextView contentTopView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView descriptionView;

    @NonNull
    public final MaterialTextView contentBottom;

    @NonNull
    public final MaterialTextView contentTop;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView title;

    public ExpandedItemFormBinding(@NonNull View rootView, @NonNull AppCompatImageView iconView, @NonNull MaterialTextView contentBottomView, @NonNull MaterialTextView contentTopView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView descriptionView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentBottomView = contentBottomView;
        this.contentTopView = contentTopView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        // These five aliases repeat the references assigned above, so a view reached through one
        // name is the same view reached through its twin. Changing one assignment without its twin
        // leaves the two names pointing at different views.
        this.contentBottom = contentBottomView;
        this.contentTop = contentTopView;
        this.description = descriptionView;
        this.icon = iconView;
        this.title = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandedItemFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime. This check makes a null parent fail at once with
        // the parameter's name, instead of somewhere inside inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the two-argument inflate attaches the inflated children to
        // it and returns parent. Binding parent is what lets the lookups in bind reach the newly
        // added children.
        inflater.inflate(R.layout.expanded_item_form, parent);
        return bind(parent);
    }

    @NonNull
    public static ExpandedItemFormBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.icon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.content_bottom;
            MaterialTextView contentBottomView = ViewBindings.findChildViewById(rootView, id);
            if (contentBottomView == null) {
                break missingId;
            }

            id = R.id.content_top;
            MaterialTextView contentTopView = ViewBindings.findChildViewById(rootView, id);
            if (contentTopView == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.description;
            MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            // rootView is passed on uncast, so any View is accepted as root, including the parent
            // from inflate.
            return new ExpandedItemFormBinding(rootView, iconView, contentBottomView, contentTopView, titleView, descriptionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
