/*
 * A single callable that runs one of several click or event actions, chosen by kind, with target
 * and argument cast to the types that kind expects. Kinds 0 through 5 each have their own branch,
 * and any other value takes the ActionDispatcher branch. A kind paired with mismatched target or
 * argument types throws ClassCastException when invoked, not when constructed.
 */
package app.ui.actions

import android.view.View
import app.callbacks.ActionDispatcher
import app.concurrent.CoroutineBuilders
import app.flow.OperationDetailsBinding
import app.ui.args.DispatchLambda
import app.ui.helpers.ViewHelper
import app.ui.store.DelegateViewHolder
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.family.office.fragment.SylaVelEmptyView
import com.qualeto.android.feature.family.office.fragment.RateTheManagerPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoicePresenter
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.DeleteProductRefreshCoroutine
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingView
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import com.qualeto.core.data.entity.network.base.Error

class ClickAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : () -> Unit {

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val view = this.target as View
                @Suppress("UNCHECKED_CAST")
                val function0 = this.argument as () -> Unit
                ViewHelper.fadeIn(view, 50L, function0)
            }
            1 -> {
                val operationDetailsFragment = this.target as OperationDetailsFragment
                val operationDetailsBinding = this.argument as OperationDetailsBinding
                val text = operationDetailsBinding.detailsItem.text
                // A null text or title becomes an empty string, so showCopyMessage always receives
                // two non-null values.
                val str = text ?: ""
                val title = operationDetailsBinding.detailsItem.title
                operationDetailsFragment.showCopyMessage(str, title ?: "")
            }
            2 -> {
                (this.target as DispatchLambda).invoke((this.argument as DelegateViewHolder<*, *>).item)
            }
            3 -> {
                val restrictions = this.target as Error.Restrictions
                val presenter = this.argument as RateTheManagerPresenter
                // Only an explicit false hides the progress; null or true leaves it showing.
                if (restrictions.allowed == false) {
                    (presenter.viewState as SylaVelEmptyView).hideProgress()
                }
            }
            4 -> {
                val createInvoicePresenter = this.target as CreateInvoicePresenter
                val products = this.argument as ArrayList<*>
                // The deletion is tracked before the refresh coroutine is launched in the
                // presenter's scope with the product list.
                createInvoicePresenter.analyticsTracker.trackDeleteProduct()
                CoroutineBuilders.launch(createInvoicePresenter.scope, null, null, DeleteProductRefreshCoroutine(createInvoicePresenter, products, null), 3)
            }
            5 -> {
                ((this.target as SendingPresenter).viewState as SendingView).showToast((this.argument as ValidationError).shortGroupIndex)
            }
            else -> {
                (this.target as ActionDispatcher).invoke((this.argument as DelegateViewHolder<*, *>).item)
            }
        }
    }
}
