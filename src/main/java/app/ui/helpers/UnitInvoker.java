package app.ui.helpers;

import com.qualeto.android.feature.common.rate.view.ManagerCardView;
import com.qualeto.android.feature.crypto.widget.CryptoExchangeItem;

/**
 * Every kind returns tn.y_2.a. Kinds 1 and 2 first read a static field, and any kind above 1 takes
 * the default branch.
 */
public final class UnitInvoker implements In.a_2 {
    public final int kind;

    public UnitInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return tn.y_2.a;
            case 1:
                int i = ManagerCardView.DEFAULT_STATE;
                return tn.y_2.a;
            default:
                int i2 = CryptoExchangeItem.DEFAULT_FLAGS;
                return tn.y_2.a;
        }
    }
}
