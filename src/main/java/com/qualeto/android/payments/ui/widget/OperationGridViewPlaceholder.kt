/*
 * Loading placeholder made of two equal-width vertical columns. They are filled with seven
 * placeholder items that alternate between the columns. Each item adds pulse animators for its
 * inset, icon and text, and all of them play together in one AnimatorSet that starts at
 * construction. The set is cancelled when the view leaves the window and started again on
 * reattach.
 */
package com.qualeto.android.payments.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.helpers.ViewHelper
import com.qualeto.android.payments.R
import databinding.SearchLocalPaymentListItemPlaceholderBinding

internal class OperationGridViewPlaceholder(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Zero width with weight 1 splits the width evenly with the right column, and the end margin
     * makes the gap between them.
     */
    private val leftColumn = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
            marginEnd = context.resources.getDimensionPixelSize(R.dimen.margin_large)
        }
        orientation = VERTICAL
    }.also { addView(it) }

    private val rightColumn = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            0,
            LayoutParams.MATCH_PARENT,
            1f
        )
        orientation = VERTICAL
    }.also { addView(it) }

    private val pulseSet = AnimatorSet()

    init {
        orientation = HORIZONTAL

        val animators = mutableListOf<Animator>()

        // Even indices 0, 2, 4 and 6 go left and 1, 3 and 5 go right, so the left column gets four
        // items and the right gets three.
        repeat(7) { idx ->
            val list = if (idx % 2 == 0) leftColumn else rightColumn

            // Passing this with attach false only supplies layout params; the root is added to a
            // column below instead.
            val binding = LayoutInflater.from(context).inflate(
                R.layout.search_local_payment_list_item_placeholder,
                this,
                false
            ).let(SearchLocalPaymentListItemPlaceholderBinding::bind)

            animators.apply {
                add(ViewHelper.createPulseAnimator(binding.inset))
                add(ViewHelper.createPulseAnimator(binding.iconView))
                add(ViewHelper.createPulseAnimator(binding.text))
            }

            list.addView(binding.root)
        }

        pulseSet.apply {
            playTogether(animators)
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After cancel, isStarted is false, so a reattached view restarts the pulse. The check
        // skips the first attach, because init already started the set.
        if (!pulseSet.isStarted) pulseSet.start()
    }

    override fun onDetachedFromWindow() {
        pulseSet.cancel()
        super.onDetachedFromWindow()
    }

}
