/*
 * Enables a second view once the first has been laid out with a positive width and height, then
 * stops listening.
 */
package com.qualeto.android.feature.common.docviewer

import android.view.View
import android.view.ViewTreeObserver

class ViewLayoutListener(
    private val view: View,
    private val view2: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view2.isEnabled = true
    }

}
