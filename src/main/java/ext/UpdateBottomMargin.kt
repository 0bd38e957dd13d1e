package ext

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

/**
 * Sets the view's bottom margin (0 by default: the error states of the SBPay screen drop the gap
 * that the other states put above the text button).
 */
fun View.updateBottomMargin(margin: Int = 0) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
}
