/*
 * Routes a click to one of two actions, chosen by the type fixed at construction. For type 0 it
 * passes the bound image view and ChatMessage.copy of the stored message to the controller's
 * onMessageClick callback. For other types it hides the holder's container, if shown, and passes
 * the link to the link view's onLoadQrCode callback. All four fields are set once in the
 * constructor and read on each click.
 */
package app.chat;

import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.item.PeltariaItemHolder;

import com.qualeto.android.domain.entity.services.peltaria.Link;
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView;

import app.ui.helpers.ViewHelper;

import chat.message.ChatMessage;

/**
 * The type value picks the binding. Type 0 needs a DocumentController, an AppCompatImageView and a
 * ChatMessage. Any other value needs a PeltariaItemHolder, a PeltariaLinkItemView and a Link. A
 * mismatched combination throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final View view;
    public final Parcelable item;

    public ClickHandler(Object target, View view, Parcelable item, int type) {
        this.type = type;
        this.target = target;
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view passed in is ignored, and every action uses the view captured at
        // construction instead.
        int kind = this.type;
        Parcelable item = this.item;
        View boundView = this.view;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    DocumentController controller = (DocumentController) target;
                    AppCompatImageView iconView = (AppCompatImageView) boundView;
                    ChatMessage message = (ChatMessage) item;
                    // The callback receives the value returned by ChatMessage.copy, not the stored
                    // message field.
                    controller.onMessageClick.invoke(iconView, ChatMessage.copy(message, false, null, 524287));
                    return;
                }
            default:
                {
                    PeltariaItemHolder holder = (PeltariaItemHolder) target;
                    PeltariaLinkItemView linkView = (PeltariaLinkItemView) boundView;
                    Link link = (Link) item;
                    int initialPosition = PeltariaLinkItemView.INITIAL_POSITION;
                    // A visibility of 0 is View.VISIBLE, so the QR load fires only while the
                    // container is shown. After the first click hides it, further clicks do
                    // nothing until something makes the container visible again.
                    if (holder.container.getVisibility() == 0) {
                        ViewHelper.setGone(holder.container);
                        linkView.onLoadQrCode.invoke(link);
                    }
                    return;
                }
        }
    }
}
