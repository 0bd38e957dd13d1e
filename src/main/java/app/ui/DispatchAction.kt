/*
 * Packs several UI callbacks into one Function0, choosing a branch by the integer kind and casting
 * the two Any operands to the types that branch needs. A caller must pair each kind with matching
 * first and second objects, or invoke fails with a ClassCastException. Most branches run side
 * effects and return Unit; kind 2 returns the paging source it builds.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.crypto.CryptoOperationsPagingSource
import app.crypto.repository.CryptoCurrencyRepositoryImpl
import app.dispatch2.ActionDispatcher
import app.dispatch.ActionDispatcher2
import app.flow.OperationDetailsBinding
import app.flow.PinCodeBinding
import app.ui.args.DispatchLambda
import app.ui.helpers.ViewHelper
import app.ui.store.DelegateViewHolder
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.sending.SendingPresenter
import com.qualeto.android.feature.payment.signature.ui.fragment.SelectedPaymentsLoader
import com.qualeto.android.ui.fragment.auth.lock_screen.PinCodeFragment
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment
import com.qualeto.android.ui.fragment.payment.barcode.error.LazyActionInvoker
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control.DirectBankControlFragment
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.widget.pin.PinCodeIndicator
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView
import java.io.File
import kotlin.jvm.functions.Function0

/**
 * Runs one of several UI actions, selected by [kind], on [first] and [second].
 */
class DispatchAction(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function0<Any> {
    /**
     * Kind 0 shares files, 1 and 7 reset the pin indicator, 2 builds a paging source, 3 loads
     * selected payments, 4 copies details, 5 clears an unavailable account, 6 shows a validation
     * error, and 8 or any other value passes a view holder's item on.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val fragment = first as DirectBankControlFragment
            val files = second as List<File>
            val context = fragment.requireContext()
            val intent = Intent("android.intent.action.SEND_MULTIPLE")
            val uris = ArrayList<Uri>()
            // Each file becomes a content URI under the app's FileProvider authority;
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths.
            for (file in files) {
                uris.add(
                    FileProvider.getUriForFile(
                        context,
                        "com.qualeto.android.common.provider.HiceFileProvider",
                        file
                    )
                )
            }
            // The wildcard MIME type lets the chooser offer apps for any mix of file types.
            intent.type = "*/*"
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
            context.startActivity(Intent.createChooser(intent, context.getString(2132019301)))
            Unit
        }
        1 -> {
            val indicator = first as PinCodeIndicator
            val onReset = second as LazyActionInvoker
            // The animation is reset only when position is below zero; onReset runs either way.
            if (indicator.position < 0) {
                val animationView = indicator.binding.animationView
                animationView.c()
                animationView.setAnimation(2131951635)
                animationView.h(0.0f, 0.0f)
            }
            onReset.invoke()
            Unit
        }
        2 -> {
            val repository = first as CryptoCurrencyRepositoryImpl
            val dispatcher = second as ActionDispatcher
            val pageState = repository.cache
            // Each call builds a fresh source over the cached operations and records it in
            // pageState as the current source.
            val source = CryptoOperationsPagingSource(pageState.errors, repository, dispatcher)
            pageState.pagingSource = source
            source
        }
        3 -> {
            val view = first as LottieRecyclerSwipeView
            val loader = second as SelectedPaymentsLoader
            view.setSwipe(false)
            val selectedItems = view.selectedItems
            // Only the map keys are passed, as positions, and toList gives the loader its own
            // copy, so clearing the selection afterwards does not empty it.
            val positions = ArrayList<Int>(selectedItems.size)
            for (entry in selectedItems.entries) {
                positions.add(entry.key)
            }
            loader.invoke(positions.toList())
            view.selectedItems.clear()
            Unit
        }
        4 -> {
            val fragment = first as OperationDetailsFragment
            val binding = second as OperationDetailsBinding
            val text = binding.detailsItem.text
            val title = binding.detailsItem.title
            // Null text or title becomes an empty string before it is copied.
            fragment.copyToClipboard(text ?: "", title ?: "")
            Unit
        }
        5 -> {
            val unavailable = first as Error.AccountUnavailable
            val presenter = second as BetweenAccountsPresenter
            val accountNumber = unavailable.accountNumber
            // The source account is checked first; if the number matches neither account, nothing
            // changes. For the destination, the pending job is cancelled before the account is
            // cleared, the view is told TO is empty and the state is refreshed.
            if (accountNumber == presenter.accountFrom?.accNumber) {
                presenter.resetAccountFrom()
            } else if (accountNumber == presenter.accountTo?.accNumber) {
                presenter.accountToJob?.cancel(null)
                presenter.accountTo = null
                presenter.viewState.setAccount(null, AccountSelectionType.TO)
                presenter.refreshState()
            }
            Unit
        }
        6 -> {
            val presenter = first as SendingPresenter
            val error = second as ValidationError
            presenter.viewState.showError(error.errorText())
            Unit
        }
        7 -> {
            val binding = first as PinCodeBinding
            val fragment = second as PinCodeFragment
            val indicator = binding.pinIndicator
            val keyboard = binding.keyboard
            // Unlike kind 1, this branch sets position to -1 and resets the animation every time,
            // then unlocks input and restores the keyboard side actions from the presenter.
            indicator.position = -1
            val animationView = indicator.binding.animationView
            animationView.c()
            animationView.setAnimation(2131951635)
            animationView.h(0.0f, 0.0f)
            fragment.presenter.isInputLocked = false
            ViewHelper.setVisible(keyboard.leftAction, fragment.presenter.isLeftActionVisible())
            ViewHelper.setVisible(keyboard.rightAction, fragment.presenter.isRightActionVisible())
            Unit
        }
        8 -> {
            (first as ActionDispatcher2).invoke((second as DelegateViewHolder<*, *>).item())
            Unit
        }
        else -> {
            (first as DispatchLambda).invoke((second as DelegateViewHolder<*, *>).item())
            Unit
        }
    }
}
