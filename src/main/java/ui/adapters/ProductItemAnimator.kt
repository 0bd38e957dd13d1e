package ui.adapters

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView

class ProductItemAnimator : androidx.recyclerview.widget.g_2() {

    /**
     * The row fades from 0 to 1 over 165 ms. translationY and translationZ animate from their
     * current values to 0 and 1.
     */
    override fun m(holder: RecyclerView.ViewHolder) {
        val height = holder.itemView.height
        // Alpha is zeroed before start so the row does not show at full opacity before the first
        // frame.
        holder.itemView.alpha = 0f
        val animation = ObjectAnimator.ofPropertyValuesHolder(
            holder.itemView,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Z, 1f)
        )
        animation.duration = 165L
        animation.interpolator = DecelerateInterpolator()
        animation.addListener(AnimationEndAddListener(this, holder))
        animation.start()
    }

    /**
     * The row slides up by its own height, so a 48 px row ends at translationY -48 while
     * translationZ drops to -1.
     */
    override fun p(holder: RecyclerView.ViewHolder) {
        val height = -holder.itemView.height
        val animation = ObjectAnimator.ofPropertyValuesHolder(
            holder.itemView,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, height.toFloat()),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Z, -1f)
        )
        animation.duration = 165L
        animation.interpolator = AccelerateDecelerateInterpolator()
        // The holder is handed to h only when the animation ends.
        animation.addListener(AnimationEndRemoveListener(this, holder))
        animation.start()
    }

}
