/*
 * Runs one no-argument callback whose action is picked by an integer code fixed at construction.
 * Each branch of invoke casts target and value to the types it expects and does one UI action: it
 * may build document viewer arguments for a certificate, pass an adapter item to a listener, page
 * a ViewPager2, fade views in, or update presenter state after an error. The object keeps no state
 * besides its three constructor values, so one instance can be invoked many times. The code and
 * the runtime types must agree, because each cast throws ClassCastException on a mismatch.
 */
package app.feature.navargs

import androidx.viewpager2.widget.ViewPager2
import app.binding.item.EventsItemBinding
import app.binding.item.FragmentFlEmailBinding
import app.callbacks.SwitchFunction1
import app.dispatch2.ActionDispatcher
import app.dispatch2.DispatchingLambda
import app.flow.SuccessPromoCodeBinding
import app.packageinfo.AppUtils
import app.ui.helpers.ContextUtils
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.store.DelegateViewHolder
import app.ui.window.CertificateStrings
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.feature.crypto.buying.network.ResultCallback
import com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer.OperationViewerFragment
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsPresenter
import com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation.OtpConfirmationPresenter
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentFileRemovalCoroutine
import com.qualeto.android.ui.fragment.auth.flow.promocode.success.SuccessPromoCodeFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.ui.enums.DocViewType
import com.qualeto.core.data.entity.ui.enums.FileExtension
import com.qualeto.core.ui.widget.ZoomableImageView
import com.qualeto.core.ui.widget.events.EventsView
import com.qualeto.core.ui.widget.services.PeltariaLinkItemView
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import details.DetailCallbackHolder
import invoice.list.BankClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several UI actions, chosen by [switching_field], on [target] and [value].
 */
class DispatchAction(
    val switching_field: Int,
    val target: Any?,
    val value: Any?
) : Function0<Unit> {

    /**
     * The choice of code alone decides which casts and side effects happen. No branch returns a
     * value or depends on another branch.
     */
    override fun invoke() {
        when (switching_field) {
            0 -> {
                val createCertificateFragment = target as CreateCertificateFragment
                // value is a string that goes into both the download file name and the fourth
                // DocData argument.
                val str2 = value as String
                // If the certificate has no type, str stays null. The string template below then
                // turns it into the literal text "null".
                var str: String? = null
                val type = createCertificateFragment.presenter.certificate.type
                if (type != null) {
                    val requireContext = createCertificateFragment.requireContext()
                    val companyType = createCertificateFragment.presenter.companyType
                    val locale = createCertificateFragment.presenter.certificate.locale
                    // calendarConfig must be non-null here, or the !! throws NullPointerException.
                    // A missing start date passes null as start.
                    val startDate = createCertificateFragment.calendarPresenter.calendarConfig!!.startDate
                    // The pattern gives a two-digit day, a two-digit month and a four-digit year,
                    // separated by dots.
                    val start = if (startDate != null) AppUtils.formatDate(startDate, "dd.MM.yyyy") else null
                    val endDate = createCertificateFragment.calendarPresenter.calendarConfig!!.endDate
                    if (endDate != null) {
                        // str briefly holds the formatted end date, which stays null when there is
                        // no end date. It is then reused for the message.
                        str = AppUtils.formatDate(endDate, "dd.MM.yyyy")
                    }
                    // The message is built from the type, context, company type, locale and both
                    // formatted dates. It becomes the display name of the document.
                    str = CertificateStrings.getCertificateMessage(type, requireContext, companyType, locale, start, str)
                }
                val extension = FileExtension.PDF
                // join is the display name: the message, then a dot, then the value of
                // FileExtension.PDF.
                val join = "$str.${extension.value}"
                // FL companies get the account certificate view. Any other company type gets the
                // card certificate view.
                val docViewType = when (createCertificateFragment.presenter.companyType) {
                    CompanyType.FL -> DocViewType.CERTIFICATE_ACCOUNT
                    else -> DocViewType.CERTIFICATE_CARD
                }
                // join2 is the file name. For example, value "42" gives "certificate_42." followed
                // by the PDF extension value.
                val join2 = "certificate_$str2.${extension.value}"
                // The display name, the file name and value go into positions two to four, then
                // the view type and false. The first and fifth slots stay null.
                val docData = DocData(null, join, join2, str2, null, docViewType, false)
                createCertificateFragment.navigateSlide(ToDocViewerDirections(docData))
            }
            // Passes the item bound to the view holder to the DispatchingLambda. Codes 2 and 5 do
            // the same for SwitchFunction1 and ActionDispatcher.
            1 -> (target as DispatchingLambda).invoke((value as DelegateViewHolder<*, *>).item)
            2 -> (target as SwitchFunction1).invoke((value as DelegateViewHolder<*, *>).item)
            3 -> {
                val link = target as Link
                val peltariaLinkItemView = value as PeltariaLinkItemView
                val qrLink = link.qrLink
                // A link without a QR link does nothing. Otherwise the item view's
                // INITIAL_POSITION callback receives the QR link.
                if (qrLink != null) {
                    peltariaLinkItemView.INITIAL_POSITION.invoke(qrLink)
                }
            }
            4 -> {
                val fragmentFlEmailBinding = target as FragmentFlEmailBinding
                // Moves the pager, with animation, to the page after the tab group's position. For
                // example, position 0 shows page 1. The pager field must really be a ViewPager2,
                // because it is cast.
                val tabProgressGroup = value as TabProgressGroup
                (fragmentFlEmailBinding.pager as ViewPager2).setCurrentItem(tabProgressGroup.position + 1, true)
            }
            5 -> (target as ActionDispatcher).invoke((value as DelegateViewHolder<*, *>).item)
            6 -> {
                val resultCallback = target as ResultCallback
                val delegateViewHolder = value as DelegateViewHolder<*, *>
                // The listener receives both the bound item and the holder's absolute adapter
                // position.
                resultCallback.invoke(delegateViewHolder.item, delegateViewHolder.absoluteAdapterPosition)
            }
            7 -> {
                val zoomableImageView = target as ZoomableImageView
                val operationViewerFragment = value as OperationViewerFragment
                // The toolbar fades back in over 200 ms unless the image view's mode is 2. A null
                // toolbar skips the fade. The completion callback is a BankClickListener built
                // with code 5 and the same two objects.
                if (zoomableImageView.mode != 2) {
                    val toolbar = operationViewerFragment.toolbar
                    if (toolbar != null) {
                        ViewHelper.fadeIn(toolbar, 200L, BankClickListener(5, zoomableImageView, operationViewerFragment))
                    }
                }
            }
            8 -> {
                val accountUnavailable = target as Error.AccountUnavailable
                val betweenAccountsPresenter = value as BetweenAccountsPresenter
                val accountNumber = accountUnavailable.accountNumber
                // If the unavailable account is the selected source, clearAccount handles it. If
                // it is the destination instead, the pending destination job is cancelled, the
                // destination is cleared, the view shows no TO account, and the selection state is
                // recomputed. If it matches neither, nothing changes.
                if (accountNumber == betweenAccountsPresenter.selectedAccount?.accNumber) {
                    betweenAccountsPresenter.clearAccount()
                } else if (accountNumber == betweenAccountsPresenter.dstAccount?.accNumber) {
                    betweenAccountsPresenter.dstAccountJob?.cancel(null)
                    betweenAccountsPresenter.dstAccount = null
                    betweenAccountsPresenter.viewState.showAccount(null, AccountSelectionType.TO)
                    betweenAccountsPresenter.updateSelectionState()
                }
            }
            9 -> {
                val otpConfirmationPresenter = target as OtpConfirmationPresenter
                val validationError = value as ValidationError
                // The message comes from the error's groupIndex. Progress is hidden after the
                // error is shown.
                otpConfirmationPresenter.viewState.showErrorMessage(validationError.groupIndex())
                otpConfirmationPresenter.viewState.hideProgress()
            }
            10 -> {
                val successPromoCodeFragment = target as SuccessPromoCodeFragment
                val successPromoCodeBinding = value as SuccessPromoCodeBinding
                // Copies the code text shown in the binding. The global clipboard snackbar then
                // confirms it, with the notification icon, anchored to the binding's button.
                ContextUtils.copyToClipboard(successPromoCodeFragment.requireContext(), successPromoCodeBinding.code.text)
                successPromoCodeFragment.showSnackbarWithDefaults(R.string.global_clipboard, null, R.drawable.ic_notification, successPromoCodeBinding.button)
            }
            11 -> {
                val paymentConfirmationFragment = target as PaymentConfirmationFragment
                val hiceFile = value as HiceFile
                val presenter = paymentConfirmationFragment.presenter
                // Removal runs as a launched block in the presenter's scope. This call therefore
                // returns before the removal finishes, and the work is tied to that scope.
                presenter.scope.launch(
                    block = PaymentFileRemovalCoroutine(hiceFile, presenter, null) as suspend CoroutineScope.() -> Unit
                )
            }
            12 -> {
                val detailCallbackHolder = target as DetailCallbackHolder
                val detail = value as Detail
                // The detail goes straight to the holder's callback, with no other handling.
                detailCallbackHolder.callback.invoke(detail)
            }
            else -> {
                val eventsItemBinding = target as EventsItemBinding
                val eventsView = value as EventsView
                // Fades in the header and footer over 250 ms and shows the events view. This
                // branch is reached by code 13 and by any other unmatched code, and it always
                // casts target to EventsItemBinding.
                ViewHelper.fadeInDefault(eventsItemBinding.eventsHeader, 250L)
                ViewHelper.fadeInDefault(eventsItemBinding.eventsFooter, 250L)
                eventsView.setVisible(true)
            }
        }
    }
}
