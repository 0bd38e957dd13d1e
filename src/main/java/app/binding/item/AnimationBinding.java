/*
 * Pairs a ConstraintLayout root with the single Lottie animation view inside it, so callers can
 * drive the animation without a view lookup.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animation;

    public AnimationBinding(ConstraintLayout root, LottieAnimationView animation) {
        this.root = root;
        this.animation = animation;
    }

    /**
     * Returns the container, not the animation view.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
