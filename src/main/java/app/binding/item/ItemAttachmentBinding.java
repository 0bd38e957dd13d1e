/*
 * Binds a row whose ConstraintLayout root holds a single ChatAttachmentView, obtained either by
 * inflating the item layout through inflate or by passing an existing root to bind.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ChatAttachmentView;

public final class ItemAttachmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatAttachmentView attachmentView;

    /**
     * The constructor is private, so instances come only from inflate or bind, which build one
     * only after the attachment view was found.
     */
    private ItemAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull ChatAttachmentView attachmentView) {
        this.rootView = rootView;
        this.attachmentView = attachmentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached even when a parent is given, so the parent serves only for layout
        // parameters and the returned view is always the row root that bind expects.
        View root = inflater.inflate(R.layout.item_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAttachmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.attachmentView;
            ChatAttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentView == null) {
                break missingId;
            }

            return new ItemAttachmentBinding((ConstraintLayout) rootView, attachmentView);
        }
        // Reached only when the lookup failed; getResourceName turns the int id into a readable
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
