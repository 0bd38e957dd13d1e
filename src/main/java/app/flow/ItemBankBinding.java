/*
 * Binds a list item with three required views (an icon, a lock image and a name text) plus
 * activeBadge, which the constructor finds on its own. inflate uses R.layout.test_bank_item and
 * then calls bind. bind checks itemIcon, itemLock and itemName in that order and throws naming the
 * first one absent. The constructor is public, so a holder can also be built from views found
 * elsewhere.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemBankBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView itemIcon;

    @NonNull
    public final AppCompatImageView itemLock;

    @NonNull
    public final MaterialTextView itemName;

    @NonNull
    public final AppCompatImageView activeBadge;

    /** The bank name; the same view as itemName. */
    @NonNull
    public final MaterialTextView name;

    /**
     * Whichever path creates the holder, activeBadge is searched among rootView's children here.
     * So a holder built by hand is filled the same way as one built by bind.
     */
    public ItemBankBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView itemIcon, @NonNull AppCompatImageView itemLock, @NonNull MaterialTextView itemName) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemLock = itemLock;
        this.itemName = itemName;
        // Looked up by R.id.activeBadge at construction time. The value therefore reflects the
        // tree as it is when the holder is made.
        this.activeBadge = ViewBindings.findChildViewById(rootView, R.id.activeBadge);
        this.name = itemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params; the manual addView keeps the inflated root as the
        // value bind receives.
        View root = inflater.inflate(R.layout.test_bank_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookup order decides the error. For example, if both itemLock and itemName are
            // absent, the message names itemLock, because the break happens before itemName is
            // searched.
            id = R.id.itemIcon;
            ShapeableImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.itemLock;
            AppCompatImageView itemLock = ViewBindings.findChildViewById(rootView, id);
            if (itemLock == null) {
                break missingId;
            }

            id = R.id.itemName;
            MaterialTextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout root
            // has another type.
            return new ItemBankBinding((ConstraintLayout) rootView, itemIcon, itemLock, itemName);
        }
        // Only the break path gets here, with id still set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
