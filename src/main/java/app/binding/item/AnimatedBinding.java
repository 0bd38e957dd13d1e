/*
 * Exposes only the ConstraintLayout root of a layout that also holds five Lottie animation views.
 * getRoot returns that root.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedBinding implements ViewBinding {
    public final ConstraintLayout root;

    public AnimatedBinding(ConstraintLayout root, LottieAnimationView first, LottieAnimationView second, LottieAnimationView third, LottieAnimationView fourth, LottieAnimationView fifth) {
        this.root = root;
    }

    /**
     * Returns the layout passed to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
