/*
 * Does nothing and returns Unit whatever the case index, so every instance is an empty callback.
 */
package app.ui.rating;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitLambda implements Function0 {
    /**
     * Kept only to pick a switch branch; every branch gives the same result.
     */
    public final int caseIndex;

    public UnitLambda(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
