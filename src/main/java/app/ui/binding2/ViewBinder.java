/*
 * Kotlin callback that binds the holder's current item to its view binding, ignoring its argument.
 * Kind 0 shows an info block's title and icon. Any other kind treats the item as a
 * LandaRixInfo.Point and loads its icon into the card image with ImageLoader, then sets the card
 * text to its title.
 */
package app.ui.binding2;

import app.binding.card.CardState2;
import app.binding.item.CardBinding;
import app.binding.list.InfoBlockHolder;
import app.landarix.LandaRixInfo;
import app.ui.helpers.ImageLoader;
import app.ui.store.DelegateViewHolder;

import com.qualeto.core.ui.widget.ViewCardBan;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ViewBinder implements Function1 {
    /**
     * Only 0 picks the info block path; every other value takes the card path.
     */
    public final int kind;
    public final DelegateViewHolder holder;

    public ViewBinder(DelegateViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                DelegateViewHolder holder = this.holder;
                // The binding and item casts must match the chosen kind, or a ClassCastException
                // is thrown.
                InfoBlockHolder binding = (InfoBlockHolder) holder.binding;
                binding.infoBlock.setText(((InfoBlockItem) holder.getItem()).title);
                binding.infoBlock.setIcon(((InfoBlockItem) holder.getItem()).icon);
                return Unit.INSTANCE;
            }
            default: {
                DelegateViewHolder holder = this.holder;
                ViewCardBan cardBan = ((CardState2) holder.binding).cardBan;
                String pointIcon = ((LandaRixInfo.Point) holder.getItem()).pointIcon;
                String title = ((LandaRixInfo.Point) holder.getItem()).title;
                CardBinding cardBinding = cardBan.binding;
                // Loads the point's icon string into the card's icon view, passing the remaining
                // arguments as fixed values.
                ImageLoader.load(cardBinding.icon, pointIcon, null, 0, 0, null, null, 62);
                cardBinding.text.setText(title);
                return Unit.INSTANCE;
            }
        }
    }
}
