/*
 * Fades a card container to its collapsed height, which is the header plus the footer (40 plus 50
 * gives 90), passing offset as the second animation argument; the completion callback does
 * nothing.
 */
package questionnaire;

import app.ui.helpers.ViewHelper;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flow.CardLayoutHolder;

public final class LayoutOffsetUpdater implements Runnable {
    public final CardLayoutHolder binding;
    public final long offset;

    public LayoutOffsetUpdater(CardLayoutHolder cardLayoutHolder, long offset) {
        this.binding = cardLayoutHolder;
        this.offset = offset;
    }

    @Override
    public final void run() {
        CardLayoutHolder cardLayoutHolder = this.binding;
        ConstraintLayout constraintLayout = cardLayoutHolder.container;
        ViewHelper.animateOnceFade(constraintLayout, this.offset, cardLayoutHolder.headerView.getHeight() + cardLayoutHolder.footerView.getHeight(), () -> kotlin.Unit.INSTANCE);
    }
}
