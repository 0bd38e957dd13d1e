package ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView

class AnimationEndRemoveListener(
    private val adapter: ProductItemAnimator,
    private val holder: RecyclerView.ViewHolder,
) : AnimatorListenerAdapter() {

    /**
     * Animator calls this after a cancel as well, so h always receives the holder.
     */
    override fun onAnimationEnd(animation: Animator) {
        adapter.h(holder)
    }
}
