package app.ui.listeners;

import android.view.View;

import com.qualeto.core.ui.widget.item.AccountListItem;

/**
 * Runs the callback once per click and ignores the clicked view; kind 0 first reads
 * AccountListItem.INITIAL_VALUE and discards it.
 */
public final class ConditionalClickListener implements View.OnClickListener {
    public final int kind;
    public final In.a_2 callback;

    public ConditionalClickListener(int kind, In.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        In.a_2 callback = this.callback;

        switch (this.kind) {
            case 0: {
                int initialValue = AccountListItem.INITIAL_VALUE;
                callback.invoke();
                return;
            }

            default: {
                callback.invoke();
            }
        }
    }
}
