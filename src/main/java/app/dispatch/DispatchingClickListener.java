/*
 * Adapts a no-argument Kotlin function into an Android click listener: each click calls action
 * once and ignores the clicked view.
 */
package app.dispatch;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DispatchingClickListener implements View.OnClickListener {

    public final int kind;
    public final Function0 action;

    public DispatchingClickListener(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        // All three branches call action the same way, so kind does not change what a click does.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
