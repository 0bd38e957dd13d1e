/*
 * Declares how navigation directions are built for screens. Implementations choose the
 * destinations, while the interface fixes each method's argument and return types. Methods without
 * arguments mostly return ActionOnlyNavDirections, and methods with arguments return a dedicated
 * action type. A few methods declare default values; Kotlin applies these defaults to every
 * implementation, because overrides may not redeclare them. The trailing event group builds
 * actions from Event payloads.
 */
package app.factory

import app.navigation2.ActivationOfAccountingAction
import app.navigation2.CardIndexAction
import app.navigation2.ForeignExchangeConfirmationAction
import app.navigation2.Me2MeRequestAction
import app.navigation2.PaymentFromFileAction
import app.navigation2.PaymentToBudgetAction
import app.navigation2.PendingDepositAction
import app.navigation2.TaxesDebtAction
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
import app.navigation2.AccountSelectionAction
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
import androidx.navigation.ActionOnlyNavDirections
import navigation.actions.ToCardIndexServiceAction
import navigation.actions.ToSearchOperationsAction

/**
 * Builds navigation actions. Most methods without arguments return the general ActionOnlyNavDirections;
 * the rest return a specific action type carrying their arguments.
 */
public interface ScreenFactory {
    public fun getCardsScreen(): ActionOnlyNavDirections
    public fun createAccountScreen(): ActionOnlyNavDirections
    public fun createDepositScreen(): ActionOnlyNavDirections
    public fun createLoanScreen(): ActionOnlyNavDirections
    /**
     * Only the BetweenAccountsArgs value is required, and it is non-null.
     */
    public fun createBetweenAccountsScreen(
        args: BetweenAccountsArgs
    ): ToPaymentBetweenAccountsAction
    public fun createRequisitesScreen(): ActionOnlyNavDirections
    public fun createCardScreen(): ActionOnlyNavDirections
    /**
     * Only partnerType is required. operation and paymentId default to null and position to -1, so
     * createPaymentScreen(type) is called as (type, null, null, -1).
     */
    public fun createPaymentScreen(partnerType: PartnerType, operation: Operation? = null, paymentId: String? = null, position: Int = -1): PaymentToBudgetAction

    public fun createTransferScreen(): ActionOnlyNavDirections
    public fun createHistoryScreen(): ActionOnlyNavDirections
    /**
     * Uses the same optional trio as createPaymentScreen without partnerType. All three may be
     * omitted, which gives (null, null, -1).
     */
    public fun createOperationScreen(operation: Operation? = null, paymentId: String? = null, position: Int = -1): ToOperationDetailsAction
    public fun createMe2MeScreen(request: Event.Me2MePullRequest): ToCardAccountFpsMe2mePullRequestAction
    /**
     * Takes a BankAccount but returns ToSearchOperationsAction, which comes from the
     * navigation.actions package rather than app.navigation2.
     */
    public fun createAccountDetailsScreen(account: BankAccount): ToSearchOperationsAction
    public fun createRepeatScreen(repeatOperation: RepeatOperation): ToPaymentEns
    public fun createArchiveScreen(): ActionOnlyNavDirections
    /**
     * Takes no arguments, yet returns ToMandatoryForceUpdateAction rather than
     * ActionOnlyNavDirections.
     */
    public fun createReceiptScreen(): ToMandatoryForceUpdateAction
    public fun createOrderScreen(): ActionOnlyNavDirections
    public fun createVerificationScreen(): ActionOnlyNavDirections
    public fun createStatementScreen(eventId: String): ToEmailConfirmationAction
    public fun createSuccessScreen(): ActionOnlyNavDirections
    public fun createDocumentScreen(accountId: String): PendingDepositAction
    /**
     * Takes no arguments but returns a PaymentFromFileAction.
     */
    public fun createCardDetailsScreen(): PaymentFromFileAction
    public fun createNotificationScreen(): ActionOnlyNavDirections
    public fun createAlertScreen(): ActionOnlyNavDirections
    public fun createPromoScreen(): ActionOnlyNavDirections
    public fun createProfileScreen(): ActionOnlyNavDirections
    /**
     * Returns the same CardIndexAction type as createCardIndexScreen, but takes a plain event id
     * instead of card index details.
     */
    public fun createDetailsScreen(eventId: String): CardIndexAction
    public fun createErrorScreen(): ActionOnlyNavDirections
    /**
     * This is one of three methods, along with createRepeatPaymentScreen and
     * createMe2MeBankScreen, that pair a payment target with a non-null RepeatOperation. Each of
     * them returns its own action type.
     */
    public fun createA2cScreen(recipient: Recipient, repeatOperation: RepeatOperation): ToPaymentByCardAction
    public fun createContactsScreen(): ActionOnlyNavDirections
    public fun createRepeatPaymentScreen(detail: Detail, repeatOperation: RepeatOperation): ToPaymentBySbp
    public fun createRecipientsScreen(): ActionOnlyNavDirections
    public fun createMe2MeBankScreen(bank: Me2MeBank, repeatOperation: RepeatOperation): Me2MeRequestAction
    public fun createFeedbackScreen(): ActionOnlyNavDirections
    public fun createSettingsScreen(): ActionOnlyNavDirections
    public fun createAuthScreen(): ActionOnlyNavDirections
    /**
     * operation is non-null here, unlike the optional operation of createOperationScreen.
     */
    public fun createRecurringScreen(operation: Operation): ToPaymentByRequisites
    public fun createBlockedScreen(): ActionOnlyNavDirections
    public fun createOnboardingScreen(): ActionOnlyNavDirections
    public fun createKycScreen(mode: Mode): ToKycVerificationAction
    public fun createPinScreen(): ActionOnlyNavDirections
    public fun createInfoScreen(info: String): ToEventIxviLinAction
    public fun createLockScreen(): ActionOnlyNavDirections
    /**
     * Takes no arguments but returns a ForeignExchangeConfirmationAction.
     */
    public fun createSupportScreen(): ForeignExchangeConfirmationAction
    /**
     * isFromEvent has no default, so every caller must state it.
     */
    public fun createConfirmation(isFromEvent: Boolean): ToConditionsAction
    /**
     * Takes no arguments but returns a ToForceUpdateAction.
     */
    public fun createLimitsScreen(): ToForceUpdateAction
    public fun createApplicationScreen(applicationForm: ApplicationForm): ActivationOfAccountingAction
    /**
     * Takes no arguments but returns a ToChatAction.
     */
    public fun createHomeScreen(): ToChatAction
    public fun createServicesScreen(): ActionOnlyNavDirections
    public fun createTariffsScreen(): ActionOnlyNavDirections
    public fun createCertificatesScreen(): ActionOnlyNavDirections
    public fun createTaxesScreen(): ActionOnlyNavDirections
    public fun createPartnersScreen(): ActionOnlyNavDirections
    public fun createNewsScreen(): ActionOnlyNavDirections
    public fun createPaymentBySbpGlobalScreen(paymentArgs: PaymentArgs): ToPaymentBySbpGlobal
    /**
     * type and selectionType are required. operationId and paymentIds default to null, so omitting
     * both yields (type, selectionType, null, null). The signature keeps a null paymentIds
     * distinct from an empty list.
     */
    public fun createSelectionScreen(type: PaymentForms.Type, selectionType: AccountSelectionType, operationId: String? = null, paymentIds: List<String>? = null): AccountSelectionAction
    public fun createOrsRejectScreen(reject: OpeningDetails.Reject): ToOrsRejectAction

    // event
    public fun createCardIndexScreen(details: Event.Arrears.CardIndexDetails): CardIndexAction
    public fun createTaxesDebtScreen(details: Event.TaxesDebt.Details): TaxesDebtAction
    /**
     * Returns ToCardIndexServiceAction, which comes from navigation.actions, like
     * ToSearchOperationsAction.
     */
    public fun createBankArrearScreen(arrear: Event.BankArrear): ToCardIndexServiceAction
    /**
     * Despite its verb name, this method only returns a ToOrsSigningDocumentsAction. Both
     * arguments are required, and the signature does not rule out an empty documents array.
     */
    public fun signDocuments(documents: Array<Event.SignDocumentsDigitalSignature.Document>, processKind: Event.SignDocumentsDigitalSignature.ProcessKind): ToOrsSigningDocumentsAction
    public fun createMenuScreen(): ActionOnlyNavDirections
    public fun createBonusScreen(): ActionOnlyNavDirections
}
