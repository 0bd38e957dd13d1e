/*
 * Turns off vertical scrolling in a linear layout manager until scrollEnabled is set.
 */
package com.qualeto.android.feature.common.docviewer.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

internal class ZoomableLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    /**
     * Starts false, so a new list cannot scroll vertically until something sets this.
     */
    var scrollEnabled = false

    // Scrolling is allowed only while scrollEnabled is set
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
