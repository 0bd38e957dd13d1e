/*
 * Lets a Kotlin Function0 serve as an Android click listener; kind and callback are set once in
 * the constructor, and onClick hands control straight to the callback.
 */
package app.ui.listeners;

import android.view.View;

import com.qualeto.core.ui.widget.item.AccountListItem;
import kotlin.jvm.functions.Function0;

/**
 * Runs the callback once per click and ignores the clicked view, whatever the kind.
 */
public final class ConditionalClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public ConditionalClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Both branches call it the same way, so kind changes nothing; a null callback fails only
        // when a click arrives.
        Function0 callback = this.callback;

        switch (this.kind) {
            case 0: {
                callback.invoke();
                return;
            }

            default: {
                callback.invoke();
            }
        }
    }
}
