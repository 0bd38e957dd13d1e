/*
 * Binds the item_logo layout: a ConstraintLayout root with eight required children. These are left
 * and right icons, left and right images, a Lottie progress animation, left and right descriptions
 * and a title. The layout ids use iv_, lottie_ and tv_ prefixes that differ from the field names,
 * and bind maps each id to its field. Both inflate overloads end in bind, which resolves the
 * children in a fixed order and throws at the first one missing. container and rootView are the
 * same object.
 */
package databinding;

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

public final class ItemLogoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind fills this with the root view, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    /**
     * Unlike rightImage, this is a ShapeableImageView; if the view with this id has a different
     * class, the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final LottieAnimationView progress;

    @NonNull
    public final MaterialTextView leftDescription;

    @NonNull
    public final MaterialTextView rightDescription;

    @NonNull
    public final MaterialTextView title;

    /**
     * Public and unchecked: it only stores what it is given, so a holder built directly does not
     * get the lookups and checks that bind performs.
     */
    public ItemLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull ShapeableImageView leftImage, @NonNull AppCompatImageView rightImage, @NonNull LottieAnimationView progress, @NonNull MaterialTextView leftDescription, @NonNull MaterialTextView rightDescription, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.progress = progress;
        this.leftDescription = leftDescription;
        this.rightDescription = rightDescription;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout params; with attachToParent true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLogoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookup order: iv_icon_left, iv_icon_right, iv_image_left, iv_image_right,
        // lottie_progress, tv_logo_left, tv_logo_right, tv_logo_title. For example, a layout
        // lacking only tv_logo_right passes six lookups, then breaks with id set to
        // R.id.tv_logo_right, and the title is never searched.
        missingId: {
            id = R.id.iv_icon_left;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon_right;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.iv_image_left;
            // Each typed local casts the view that was found; a view with this id but a different
            // class throws ClassCastException instead of taking the missing-id path.
            ShapeableImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.iv_image_right;
            AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.lottie_progress;
            LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tv_logo_left;
            MaterialTextView leftDescription = ViewBindings.findChildViewById(rootView, id);
            if (leftDescription == null) {
                break missingId;
            }

            id = R.id.tv_logo_right;
            MaterialTextView rightDescription = ViewBindings.findChildViewById(rootView, id);
            if (rightDescription == null) {
                break missingId;
            }

            id = R.id.tv_logo_title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is passed for both rootView and container; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemLogoBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, leftIcon, rightIcon, leftImage, rightImage, progress, leftDescription, rightDescription, title);
        }
        // Resolves the failed id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
