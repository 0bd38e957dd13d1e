package app.ui.listeners;

import android.view.View;

import com.qualeto.core.ui.widget.chat.InputChatWidget;
import kotlin.jvm.functions.Function0;

/**
 * Runs the callback exactly once per click and ignores the clicked view. Kind only decides which
 * static value is read and discarded first (ExtendedItemForm's and MeetingFragment's are private,
 * so kinds 0 and 1 read none).
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public SwitchClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Function0 callback = this.callback;

        // Any value but 0 and 1, negatives included, reads InputChatWidget.
        switch (this.kind) {
            case 0: {
                callback.invoke();
                return;
            }

            case 1: {
                callback.invoke();
                return;
            }

            default: {
                int noValue = InputChatWidget.NO_VALUE;
                callback.invoke();
            }
        }
    }
}
