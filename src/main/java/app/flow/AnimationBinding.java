/*
 * Holds an already-built constraint-layout root and the Lottie animation view as final fields.
 * getRoot returns the root, and callers reach the animation through its own field.
 */
package app.flow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;
    public final LottieAnimationView animation;

    public AnimationBinding(
            ConstraintLayout root,
            LottieAnimationView animation
    ) {
        this.root = root;
        this.animation = animation;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
