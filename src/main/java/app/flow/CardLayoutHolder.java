package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The parts of a folding questionnaire card whose heights questionnaire.LayoutHeightUpdater and
 * LayoutOffsetUpdater add up: the card itself, its header, message, divider and footer. The item's
 * view binding (ItemQuestionnaireBinding) is one.
 */
public abstract class CardLayoutHolder {
    public final ConstraintLayout container;
    public final View headerView;
    public final View messageView;
    public final View dividerView;
    public final View footerView;

    protected CardLayoutHolder(ConstraintLayout container, View headerView, View messageView, View dividerView, View footerView) {
        this.container = container;
        this.headerView = headerView;
        this.messageView = messageView;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }
}
