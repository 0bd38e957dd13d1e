/*
 * Returns Unit for every kind value, so kind does not change the result of invoke. Only kind 1
 * also reads SuggestView's default value before returning.
 */
package app.debt;

import com.qualeto.core.ui.widget.select_suggest.SuggestView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitInvoker implements Function0 {
    public final int kind;

    public UnitInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                int defaultValue = SuggestView.DEFAULT_VALUE;
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
