/*
 * A ConstraintLayout that hands each change of its pressed state to an optional callback before
 * forwarding it to its children.
 */
package com.qualeto.core.ui.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLayoutPressed @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet, 0) {
    /**
     * Receives the new pressed state; while null, press changes only reach the children.
     */
    var pressedEvent: ((pressed: Boolean) -> Unit)? = null

    override fun dispatchSetPressed(pressed: Boolean) {
        pressedEvent?.invoke(pressed)
        super.dispatchSetPressed(pressed)
    }
}
