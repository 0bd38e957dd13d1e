/*
 * Kotlin callback that receives a Boolean toggle state. It stores that state in a shared map under
 * the id of the merchant bound to the view holder, then runs the onToggled callback.
 */
package app.compat;

import app.ui.store.DelegateViewHolder;

import com.qualeto.android.domain.entity.services.peltaria.Merchant;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.Unit;

public final class MerchantToggleListener implements Function1 {
    public final Map statusMap;
    public final DelegateViewHolder merchantHolder;
    public final Function0 onToggled;

    public MerchantToggleListener(Map statusMap, DelegateViewHolder merchantHolder, Function0 onToggled) {
        this.statusMap = statusMap;
        this.merchantHolder = merchantHolder;
        this.onToggled = onToggled;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean isActive = (Boolean) p1;
        // Unboxing throws NullPointerException for a null argument before the map is changed.
        isActive.booleanValue();
        String id = ((Merchant) this.merchantHolder.getItem()).getId();
        Map map = this.statusMap;
        // Replaces any earlier state for the same merchant id.
        map.put(id, isActive);
        // Runs after the put, so the callback sees the updated map.
        this.onToggled.invoke();
        return Unit.INSTANCE;
    }
}
