package app.ui.helpers;

import app.ui.adapter.ViewHolderAction;

public final class CallbackFunction implements In.l_2 {
    public final In.a_2 action;
    public final int kind;

    public CallbackFunction(int i, In.a_2 function0) {
        this.kind = i;
        this.action = function0;
    }

    /**
     * For kind 0 the result is ignored and a null action is allowed. In the default branch the
     * action is passed to ViewHolderAction unchecked.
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
            default:
                b8.a_2 holder = (b8.a_2) obj;
                holder.a(new ViewHolderAction(3, holder, this.action));
                return tn.y_2.a;
        }
    }
}
