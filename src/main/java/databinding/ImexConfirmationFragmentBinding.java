/*
 * Binds the fragment_imex_confirmation layout to a root ConstraintLayout and ten typed children: a
 * text button, a primary button, a failed-to-load page, a constraint Group, an image, a toolbar
 * and four text views. inflate builds the tree and passes it to bind. bind resolves each R.id in a
 * fixed order and builds the binding only when all ten are found; otherwise it throws naming the
 * first missing id. The public constructor skips the lookups and trusts the caller's views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.view.FailedToLoadPageView;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class ImexConfirmationFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton textButton;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final FailedToLoadPageView retryLayout;

    /**
     * A ConstraintLayout Group only refers to other views, but bind still requires it, so a layout
     * that drops it fails to bind.
     */
    @NonNull
    public final Group footerGroup;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final MaterialTextView addressTextView;

    @NonNull
    public final MaterialTextView descriptionTextView;

    @NonNull
    public final MaterialTextView hintTextView;

    @NonNull
    public final MaterialTextView titleTextView;

    public ImexConfirmationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton textButton, @NonNull PrimaryButton button, @NonNull FailedToLoadPageView retryLayout, @NonNull Group footerGroup, @NonNull AppCompatImageView imageView, @NonNull HiceToolbar toolbar, @NonNull MaterialTextView addressTextView, @NonNull MaterialTextView descriptionTextView, @NonNull MaterialTextView hintTextView, @NonNull MaterialTextView titleTextView) {
        this.rootView = rootView;
        this.textButton = textButton;
        this.button = button;
        this.retryLayout = retryLayout;
        this.footerGroup = footerGroup;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.addressTextView = addressTextView;
        this.descriptionTextView = descriptionTextView;
        this.hintTextView = hintTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImexConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImexConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root for bind, while the
        // parent still gives it suitable layout params.
        View root = inflater.inflate(R.layout.fragment_imex_confirmation, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImexConfirmationFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Labeled block: a null from any lookup breaks out to the throw, skipping the constructor.
        missingId: {
            // id is set again before each lookup. For example, if the button is missing but
            // textButton is found, the second check breaks with id equal to R.id.button, and that
            // name appears in the exception.
            id = R.id.textButton;
            // The generic lookup casts to the declared type, so a view of another class fails with
            // ClassCastException here rather than at the null check.
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.retryLayout;
            FailedToLoadPageView retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }

            id = R.id.footerGroup;
            Group footerGroup = ViewBindings.findChildViewById(rootView, id);
            if (footerGroup == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.addressTextView;
            MaterialTextView addressTextView = ViewBindings.findChildViewById(rootView, id);
            if (addressTextView == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.hintTextView;
            MaterialTextView hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; the arguments must
            // follow the constructor's parameter order.
            return new ImexConfirmationFragmentBinding((ConstraintLayout) rootView, textButton, button, retryLayout, footerGroup, imageView, toolbar, addressTextView, descriptionTextView, hintTextView, titleTextView);
        }
        // getResourceName turns the failed numeric id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
