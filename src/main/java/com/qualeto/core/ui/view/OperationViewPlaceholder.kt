/*
 * Builds a vertical loading skeleton of 11 rows inflated from item_operation_placeholder. For each
 * row it collects pulse animators for the icon, title and amount. Once the last row is added, one
 * AnimatorSet starts all of them together and is passed to runWhileAttached with this view. The
 * guideline lookups only check that those views exist; their results are not used.
 */
package com.qualeto.core.ui.view

import com.qualeto.android.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.ui.helpers.createPulseAnimator
import app.ui.helpers.runWhileAttached
import app.paging.ViewFinder

class OperationViewPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs, 0, 0) {

    init {
        orientation = VERTICAL
        val animatorList = mutableListOf<Animator>()

        // Indices run 0 to 10. The row count and the index checked below must change together, or
        // the set never starts.
        repeat(11) { index ->
            with(LayoutInflater.from(context).inflate(R.layout.item_operation_placeholder, this, false)) {
                // Result discarded: this only makes a layout without the guideline fail here.
                ViewFinder.findChildViewById(this, R.id.guideline_start) as Guideline?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.guideline_start)
                    )
                val icon = ViewFinder.findChildViewById(this, R.id.iv_operation_icon) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.iv_operation_icon)
                    )
                ViewFinder.findChildViewById(this, R.id.guideline_end) as Guideline?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.guideline_end)
                    )
                val title: View = ViewFinder.findChildViewById(this, R.id.operation_title)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.operation_title)
                    )
                val amount: View = ViewFinder.findChildViewById(this, R.id.operation_amount)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.operation_amount)
                    )
                // Each row's root must be a ConstraintLayout, or a ClassCastException is thrown.
                val layout = this as ConstraintLayout

                // Three animators per row, so the set holds 33 after the last row.
                animatorList.add(icon.createPulseAnimator())
                animatorList.add(title.createPulseAnimator())
                animatorList.add(amount.createPulseAnimator())

                this@OperationViewPlaceholder.addView(layout)

                // Start pulsing all rows together once the last one has been added
                when (index) {
                    // Only index 10 starts the set, so it begins once, after all 11 rows exist.
                    10 -> AnimatorSet().also { animatorSet ->
                        animatorSet.playTogether(animatorList)
                        animatorSet.start()
                        animatorSet.runWhileAttached(this@OperationViewPlaceholder)
                    }
                }
            }
        }
    }
}
