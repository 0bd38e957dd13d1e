/*
 * Moxy view for MCC selection; AddToEndSingle keeps only each command's latest call to replay on
 * reattach.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc

import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.model3.Group2 as Mcc
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface MccSelectionView : BaseMvpView {

    fun setLoading(isLoading: Boolean, itemsIsEmpty: Boolean)

    fun showItems(items: List<Mcc>)
}
