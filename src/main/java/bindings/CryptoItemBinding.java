/*
 * Binds the view_crypto_item layout: two shapeable icons, two plain image views, three text views
 * and a Lottie animation view under a ConstraintLayout root. Both inflate overloads end in bind,
 * which resolves the eight children in a fixed order. It either returns a fully populated binding
 * or throws, naming the first missing view. rootView is public here, so callers can read the root
 * as a field as well as through getRoot.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class CryptoItemBinding implements ViewBinding {

    /**
     * Public and also returned by getRoot; both give the same object, set once in the constructor.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView frontIcon;

    @NonNull
    public final AppCompatImageView rightArrow;

    @NonNull
    public final AppCompatImageView tick;

    @NonNull
    public final ShapeableImageView rightIcon;

    @NonNull
    public final MaterialTextView amount;

    @NonNull
    public final MaterialTextView description;

    @NonNull
    public final MaterialTextView title;

    /**
     * Looked up last in bind, so a layout lacking the loader fails only after the seven other
     * views were found.
     */
    @NonNull
    public final LottieAnimationView loader;

    /**
     * Public, so a binding can also be assembled from views obtained some other way; nothing is
     * looked up or checked here, and the arguments are stored as given.
     */
    public CryptoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView frontIcon, @NonNull AppCompatImageView rightArrow, @NonNull AppCompatImageView tick, @NonNull ShapeableImageView rightIcon, @NonNull MaterialTextView amount, @NonNull MaterialTextView description, @NonNull MaterialTextView title, @NonNull LottieAnimationView loader) {
        this.rootView = rootView;
        this.frontIcon = frontIcon;
        this.rightArrow = rightArrow;
        this.tick = tick;
        this.rightIcon = rightIcon;
        this.amount = amount;
        this.description = description;
        this.title = title;
        this.loader = loader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CryptoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the inflater size the root for that parent
     * without adding it. Adding is left to the explicit addView, which requires a non-null parent
     * when attachToParent is true.
     */
    @NonNull
    public static CryptoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_crypto_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CryptoItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order is frontIcon, rightArrow, tick, rightIcon, amount, description, title,
        // loader. When several are missing, only the first in this order is reported; for example,
        // with tick and title both absent, the message names tick.
        missingId: {
            id = R.id.frontIcon;
            ShapeableImageView frontIcon = ViewBindings.findChildViewById(rootView, id);
            if (frontIcon == null) {
                break missingId;
            }

            id = R.id.rightArrow;
            AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.tick;
            AppCompatImageView tick = ViewBindings.findChildViewById(rootView, id);
            if (tick == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            ShapeableImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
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

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.loader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The root cast happens only after every child was found, so a root that is not a
            // ConstraintLayout shows up as a ClassCastException rather than as the missing-view
            // message.
            return new CryptoItemBinding((ConstraintLayout) rootView, frontIcon, rightArrow, tick, rightIcon, amount, description, title, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
