package image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import state.StateContext

/**
 * A lifecycle aware target that shows drawables in an [ImageView].
 *
 * Between [onStart] and [onStop] an [Animatable] drawable shown in the view is started,
 * otherwise it is stopped.
 *
 * This class holds a *strong* reference to the [imageView].
 */
class AnimatableImageTarget(
    val imageView: ImageView
) : ViewTarget<View>, StateContext, DefaultLifecycleObserver {

    var started = false

    override val view: View
        get() = imageView

    override fun onLoadStarted(placeholder: Drawable?) = setDrawable(placeholder)

    override fun onLoadFailed(error: Drawable?) = setDrawable(error)

    override fun onResourceReady(result: Drawable?) = setDrawable(result)

    fun setDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        // The new drawable animates only if the lifecycle is already started.
        updateAnimation()
    }

    fun updateAnimation() {
        // Drawables that are not Animatable are left alone.
        val drawable = imageView.drawable as? Animatable ?: return
        if (started) drawable.start() else drawable.stop()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    /**
     * Two targets are equal when they wrap equal ImageViews, which matches hashCode.
     */
    override fun equals(other: Any?) = this === other || other is AnimatableImageTarget && imageView == other.imageView

    override fun hashCode() = imageView.hashCode()
}
