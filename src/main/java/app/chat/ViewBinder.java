/*
 * Fills an adapter row's views when called with the payload list, which is cast but not otherwise
 * read. The kind chosen at construction decides how the holder's binding and item are cast. Kind 0
 * sets the message text and shows or hides its layout from the text and the keyboard state, read
 * from the root view's window insets. Any other kind copies the subtitle text into the title view.
 */
package app.chat;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import android.view.View;
import android.widget.FrameLayout;

import app.binding.item.ItemBinding;

import app.details.ItemSubtitle;

import java.util.List;
import java.util.WeakHashMap;

import chat.message.ChatMessage;

import kotlin.Unit;

import views.TitleViewHolder;

/**
 * Kind 0 binds the waiting-message row and any other kind binds a subtitle title. holder.getBinding() and
 * holder.getItem() must match the chosen kind.
 */
public final class ViewBinder implements Function1 {
    public final int kind;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder holder;

    public ViewBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder holder = this.holder;
        List list = (List) input;
        switch (kind) {
            case 0:
                {
                    ItemBinding binding = (ItemBinding) holder.getBinding();
                    binding.messageText.setText(((ChatMessage) holder.getItem()).waitingMessage);
                    FrameLayout root = binding.root;
                    // Null insets, as for a view not attached to a window, leave imeVisible at 0,
                    // so the keyboard counts as hidden.
                    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
                    // Mask 8 is WindowInsetsCompat.Type.ime(), the on-screen keyboard.
                    int imeVisible = insets != null && insets.isVisible(8) ? 1 : 0;
                    String waitingMessage = ((ChatMessage) holder.getItem()).waitingMessage;
                    // shown only for a non-blank message while the keyboard is hidden
                    int visible = waitingMessage == null || StringsKt.isBlank(waitingMessage) || imeVisible != 0 ? 0 : 1;
                    // Here 0 is View.VISIBLE and 8 is View.GONE. For example, "Typing" with the
                    // keyboard hidden gives visible 1 and VISIBLE, while the same text with the
                    // keyboard open gives GONE.
                    binding.messageLayout.setVisibility(visible != 0 ? 0 : 8);
                    return Unit.INSTANCE;
                }
            default:
                ((TitleViewHolder) holder.getBinding()).title.setText(((ItemSubtitle) holder.getItem()).text);
                // Unit is returned because Function1 must return an object.
                return Unit.INSTANCE;
        }
    }
}
