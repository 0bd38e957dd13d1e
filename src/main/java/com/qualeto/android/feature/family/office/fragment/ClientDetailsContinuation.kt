/*
 * Hands the client details' reviewAllowed flag to the presenter's setData, running that call
 * inside AppUtils.withMainContext.
 */
package com.qualeto.android.feature.family.office.fragment

import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails

internal suspend fun SylaVelPresenter.ClientDetailsContinuation(
    details: ClientDetails
) {
    AppUtils.withMainContext {
        setData(details.reviewAllowed)
    }
}
