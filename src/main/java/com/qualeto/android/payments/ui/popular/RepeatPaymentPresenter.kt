/*
 * Opens a screen that repeats a past Operation, choosing the screen by the operation's payment
 * type and filling it from the operation's fields. Most types build arguments at once and show
 * them as a bottom sheet through the injected ScreenFactory. The requisites and tax types first
 * write a prefilled form into an injected state provider and only then open their screen, in the
 * same coroutine, so the form is set before the screen appears. Between-accounts and currency
 * exchange read account data from BankAccountRepository in a coroutine and switch to the main
 * context before touching the view.
 */
package com.qualeto.android.payments.ui.popular

import bank.repository.BankAccountRepository
import android.content.Context
import app.payment.model.PaymentData
import app.payment.model.StringPairParcel
import app.payment.flow.BudgetStateProvider
import app.util.AppUtils
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.a2c.Recipient
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.core.data.entity.ui.data.payment.toRepeatOperation
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import com.qualeto.core.ui.common.presentation.BaseMvpView
import details.toDetail
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.factory.ScreenFactory
import org.koin.core.component.inject
import app.payment.usecase.StateProvider
import app.payment.PaymentData as PaymentFormData
import kotlinx.coroutines.flow.first

/**
 * Subclasses fix the view type and call repeatPayment; every collaborator is injected through
 * Koin, so the presenter has no constructor arguments.
 */
abstract class RepeatPaymentPresenter<View : BaseMvpView> : BaseMvpPresenter<View>() {

    private val context by inject<Context>()
    /**
     * Builds every screen this presenter shows; it is public so subclasses can open screens with
     * it too.
     */
    val router by inject<ScreenFactory>()
    /**
     * Invoked as a function in the tax branch to get the holder whose value receives the prefilled
     * tax form.
     */
    private val paymentStateProvider by inject<BudgetStateProvider>()
    /**
     * Invoked as a function in the requisites branch; its holder gets a different form type,
     * imported here under the alias PaymentFormData.
     */
    private val formStateProvider by inject<StateProvider>()
    /**
     * Supplies the organization info, the RKO account and the account list read by the tax,
     * between-accounts and currency exchange branches.
     */
    val bankAccountRepository by inject<BankAccountRepository>()

    /**
     * Payment types without a branch fall to the final else and show nothing. The ME2ME, phone,
     * SBP_TB, ENS and card branches show their sheet before returning. The other branches launch
     * coroutines, so this method returns before their sheet appears.
     */
    fun repeatPayment(operation: Operation) {
        when (operation.paymentType) {
            PaymentType.ME2ME -> {
                // Direction 0 opens the bank screen with a bank built from the operation. Any
                // other direction needs a phone number; without one nothing is shown.
                if (operation.direction == 0) {
                    viewState?.showBottomSheet(router.createMe2MeBankScreen(
                        bank = Me2MeBank(
                            icon = operation.displayedIcon,
                            id = operation.sbpBankId,
                            name = operation.partnerBankName,
                        ),
                        repeatOperation = operation.toRepeatOperation()
                    ))
                } else if (operation.phoneNumber != null) {
                    viewState.showBottomSheet(
                        router.createRepeatPaymentScreen(
                            operation.toDetail(), operation.toRepeatOperation()
                        )
                    )
                }
            }
            PaymentType.PHONE_TO_PHONE -> {
                // The phone number is tried first and the partner phone second; if both are null
                // no sheet opens.
                if ((operation.phoneNumber ?: operation.partnerPhone) != null) {
                    viewState.showBottomSheet(
                        router.createRepeatPaymentScreen(
                            operation.toDetail(), operation.toRepeatOperation()
                        )
                    )
                }
            }
            PaymentType.REQUISITES -> {
                // The form value is assigned before showing the sheet in the same coroutine, so
                // the recurring screen opens after the state is in place.
                presenterScope.launch {
                    // The receiver is marked unchanged while the bank and sum parts are marked
                    // changed. The sending part flags this form as a repeat and not an edit.
                    formStateProvider().value = PaymentFormData(
                        receiver = PaymentFormData.Receiver(
                            name = operation.partnerName,
                            inn = operation.partnerInn,
                            kpp = operation.partnerKpp,
                            isCounterpartyVerificationRequired = true,
                            isChanged = false,
                            isEnabled = true
                        ),
                        bank = PaymentFormData.Bank(
                            account = operation.partnerAccNum,
                            isChanged = true,
                            bic = operation.partnerBankBic,
                            code = operation.partnerBankCs,
                            name = operation.partnerBankName
                        ),
                        sum = PaymentFormData.Sum(
                            purpose = operation.purpose,
                            accountNumber = operation.accountNumber,
                            amount = operation.amountObject?.value,
                            incomeTypeCodeKey = operation.typeOfIncome,
                            isChanged = true,
                            isEnabled = true
                        ),
                        sending = PaymentFormData.Sending(isRepeatPayment = true, isEditPayment = false)
                    )

                    viewState.showBottomSheet(
                        router.createRecurringScreen(operation)
                    )
                }
            }
            PaymentType.TAXES -> {
                presenterScope.launch {
                    // The state holder is taken first; the organization lookup below suspends
                    // before the new value is assigned.
                    val paymentState = paymentStateProvider()
                    // A null organization info leaves srcInn null and turns srcName into an empty
                    // string below.
                    val details = bankAccountRepository.getOrganizationInfo()?.details
                    paymentState.value = PaymentData(
                        receiver = PaymentData.Receiver(
                            partnerType = operation.partnerType?.let {
                                // The operation's partner type is matched to PartnerType by enum
                                // name; a null type or a name with no match gives null.
                                PartnerType.values().find { it.name == operation.partnerType?.name }
                            },
                            dstName = operation.partnerName,
                            dstInn = operation.partnerInn,
                            dstKpp = operation.partnerKpp,
                            okato = operation.okato,
                            isChanged = false
                        ),
                        treasury = PaymentData.Treasury(
                            dstAccount = operation.partnerAccNum,
                            dstBankName = operation.partnerBankName,
                            dstBic = operation.partnerBankBic,
                            dstBankCs = operation.partnerBankCs,
                            isErrorState = false
                        ),
                        payer = PaymentData.Payer(
                            forThirdPerson = operation.forThirdPerson ?: false,
                            taxPayerStatus = StringPairParcel(operation.taxPayerStatus ?: "", ""),
                            srcInn = details?.inn,
                            srcKpp = "0",
                            srcName = listOfNotNull(details?.lastName, details?.firstName, details?.middleName)
                                .joinToString(" "),
                            taxPayerStatusForThirdPerson = if (operation.forThirdPerson == true) StringPairParcel(
                                operation.taxPayerStatus ?: "",
                                ""
                            ) else null,
                            srcInnForThirdPerson = if (operation.forThirdPerson == true) operation.srcInn else null,
                            srcKppForThirdPerson = if (operation.forThirdPerson == true) operation.srcKpp else null,
                            srcNameForThirdPerson = if (operation.forThirdPerson == true) operation.srcName else null,
                            isChanged = false,
                            isEnabled = true
                        ),
                        details = PaymentData.Details(
                            partnerType = operation.partnerType?.let {
                                PartnerType.values().find { it.name == operation.partnerType?.name }
                            },
                            isOtherDocumentGiven = !operation.documentType.isNullOrBlank(),
                            uin = operation.uin,
                            kbk = operation.kbk,
                            taxPeriod107 = operation.taxPeriod,
                            taxNumber108 = operation.taxNumber,
                            documentType108 = StringPairParcel(operation.documentType ?: "", ""),
                            reason = StringPairParcel(operation.reason ?: "", ""),
                            taxDate = operation.taxDate,
                            isEnabled = true
                        ),
                        sum = PaymentData.Sum(
                            amount = operation.amountObject?.value,
                            accountNumber = operation.accountNumber,
                            purpose = operation.purpose
                        ),
                        sending = PaymentData.Sending(isRepeatPayment = false, isEditPayment = false)
                    )

                    // The same name lookup as in the payment data is repeated here. An unmatched
                    // or null partner type falls back to PartnerType.OTHER, because the screen
                    // needs a non-null type. The wizard opens over the tabs, on the activity's
                    // graph, where its paid end pops back to the tabs (OtpConfirmationPresenter).
                    mainStore.navigateSlide(
                        router.createPaymentScreen(
                            partnerType = operation.partnerType?.let {
                                PartnerType.values().find { it.name == operation.partnerType?.name }
                            } ?: PartnerType.OTHER,
                            operation = operation
                        )
                    )
                }
            }
            PaymentType.BETWEEN_ACCOUNTS -> {
                // Runs in scope rather than presenterScope, so each view call below is wrapped in
                // AppUtils.withMainContext.
                scope.launch {
                    // The type is derived by comparing the operation's account with the RKO
                    // account, see resolveOrganizationType.
                    when (resolveOrganizationType(operation)) {
                        OrganizationType.INDIVIDUAL -> {
                            AppUtils.withMainContext {
                                viewState?.showBottomSheet(router.createBetweenAccountsScreen(
                                    BetweenAccountsArgs(
                                        amount = operation.amount,
                                        srcAccount = operation.accountNumber,
                                        dstAccount = operation.partnerAccNum,
                                    )
                                ))
                            }
                        }
                        else -> {
                            AppUtils.withMainContext {
                                viewState?.showBottomSheet(router.createBetweenAccountsScreen(
                                    BetweenAccountsArgs(
                                        amount = operation.amount,
                                        srcAccount = operation.accountNumber,
                                        dstAccount = operation.partnerAccNum,
                                    )
                                ))
                            }
                        }
                    }

                }
            }
            PaymentType.CURRENCY_EXCHANGE -> {
                scope.launch {
                    // True when the operation's currency differs from the RKO account's currency
                    // code. It is also true when there is no RKO account and the operation has a
                    // currency. Example: an operation in "USD" against an RKO account in "RUB"
                    // gives true.
                    val isSwitchingCurrency = operation.currency != bankAccountRepository.getRkoAccount()?.currencyCode
                    if (isSwitchingCurrency) {
                        AppUtils.withMainContext {
                            // Direction 1 repeats the amount from the operation's account to the
                            // partner account. Any other direction swaps the two accounts and uses
                            // the exchanged amount instead. The currency comes from the
                            // operation's amount object in both cases.
                            if (operation.direction == 1) {
                                viewState?.showBottomSheet(
                                    router.createBetweenAccountsScreen(
                                        BetweenAccountsArgs(
                                            amount = operation.amount,
                                            currency = Rate.Currency(
                                                code = operation.amountObject?.currency?.code,
                                                symbol = operation.amountObject?.currency?.symbol
                                            ),
                                            srcAccount = operation.accountNumber,
                                            dstAccount = operation.partnerAccNum
                                        )
                                    )
                                )
                            } else {
                                viewState?.showBottomSheet(
                                    router.createBetweenAccountsScreen(
                                        BetweenAccountsArgs(
                                            amount = operation.exchangedAmount,
                                            currency = Rate.Currency(
                                                code = operation.amountObject?.currency?.code,
                                                symbol = operation.amountObject?.currency?.symbol
                                            ),
                                            srcAccount = operation.partnerAccNum,
                                            dstAccount = operation.accountNumber
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        // Only the first emission of the accounts flow is read. If the list is
                        // null or no account matches the partner account number, no sheet is
                        // shown. The matched account supplies the currency code and sign.
                        bankAccountRepository.getAccounts().first()?.find { account ->
                            account.accNumber == operation.partnerAccNum
                        }?.let { toAccount ->
                            AppUtils.withMainContext {
                                // Same direction rule as above: 1 keeps the operation's account as
                                // source, anything else swaps the accounts and takes the exchanged
                                // amount.
                                if (operation.direction == 1) {
                                    viewState?.showBottomSheet(router.createBetweenAccountsScreen(
                                        BetweenAccountsArgs(
                                            amount = operation.amount,
                                            currency = Rate.Currency(
                                                code = toAccount.currencyCode,
                                                symbol = toAccount.currencySign
                                            ),
                                            srcAccount = operation.accountNumber,
                                            dstAccount = operation.partnerAccNum
                                        )
                                    ))
                                } else {
                                    viewState?.showBottomSheet(router.createBetweenAccountsScreen(
                                        BetweenAccountsArgs(
                                            amount = operation.exchangedAmount,
                                            currency = Rate.Currency(
                                                code = toAccount.currencyCode,
                                                symbol = toAccount.currencySign
                                            ),
                                            srcAccount = operation.partnerAccNum,
                                            dstAccount = operation.accountNumber
                                        )
                                    ))
                                }
                            }
                        }
                    }
                }
            }
            // Shown without a coroutine, straight from the operation's fields.
            PaymentType.SBP_TB -> {
                // The amount is the operation's amount object when its currency code equals the
                // input currency code, ignoring case; otherwise the partner amount is used. For
                // example, "usd" against "USD" keeps the amount object. Kotlin's nullable equals
                // counts two nulls as equal, so both codes null also keeps the amount object.
                viewState?.showBottomSheet(router.createPaymentBySbpGlobalScreen(
                    paymentArgs = PaymentArgs(
                        srcAccount = operation.accountNumber,
                        partnerPhone = operation.phoneNumber ?: operation.partnerPhone,
                        partnerBankId = operation.sbpBankId,
                        amount = if (operation.amountObject?.currency?.code.equals(
                                operation.inputCurrencyCode,
                                true
                            )
                        ) operation.amountObject else operation.partnerAmount,
                        purpose = operation.purpose,
                        kvvo = operation.paymentCategoryCode?.kvvo,
                        currencyCode = operation.inputCurrencyCode,
                        isRepeat = true,
                        partnerBankIcon = operation.displayedIcon,
                        partnerBankName = operation.partnerBankName,
                        partnerCountryCode = operation.partnerCountryCode
                    )
                ))
            }
            PaymentType.ENS -> {
                // Passes only the repeat operation; no arguments are built here.
                viewState.showBottomSheet(router.createRepeatScreen(operation.toRepeatOperation()))
            }
            PaymentType.ACCOUNT_TO_CARD -> {
                // The pan tail falls back to the last four characters of the partner card pan,
                // e.g. "1234567890123456" gives "3456", and then to an empty string. A null card
                // id also becomes an empty string. The bank name is left null and only the icon is
                // passed.
                viewState.showBottomSheet(router.createA2cScreen(
                    recipient = Recipient(
                        panTail = operation.panTail ?: operation.partnerCardPan?.takeLast(4) ?: "",
                        partnerCardId = operation.partnerCardId ?: "",
                        partnerBank = Recipient.PartnerBank(
                            icon = operation.displayedIcon,
                            name = null
                        ),
                        paymentSystemAlias = operation.paymentSystemAlias
                    ),
                    repeatOperation = operation.toRepeatOperation()
                ))
            }
            else -> Unit
        }
    }

    /**
     * Returns INDIVIDUAL when the operation's account number equals the RKO account's number,
     * otherwise PERSONAL. If there is no RKO account, the compared value is null, so INDIVIDUAL
     * results only when the operation's account number is null too.
     */
    private suspend fun resolveOrganizationType(operation: Operation): OrganizationType {
        return if (operation.accountNumber == bankAccountRepository.getRkoAccount()?.accNumber) {
            OrganizationType.INDIVIDUAL
        } else {
            OrganizationType.PERSONAL
        }
    }
}
