/*
 * Binds the chat_attachment layout: an ImageView, an AppCompatImageView and two MaterialTextViews,
 * all children of a ConstraintLayout root. inflate creates the tree and hands it to bind, which
 * finds each child in a fixed order and stops at the first one missing. The resulting binding
 * holds only view references, and container is the root object itself, not a separate child.
 */
package binding;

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

public final class ChatAttachmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final AppCompatImageView remove;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final MaterialTextView size;

    /**
     * Public, so callers can assemble a binding without bind. It stores the arguments as given and
     * performs no lookups or checks.
     */
    public ChatAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView preview, @NonNull AppCompatImageView remove, @NonNull MaterialTextView name, @NonNull MaterialTextView size) {
        this.rootView = rootView;
        this.container = container;
        this.preview = preview;
        this.remove = remove;
        this.name = name;
        this.size = size;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_attachment, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatAttachmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run preview, remove, name, size. If several are absent, only the first in this
        // order is reported, because id holds that one when the block is left.
        missingId: {
            id = R.id.iv_preview;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.iv_remove;
            AppCompatImageView remove = ViewBindings.findChildViewById(rootView, id);
            if (remove == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_size;
            MaterialTextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            // The root is passed twice because container refers to the root itself. The cast
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ChatAttachmentBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, preview, remove, name, size);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
