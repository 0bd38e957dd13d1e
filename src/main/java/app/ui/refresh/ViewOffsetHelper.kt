/*
 * Shifts a view so that its top sits targetTop pixels below layoutTop.
 */
package app.ui.refresh

import android.view.View

class ViewOffsetHelper(val view: View) {

    var layoutTop = 0
    var targetTop = 0

    fun applyTopOffset() {
        // Example: layoutTop 100, view.top 130 and targetTop 20 give an offset of -10, which moves
        // the top to 120.
        val top = targetTop - (view.top - layoutTop)
        view.offsetTopAndBottom(top)
    }

}
