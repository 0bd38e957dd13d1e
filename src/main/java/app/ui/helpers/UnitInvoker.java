package app.ui.helpers;

import com.qualeto.android.feature.common.rate.view.ManagerCardView;
import com.qualeto.android.feature.crypto.widget.CryptoExchangeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every kind returns Unit.INSTANCE. Kind 1 first reads a static field, and any kind above 1 takes
 * the default branch.
 */
public final class UnitInvoker implements Function0 {
    public final int kind;

    public UnitInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                int i = ManagerCardView.DEFAULT_STATE;
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
