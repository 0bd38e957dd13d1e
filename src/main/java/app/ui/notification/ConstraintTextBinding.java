/*
 * Binds the holder_notification_document layout: its root ConstraintLayout and one required
 * MaterialTextView with ID textView_1, kept under the name loadImage. inflate builds the view tree
 * and passes it to bind. bind looks the text view up and throws at once if the layout lacks it, so
 * a binding never holds a null view.
 */
package app.ui.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ConstraintTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView loadImage;

    public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView loadImage) {
        this.rootView = rootView;
        this.loadImage = loadImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // Attaching is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.holder_notification_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Leaving this block with break keeps id set to the ID that was not found, and the message
        // below turns it into its resource name.
        missingId: {
            id = R.id.textView_1;
            MaterialTextView loadImage = ViewBindings.findChildViewById(rootView, id);
            if (loadImage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with any other root type fails
            // here with ClassCastException.
            return new ConstraintTextBinding((ConstraintLayout) rootView, loadImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
