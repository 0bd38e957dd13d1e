package app.ui.listeners;

import android.view.View;

import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment;
import com.qualeto.core.ui.widget.chat.InputChatWidget;
import com.qualeto.core.ui.widget.item.ExtendedItemForm;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Runs the callback exactly once per click and ignores the clicked view. Kind only decides which
 * static value is read and discarded first.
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

        // 0 reads ExtendedItemForm, 1 MeetingFragment, and any other value, negatives included,
        // reads InputChatWidget.
        switch (this.kind) {
            case 0: {
                int initialValue = ExtendedItemForm.INITIAL_VALUE;
                callback.invoke();
                return;
            }

            case 1: {
                KProperty<Object>[] presenterProperties = MeetingFragment.presenterProperties;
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
