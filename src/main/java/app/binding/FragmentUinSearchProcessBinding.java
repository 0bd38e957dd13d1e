/*
 * Binds a layout with a primary button, a toolbar and a content container to typed views. inflate
 * builds the view tree and passes its root to bind. bind finds the two children by id and throws
 * on the first absent one. The content field is not a separate child: it is the root itself, so
 * content and getRoot() return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class FragmentUinSearchProcessBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * content and rootView may be the same object, as bind passes them; changes made through
     * either reference affect the same layout.
     */
    public FragmentUinSearchProcessBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull ConstraintLayout content, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.content = content;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUinSearchProcessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUinSearchProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so that layout params are created. Attaching happens below,
        // and only when asked, which requires a non-null parent.
        View root = inflater.inflate(2131558712, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUinSearchProcessBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only the button and toolbar are searched for. The order decides which id the failure
        // message names when both are missing: the button.
        missingId: {
            id = 2131362070;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast twice, once as the root and once as content, so no lookup can fail
            // for content. A non-ConstraintLayout root throws ClassCastException here.
            return new FragmentUinSearchProcessBinding((ConstraintLayout) rootView, button, (ConstraintLayout) rootView, toolbar);
        }
        // The resource name of the id still held from the failed lookup becomes the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
