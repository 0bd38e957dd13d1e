package com.qualeto.android.feature.family.office.fragment

import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.client.ClientDetails

internal suspend fun SylaVelPresenter.ClientDetailsContinuation(
    details: ClientDetails
) {
    z_2.o {
        // Only the chat flag is passed on; other ClientDetails fields are unused here.
        setData(details.reviewAllowed)
    }
}
