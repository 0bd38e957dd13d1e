/*
 * Builds one of several kinds of object behind a single two-argument function type, so a caller
 * holding only (Any?, Any?) -> Any? can get view bindings, a Moshi JSON adapter for Error
 * responses or Retrofit service proxies. The id is fixed when the instance is made, and each
 * invoke dispatches on it and casts the two untyped arguments to what that branch needs. An
 * argument of the wrong type fails at the cast rather than yielding null. Nothing is cached: every
 * call inflates new views, builds a new Moshi instance or resolves Retrofit from the scope again.
 * The result comes back as Any?, so callers must cast it to the type their id produces.
 */
package app.factory

import adapters.PolymorphicFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.CardIssueApi
import app.api.TrustLevelApi
import com.qualeto.android.data.network.adapter.DateAdapter
import com.qualeto.android.data.network.adapter.EnumTypeAdapters
import com.qualeto.android.data.network.factory.PolymorphicFields
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.network.base.ResultCode
import com.qualeto.core.ui.widget.item.ItemList
import com.squareup.moshi.Moshi
import app.binding.item.ConstraintTextBinding2
import app.binding.list.InfoBlockHolder
import app.binding.list.ItemListHolder
import app.json.CommissionJsonAdapter
import app.json.OperationListJsonAdapter
import app.json.ValidationDataJsonAdapter
import app.binding.item.LinearTextBinding
import polymorphic.PolymorphicResultBuilder
import app.json.moshi.PaymentResponseRegistry
import org.koin.core.scope.Scope

// The id picks which factory runs: view inflation for 0..2 and the default,
// the error JSON adapter for 3 and API services for 4 and 5.
class ModuleFactory(val id: Int) : (Any?, Any?) -> Any? {
    /**
     * Gets its result by running the branch chosen by id against p1 and p2. For ids 0 to 2 and the
     * default, p1 is the inflater and p2 the optional parent. For ids 4 and 5, p1 is the
     * dependency scope and p2 is ignored. For id 3, both arguments are ignored. Casts throw on
     * mismatched arguments, so callers must pass values that fit the id they were built with.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only 0 through 5 have their own branches. Any other id, including negatives, reaches the
        // else branch. For example, id 7 inflates the list layout and wraps it in ItemListHolder.
        return when (id) {
            // The bindings' inflate takes a non-null inflater; a null parent is passed straight to
            // inflate. ConstraintTextBinding2 inflates without a parent.
            0 -> LinearTextBinding.inflate(p1 as LayoutInflater, p2 as ViewGroup?)
            // This branch alone casts p1 to a nullable inflater, so a null p1 passes the cast and
            // goes on into InfoBlockHolder.inflate. A non-null p1 that is not a LayoutInflater
            // still throws ClassCastException.
            1 -> InfoBlockHolder.inflate(p1 as LayoutInflater?, p2 as ViewGroup?)
            // p2 is read by no code in this branch, so a parent passed for id 2 is dropped. p1
            // must be a non-null LayoutInflater, or the cast fails before inflate runs.
            2 -> ConstraintTextBinding2.inflate(p1 as LayoutInflater)
            // Neither argument is used here. The branch returns a Moshi JsonAdapter for Error that
            // is built from scratch on each call, so callers that decode many responses should
            // keep the returned adapter rather than invoke id 3 repeatedly.
            3 -> {
                // A new builder on each call means registrations never leak between calls. It also
                // means every call pays the full cost of setting up the polymorphic table below.
                val builder = Moshi.Builder()
                // Added first, so Moshi asks it before any later registration when an adapter for
                // Error is requested. It is given the RESULT_CODE field name, the Error base type,
                // an UnknownError instance as default and a long run of pairs, each tying one
                // ResultCode value to one Error subclass. A new server code needs both a
                // ResultCode entry and a withSubtype pair here before it can map to its own
                // subclass. Without that pair, the default instance is what this builder is given
                // to fall back on.
                builder.add(
                    PolymorphicResultBuilder.of(
                        PolymorphicFields.RESULT_CODE.value,
                        Error::class.java
                    ).withDefaultValue(Error.UnknownError())
                        .withSubtype(ResultCode.PHONE_INVALID.value, Error.PhoneInvalid::class.java)
                        .withSubtype(ResultCode.WRONG_CODE.value, Error.WrongCode::class.java)
                        .withSubtype(ResultCode.CODE_EXPIRED.value, Error.CodeExpired::class.java)
                        .withSubtype(ResultCode.NEW_CLIENT.value, Error.NewClient::class.java)
                        .withSubtype(ResultCode.ALREADY_CLIENT.value, Error.AlreadyClient::class.java)
                        .withSubtype(ResultCode.WRONG_CODE_EXCEEDED.value, Error.WrongCodeExceeded::class.java)
                        .withSubtype(ResultCode.DAILY_LIMIT_EXCEEDED.value, Error.DailyLimitExceeded::class.java)
                        .withSubtype(ResultCode.ACCOUNT_BLOCKED.value, Error.AccountBlocked::class.java)
                        .withSubtype(ResultCode.RESET_PASSWORD.value, Error.ResetPassword::class.java)
                        .withSubtype(ResultCode.REFUSED.value, Error.Refused::class.java)
                        .withSubtype(ResultCode.SESSION_EXPIRED.value, Error.SessionExpired::class.java)
                        .withSubtype(ResultCode.INVALID_PASSWORD.value, Error.InvalidPassword::class.java)
                        .withSubtype(ResultCode.INVALID_TOKEN.value, Error.InvalidToken::class.java)
                        .withSubtype(ResultCode.INVALID_ACCESS_TOKEN.value, Error.InvalidAccessToken::class.java)
                        .withSubtype(ResultCode.CODE_NOT_REQUESTED.value, Error.CodeNotRequested::class.java)
                        .withSubtype(ResultCode.INVALID_EMAIL.value, Error.InvalidEmail::class.java)
                        .withSubtype(ResultCode.EMAIL_NOT_VERIFIED.value, Error.EmailNotVerified::class.java)
                        .withSubtype(ResultCode.INVALID_FORMAT.value, Error.InvalidFormat::class.java)
                        .withSubtype(ResultCode.INVALID_COUNT.value, Error.InvalidCount::class.java)
                        .withSubtype(ResultCode.COMPANY_TAKEN.value, Error.CompanyTaken::class.java)
                        .withSubtype(ResultCode.INVALID_DST_ACCOUNT.value, Error.InvalidDstAccount::class.java)
                        .withSubtype(ResultCode.INVALID_PROPS.value, Error.InvalidProps::class.java)
                        .withSubtype(ResultCode.INSUFFICIENT_FUNDS.value, Error.InsufficientFunds::class.java)
                        .withSubtype(ResultCode.INVALID_STATUS.value, Error.InvalidStatus::class.java)
                        .withSubtype(ResultCode.INVALID_BANK.value, Error.InvalidBank::class.java)
                        .withSubtype(ResultCode.BAD_BANK.value, Error.BadBank::class.java)
                        .withSubtype(ResultCode.ALREADY_DEFAULT_BANK.value, Error.AlreadyDefaultBank::class.java)
                        .withSubtype(ResultCode.SECRET_ALREADY_SET.value, Error.SecretAlreadySet::class.java)
                        .withSubtype(ResultCode.INVALID_NAME.value, Error.InvalidName::class.java)
                        .withSubtype(ResultCode.INVALID_STATE.value, Error.InvalidState::class.java)
                        .withSubtype(ResultCode.INVALID_INN.value, Error.InvalidInn::class.java)
                        .withSubtype(ResultCode.INVALID_CARD_TOKEN.value, Error.InvalidCardToken::class.java)
                        .withSubtype(ResultCode.ALREADY_USED.value, Error.AlreadyUsed::class.java)
                        .withSubtype(ResultCode.EMAIL_NOT_CONFIRMED.value, Error.EmailNotConfirmed::class.java)
                        .withSubtype(ResultCode.FORCE_UPDATE.value, Error.ForceUpdate::class.java)
                        .withSubtype(ResultCode.NOT_ELIGIBLE.value, Error.NotEligible::class.java)
                        .withSubtype(ResultCode.TAXES_ALREADY_OPENED.value, Error.TaxesAlreadyOpened::class.java)
                        .withSubtype(ResultCode.RESTRICTIONS.value, Error.Restrictions::class.java)
                        .withSubtype(ResultCode.ABS_DECLINE.value, Error.AbsDecline::class.java)
                        .withSubtype(ResultCode.WRONG_DATA.value, Error.WrongData::class.java)
                        .withSubtype(ResultCode.CURRENCY_UNAVAILABLE.value, Error.CurrencyUnavailable::class.java)
                        .withSubtype(ResultCode.TECH_ERROR.value, Error.TechnicalError::class.java)
                        .withSubtype(ResultCode.REQUEST_LIMIT_EXCEEDED.value, Error.RequestLimitExceeded::class.java)
                        .withSubtype(ResultCode.AML_BLOCKED.value, Error.AmlBlocked::class.java)
                        .withSubtype(ResultCode.MONTHLY_LIMIT_EXCEEDED.value, Error.MonthlyLimitExceeded::class.java)
                        .withSubtype(ResultCode.NO_PERMISSION.value, Error.NoPermission::class.java)
                        .withSubtype(ResultCode.REQUEST_EXPIRED.value, Error.RequestExpired::class.java)
                        .withSubtype(ResultCode.SELECT_RECIPIENT_ACCOUNT.value, Error.SelectRecipientAccount::class.java)
                        .withSubtype(ResultCode.ALREADY_ENABLED.value, Error.AlreadyEnabled::class.java)
                        .withSubtype(ResultCode.PODFT_BLOCK.value, Error.PodftBlock::class.java)
                        .withSubtype(ResultCode.DENIED.value, Error.Denied::class.java)
                        .withSubtype(ResultCode.ALREADY_ACTIVATED.value, Error.AlreadyActivated::class.java)
                        .withSubtype(ResultCode.CARD_IS_BLOCKED.value, Error.CardIsBlocked::class.java)
                        .withSubtype(ResultCode.ACCOUNT_IS_BLOCKED.value, Error.AccountIsBlocked::class.java)
                        .withSubtype(ResultCode.UNABLE_TO_UNLOCK.value, Error.UnableToUnlock::class.java)
                        .withSubtype(ResultCode.TOO_FREQUENT_REQUEST.value, Error.TooFrequentRequest::class.java)
                        .withSubtype(ResultCode.NSPK_ERROR.value, Error.NspkError::class.java)
                        .withSubtype(ResultCode.RESTRICTIONS_C2B.value, Error.RestrictionsC2b::class.java)
                        .withSubtype(ResultCode.INVALID_QR.value, Error.InvalidQr::class.java)
                        .withSubtype(ResultCode.INVALID_BINDING_QR.value, Error.InvalidBindingQr::class.java)
                        .withSubtype(ResultCode.INVALID_LINK.value, Error.InvalidLink::class.java)
                        .withSubtype(ResultCode.ALREADY_BOUND.value, Error.AlreadyBound::class.java)
                        .withSubtype(ResultCode.ACCOUNT_NOT_OPENED.value, Error.AccountNotOpened::class.java)
                        .withSubtype(ResultCode.ACCOUNT_CLOSED.value, Error.AccountClosed::class.java)
                        .withSubtype(ResultCode.OPTION_ALREADY_SET.value, Error.OptionAlreadySet::class.java)
                        .withSubtype(ResultCode.PLASTIC_DISABLED.value, Error.PlasticDisabled::class.java)
                        .withSubtype(ResultCode.TOKEN_EXPIRED.value, Error.TokenExpired::class.java)
                        .withSubtype(ResultCode.HAVE_ACCOUNTS.value, Error.HaveAccounts::class.java)
                        .withSubtype(ResultCode.COMPANY_VERIFICATION_ERROR.value, Error.CompanyVerificationError::class.java)
                        .withSubtype(ResultCode.HAVE_SALDO.value, Error.HaveSaldo::class.java)
                        .withSubtype(ResultCode.INACTIVE_CASH_LINK.value, Error.InactiveCashLink::class.java)
                        .withSubtype(ResultCode.TRANSIT_HAVE_SALDO.value, Error.TransitHaveSaldo::class.java)
                        .withSubtype(ResultCode.HAS_PROCESSING_OPERATIONS.value, Error.HasProcessingOperations::class.java)
                        .withSubtype(ResultCode.CURRENCY_OPERATIONS.value, Error.CurrencyOperations::class.java)
                        .withSubtype(ResultCode.INVALID_EXTENSION.value, Error.InvalidExtension::class.java)
                        .withSubtype(ResultCode.INVALID_SIZE.value, Error.InvalidSize::class.java)
                        .withSubtype(ResultCode.FILE_NOT_FOUND.value, Error.FileNotFound::class.java)
                        .withSubtype(ResultCode.MAX_FILES_COUNT.value, Error.MaxFilesCount::class.java)
                        .withSubtype(ResultCode.ALL_FILES_DECLINED.value, Error.AllFilesDeclined::class.java)
                        .withSubtype(ResultCode.ISSUE_ALREADY_SENT.value, Error.IssueAlreadySent::class.java)
                        .withSubtype(ResultCode.EXCHANGE_RATE_EXPIRED.value, Error.ExchangeRateExpired::class.java)
                        .withSubtype(ResultCode.DATA_IS_OUTDATED.value, Error.DataIsOutdated::class.java)
                        .withSubtype(ResultCode.ABS_NOT_WORKING.value, Error.AbsNotWorking::class.java)
                        .withSubtype(ResultCode.RATE_CHANGED.value, Error.RateChanged::class.java)
                        .withSubtype(ResultCode.INVALID_LICENSE.value, Error.InvalidLicense::class.java)
                        .withSubtype(ResultCode.EXPIRED.value, Error.Expired::class.java)
                        .withSubtype(ResultCode.NOT_ALL_PAYMENTS_EXISTS.value, Error.NotAllPaymentsExists::class.java)
                        .withSubtype(ResultCode.UNKNOWN_COUNTRY.value, Error.UnknownCountry::class.java)
                        .withSubtype(ResultCode.UNKNOWN_BANK.value, Error.UnknownBank::class.java)
                        .withSubtype(ResultCode.BAD_NSPK_RESPONSE.value, Error.BadNspkResponse::class.java)
                        .withSubtype(ResultCode.COMMISSION_ERROR.value, Error.CommissionError::class.java)
                        .withSubtype(ResultCode.SESSION_TIMEOUT.value, Error.SessionTimeout::class.java)
                        .withSubtype(ResultCode.UNKNOWN_STAN.value, Error.UnknownStan::class.java)
                        .withSubtype(ResultCode.RESTRICTIONS_TB.value, Error.RestrictionsTb::class.java)
                        .withSubtype(ResultCode.ALREADY_IN_HICE.value, Error.AlreadyInHice::class.java)
                        .withSubtype(ResultCode.NO_CONSENT_FROM_RECIPIENT.value, Error.NoConsentFromRecipient::class.java)
                        .withSubtype(ResultCode.ACCOUNTS_MUST_BE_DIFFERENT.value, Error.AccountsMustBeDifferent::class.java)
                        .withSubtype(ResultCode.UNSUPPORTED_CARD.value, Error.UnsupportedCard::class.java)
                        .withSubtype(ResultCode.ALREADY_ACTIVE.value, Error.AlreadyActive::class.java)
                        .withSubtype(ResultCode.ALREADY_EXISTS.value, Error.AlreadyExists::class.java)
                        .withSubtype(ResultCode.MERCHANT_NOT_FOUND.value, Error.MerchantNotFound::class.java)
                        .withSubtype(ResultCode.STATUS_CHANGE_UNAVAILABLE.value, Error.StatusChangeUnavailable::class.java)
                        .withSubtype(ResultCode.EMPLOYEE_EXISTS.value, Error.EmployeeExists::class.java)
                        .withSubtype(ResultCode.CANNOT_EMPLOYEE_YOURSELF.value, Error.CannotEmployeeYourself::class.java)
                        .withSubtype(ResultCode.BANK_DISABLED.value, Error.DisabledBank::class.java)
                        .withSubtype(ResultCode.UIN_VALIDATION_ERROR.value, Error.UinValidationError::class.java)
                        .withSubtype(ResultCode.INVALID_UIN.value, Error.InvalidUin::class.java)
                        .withSubtype(ResultCode.INTENT_USED.value, Error.IntentUsed::class.java)
                        .withSubtype(ResultCode.BAD_CONTENT.value, Error.BadContent::class.java)
                        .withSubtype(ResultCode.FAILURE.value, Error.Failure::class.java)
                        .withSubtype(ResultCode.UNKNOWN_CONTENT.value, Error.UnknownContent::class.java)
                        .withSubtype(ResultCode.UNSUPPORTED.value, Error.Unsupported::class.java)
                        .withSubtype(ResultCode.FL_ACCOUNT_IS_CLOSED.value, Error.FlAccountIsClosed::class.java)
                        .withSubtype(ResultCode.NO_FL_ACCOUNT.value, Error.NoFlAccount::class.java)
                        .withSubtype(ResultCode.OFFLINE_UNAVAILABLE.value, Error.OfflineUnavailable::class.java)
                        .withSubtype(ResultCode.ONLINE_UNAVAILABLE.value, Error.OnlineUnavailable::class.java)
                        .withSubtype(ResultCode.TEMPORARY_UNAVAILABLE.value, Error.TemporaryUnavailable::class.java)
                        .withSubtype(ResultCode.CITY_UNAVAILABLE.value, Error.CityUnavailable::class.java)
                        .withSubtype(ResultCode.ADDRESS_UNAVAILABLE.value, Error.AddressUnavailable::class.java)
                        .withSubtype(ResultCode.SLOT_UNAVAILABLE.value, Error.SlotUnavailable::class.java)
                        .withSubtype(ResultCode.MEETING_ALREADY_EXISTS.value, Error.MeetingAlreadyExists::class.java)
                        .withSubtype(ResultCode.WRONG_FILE.value, Error.WrongFile::class.java)
                        .withSubtype(ResultCode.INVALID_COMMISSION_TOKEN.value, Error.InvalidCommissionToken::class.java)
                        .withSubtype(ResultCode.INTENT_COMMISSION_MISMATCH.value, Error.IntentCommissionMismatch::class.java)
                        .withSubtype(ResultCode.PAYMENT_COMMISSION_MISMATCH.value, Error.PaymentCommissionMismatch::class.java)
                        .withSubtype(ResultCode.COMMISSION_CHANGED.value, Error.CommissionChanged::class.java)
                        .withSubtype(ResultCode.UNKNOWN_TYPE.value, Error.UnknownType::class.java)
                        .withSubtype(ResultCode.VALIDATION_ERROR.value, Error.ValidationError::class.java)
                        .withSubtype(ResultCode.NOT_FOUND.value, Error.NotFound::class.java)
                        .withSubtype(ResultCode.TREASURY_ACCOUNT.value, Error.TreasuryAccount::class.java)
                        .withSubtype(ResultCode.PAYMENT_DATA_DIFFERS.value, Error.PaymentDataDiffers::class.java)
                        .withSubtype(ResultCode.PAYMENT_NOT_FOUND.value, Error.PaymentNotFound::class.java)
                        .withSubtype(ResultCode.PAYMENT_SENT.value, Error.PaymentSent::class.java)
                        .withSubtype(ResultCode.MULTIPLE_VALIDATION_ERROR.value, Error.MultipleValidationError::class.java)
                        .withSubtype(ResultCode.NO_SIGNATURES.value, Error.NoSignaturesError::class.java)
                        .withSubtype(ResultCode.PAYMENT_INCORRECT_STATUS.value, Error.PaymentIncorrectStatus::class.java)
                        .withSubtype(ResultCode.ALREADY_REPORTED.value, Error.AlreadyReported::class.java)
                        .withSubtype(ResultCode.INVOICE_NOT_FOUND.value, Error.InvoiceNotFound::class.java)
                        .withSubtype(ResultCode.PAYMENT_DECLINED.value, Error.PaymentDeclined::class.java)
                        .withSubtype(ResultCode.ACCOUNT_NOT_FOUND.value, Error.AccountNotFound::class.java)
                        .withSubtype(ResultCode.INACTIVE_ACCOUNT.value, Error.InactiveAccount::class.java)
                        .withSubtype(ResultCode.BETWEEN_ACCOUNTS_PAYMENT_ERROR.value, Error.BetweenAccountsPaymentError::class.java)
                        .withSubtype(ResultCode.BAD_RECEIVER.value, Error.BadReceiverError::class.java)
                        .withSubtype(ResultCode.WALLET_NOT_FOUND.value, Error.WalletNotFound::class.java)
                        .withSubtype(ResultCode.NAME_ALREADY_USED.value, Error.NameAlreadyUsed::class.java)
                        .withSubtype(ResultCode.WALLET_ALREADY_EXISTS.value, Error.WalletAlreadyExists::class.java)
                        .withSubtype(ResultCode.HAS_PENDING_OPERATION.value, Error.HasPendingOperation::class.java)
                        .withSubtype(ResultCode.UNSUPPORTED_NETWORK.value, Error.UnsupportedNetwork::class.java)
                        .withSubtype(ResultCode.REJECT.value, Error.Reject::class.java)
                        .withSubtype(ResultCode.ALREADY_PROCESSING.value, Error.AlreadyProcessing::class.java)
                        .withSubtype(ResultCode.MAX_FILES_EXCEEDED.value, Error.MaxFilesExceeded::class.java)
                        .withSubtype(ResultCode.INVALID_FILES.value, Error.InvalidFiles::class.java)
                )
                // Enum and date handling is registered with c, while the factories go through a
                // and the adapters for specific types go through b. Everything must be registered
                // before the builder is handed to Moshi at the end of this branch. Anything added
                // later would not reach the result.
                builder.add(EnumTypeAdapters())
                // Moshi.Builder asks registrations in the order they were added and uses the first
                // one that returns an adapter for a type. So these general handlers come after the
                // Error table and before the type-specific adapters. Moving one above the Error
                // table could let it answer for Error first.
                builder.add(DateAdapter())
                // This general factory sits after the polymorphic Error registration, so for Error
                // it is reached only if that earlier registration declines. For other types, it
                // still comes before the exact-type adapters below.
                builder.add(PolymorphicFactory())
                // Moshi.Builder.add(Type, JsonAdapter) binds the adapter to exactly this type with
                // no qualifier annotation. So OperationListJsonAdapter handles IntentUsedOperation
                // values wherever they appear in the decoded tree, but not subclasses or annotated
                // uses of that type.
                builder.add(Error.IntentUsed.IntentUsedOperation::class.java, OperationListJsonAdapter())
                // The same exact-type binding applies here: only values declared as
                // ValidationDataResponse, with no qualifier, go through ValidationDataJsonAdapter.
                // The builder is still being filled, so this must stay above the build call at the
                // end of the branch.
                builder.add(Error.ValidationError.ValidationDataResponse::class.java, ValidationDataJsonAdapter())
                // Commission values nested under Restrictions are read and written by
                // CommissionJsonAdapter instead of any reflective or generated adapter. This holds
                // as long as no earlier registration in this builder already answers for that
                // exact type.
                builder.add(Error.Restrictions.Commission::class.java, CommissionJsonAdapter())
                // create() runs on every id 3 call, and its result is registered last. Whatever it
                // supplies is therefore consulted after every earlier registration, and it only
                // wins for types that none of them handle.
                builder.add(PaymentResponseRegistry.create())
                // build() freezes the registrations, and the three-argument adapter overload asks
                // for Error with an empty annotation set and no field name. The lookup walks the
                // registrations in order, so the first one that answers for Error, the polymorphic
                // table, supplies the adapter that is returned.
                builder.build().adapter<Error>(Error::class.java, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null)
            }
            // p1 must be a Scope and its a(...) result must be an retrofit2.Retrofit, or the cast throws. The
            // lookup runs on every invoke, and nothing is cached here.
            4 -> ((p1 as Scope).get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit)
                .create(TrustLevelApi::class.java) as TrustLevelApi
            // Works like the id 4 branch, but asks Retrofit for a CardIssueApi implementation
            // instead. Retrofit.create builds a new proxy on each call. Two invokes therefore give
            // two distinct service objects, both backed by the same Retrofit instance when the
            // scope returns the same one.
            5 -> ((p1 as Scope).get(retrofit2.Retrofit::class, null, null) as retrofit2.Retrofit)
                .create(CardIssueApi::class.java) as CardIssueApi
            else -> {
                // The int literal is passed as the layout to LayoutInflater.inflate, with
                // attachToRoot false. The parent, when given, only supplies layout parameters, and
                // the view is not added to it. A null p2 inflates with no parent, and a null or
                // non-inflater p1 fails at the cast. A null root from inflate raises
                // NullPointerException with the message rootView.
                val view: View = (p1 as LayoutInflater).inflate(2131558865, p2 as ViewGroup?, false)
                    ?: throw NullPointerException("rootView")
                // The inflated root must itself be an ItemList, or this cast throws
                // ClassCastException. So the layout referenced above has to keep that widget as
                // its top-level element for the default branch to work.
                ItemListHolder(view as ItemList)
            }
        }
    }
}
