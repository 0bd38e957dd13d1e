/*
 * Binds a pull-to-refresh header: the RefreshHeaderView is the root, and the Lottie view inside it
 * is kept so callers can drive the refresh animation.
 */
package app.binding.item;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView;

public final class RefreshBinding implements ViewBinding {
    public final RefreshHeaderView header;
    public final LottieAnimationView animation;

    public RefreshBinding(RefreshHeaderView header, LottieAnimationView animation) {
        this.header = header;
        this.animation = animation;
    }

    @Override
    public final View getRoot() {
        return this.header;
    }
}
