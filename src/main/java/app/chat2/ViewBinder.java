package app.chat2;

import H0.Y_2;
import H0.f0_2;
import H0.q0_2;

import In.l_2;

import No.s_2;

import android.view.View;
import android.widget.FrameLayout;

import app.binding.item.ItemBinding;

import app.details.ItemSubtitle;

import java.util.List;
import java.util.WeakHashMap;

import chat.message.ChatMessage;

import tn.y_2;

import views.TitleViewHolder;

/**
 * Kind 0 binds the waiting-message row and any other kind binds a subtitle title. holder.e and
 * holder.e() must match the chosen kind.
 */
public final class ViewBinder implements l_2 {
    public final int kind;
    public final b8.a_2 holder;

    public ViewBinder(b8.a_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        b8.a_2 holder = this.holder;
        List list = (List) input;
        switch (kind) {
            case 0:
                {
                    ItemBinding binding = (ItemBinding) holder.e;
                    binding.messageText.setText(((ChatMessage) holder.e()).waitingMessage);
                    FrameLayout root = binding.root;
                    WeakHashMap<View, f0_2> states = Y_2.a;
                    q0_2 insets = Y_2.e_2.a(root);
                    // This is 1 only when insets are available and o(8) holds. Without insets it
                    // stays 0.
                    int imeVisible = insets != null && insets.a.o(8) ? 1 : 0;
                    String waitingMessage = ((ChatMessage) holder.e()).waitingMessage;
                    // shown only for a non-blank message while the keyboard is hidden
                    int visible = waitingMessage == null || s_2.l0(waitingMessage) || imeVisible != 0 ? 0 : 1;
                    // 0 and 8 are View.VISIBLE and View.GONE, so the hidden layout takes no space.
                    binding.messageLayout.setVisibility(visible != 0 ? 0 : 8);
                    return y_2.a;
                }
            default:
                ((TitleViewHolder) holder.e).title.setText(((ItemSubtitle) holder.e()).text);
                return y_2.a;
        }
    }
}
