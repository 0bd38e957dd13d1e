/*
 * Declares the commands that the presenter sends to the product list screen. Under AddToEndSingle,
 * Moxy keeps only the latest call of each command and replays it to a reattached view.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ProductListView : BaseMvpView {
    fun showProducts(products: List<Any>)
    fun setSubmitEnabled(enabled: Boolean)
    fun setLoading(isLoading: Boolean)
    fun showProgress()
}
