package app.ui.init;

import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment;
import com.qualeto.core.ui.view.AsyncFileLoaderView;

import tn.y_2;

/**
 * Function that always returns Unit; the kind only selects which class is touched first.
 */
public final class LazyFieldInitializer implements In.a_2 {
    /**
     * Any value other than 0 or 1, including negatives, takes the default branch; each branch
     * returns the same value and reads no arguments.
     */
    public final int kind;

    public LazyFieldInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                Pn.j<Object>[] delegatedProperties = SbpPayActivationFragment.delegatedProperties;
                return y_2.a;
            }
            case 1: {
                return y_2.a;
            }
            default: {
                Pn.j<Object>[] delegatedProperties = AsyncFileLoaderView.delegatedProperties;
                return y_2.a;
            }
        }
    }
}
