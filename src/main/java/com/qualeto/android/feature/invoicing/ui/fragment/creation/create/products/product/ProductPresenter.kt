/*
 * Backs the product form screen: it keeps the form being edited, shares it through the summary
 * state flow, decides when saving is allowed and submits the product. The form starts from the
 * passed product and is pushed into the flow on first attach. After that, every value collected
 * from the flow replaces the form and refreshes the view. setVat also writes into that flow, and a
 * successful submit resets the draft, stores the product and leaves the screen.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product

import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.invoicing.InvoiceCreator2
import com.qualeto.android.domain.entity.invoicing.Invoice
import app.invoicing.ProductSetter
import app.invoicing.SummaryResetter
import app.invoicing.SummaryStateProvider
import kotlinx.coroutines.launch
import app.model2.CreateProductObject
import moxy.InjectViewState
import app.crypto.result.Result
import invoice.view.InvoiceView

@InjectViewState
class ProductPresenter(
    private val args: ProductFragmentArgs,
    private val addProductUseCase: InvoiceCreator2,
    private val saveProductUseCase: ProductSetter,
    private val clearDraftAction: SummaryResetter,
    val productFlowProvider: SummaryStateProvider,
    private val navigator: InvoiceView
) : BaseMvpPresenter<ProductView>() {

    /**
     * This is null when no product was passed, and save then stays disabled until the flow
     * supplies a form.
     */
    var productForm = args.product?.let {
        CreateProductObject(
            name = it.name,
            quantity = it.quantity,
            unit = it.unit,
            price = it.price,
            vat = it.vat
        )
    }

    /**
     * The view is closed and the keyboard hidden before the request starts, so both happen even
     * when the request fails.
     */
    fun addProduct() {
        viewState.close()
        navigator.hideKeyboard()
        scope.launch {
            when (val result = addProductUseCase.createInvoice(
                sourceInvoiceId = args.product?.id ?: "",
                targetInvoiceId = productForm?.name ?: "",
                amount = productForm?.quantity ?: 0.0.toBigDecimal(),
                currencyIso = productForm?.unit ?: "",
                rate = productForm?.price ?: 0.0,
                delayMinutes = productForm?.vat,
            ) as Result<Invoice.Product>) {
                is Result.Success -> AppUtils.withMainContext {
                    clearDraftAction.invoke()
                    // The original product id is passed only in edit mode; null stores the result
                    // as a new product.
                    saveProductUseCase(result.data, if (args.isEdit) args.product?.id else null)
                    mainStore.popBackStackTo(2131362459)
                }

                else -> {
                    // Any result other than success goes to the shared error handling, and then
                    // the keyboard is hidden on the main context.
                    handleError(result)
                    AppUtils.withMainContext { viewState.hideKeyboard() }
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The passed product is pushed into the flow so that collectors of the flow see it as the
        // current draft.
        productForm?.let {
            viewState.showProduct(it)
            updateSaveButton()
            productFlowProvider.invoke().value = it
        }

        // In edit mode, save starts disabled because the untouched form equals the original
        // product.
        if (args.isEdit) {
            viewState.setSaveEnabled(false)
        } else {
            updateSaveButton()
        }

        viewState.apply {
            setLoading(args.isEdit)
            showError()
        }

        // Collection runs on the presenter's scope, and each emitted form switches to the main
        // context for its view updates.
        scope.launch {
            productFlowProvider.invoke().collect {
                productForm = it

                AppUtils.withMainContext {
                    productForm?.let {
                        viewState.showProduct(it)
                        updateSaveButton()
                    }
                }
            }
        }
    }

    fun updateSaveButton() {
        // With no form, save is disabled and the method returns.
        val (name, quantity, unit, price, vat) = productForm ?: return viewState.setSaveEnabled(false)

        // Any blank text, a missing or zero quantity or price, or a negative VAT disables save.
        // For example, the -1 the VAT field sends when emptied disables it, while a null VAT is
        // accepted.
        if (name.isNullOrBlank() || quantity == null || quantity.toDouble() == 0.0 || unit.isNullOrBlank() || price == null || price == 0.0 || vat != null && vat != 10 && vat != 22 && vat < 0) {
            viewState.setSaveEnabled(false)
        } else if (!args.isEdit) {
            viewState.setSaveEnabled(true)
        } else {
            // The original is rebuilt on every call, so in-place edits of productForm never change
            // it. Save is enabled only when the form no longer equals it.
            val origin = args.product?.let {
                CreateProductObject(
                    name = it.name,
                    quantity = it.quantity,
                    unit = it.unit,
                    price = it.price,
                    vat = it.vat
                )
            }

            viewState.setSaveEnabled(productForm != origin)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The draft is reset only when this screen was opened with a product.
        if(args.product != null) clearDraftAction.invoke()
    }

    // The screen's price and quantity fields (ProductFragment) hand their values over here.
    fun setPrice(price: Double?) { scope.launch { SetSumLambda(this@ProductPresenter, price)(this) } }

    fun setQuantity(text: String) {
        // Spaces are dropped and a comma becomes the decimal point, so "1 234,5" parses as 1234.5.
        // Text that cannot be parsed leaves the form unchanged.
        val quantity = text.replace(" ", "").replace(",", ".").toBigDecimalOrNull() ?: return
        scope.launch { SetQuantityLambda(this@ProductPresenter, quantity)(this) }
    }

    fun setVat(value: Int?) {
        // Equal values are ignored. Otherwise the form object is changed in place, the same
        // instance is emitted, and the save state is rechecked on the main context.
        if (productForm?.vat != value) {
            scope.launch {
                val form = productForm ?: return@launch
                form.vat = value
                productFlowProvider.invoke().emit(form)
                AppUtils.withMainContext { updateSaveButton() }
            }
        }
    }
}
