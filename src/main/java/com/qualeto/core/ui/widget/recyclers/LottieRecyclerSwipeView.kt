/*
 * Draws swipe-to-remove feedback for list rows. For a child listed in removingItems, it centres
 * that row's Lottie drawable over the child. While animating is set, it shifts rows found in
 * swipeItems left by swipeOffset and asks swipeDecoration to draw them as a swipe.
 * SwipeRemoveCallback fills swipeItems and sets itemWidth before starting the removal animation.
 * TranslatedLottieDrawable lets a drawable be painted at an offset without touching its bounds.
 */
package com.qualeto.core.ui.widget.recyclers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import app.filelist.SwipeBindingViewHolder

class LottieRecyclerSwipeView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet, R.attr.recyclerViewStyle) {
    private companion object {
        const val DEFAULT_OFFSET = 0
    }

    @JvmField
    val removingItems = LinkedHashSet<RemovingItem>()
    @JvmField
    var swipeItems = HashMap<Int, RemovingItem>()
    @JvmField
    var animating = false
    @JvmField
    var swipeOffset = DEFAULT_OFFSET
    var itemWidth = 0
    var swipeDecoration: ItemTouchHelper.SimpleCallback? = null

    /**
     * Currently has no effect.
     */
    fun setSwipe(enabled: Boolean) {
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        if (child != null) {
            val removingItem = removingItems.find {
                it.view == child
            }
            if (removingItem != null) {
                val right = child.right - swipeOffset
                ColorDrawable(Color.TRANSPARENT).apply {
                    setBounds(0, child.top, right, child.bottom)
                    draw(canvas)
                }
                // The cast requires every view holder in removingItems to be a
                // SwipeBindingViewHolder; any other holder throws ClassCastException.
                val lottieDrawable = (removingItem.viewHolder as SwipeBindingViewHolder<*>).getSwipeView()
                val halfHeight = lottieDrawable.intrinsicHeight / 2
                val topOffset = child.top
                val bottomOffset = child.bottom - child.top
                // Centres vertically within the child using integer division: for top 300, height
                // 200 and intrinsic height 100 this gives 200 / 2 - 50 + 300 = 350.
                val centredHeight = bottomOffset / 2 - halfHeight + topOffset
                // Horizontal centre is measured from the canvas origin, not child.left: a 1080 px
                // wide child with a 200 px drawable gets offsetX 440.
                lottieDrawable.offsetX = (child.width / 2).toFloat() - lottieDrawable.intrinsicWidth / 2
                lottieDrawable.offsetY = centredHeight.toFloat()
                lottieDrawable.draw(canvas)
            } else if (animating) {
                val item = swipeItems[getChildAdapterPosition(child)]
                item?.let {
                    val view = item.view
                    view?.let {
                        // itemWidth cancels out, so realOffset equals swipeOffset; with
                        // swipeOffset 120 the row is translated to -120 and the decoration is
                        // given dX = -120.
                        val realOffset = (itemWidth - (itemWidth - swipeOffset)).toFloat()
                        it.translationX = -swipeOffset.toFloat()
                        swipeDecoration?.onChildDraw(
                            canvas,
                            this,
                            item.viewHolder,
                            -realOffset,
                            0f,
                            ItemTouchHelper.ACTION_STATE_SWIPE,
                            true
                        )
                    }

                }
            }
        }
        // Everything drawn above goes onto the canvas before the child, so the child paints over
        // it.
        return super.drawChild(canvas, child, drawingTime)
    }

    /**
     * toRemove separates the entry recorded at swipe time (false) from the copy made when the
     * removal animation starts (true).
     */
    data class RemovingItem(val view: View, val viewHolder: RecyclerView.ViewHolder, var toRemove: Boolean)

    /**
     * Applies offsetX and offsetY as a canvas translation around the normal Lottie draw; save and
     * restore keep the translation from leaking into later drawing.
     */
    class TranslatedLottieDrawable : LottieDrawable() {
        var offsetX = 0f
        var offsetY = 0f

        override fun draw(canvas: Canvas) {
            canvas.save()
            canvas.translate(offsetX, offsetY)
            super.draw(canvas)
            canvas.restore()
        }
    }
}
