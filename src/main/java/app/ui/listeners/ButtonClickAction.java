/*
 * Completion callback for a primary button action: it runs the confirm callback, then hides the
 * optional animation and the button's progress view and makes the button clickable again.
 */
package app.ui.listeners;

import app.ui.helpers.ViewHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeto.core.ui.widget.PrimaryButton;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ButtonClickAction implements Function0 {
    public final Function0 onConfirm;
    public final boolean hasAnimation;
    public final LottieAnimationView animationView;
    public final PrimaryButton primaryButton;

    public ButtonClickAction(Function0 onConfirm, boolean hasAnimation, LottieAnimationView animationView, PrimaryButton primaryButton) {
        this.onConfirm = onConfirm;
        this.hasAnimation = hasAnimation;
        this.animationView = animationView;
        this.primaryButton = primaryButton;
    }

    @Override
    public final Object invoke() {
        int defaultState = PrimaryButton.DEFAULT_STATE;
        // onConfirm runs before the cleanup, so an exception from it skips hiding the progress
        // view and re-enabling clicks.
        this.onConfirm.invoke();
        if (this.hasAnimation) {
            ViewHelper.hide(this.animationView);
        }
        PrimaryButton button = this.primaryButton;
        ViewHelper.hide(button.binding.progress);
        button.setClickable(true);
        return Unit.INSTANCE;
    }
}
