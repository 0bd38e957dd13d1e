package app.ui.helpers;

import android.view.View;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.SignatureFragment;

public final class SignatureViewHandler implements In.l_2 {
    public final In.a_2 action;
    public final int kind;

    public SignatureViewHandler(int i, In.a_2 function0) {
        this.kind = i;
        this.action = function0;
    }

    /**
     * For kind 0 the result is ignored and a null action is allowed.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                K1.j result = (K1.j) obj;
                In.a_2 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return tn.y_2.a;
            // In the default branch the action is invoked without a null check. Any other kind
            // therefore needs a non-null action.
            default:
                View view = (View) obj;
                Pn.j<Object>[] properties = SignatureFragment.delegatedProperties;
                this.action.invoke();
                return tn.y_2.a;
        }
    }
}
