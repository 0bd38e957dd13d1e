/*
 * Moxy view that adds a loading toggle to BaseMvpView for this screen.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * AddToEndSingle keeps only the latest call of each command for replay.
 */
@AddToEndSingle
interface InactiveCashLinkView : BaseMvpView {
    fun setLoading(isLoading: Boolean)
}
