package com.qualeto.core.ui.widget.scroll

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView that never passes a focus request on to its descendants.
 */
class NonFocusingScrollView(
    context: Context,
    attrs: AttributeSet
) : NestedScrollView(context, attrs) {

    // Reports focus as handled so that no descendant takes focus on its own
    override fun onRequestFocusInDescendants(
        direction: Int,
        previouslyFocusedRect: Rect?
    ) = true
}
