/*
 * Forwards restriction data to the screen. Each non-null ImsiRestrictions item has its five text
 * fields passed to the view state's showRestrictionDetails. Null items are ignored, so earlier
 * texts stay shown.
 */
package com.qualeto.android.feature.home.fragment.blocking

import app.util.AppUtils
import app.imsi.ImsiRestrictions
import kotlinx.coroutines.flow.FlowCollector

class FirstAttachStateUpdate(
    val presenter: ImsiRestrictionsPresenter
) : FlowCollector<ImsiRestrictions?> {

    override suspend fun emit(imsiRestrictions: ImsiRestrictions?) {
        if (imsiRestrictions != null) {
            // The view state call is made inside withMainContext, not on the collecting
            // coroutine's context.
            AppUtils.withMainContext {
                presenter.viewState.showRestrictionDetails(
                    imsiRestrictions.restrictionHeader,
                    imsiRestrictions.restrictionText,
                    imsiRestrictions.supportHeader,
                    imsiRestrictions.supportText,
                    imsiRestrictions.supportPhone
                )
            }
        }
    }
}
