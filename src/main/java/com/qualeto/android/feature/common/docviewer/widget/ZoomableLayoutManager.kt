package com.qualeto.android.feature.common.docviewer.widget

import androidx.recyclerview.widget.LinearLayoutManager

internal class ZoomableLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {

    /**
     * Starts false, so scrolling stays off until this is set.
     */
    var scrollEnabled = false

    // Scrolling is allowed only while scrollEnabled is set
    override fun f(): Boolean = scrollEnabled && super.f()
}
