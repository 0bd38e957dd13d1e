/*
 * Drives a reusable one-time-code entry screen. On first attach it either shows the confirmation
 * data it was given or asks the subclass's fetchConfirmation for new data. It then passes the
 * resend timer, PIN length, input type and code-sent notice to the view. Subclasses supply
 * scenario, confirmationData, phoneNumber and the code check in onConfirm, which entered codes
 * reach through onCodeComplete. smsId is shared state: it is set from confirmation data and used
 * to find an already received code in the notification interactor, which stays muted while a view
 * is attached.
 */
package com.qualeto.android.feature.common.otp.ui.fragment

import analytics.AnalyticsEvent
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.core.analytics.CodeType
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.presenterScope
import notification.interactor.NotificationInteractor
import org.koin.core.component.inject
import analytics.payments.PaymentsAnalyticsEvents
import app.crypto.result.Result
import analytics.DependencyHolder
import analytics.ScenarioAnalytics

/**
 * Общий презентер для переиспользуемых экранов ввода кода.
 */
abstract class BaseOtpPresenter<View : OtpView>(
) : BaseMvpPresenter<View>() {

  /**
   * When this is null, the code.requested and code.confirmed events are not sent.
   */
  abstract val scenario: OtpScenario?
  abstract val confirmationData: ConfirmationData?
  abstract val phoneNumber: String

  private val clientDetailsUseCase: ClientRepository by inject()
  private val confirmationStore: NotificationInteractor by inject()
  val analytics: DependencyHolder by inject()
  private val tracker: ScenarioAnalytics by inject()
  private val timer: PaymentsAnalyticsEvents by inject()

  /**
   * String form of the confirmation's smsId, set by applyTimer or by a successful request.
   */
  var smsId: String? = null
  var deliveryOption = DeliveryOption.SMS

  /**
   * A null result ends the request with no view update, not even hideForm.
   */
  protected abstract suspend fun fetchConfirmation(): Result<ConfirmationData>?

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()

    // track code request
    if (confirmationData != null) trackCodeRequested()

    // populate code request data, restored or requested
    if (confirmationData == null) requestNewCode() else confirmationData.applyTimer()

    // On the given-data path applyTimer has just set smsId, so a code the store already has is put
    // into the PIN field.
    smsId?.let { confirmationStore.findCode(it) }?.let { viewState?.setPinText(it) }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /** Успешная отправка кода 2FA */
  fun onCodeConfirmed() {
    // This runs before the scenario check, so it happens even when scenario is null.
    timer.onContinue()
    val scenario = scenario ?: return

    tracker.analytics.trackEvent(AnalyticsEvent.GeneralEvents.GeneralEvent1("code.confirmed").apply {
      attributes = mapOf(type, phoneAttr, scenarioAttr(scenario), accountCurrencyAttr(scenario))
    })
  }

  /**
   * Running request count, for example given data then one resend gives sent_count 1, then 2.
   */
  private var sentCount = 0

  /** Отслеживание запроса кода */
  private fun trackCodeRequested() {
    val scenario = scenario ?: return
    tracker.analytics.trackEvent(AnalyticsEvent.GeneralEvents.GeneralEvent2("code.requested").apply {
      attributes = mapOf(phoneAttr, scenarioAttr(scenario), sentCountAttr(++sentCount), accountCurrencyAttr(scenario))
    })
  }

  /** Получение кода по сообщению */
  open fun onSmsReceived(sms: String) = Unit

  /** The screen's check of an entered code; each confirmation screen supplies its own. */
  open fun onConfirm(code: String) = Unit

  /** The PIN view is filled, or confirm was tapped: the code goes to the screen's check. */
  fun onCodeComplete(code: String) = onConfirm(code)

  /** The resend label: a new code is requested. */
  fun sendPin() = requestNewCode()

  /** The phone title: back to the screen the phone came from. */
  fun changePhone() {
    viewState?.closeScreen()
  }

  protected suspend fun fetchClientPhone() = clientDetailsUseCase.getClientDetails()?.phone

  /** Запрос нового кода с сервера */
  protected open fun requestNewCode() {
    trackCodeRequested()
    viewState?.showPinInput()

    presenterScope.launch {
      // The view calls below are wrapped in withMainContext while the fetch runs in
      // presenterScope.
      val response = fetchConfirmation() ?: return@launch
      AppUtils.withMainContext { viewState?.hideForm() }
      when (response) {
        is Result.Success -> {
          val data = response.data
          // When confirmationData was given, its setup from first attach is kept and the response
          // only updates smsId and the code-sent notice.
          if (confirmationData == null) {
            AppUtils.withMainContext { data.applyTimer() }
          }
          smsId = data.smsId.toString()
          AppUtils.withMainContext { viewState?.showCodeSent(data.smsId, phoneNumber, data.timerInMillis) }
        }
        is Result.Failure -> when (val error = response.error) {
          is Error.PhoneInvalid -> sendMessage(error.description)
          is Error.Restrictions -> AppUtils.withMainContext {
            // Restriction errors open a dialog with their own title and message, and other
            // failures go to handleServerError.
            viewState?.showInfoDialog(positiveButtonText = 2132017884, title = error.title, messageText = error.message)
          }
          else -> handleServerError(response, null)
        }
        else -> handleServerError(response, null)
      }
    }
  }

  /** Отображение полученных данных кода */
  private fun ConfirmationData?.applyTimer() {
    // A null receiver leaves the view unchanged.
    this ?: return
    this@BaseOtpPresenter.smsId = this.smsId.toString()
    viewState?.showPhoneTitle(this.smsId, this.phoneNumber ?: this@BaseOtpPresenter.phoneNumber)
    viewState?.startResendTimer(this.timerInMillis)
    // Only lengths above 4 are passed on: 6 calls setPinLength(6), while 4 keeps the view's own
    // length.
    if (this.codeLength > 4) viewState?.setPinLength(this.codeLength)
    if (this.codeType == com.qualeto.android.domain.entity.otp.CodeType.ALPHABETICAL) viewState?.setPinInputType(1)
  }

  override fun attachView(view: View) {
    super.attachView(view)
    // Muted for as long as a view is attached and unmuted again in detachView.
    confirmationStore.setMuted(true)
  }

  override fun detachView(view: View?) {
    super.detachView(view)
    confirmationStore.setMuted(false)
  }

  // region Payload

  private val phoneAttr get() = "phone" to "+$phoneNumber"
  private fun scenarioAttr(scenario: OtpScenario) = "scenario" to scenario.value
  private fun accountCurrencyAttr(scenario: OtpScenario) = when (scenario) {
    OtpScenario.CLOSE_ACCOUNT, OtpScenario.ADD_ACCOUNT -> "account_currency" to null
    else -> "account_currency" to null
  }
  /**
   * Read when each event is built, so it reflects the delivery option at that moment.
   */
  private val type get() = "type" to deliveryOption.attr
  private fun sentCountAttr(i: Int) = "sent_count" to i
  /**
   * Maps each delivery option to the matching analytics CodeType value, and the when covers both
   * SMS and PUSH.
   */
  private val DeliveryOption.attr get() = when (this) {
    DeliveryOption.SMS -> CodeType.SMS.value
    DeliveryOption.PUSH -> CodeType.PUSH.value
  }

  // endregion

}
