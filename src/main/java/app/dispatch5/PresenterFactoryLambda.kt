/*
 * Runs one of thirty branches, chosen by caseId, against the single arg it was built with, and
 * returns that branch's result as Any?. Each branch first casts arg to one fragment, presenter,
 * database or settings type. It then either builds a presenter from that fragment's args and
 * Koin-resolved dependencies, returns a value such as a type converter, DAO or flag, or starts a
 * side effect and returns Unit. The caller must pair each caseId with an arg of the matching type,
 * or the cast throws ClassCastException. Any caseId outside 0 to 28 reaches the last branch, which
 * expects an EmployeeFragment.
 */
package app.dispatch5

import analytics.AnalyticsEvent
import android.Manifest
import androidx.room.RoomDatabase
import app.bankaccount.BlockingRuleDao
import app.binding.ProgressFooterBinding
import app.converter.CompanyListConverters
import app.settings.AnimationSettings
import app.ui.helpers.openDestination
import app.ui.helpers.openLink
import app.ui.helpers.popBackStack as popBackStackTo
import app.ui.helpers.setupToolbar
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.android.data.db.provider.HiceDatabase_Impl
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.feature.counterparty.check.CheckCounterpartyFragment
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment
import com.qualeto.android.feature.crypto.buying.BuyingCryptoPresenter
import com.qualeto.android.feature.crypto.imex.confirmation.ImexConfirmationFragment
import com.qualeto.android.feature.crypto.wallet.main.wallets.WalletFragment
import com.qualeto.android.feature.crypto.withdraw.WithdrawalPresenter
import com.qualeto.android.feature.home.fragment.blocking.ImsiRestrictionsFragment
import com.qualeto.android.feature.home.fragment.blocking.ImsiRestrictionsPresenter
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheet
import com.qualeto.android.feature.invoicing.ui.fragment.viewer.action.ActionBottomSheetPresenter
import com.qualeto.android.feature.ors.fragment.meeting.MeetingFragment
import com.qualeto.android.feature.ors.fragment.meeting.address.SearchAddressPresenter
import com.qualeto.android.feature.ors.fragment.reject.RejectFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientPresenter
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum.SumFragment
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter
import com.qualeto.android.payments.ui.allpayments.AllPaymentsFragment
import com.qualeto.android.presentation.presenter.business_account.management.closing.confirmation.ClosingConfirmationPresenter
import com.qualeto.android.presentation.presenter.business_account.statements.StatementsPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_pay.SbpPayActivationPresenter
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control.DirectBankControlPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeePresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment
import com.qualeto.android.ui.fragment.business_account.statements.StatementsFragment
import com.qualeto.android.ui.fragment.card_account.activation.pin_code.PinCodeFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment
import com.qualeto.android.ui.fragment.payment.payment_otp.PaymentOtpFragment
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get as getFromComponent
import org.koin.core.component.get
import phonebook.PhonebookFragment2

/**
 * Shared body of many small factories and callbacks; [caseId] selects which one runs on [arg].
 */
class PresenterFactoryLambda(@JvmField val caseId: Int, @JvmField val arg: Any?) : () -> Any? {
  /**
   * Callers get Any? back and must cast it to what the chosen branch produces: a presenter, a
   * converter, a DAO, a Boolean, or Unit for the branches that act only through side effects.
   */
  override fun invoke(): Any? = when (caseId) {
      0 -> {
          val fragment = arg as StatementsFragment
          // The screen's args become the first constructor parameter, and the remaining parameters
          // are resolved from the fragment.
          val args = fragment.args.value
          // Each fragment.get() asks Koin for the type inferred from the constructor parameter in
          // that position, so changing the constructor's parameter types changes what is
          // requested, and a type with no Koin definition makes the call throw.
          StatementsPresenter(
              args,
              fragment.get(),
              fragment.get(),
              fragment.get(),
              fragment.get(),
              fragment.get(),
          )
      }

      1 -> {
          val fragment = arg as PhonebookFragment2
          // The result of the contacts permission request reaches whatever callback the launcher
          // was created with, not this branch.
          fragment.contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
          Unit
      }

      2 -> {
          val fragment = arg as SbpPayActivationFragment
          val args = fragment.args.value
          SbpPayActivationPresenter(
              args,
              fragment.get(),
              fragment.get(),
              fragment.get(),
          )
      }

      3 -> {
          val presenter = (arg as PinCodeFragment).presenter
          // Input is locked before the code is judged, so no more digits arrive meanwhile; each
          // path that expects another entry unlocks it again.
          presenter.inputEnabled = false
          val type = CodeLoginType.NEW_CODE
          // Only a complete four-digit code is judged, for example 1357.
          if (presenter.code.length == 4) {
              when (type) {
                  CodeLoginType.NEW_CODE ->
                      // A new code must not be a too simple one and must pass the format rule
                      if (!presenter.simpleCodeRule.matches(presenter.code) && presenter.codeRule.matches(presenter.code)) {
                          // On the first accepted entry the presenter switches to the confirmation
                          // step and asks for the same code again, with input reopened.
                          if (!presenter.confirmationStep) {
                              presenter.confirmationStep = true
                              presenter.inputEnabled = true
                              presenter.viewState.showRepeatCode()
                          } else if (presenter.firstCode.length == 4) {
                              // In the confirmation step the new entry is compared with firstCode;
                              // a match shows progress and saves in the presenter's scope, and
                              // input stays locked while saving.
                              if (presenter.firstCode == presenter.code) {
                                  presenter.viewState?.showProgress()
                                  presenter.scope.launch { presenter.savePinCode() }
                              } else {
                                  // On a mismatch the flow drops back to the first step, so the
                                  // user must choose and repeat a code again from the start.
                                  presenter.confirmationStep = false
                                  presenter.inputEnabled = true
                                  presenter.viewState.showCodesMismatch()
                                  presenter.clearCode()
                              }
                          }
                      } else {
                          // A rejected code is cleared and an error shown, and confirmationStep is
                          // left as it was.
                          presenter.clearCode()
                          presenter.inputEnabled = true
                          presenter.viewState.showInvalidCode()
                      }

                  else -> Unit
              }
          }
          Unit
      }

      4 -> {
          val database = arg as RoomDatabase
          // Returns the CompanyListConverters instance that this Room database holds, not a fresh
          // one.
          database.getTypeConverter(CompanyListConverters::class)
      }

      // The DAO is bound to the database instance passed in arg.
      5 -> BlockingRuleDao(arg as HiceDatabase_Impl)
      6 -> {
          val fragment = arg as PaymentOtpFragment
          // Navigates by a destination resource id through the helper, and returns Unit.
          fragment.openDestination(2131362769)
          Unit
      }

      7 -> {
          val fragment = arg as PaymentToBeneficiaryFragment
          // Pops the back stack toward the given destination id, with the flag passed as false.
          fragment.popBackStackTo(2131361924, false)
          Unit
      }

      // Returns the settings flag as a boxed Boolean.
      8 -> (arg as AnimationSettings).animationsEnabled
      9 -> {
          val fragment = arg as CheckCounterpartyFragment
          val presenter = fragment.presenter
          // The analytics event is recorded before the coroutine starts, so it is sent even if
          // payment creation later fails.
          presenter.analytics.trackCreatePayment()
          presenter.scope.launch { presenter.createPayment() }
          Unit
      }

      10 -> {
          val fragment = arg as BuyingCryptoFragment
          BuyingCryptoPresenter(
              fragment.args.value,
              fragment.get(),
              fragment.get(),
              fragment.get(),
              fragment.get(),
              fragment.get(),
              fragment.get(),
          )
      }

      11 -> {
          val fragment = arg as ImexConfirmationFragment
          val presenter = fragment.presenter
          // Progress is shown before confirm is launched, so the view reacts at once while the
          // work runs asynchronously.
          presenter.viewState.setProgressVisible(true)
          presenter.scope.launch { presenter.confirm() }
          Unit
      }

      12 -> {
          val fragment = arg as WalletFragment
          fragment.presenter.loadWallets()
          Unit
      }

      13 -> {
          val presenter = arg as WithdrawalPresenter
          // The flag passed as false goes with the navigation to the given destination id; nothing
          // runs if viewState is null.
          presenter.viewState?.navigate(2131364660, false)
          Unit
      }

      14 -> {
          val fragment = arg as ImsiRestrictionsFragment
          ImsiRestrictionsPresenter(
              fragment.get(),
              fragment.get(),
              fragment.get(),
              fragment.args.value,
          )
      }

      15 -> {
          val fragment = arg as ActionBottomSheet
          // The invoice and document data come from the fragment's own properties rather than from
          // args; getFromComponent resolves the other four dependencies through the Android
          // component's Koin scope.
          val invoice = fragment.invoice
          val docData = fragment.docData
          ActionBottomSheetPresenter(
              invoice,
              docData,
              fragment.getFromComponent(),
              fragment.getFromComponent(),
              fragment.getFromComponent(),
              fragment.getFromComponent(),
          )
      }

      16 -> {
          val fragment = arg as MeetingFragment
          fragment.presenter.refreshCheckLinks()
          Unit
      }

      17 -> {
          val presenter = arg as SearchAddressPresenter
          presenter.viewState.navigateBack()
          Unit
      }

      18 -> {
          val fragment = arg as RejectFragment
          // The link text comes from a string resource; requireContext throws if the fragment is
          // not attached.
          fragment.requireContext().openLink(fragment.requireContext().getString(2132019035))
          Unit
      }

      19 -> {
          val fragment = arg as OtpConfirmationFragment
          val args = fragment.args.value
          // The name is fully qualified because a second class called OtpConfirmationPresenter,
          // from the signature package, is used in case 23.
          com.qualeto.android.feature.payment.budget.ui.fragment.budget.confirmation.OtpConfirmationPresenter(
              args,
              fragment.get(),
              fragment.get(),
              fragment.get(),
              fragment.get(),
          )
      }

      20 -> {
          val fragment = arg as RecipientFragment
          // This presenter takes no screen args, only four resolved dependencies.
          RecipientPresenter(
              fragment.get(),
              fragment.get(),
              fragment.get(),
              fragment.get(),
          )
      }

      21 -> {
          val fragment = arg as SumFragment
          // The toolbar belongs to the parent budget payment screen, if there is one
          val budgetFragment = fragment.parentFragment as? BudgetPaymentFragment
          // When the parent is not a BudgetPaymentFragment, toolbar is null and the helper
          // receives null; a parent binding of another non-null type makes the cast throw.
          val toolbar = (budgetFragment?.binding as ProgressFooterBinding?)?.toolbar
          fragment.setupToolbar(
              titleRes = 2132019362,
              navigationIconRes = 2131231530,
              toolbar = toolbar,
              elevationRes = 2131166189,
              showBackButton = true,
          )
          Unit
      }

      22 -> {
          val presenter = arg as SignPaymentsPresenter
          // Signing is launched in the presenter's scope, and Unit is returned without waiting for
          // it to finish.
          presenter.scope.launch { presenter.signPayments() }
          Unit
      }

      23 -> {
          val presenter = arg as com.qualeto.android.feature.payment.signature.ui.fragment.confirmation.OtpConfirmationPresenter
          presenter.scope.launch { presenter.resendCode() }
          Unit
      }

      24 -> {
          val fragment = arg as AllPaymentsFragment
          val presenter = fragment.presenter
          // The selection is logged under the label BETWEEN_ACCOUNTS before the screen opens with
          // default BetweenAccountsArgs.
          presenter.analytics.onPaymentTypeSelected("BETWEEN_ACCOUNTS")
          presenter.viewState.openScreen(presenter.screenFactory.betweenAccountsScreen(BetweenAccountsArgs()))
          Unit
      }

      25 -> {
          val presenter = arg as ClosingConfirmationPresenter
          // Nothing happens if the presenter has no attached view.
          presenter.viewState?.closeScreen()
          Unit
      }

      26 -> {
          val presenter = arg as PaymentPresenter
          // Navigation to the given destination comes first, then the view navigates back, and
          // both are skipped when viewState is null.
          presenter.viewState?.navigate(2131363567, false)
          presenter.viewState?.navigateBack()
          Unit
      }

      27 -> {
          val presenter = arg as DirectBankControlPresenter
          // A stale error is hidden and loading shown before the disabling coroutine starts.
          presenter.viewState?.showError(false)
          presenter.viewState?.setLoading(true)
          presenter.scope.launch { presenter.disableIntegration() }
          Unit
      }

      28 -> {
          val fragment = arg as AddingEmployeeFragment
          // This presenter takes no args, only two resolved dependencies.
          AddingEmployeePresenter(fragment.get(), fragment.get())
      }

      else -> {
          val fragment = arg as EmployeeFragment
          val presenter = fragment.presenter
          val peltariaAnalytics = presenter.peltariaAnalytics
          val employee = presenter.employee
          val merchantsAvailable = presenter.merchantsAvailable
          val tracker = peltariaAnalytics.employeeTracker
          val session = tracker.session
          // The employee and merchant flag are copied into the tracker session first, so the
          // session holds them when the event is built from it and from the employee.
          session.employee = employee
          session.merchantsAvailable = merchantsAvailable
          val sender = tracker.sender
          val event = AnalyticsEvent.Services.Custom("Services.qr.employee.delete")
          // Values such as the scenario or the size of the merchants list may be null, and they go
          // into the map as null entries.
          event.params = mutableMapOf(
              Pair("\$event_trigger", EventTrigger.INTERACTION.value),
              Pair("scenario", session.scenario?.value),
              Pair("scenario_id", session.scenarioId),
              Pair("employee_phone", employee.phone),
              Pair("employee_name", employee.name),
              Pair("employee_position", employee.position),
              Pair("merchants_avaliable", merchantsAvailable),
              Pair("merchants_selected", employee.merchants?.size),
              Pair("refund", employee.refund),
              Pair("state", PeltariaEmployeeState.EDIT.value),
          )
          // The event is sent before the dialog opens, so it records the delete request whether or
          // not the user confirms.
          sender.send(event)
          // The delete dialog is keyed by the presenter's employeeId rather than by any field of
          // the employee object.
          presenter.viewState.showDeleteDialog(presenter.employeeId)
          Unit
      }
  }
}
