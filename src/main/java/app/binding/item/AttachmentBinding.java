/*
 * Holds typed references to the views of the attachment layout: a container, an extension label, a
 * progress bar and a text label. Both inflate overloads end in bind, and so does binding a root
 * that is already inflated. bind looks up each required child by id and builds the binding only
 * when all four are found. The root itself must be a ConstraintLayout, because bind casts it to
 * one.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class AttachmentBinding implements ViewBinding {

    /**
     * Exposed only through getRoot. It is the same view that was handed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView extension;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialTextView text;

    /**
     * The constructor is private, so every instance comes from bind, which has already found each
     * argument.
     */
    private AttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull MaterialTextView extension, @NonNull ProgressBar progress, @NonNull MaterialTextView text) {
        this.rootView = rootView;
        this.container = container;
        this.extension = extension;
        this.progress = progress;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params from
        // the parent without attaching the view. Attaching is then done by hand, so bind always
        // receives the inflated root itself. When attachToParent is true, parent must not be null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttachmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup writes its id into id before searching. When a lookup returns null, the
        // break therefore leaves id naming that view. The order is container, extension, progress,
        // text, and the first missing view is the one reported.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.extension;
            MaterialTextView extension = ViewBindings.findChildViewById(rootView, id);
            if (extension == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.text;
            MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new AttachmentBinding((ConstraintLayout) rootView, container, extension, progress, text);
        }
        // getResourceName turns the numeric id into its full resource name, such as
        // <package>:id/text, for the message. The failure is raised as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
