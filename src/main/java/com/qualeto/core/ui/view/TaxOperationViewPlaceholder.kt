/*
 * Builds a vertical loading skeleton of 5 rows inflated from item_tax_operation_placeholder. Each
 * row contributes pulse animators for its image and value. Once the last row is added, one
 * AnimatorSet starts them all together and is passed to runWhileAttached with this view. The image
 * container lookup only checks that the container exists.
 */
package com.qualeto.core.ui.view

import com.qualeto.android.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.helpers.createPulseAnimator
import app.ui.helpers.runWhileAttached
import app.paging.ViewFinder

class TaxOperationViewPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs, 0, 0) {

    init {
        orientation = VERTICAL
        val animatorList = mutableListOf<Animator>()

        // Indices run 0 to 4; the index that starts the set below must match the last index.
        repeat(5) { index ->
            with(LayoutInflater.from(context).inflate(R.layout.item_tax_operation_placeholder, this, false)) {
                // Result discarded: this only makes a layout without the container fail here.
                ViewFinder.findChildViewById(this, R.id.tax_image_container) as FrameLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.tax_image_container)
                    )
                val image: View = ViewFinder.findChildViewById(this, R.id.tax_image)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.tax_image)
                    )
                val value: View = ViewFinder.findChildViewById(this, R.id.tax_value)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + resources.getResourceName(R.id.tax_value)
                    )
                // Each row's root must be a ConstraintLayout, or a ClassCastException is thrown.
                val layout = this as ConstraintLayout

                // The image is forced visible whatever the layout sets, so its pulse can be seen.
                image.visibility = VISIBLE

                // Two animators per row, so the set holds 10 after the last row.
                animatorList.add(image.createPulseAnimator())
                animatorList.add(value.createPulseAnimator())

                this@TaxOperationViewPlaceholder.addView(layout)

                // Start pulsing all rows together once the last one has been added
                when (index) {
                    // Only index 4 starts the set, so it begins once, after all 5 rows exist.
                    4 -> AnimatorSet().also { animatorSet ->
                        animatorSet.playTogether(animatorList)
                        animatorSet.start()
                        animatorSet.runWhileAttached(this@TaxOperationViewPlaceholder)
                    }
                }
            }
        }
    }
}
