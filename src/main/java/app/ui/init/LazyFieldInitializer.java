/*
 * Wraps an int selector in a Kotlin Function0 for places that take a no-argument callback; invoke
 * branches on kind yet does no work and changes no state in any branch.
 */
package app.ui.init;

import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment;
import com.qualeto.core.ui.view.AsyncFileLoaderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Function that always returns Unit, whatever the kind.
 */
public final class LazyFieldInitializer implements Function0 {
    public final int kind;

    public LazyFieldInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds other than 0 and 1, negatives included, reach the default branch.
        switch (kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
