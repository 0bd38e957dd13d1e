/*
 * Binds the view_crypto_exchange_item layout, exposing an icon, two text views and an ItemList.
 * bind requires the icon and the two text views and throws if one is absent. contentView is
 * resolved separately in the constructor and is not part of that check.
 */
package bindings;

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
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.item.ItemList;

public final class FragmentFlEmailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView frontIcon;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView description;

    /**
     * Not among bind's required lookups; filled by its own search in the constructor.
     */
    @NonNull
    public final ItemList contentView;

    public FragmentFlEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView frontIcon, @NonNull MaterialTextView amount, @NonNull MaterialTextView description) {
        this.rootView = rootView;
        this.frontIcon = frontIcon;
        this.amount = amount;
        this.description = description;
        // This lookup has no null check, so a layout without contentView still yields a binding,
        // and the field holds whatever findChildViewById returns.
        this.contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters during inflation; attachToParent true needs a
     * non-null parent for addView.
     */
    @NonNull
    public static FragmentFlEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_crypto_exchange_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFlEmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Three required children are checked in the order frontIcon, amount, description; the
        // first missing one leaves its id in id for the exception message below.
        missingId: {
            id = R.id.frontIcon;
            ShapeableImageView frontIcon = ViewBindings.findChildViewById(rootView, id);
            if (frontIcon == null) {
                break missingId;
            }

            id = R.id.amount;
            MaterialTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.description;
            MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The constructor then performs the extra contentView lookup on the same root.
            return new FragmentFlEmailBinding((ConstraintLayout) rootView, frontIcon, amount, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
