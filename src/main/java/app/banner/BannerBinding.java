/*
 * Holds the banner layout's root and its five child views: an action button, an image, and title,
 * message and note texts. inflate builds the layout unattached and hands the root to bind. bind
 * looks the children up one by one and either returns a binding holding all five or throws, naming
 * the first id it could not find.
 */
package app.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.core.ui.widget.TextButton;

public final class BannerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextButton button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView messageView;

    @NonNull
    public final MaterialTextView noteView;

    /**
     * Every view must be non-null; bind reaches this only after all five lookups succeed.
     */
    public BannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextButton button, @NonNull ImageView imageView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView messageView, @NonNull MaterialTextView noteView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.noteView = noteView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from one and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so that bind always receives the layout's own root,
        // and it is added to the parent afterwards only when attachToParent is set.
        View root = inflater.inflate(2131558771, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order. The first one to fail breaks out here with id still set to
        // the view it was looking for, so later views are never searched.
        missingId: {
            id = 2131362058;
            TextButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131363018;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364232;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131364381;
            MaterialTextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = 2131364522;
            MaterialTextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, the type getRoot returns.
            return new BannerBinding((ConstraintLayout) rootView, button, imageView, titleView, messageView, noteView);
        }
        // The resource name of that id goes into the exception, so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
