// Stand-in for a class of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it) under its obfuscated name core.widget.i_2: a height animator listener. The project
// uses it as i_2(view, 1) to shrink a panel (app/callbacks/SwitchFunction0.kt): each animation
// step sets the target view's height to the animated value, never below 0.
package ru.fendatia.cbr.core.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class i_2 implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!(target instanceof View) || !(animation.getAnimatedValue() instanceof Integer)) {
            return;
        }
        View view = (View) target;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = Math.max(0, (Integer) animation.getAnimatedValue());
        view.setLayoutParams(params);
    }
}
