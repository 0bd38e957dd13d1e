/*
 * Handles left swipes on a LottieRecyclerSwipeView. While a row is dragged, it paints the holder's
 * Lottie drawable near the row's right edge. When the swipe completes, it calls onStart and stores
 * the row in the view's swipeItems unless an animation is running. It then builds one value
 * animator per stored row, inside a block synchronized on the view, and plays them together. The
 * set ends with a SwipeEndListener that receives the final callback.
 */
package com.qualeto.core.ui.widget.recyclers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.util.TypedValue
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView.RemovingItem
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView.TranslatedLottieDrawable
import app.filelist.SwipeBindingViewHolder
import app.ui.animation.DrawableAnimatorListener
import app.ui.animation.RemovalEndListener
import app.ui.animation.SwipeEndListener
import app.ui.animation.SwipeItemAnimatorListener

/**
 * Zero drag flags and LEFT as the only swipe direction.
 */
class SwipeRemoveCallback(
    private val onStart: () -> Unit,
    private val swipeView: LottieRecyclerSwipeView,
    private val callback: () -> Unit,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    // No drag directions are registered, so a move never happens.
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        vh: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // A holder already detached from the adapter gets neither the drawable nor the default
        // translation for this frame.
        if (vh.adapterPosition == RecyclerView.NO_POSITION) return

        val viewHolder = (vh as SwipeBindingViewHolder<*>).getSwipeView()
        // dX is negative for a left swipe: for dX = -200 this is 100 + 0.25 = 100.25. At dX = 0
        // the divisor 1 avoids an infinite value and yields -50.
        val viewSwipePadding = ((-dX) / 2f) - (50 / (if (dX != 0f) dX else 1f))
        val halfHeight = viewHolder.intrinsicHeight / 2

        val topOffset = vh.itemView.top
        val bottomOffset = vh.itemView.bottom - vh.itemView.top
        val realHalfHeight = bottomOffset / 2 - halfHeight + topOffset

        val lineOffset = (vh.itemView.right - viewSwipePadding) - (halfHeight * 2)

        // Simplifies to right - padding - halfHeight: with right 1080, padding 100.25 and
        // intrinsic height 200, lineOffset is 779.75 and offsetX 879.75.
        viewHolder.offsetX = (vh.itemView.right - viewSwipePadding + lineOffset) / 2f
        viewHolder.offsetY = realHalfHeight.toFloat()

        // Painted before the default implementation moves the item view by dX.
        viewHolder.draw(canvas)

        super.onChildDraw(canvas, recyclerView, vh, dX, dY, actionState, isCurrentlyActive)
    }


    override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
        onStart.invoke()
        // A swipe arriving during a running animation is not recorded, but the animation below is
        // still rebuilt from the current swipeItems.
        if (swipeView.animating.not()) {
            swipeView.swipeItems[vh.absoluteAdapterPosition] = RemovingItem(vh.itemView, vh, false)
        }
        swipeView.synchronizedAnimation(callback)
    }

    /**
     * Synchronizing on the receiver view serialises callers that share the same view.
     */
    private fun LottieRecyclerSwipeView.synchronizedAnimation(
        callback: () -> Unit
    ) = synchronized(this) {
        val set = AnimatorSet()

        lateinit var drawable: TranslatedLottieDrawable
        // Stays 1000 ms only if swipeItems is empty; otherwise the last row's value wins and
        // becomes the duration of the whole set.
        var animationTime = 1000L

        val animationValueList: MutableList<Animator> = ArrayList()
        swipeItems.entries.forEach { item ->
            drawable =
                (item.value.viewHolder as SwipeBindingViewHolder<*>).getSwipeView()
            // With a Start_animation marker, playback begins from its start frame; without one,
            // the minimum frame is left unchanged.
            val marker = drawable.composition.getMarker("Start_animation")
            marker?.startFrame?.toInt()?.let { drawable.setMinFrame(it) }
            drawable.setVisible(true, true)
            swipeView.itemWidth = item.value.view.width
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                110f,
                swipeView.context.resources.displayMetrics
            )

            // Half the composition length in milliseconds: a 1200 ms composition gives 600 ms.
            animationTime = drawable.composition.duration.toLong() / 2
            // Counts from 0 to the row's width in pixels over that time.
            val animation = ValueAnimator.ofInt(0, item.value.view.width)
                .setDuration(animationTime)
            // A fresh entry flagged toRemove is handed to the listeners, while the swipeItems
            // entry keeps its false flag.
            val removingItem = RemovingItem(
                item.value.view,
                item.value.viewHolder,
                true
            )
            animation.addUpdateListener(SwipeItemAnimatorListener(swipeView, removingItem))
            animation.addListener(DrawableAnimatorListener(drawable))
            animation.addListener(
                RemovalEndListener(
                    item,
                    swipeView,
                    removingItem
                ),
            )
            animationValueList.add(animation)
        }

        set.playTogether(animationValueList)
        // AnimatorSet.setDuration overrides each child animator's duration, so all rows run for
        // the same time.
        set.duration = animationTime

        set.addListener(SwipeEndListener(this, callback))
        set.start()
    }
}
