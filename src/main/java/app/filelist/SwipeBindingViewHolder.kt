/*
 * RecyclerView holder that keeps a view binding for its root and makes each subclass supply the
 * drawable used for swiping.
 */
package app.filelist

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView

abstract class SwipeBindingViewHolder<T : ViewBinding>(
    val binding: T
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun getSwipeView(): LottieRecyclerSwipeView.TranslatedLottieDrawable
}
