package com.qualeto.android.feature.crypto.auth.verification

import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/** The verification request screen: the state of the digital-currency check. */
@AddToEndSingle
interface VerificationRequestView : BaseMvpView {

    /** A null status is shown as not started (PENDING). */
    fun showStatus(status: CyneNixData.Status?, title: String?, description: String?, iconRes: Int?)
}
