/*
 * Binds the item_device row: a device icon, a subtitle, a title and a wallet icon, all required.
 * inflate creates the row from R.layout.item_device and passes the root to bind. bind checks the
 * four views in that order and returns a holder only when all are present. Otherwise it throws
 * NullPointerException with the resource name of the first missing id.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ItemDeviceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView deviceIcon;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final AppCompatImageView walletIcon;

    /**
     * Private, so the only way to get an instance is through bind, which guarantees all four views
     * were found.
     */
    private ItemDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView deviceIcon, @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title, @NonNull AppCompatImageView walletIcon) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.subtitle = subtitle;
        this.title = title;
        this.walletIcon = walletIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the call returns the row itself; attaching to parent
        // is done afterwards only when asked.
        View root = inflater.inflate(R.layout.item_device, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each step overwrites id before searching. For example, if deviceIcon and subtitle
            // are found but title is missing, id holds R.id.title at the break and walletIcon is
            // never searched.
            id = R.id.deviceIcon;
            AppCompatImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.walletIcon;
            AppCompatImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemDeviceBinding((ConstraintLayout) rootView, deviceIcon, subtitle, title, walletIcon);
        }
        // Converts the stored id into its package:type/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
