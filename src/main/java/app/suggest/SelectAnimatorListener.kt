package app.suggest

import android.animation.Animator
import android.view.View
import app.binding.item.SuggestViewBinding
import com.qualeto.core.ui.widget.select_suggest.SuggestView

/**
 * End of SuggestView's select padding animation: the icon is shown in the space the padding
 * made, then the completion callback runs.
 */
class SelectAnimatorListener(
    private val onComplete: (() -> Unit)?,
    private val view: SuggestView,
    private val binding: SuggestViewBinding,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        binding.icon.visibility = View.VISIBLE
        onComplete?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
