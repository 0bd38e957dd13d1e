/*
 * A three-argument predicate that casts its main arrear, list and index arguments but answers only
 * from the card index type given at construction. It returns true when that type is BANK and false
 * otherwise, so every call on one instance gives the same result.
 */
package app.arrears.ui;

import kotlin.jvm.functions.Function3;

import com.qualeto.android.data.network.response.elterel.arrears.CardIndexType;
import com.qualeto.android.domain.entity.event.Event;

import java.util.List;

public final class BankIndexPredicate implements Function3 {

    public final CardIndexType cardIndexType;

    public BankIndexPredicate(CardIndexType cardIndexType) {
        this.cardIndexType = cardIndexType;
    }

    @Override
    public Object invoke(Object mainArrear, Object list, Object index) {
        Event.Arrears.MainArrear item = (Event.Arrears.MainArrear) mainArrear;
        List arrearsList = (List) list;
        ((Integer) index).intValue();
        CardIndexType type = CardIndexType.BANK;
        CardIndexType requiredType = cardIndexType;
        return requiredType == type;
    }
}
