/*
 * Commands the presenter sends to the product editing screen; AddToEndSingle keeps only the latest
 * call of each command in the view state and replays it on reattach.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import com.qualeto.core.ui.common.presentation.BaseMvpView
import app.model2.CreateProductObject
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface ProductView : BaseMvpView {

    fun setLoading(show: Boolean)

    fun showError()

    fun hideKeyboard()

    fun setSaveEnabled(enabled: Boolean)

    fun showProduct(product: CreateProductObject)

    fun close()
}
