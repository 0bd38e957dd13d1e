/*
 * Wraps the kyc_item layout: a ConstraintLayout root with an icon, a status icon and four text
 * views for a main title, an identity description, a status title and a status description. bind
 * finds all six children in a fixed order and builds the binding only when every one is present;
 * otherwise it throws a NullPointerException with the first missing id's resource name. inflate
 * always ends in bind, and the constructor is private, so bind is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class KycItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView identityDescription;

    @NonNull
    public final MaterialTextView mainTitle;

    @NonNull
    public final MaterialTextView statusDescription;

    /**
     * statusIcon is a plain ImageView while icon is an AppCompatImageView; bind looks each up with
     * the matching type.
     */
    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final MaterialTextView statusTitle;

    private KycItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull MaterialTextView identityDescription, @NonNull MaterialTextView mainTitle, @NonNull MaterialTextView statusDescription, @NonNull ImageView statusIcon, @NonNull MaterialTextView statusTitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.identityDescription = identityDescription;
        this.mainTitle = mainTitle;
        this.statusDescription = statusDescription;
        this.statusIcon = statusIcon;
        this.statusTitle = statusTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KycItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KycItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only gives layout params; addView below attaches the view and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.kyc_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KycItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before every lookup, so a break leaves it at the missing view; for
        // instance, if icon, identityDescription and mainTitle are found but statusDescription is
        // not, id is R.id.statusDescription and statusIcon and statusTitle are never looked up.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.identityDescription;
            MaterialTextView identityDescription = ViewBindings.findChildViewById(rootView, id);
            if (identityDescription == null) {
                break missingId;
            }

            id = R.id.mainTitle;
            MaterialTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.statusDescription;
            MaterialTextView statusDescription = ViewBindings.findChildViewById(rootView, id);
            if (statusDescription == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            // The requested type comes from the assignment target, so a view of another type under
            // statusIcon fails with ClassCastException rather than being treated as missing.
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.statusTitle;
            MaterialTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusTitle == null) {
                break missingId;
            }

            return new KycItemBinding((ConstraintLayout) rootView, icon, identityDescription, mainTitle, statusDescription, statusIcon, statusTitle);
        }
        // The name is read from the root's Resources and appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
