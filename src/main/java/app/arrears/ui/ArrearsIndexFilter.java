/*
 * A three-argument predicate over a main arrear, a list and an integer index. For kind 0 it
 * answers only from the card index type held in payload, returning true exactly when that type is
 * GOVERNMENT. The three arguments are cast but not otherwise used, and any other kind returns
 * null.
 */
package app.arrears.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.qualeto.android.data.network.response.elterel.arrears.CardIndexType;
import com.qualeto.android.domain.entity.event.Event;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

public final class ArrearsIndexFilter implements Function3 {

    public final Object payload;
    public final int kind;

    public ArrearsIndexFilter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke(Object param1, Object param2, Object param3) {
        switch (kind) {
            case 0:
                final CardIndexType cardIndexType = (CardIndexType) payload;
                Event.Arrears.MainArrear item = (Event.Arrears.MainArrear) param1;
                List list = (List) param2;
                ((Integer) param3).intValue();
                return cardIndexType == CardIndexType.GOVERNMENT;
            default:
                return null;
        }
    }
}
