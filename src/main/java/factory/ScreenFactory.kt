/*
 * Maps each screen request from the ScreenProvider interface to a navigation action. Screens
 * without data are ActionOnlyNavDirections around a fixed action id, some from R.id and most as
 * integer literals. Screens that need data return action classes that carry their arguments. The
 * only state is the two stored directions; every other call builds a new object.
 */
package factory

import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.a2c.Recipient
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm

import app.navigation2.PaymentFromFileAction
import app.navigation2.Me2MeRequestAction
import app.navigation2.PaymentToBudgetAction
import app.navigation2.PendingDepositAction
import app.navigation2.BusinessAccountSignAction
import app.navigation2.CardIndexAction
import app.navigation2.ForeignExchangeConfirmationAction
import app.navigation2.AccountSelectionAction
import app.navigation2.TaxesDebtAction
import app.navigation2.ActivationOfAccountingAction
import app.navigation2.ToCardAccountFpsMe2mePullRequestAction
import app.navigation2.ToChatAction
import app.navigation2.ToConditionsAction
import app.navigation2.ToEmailConfirmationAction
import app.navigation2.ToEventIxviLinAction
import app.navigation2.ToForceUpdateAction
import app.navigation2.ToKycVerificationAction
import app.navigation2.ToMandatoryForceUpdateAction
import app.navigation2.ToOperationDetailsAction
import app.navigation2.ToOrsRejectAction
import app.navigation2.ToOrsSigningDocumentsAction
import app.navigation2.ToPaymentBetweenAccountsAction
import app.navigation2.ToPaymentByCardAction
import app.navigation2.ToPaymentByRequisites
import app.navigation2.ToPaymentBySbp
import app.navigation2.ToPaymentBySbpGlobal
import app.navigation2.ToPaymentEns
import app.navigation2.DefaultActionFactory

import androidx.navigation.ActionOnlyNavDirections
import navigation.actions.ToCardIndexServiceAction
import navigation.actions.ToSearchOperationsAction
import app.factory.ScreenFactory as ScreenProvider
import com.qualeto.android.R

class ScreenFactory : ScreenProvider {

    /**
     * Created once per instance and returned as that same object by every createCardScreen call;
     * secondaryViewId serves createDepositScreen in the same way.
     */
    val primaryViewId = ActionOnlyNavDirections(2131364032)
    val secondaryViewId: ActionOnlyNavDirections = ActionOnlyNavDirections(2131364030)

    // The first and second digital-currency screens (ServiceCollector, ShowFirst/SecondDigitalBalance).
    override fun createCardScreen() = primaryViewId

    override fun createDepositScreen() = secondaryViewId

    // The not-yet-activated digital-currency service (ServiceCollector's other branch).
    override fun createServicesScreen() = ActionOnlyNavDirections(2131364031)

    override fun createVerificationScreen() = ActionOnlyNavDirections(R.id.to_verification)

    override fun createRecipientsScreen() = ActionOnlyNavDirections(R.id.to_recipients)

    override fun createSettingsScreen() = ActionOnlyNavDirections(R.id.to_settings)

    override fun createCertificatesScreen() = ActionOnlyNavDirections(R.id.to_certificates)

    override fun createTaxesScreen() = ActionOnlyNavDirections(R.id.to_taxes)

    override fun createPartnersScreen() = ActionOnlyNavDirections(R.id.to_partners)

    override fun createNewsScreen() = ActionOnlyNavDirections(R.id.to_news)

    /**
     * Always built with the argument true.
     */
    override fun createStatementScreen(eventId: String) = ToEmailConfirmationAction(true)

    override fun createKycScreen(mode: Mode) = ToKycVerificationAction(
        mode = mode,
    )

    override fun createConfirmation(
        isFromEvent: Boolean
    ) = ToConditionsAction(
        isFromEvent = isFromEvent
    )

    /**
     * Not an override, so it can only be reached through this class type and not through
     * ScreenProvider; createRecoveryScreen and createEmptyScreen below are the same.
     */
    fun createSplashScreen() = ActionOnlyNavDirections(2131363992)

    override fun createAuthScreen() = ActionOnlyNavDirections(2131363903)

    override fun createLockScreen() = ActionOnlyNavDirections(2131363953)

    override fun createPinScreen() = ActionOnlyNavDirections(2131363812)

    override fun createOnboardingScreen() = ActionOnlyNavDirections(2131363822)

    fun createRecoveryScreen() = ActionOnlyNavDirections(2131363927)

    override fun createMenuScreen() = ActionOnlyNavDirections(2131364024)

    override fun createPromoScreen() = ActionOnlyNavDirections(2131363831)

    override fun createNotificationScreen() = ActionOnlyNavDirections(2131363904)

    /**
     * Home maps to ToChatAction with false as its only argument.
     */
    override fun createHomeScreen() = ToChatAction(false)

    override fun createFeedbackScreen() = ActionOnlyNavDirections(2131363843)

    override fun createSuccessScreen() = ActionOnlyNavDirections(2131363833)

    override fun createErrorScreen() = ActionOnlyNavDirections(2131363964)

    fun createEmptyScreen() = ActionOnlyNavDirections(2131363986)

    // No event id from here: the action's eventId stays null.
    override fun createSupportScreen(): ForeignExchangeConfirmationAction =
        ForeignExchangeConfirmationAction()

    // CardIndexAction carries no event id; its details stay null and its position 0.
    override fun createDetailsScreen(eventId: String) = CardIndexAction()

    /**
     * Named get rather than create, but it follows the same fixed-id pattern.
     */
    override fun getCardsScreen() = ActionOnlyNavDirections(2131364001)

    override fun createContactsScreen() = ActionOnlyNavDirections(2131363991)

    override fun createTariffsScreen() = ActionOnlyNavDirections(2131363962)

    /**
     * detail and operation are passed to ToPaymentBySbp in the order received.
     */
    override fun createRepeatPaymentScreen(
        detail: Detail,
        operation: RepeatOperation,
    ) = ToPaymentBySbp(detail, operation)

    /**
     * args are forwarded to ToPaymentBySbpGlobal unchanged.
     */
    override fun createPaymentBySbpGlobalScreen(args: PaymentArgs) = ToPaymentBySbpGlobal(args)

    /**
     * The operation's id is passed on; paymentId and position keep their defaults.
     */
    override fun createRecurringScreen(
        operation: Operation,
    ) = ToPaymentByRequisites(
        operation = operation.id,
    )

    /**
     * The action is built from the operation, with null as its second argument.
     */
    override fun createOperationScreen(
        operation: Operation?,
        paymentId: String?,
        position: Int,
    ) = ToOperationDetailsAction(operation, null)

    /**
     * The RepeatOperation goes in under the action's name operation.
     */
    override fun createRepeatScreen(repeat: RepeatOperation) = ToPaymentEns(
        operation = repeat,
    )

    override fun createTransferScreen() = ActionOnlyNavDirections(2131363803)

    /**
     * Parameter names differ from the action's: name becomes partnerType, code becomes paymentId
     * and sum becomes position. Only the operation's id is kept, which is null when operation is
     * null. For example, sum = 3 with a null operation gives position 3 and operation null.
     */
    override fun createPaymentScreen(
        name: PartnerType,
        operation: Operation?,
        code: String?,
        sum: Int,
    ) = PaymentToBudgetAction(
        partnerType = name,
        paymentId = code,
        operation = operation?.id,
        position = sum,
    )

    /**
     * The operation is forwarded under the action's name repeatOperation.
     */
    override fun createA2cScreen(
        recipient: Recipient,
        operation: RepeatOperation,
    ) = ToPaymentByCardAction(
        recipient = recipient,
        repeatOperation = operation,
    )

    /**
     * The BetweenAccountsArgs object is the action's only argument.
     */
    override fun createBetweenAccountsScreen(
        args: BetweenAccountsArgs,
    ) = ToPaymentBetweenAccountsAction(
        args = args,
    )

    /**
     * bank and operation are forwarded under the same names.
     */
    override fun createMe2MeBankScreen(
        bank: Me2MeBank,
        operation: RepeatOperation,
    ) = Me2MeRequestAction(
        bank = bank,
        operation = operation,
    )

    override fun createBonusScreen() = ActionOnlyNavDirections(2131363809)

    override fun createLoanScreen() = ActionOnlyNavDirections(2131363960)

    /**
     * Not an override, so ScreenProvider callers cannot reach it.
     */
    fun createLimitsAidScreen() = ActionOnlyNavDirections(2131363795)

    override fun createHistoryScreen() = ActionOnlyNavDirections(2131363988)

    override fun createAlertScreen() = ActionOnlyNavDirections(2131363821)

    override fun createProfileScreen() = ActionOnlyNavDirections(2131363990)

    override fun createOrderScreen() = ActionOnlyNavDirections(2131363828)

    override fun createBlockedScreen() = ActionOnlyNavDirections(2131363835)

    override fun createAccountScreen() = ActionOnlyNavDirections(2131363958)

    /**
     * The account is the single argument of ToSearchOperationsAction.
     */
    override fun createAccountDetailsScreen(
        account: BankAccount,
    ) = ToSearchOperationsAction(account)

    /**
     * owner maps to selectionType and number to key. cards becomes an array: null stays null, and
     * listOf("a", "b") becomes a two-element array.
     */
    override fun createSelectionScreen(
        type: PaymentForms.Type,
        owner: AccountSelectionType,
        number: String?,
        cards: List<String>?,
    ) = AccountSelectionAction(
        type = type,
        selectionType = owner,
        key = number,
        accountIds = cards?.toTypedArray(),
    )

    override fun createRequisitesScreen() = ActionOnlyNavDirections(2131363983)

    /**
     * documents and kind are forwarded as documents and processKind.
     */
    override fun signDocuments(
        documents: Array<Event.SignDocumentsDigitalSignature.Document>,
        kind: Event.SignDocumentsDigitalSignature.ProcessKind,
    ) = ToOrsSigningDocumentsAction(
        documents = documents,
        processKind = kind,
    )

    override fun createOrsRejectScreen(
        reject: OpeningDetails.Reject,
    ) = ToOrsRejectAction(
        reject = reject,
    )

    /**
     * The first positional argument is null, and the pull request fills the second.
     */
    override fun createMe2MeScreen(
        request: Event.Me2MePullRequest,
    ) = ToCardAccountFpsMe2mePullRequestAction(
        null,
        request,
    )

    /**
     * The debt details pass through as the only argument.
     */
    override fun createTaxesDebtScreen(
        details: Event.TaxesDebt.Details,
    ) = TaxesDebtAction(details)

    override fun createApplicationScreen(
        form: ApplicationForm,
    ) = ActivationOfAccountingAction(form)

    /**
     * The message string is forwarded unchanged.
     */
    override fun createInfoScreen(
        message: String,
    ) = ToEventIxviLinAction(message)

    /**
     * Not an override; message may be null and is passed on as is.
     */
    fun createSignScreen(
        message: String?,
    ) = BusinessAccountSignAction(message)

    override fun createArchiveScreen() = ActionOnlyNavDirections(2131364014)

    fun createPendingScreen() = ActionOnlyNavDirections(2131363926)

    /**
     * The given id is forwarded as accountId to PendingDepositAction.
     */
    override fun createDocumentScreen(
        id: String,
    ) = PendingDepositAction(accountId = id)

    fun createBillingScreen() = ActionOnlyNavDirections(2131363974)

    /**
     * The arrear event itself is carried by the action.
     */
    override fun createBankArrearScreen(arrear: Event.BankArrear) = ToCardIndexServiceAction(arrear)

    /**
     * Position is fixed at 0 with the supplied details, unlike createDetailsScreen, which builds
     * CardIndexAction with no arguments.
     */
    override fun createCardIndexScreen(details: Event.Arrears.CardIndexDetails) = CardIndexAction(details, 0)

    /**
     * Built with no arguments, so every field takes the action's defaults.
     */
    override fun createLimitsScreen() = ToForceUpdateAction()

    /**
     * Delegates to DefaultActionFactory.create(), whose result must be a
     * ToMandatoryForceUpdateAction to match the declared return type.
     */
    override fun createReceiptScreen(): ToMandatoryForceUpdateAction = DefaultActionFactory.create()

    /**
     * Built with null as its only argument.
     */
    override fun createCardDetailsScreen() = PaymentFromFileAction(
        null
    )
}
