/*
 * Animates a card container to its expanded height, counting the message view only when the item
 * has a message.
 */
package questionnaire;

import kotlin.NoWhenBranchMatchedException;

import app.ui.helpers.ViewHelper;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flow.CardLayoutHolder;

public final class LayoutHeightUpdater implements Runnable {
    public final CardLayoutHolder binding;
    public final QuestionnaireItem header;
    /**
     * Passed unchanged to animateOnce as its second argument.
     */
    public final long offset;

    public LayoutHeightUpdater(CardLayoutHolder cardLayoutHolder, QuestionnaireItem questionnaireItem, long offset) {
        this.binding = cardLayoutHolder;
        this.header = questionnaireItem;
        this.offset = offset;
    }

    @Override
    public final void run() {
        boolean messageEmpty;
        CardLayoutHolder cardLayoutHolder = this.binding;
        ConstraintLayout constraintLayout = cardLayoutHolder.container;
        int i = 0;
        int height = cardLayoutHolder.dividerView.getHeight() + cardLayoutHolder.headerView.getHeight();
        String str = this.header.getMessage();
        // A null message and an empty one both count as empty.
        if (str == null || str.length() == 0) {
            messageEmpty = true;
        } else {
            messageEmpty = false;
        }
        // The message view only takes space when there is a message to show
        if (!messageEmpty) {
            if (!messageEmpty) {
                i = cardLayoutHolder.messageView.getHeight();
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // The target height is divider + header + message + divider top margin + footer: with 1,
        // 40, 30, 8 and 50 px that is 129, or 99 with an empty message.
        ViewHelper.animateOnce(constraintLayout, this.offset, height + i + ((ViewGroup.MarginLayoutParams) cardLayoutHolder.dividerView.getLayoutParams()).topMargin + cardLayoutHolder.footerView.getHeight(), () -> kotlin.Unit.INSTANCE);
    }
}
