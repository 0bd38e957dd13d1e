/*
 * Applies a wizard step number to the footer views. The container and toolbar option are shown
 * only on step 5. When progress is visible, the secondary button's bottom margin is set to the
 * extra offset plus space_2 on step 5 or space_6 otherwise. The button is then hidden, and the
 * keyboard is hidden.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import com.qualeto.android.R
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.ProgressFooterBinding
import app.ui.helpers.ViewHelper
import com.qualeto.core.ui.widget.tab.TabProgressGroup

internal class StateVisibilityUpdater(
    private val presenterState: ProgressFooterBinding,
    private val progressVisible: Boolean,
    private val tabGroup: TabProgressGroup,
    private val bottomMarginExtra: Int
) : (Int) -> Unit {

    override fun invoke(step: Int) {
        presenterState.container.isVisible = step == 5
        presenterState.toolbar.setOptionVisible(step == 5)

        with(presenterState.secondaryButton) {
            if (progressVisible) {
                // step-dependent spacing plus the extra bottom offset
                (this.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    bottomMarginExtra + tabGroup.context.resources.getDimensionPixelSize(if (step == 5) R.dimen.space_2 else R.dimen.space_6)
                // Reassigning layoutParams makes the view request a layout, so the changed margin
                // takes effect.
                layoutParams = this.layoutParams
            }
            isVisible = false
        }

        ViewHelper.hideKeyboard(3, tabGroup, false)
    }
}
