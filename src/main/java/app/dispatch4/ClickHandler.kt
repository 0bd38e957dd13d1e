package app.dispatch4

import androidx.fragment.app.setFragmentResult
import android.os.Build
import android.view.View
import app.actions.ClickAction
import app.flow.CalendarBinding
import app.flow.PasswordBinding
import app.navigation.SelectionDirections
import com.qualeto.android.ui.fragment.auth.create_password.BaseCreatePasswordFragment
import app.share.ShareExtensionBottomSheet
import app.ui.helpers.ContextUtils
import app.ui.helpers.navigateWithSlide as navigateSlide
import app.ui.helpers.navigateUp
import app.ui.helpers.textOf
import com.qualeto.android.core.analytics.IncomeInvoiceDocType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.crypto.exchange.onExchangeCoroutine
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.ors.fragment.selection.SelectionFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment
import com.qualeto.android.ui.fragment.business_account.management.opening.accounting.TurnOffAccountingFragment
import com.qualeto.android.ui.fragment.card_account.management.reissue.activation_process.CardActivationProcessFragment
import com.qualeto.android.ui.fragment.card_payment.me2me.PelleLiaOnRequestFragment
import com.qualeto.android.ui.fragment.common.error.ForceUpdateFragment
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment
import kotlinx.coroutines.launch

/**
 * Kind selects the click action, and target is cast to the type that action needs.
 */
class ClickHandler(@JvmField val kind: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val sheet = target as FileSelectorSheet
                // Only an explicit false picks the single-file picker. A missing key or missing
                // arguments fall through to the multiple-file picker, and both pickers take PDF
                // only.
                if (sheet.arguments?.get("IS_MULTICHOICE") == false) {
                    sheet.singleFileLauncher.a("application/pdf")
                } else {
                    sheet.multipleFilesLauncher.a("application/pdf")
                }
            }
            1 -> ru.fendatia.cbr.internal.geo.presentation.a_2.ci(
                target as ru.fendatia.cbr.internal.geo.presentation.a_2,
                view
            )
            2 -> (target as CalendarBinding).input.requestFocus()
            3 -> ru.fendatia.cbr.internal.presentation.screen.preview.selfie.a_2.Zh(
                target as ru.fendatia.cbr.internal.presentation.screen.preview.selfie.a_2,
                view
            )
            4 -> (target as ForceUpdateFragment).run {
                val activity = requireActivity()
                // Stays empty if the installer lookup throws, which leads to the second link.
                var packageName = ""
                try {
                    val context = requireContext()
                    // getInstallSourceInfo needs API 30, so older releases fall back to
                    // getInstallerPackageName. A null installer becomes the text "null", which
                    // also leads to the second link.
                    packageName = if (Build.VERSION.SDK_INT >= 30) {
                        context.packageManager.getInstallSourceInfo(context.packageName)
                            .installingPackageName.toString()
                    } else {
                        context.packageManager.getInstallerPackageName(context.packageName).toString()
                    }
                } catch (e: Exception) {
                }
                // AppGallery installs get the AppGallery page, everything else Google Play
                val marketUri = if (packageName == "com.huawei.appmarket") {
                    "https://appgallery.cloud.huawei.com/marketshare/app/APP_ID"
                } else {
                    "http://play.google.com/store/apps/details?id=${getActivity()?.packageName}"
                }
                ContextUtils.openCustomTab(activity, marketUri, CallbackAction(5, this))
            }
            5 -> (target as ClickAction).invoke()
            6 -> {
                val fragment = target as BaseCreatePasswordFragment
                (fragment.binding as PasswordBinding?)?.passwordInput?.editText?.let {
                    fragment.applyPassword(it.textOf())
                }
            }
            7 -> (target as BuyingCryptoFragment).presenter
                .run {
                    // This navigation is identical to the sum screen's except for the payment form
                    // type.
                    viewState.navigateTo(
                        SelectionDirections.toAccountSelection(
                            account,
                            PaymentForms.Type.DIGITAL_CURRENCY,
                            AccountSelectionType.FROM,
                            "ACCOUNT"
                        )
                    )
                }
            8 -> (target as ExchangeCryptoFragment).presenter
                .run {
                    // Progress is shown and any earlier error cleared before the exchange
                    // coroutine is launched, so no stale error stays visible during the request.
                    viewState.setProgressVisible(true)
                    viewState.showErrorMessage(null)
                    scope.launch { onExchangeCoroutine() }
                }
            9 -> (target as CreateInvoiceFragment).presenter
                .run {
                    analytics.trackAddSignature()
                    viewState.navigateTo(androidx.navigation.ActionOnlyNavDirections(2131363998))
                }
            10 -> (target as SignatureAdditionFragment).presenter.selectOption(2)
            11 -> (target as SelectionFragment).presenter.selectCompanyType(CompanyType.FL)
            12 -> (target as BudgetDetailsFragment).navigateSlide(androidx.navigation.ActionOnlyNavDirections(2131363884))
            13 -> (target as SumFragment).presenter
                .run {
                    viewState.navigateTo(
                        SelectionDirections.toAccountSelection(
                            account,
                            PaymentForms.Type.TAXES,
                            AccountSelectionType.FROM,
                            "ACCOUNT"
                        )
                    )
                }
            14 -> (target as ShareExtensionBottomSheet).run {
                // The Closed action is handed off before either dismiss call, while the sheet is
                // still attached.
                setFragmentResult("ShareExtensionBottomSheet", androidx.core.os.bundleOf(Pair("action", ShareExtensionBottomSheet.Action.Closed)))
                // The dialog is dismissed first, then the fragment itself.
                dialog?.dismiss()
                dismiss()
            }
            15 -> (target as CardActivationProcessFragment).navigateUp()
            16 -> (target as SbpSettingsBankListFragment).presenter.reload(false)
            17 -> (target as PaymentConfirmationFragment).run {
                presenter.run {
                    // A null details object makes issueId null in the tracked event.
                    analytics.trackDocType(IncomeInvoiceDocType.NOT_REQUIRED, details?.issueId)
                }
                presenter.run {
                    isDocRequired = false
                    // Contracts count as available only when the list is both non-null and
                    // non-empty.
                    viewState?.setContractsAvailable(!contracts?.contracts.isNullOrEmpty())
                    viewState?.setCancelEnabled(true)
                }
            }
            18 -> (target as PelleLiaOnRequestFragment).presenter.confirm()
            else -> (target as TurnOffAccountingFragment).presenter.run {
                // The turn-off event is tracked before the data is shown.
                analytics.trackTurnOff(args.items.toList())
                viewState?.showData(args.title, args.subtitle, args.items)
            }
        }
    }
}
