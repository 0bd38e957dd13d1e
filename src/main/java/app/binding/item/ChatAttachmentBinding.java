/*
 * Holds a frame layout root and the attachment widget inside it, both supplied by the caller
 * rather than inflated here; getRoot returns the frame layout, so adding the binding's root to a
 * parent adds the whole item.
 */
package app.binding.item;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.qualeto.core.ui.widget.ChatAttachmentView;

public final class ChatAttachmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ChatAttachmentView attachmentView;

    public ChatAttachmentBinding(FrameLayout rootView, ChatAttachmentView attachmentView) {
        super();
        this.rootView = rootView;
        this.attachmentView = attachmentView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
