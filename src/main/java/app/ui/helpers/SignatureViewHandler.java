/*
 * Function1 with two behaviors keyed by kind. Kind 0 ignores its argument apart from a type cast
 * and runs the action only when it is non-null. Other kinds cast the argument to a View and run
 * the action without a null check.
 */
package app.ui.helpers;

import android.view.View;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class SignatureViewHandler implements Function1 {
    public final Function0 action;
    public final int kind;

    public SignatureViewHandler(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                K1.j result = (K1.j) obj;
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                View view = (View) obj;
                KProperty<Object>[] properties = SignatureFragment.delegatedProperties;
                // A null action makes this line throw NullPointerException.
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
