package app.suggest

import android.animation.Animator
import com.qualeto.core.ui.widget.select_suggest.SuggestView

/**
 * End of SuggestView's deselect padding animation (the icon fades out alongside it): runs the
 * completion callback.
 */
class DeselectAnimatorListener(
    private val onComplete: (() -> Unit)?,
    private val view: SuggestView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onComplete?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
