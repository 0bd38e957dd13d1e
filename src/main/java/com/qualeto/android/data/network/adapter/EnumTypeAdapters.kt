/*
 * Maps network and database enums to and from their JSON strings for Moshi. Each type has one
 * @ToJson and one @FromJson method, and Moshi chooses them by parameter and return type. Writers
 * emit the enum's value field, except MessageStatus, which uses its name. Most writers emit null
 * for a null enum. Readers either scan every entry's value, defer to a lookup on the enum, or fall
 * back to an UNKNOWN or INVALID entry, so the result for an unknown string differs from type to
 * type.
 */
package com.qualeto.android.data.network.adapter

import com.qualeto.android.data.db.entity.chat.MessageStatus
import com.qualeto.android.data.network.body.card.info.CardState
import com.qualeto.android.data.network.body.card.info.OperationName
import com.qualeto.android.data.network.body.payment.other.PaymentChannel
import com.qualeto.android.data.network.response.card.info.DeviceType
import com.qualeto.android.data.network.response.card.info.WalletProvider
import com.qualeto.android.data.network.response.company.BankAccountStatus
import com.qualeto.android.data.network.response.company.CardStatus
import com.qualeto.android.data.network.response.company.OrganizationStatus
import com.qualeto.android.data.network.response.company.PlasticStatus
import com.qualeto.android.data.network.response.event.EventType
import com.qualeto.android.data.network.response.elterel.ClientAccountResponse
import com.qualeto.android.data.network.response.operation.PaymentType
import com.qualeto.android.data.network.response.sbp.c2b.QrType
import com.qualeto.android.data.network.response.services.ServiceRole
import com.qualeto.android.data.network.response.services.ServiceType
import com.qualeto.android.data.network.response.statements.CertificateType
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.sbp.pay.SbpPayStatus
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class EnumTypeAdapters {
    /**
     * Writers of this shape turn a null enum into null rather than into a value string.
     */
    @ToJson
    fun bankAccountStatusToString(data: BankAccountStatus?): String? = data?.value

    @FromJson
    fun stringToBankAccountStatus(data: String): BankAccountStatus? = BankAccountStatus.findByValue(data)

    @ToJson
    fun cardStateToString(data: CardState?): String? = data?.value

    /**
     * A null input short-circuits to null, and a string that matches no entry's value also gives
     * null.
     */
    @FromJson
    fun stringToCardState(data: String?): CardState? = data?.let { CardState.entries.firstOrNull { it.value == data } }
    @ToJson
    fun cardStatusToString(data: CardStatus?): String? = data?.value

    @FromJson
    fun stringToCardStatus(data: String?): CardStatus? = data?.let { CardStatus.fromValue(it) }

    @ToJson
    fun certificateTypeToString(data: CertificateType?): String? = data?.value

    /**
     * With no let, a null input is still compared against every entry, so it yields null unless
     * some entry's value is itself null. The other readers below that scan without a let behave
     * the same.
     */
    @FromJson
    fun stringToCertificateType(data: String?): CertificateType? = CertificateType.values().firstOrNull { it.value == data }

    @ToJson
    fun clientAccountStatusToString(data: ClientAccountResponse.ClientAccountStatus?): String? = data?.value

    @FromJson
    fun stringToClientAccountStatus(data: String?): ClientAccountResponse.ClientAccountStatus? =
        ClientAccountResponse.ClientAccountStatus.values().firstOrNull { it.value == data }

    @ToJson
    fun deviceTypeToString(data: DeviceType?): String? = data?.value

    @FromJson
    fun stringToDeviceType(data: String?): DeviceType? = data?.let { DeviceType.entries.firstOrNull { it.value == data } }

    @ToJson
    fun walletProviderToString(data: WalletProvider?): String? = data?.value

    /**
     * An unmatched string becomes WalletProvider.UNKNOWN, but a null input still stays null.
     */
    @FromJson
    fun stringToWalletProvider(data: String?): WalletProvider? = data?.let { WalletProvider.entries.firstOrNull { it.value == data } ?: WalletProvider.UNKNOWN }

    /**
     * A null event type is written as EventType.UNKNOWN's value instead of null; the
     * PaymentChannel and PaymentType writers below do the same.
     */
    @ToJson
    fun eventTypeToString(data: EventType?): String? = data?.value ?: EventType.UNKNOWN.value

    /**
     * Both null and unmatched strings resolve to EventType.UNKNOWN, so the result is never null.
     */
    @FromJson
    fun stringToEventType(data: String?): EventType = EventType.entries.firstOrNull { it.value == data } ?: EventType.UNKNOWN

    @ToJson
    fun organizationStatusToString(data: OrganizationStatus?): String? = data?.value

    @FromJson
    fun stringToOrganizationStatus(data: String): OrganizationStatus? = OrganizationStatus.fromValue(data)

    @ToJson
    fun plasticStatusToString(data: PlasticStatus?): String? = data?.value

    @FromJson
    fun stringToPlasticStatus(data: String): PlasticStatus? = PlasticStatus.fromValue(data)

    @ToJson
    fun operationNameToString(data: OperationName?): String? = data?.value

    @FromJson
    fun stringToOperationName(data: String?): OperationName? = data?.let { OperationName.entries.firstOrNull { it.value == data } }

    @ToJson
    fun errorRestrictionsActionsToString(data: Error.Restrictions.Actions?): String? = data?.value

    @FromJson
    fun stringToErrorRestrictionsActions(data: String?): Error.Restrictions.Actions? =
        Error.Restrictions.Actions.values().firstOrNull { it.value == data }

    @ToJson
    fun sbpPayStatusToString(data: SbpPayStatus?): String? = data?.value

    /**
     * Null or unmatched strings fall back to SbpPayStatus.INVALID, so the result is never null.
     */
    @FromJson
    fun stringToSbpPayStatus(data: String?): SbpPayStatus =
        SbpPayStatus.entries.firstOrNull { it.value == data } ?: SbpPayStatus.INVALID

    @ToJson
    fun serviceTypeToString(data: ServiceType?): String? = data?.value

    @FromJson
    fun stringToServiceType(data: String?): ServiceType? = ServiceType.entries.firstOrNull { it.value == data }

    @ToJson
    fun serviceRoleToString(data: ServiceRole?): String? = data?.value

    @FromJson
    fun stringToServiceRole(data: String): ServiceRole? = ServiceRole.fromValue(data)

    @ToJson
    fun qrTypeToString(data: QrType?): String? = data?.value

    @FromJson
    fun stringToQrType(data: String?): QrType? = QrType.values().firstOrNull { it.value == data }

    @ToJson
    fun disabledFeaturesToString(data: DisabledFeatures?): String? = data?.value

    @FromJson
    fun stringToDisabledFeatures(data: String?): DisabledFeatures? = data?.let { DisabledFeatures.entries.firstOrNull { it.value == data } }

    @ToJson
    fun resultCodeToString(data: ResultCode?): String? = data?.value

    /**
     * Null or unmatched codes fall back to ResultCode.UNKNOWN instead of null.
     */
    @FromJson
    fun stringToResultCode(data: String?): ResultCode = ResultCode.values().firstOrNull { it.value == data }
        ?: ResultCode.UNKNOWN

    /**
     * A null channel is written as UNKNOWN's value. Reading it back goes through
     * PaymentChannel.fromValue, so the original null is not restored.
     */
    @ToJson
    fun paymentChannelToString(data: PaymentChannel?): String? = data?.value ?: PaymentChannel.UNKNOWN.value

    @FromJson
    fun stringToPaymentChannel(data: String): PaymentChannel? = PaymentChannel.fromValue(data)

    @ToJson
    fun paymentTypeToString(data: PaymentType?): String? = data?.value ?: PaymentType.UNKNOWN.value

    @FromJson
    fun stringToPaymentType(data: String): PaymentType? = PaymentType.findByValue(data)

    /**
     * This writer uses the constant's name rather than a value field, and it takes a non-null
     * parameter.
     */
    @ToJson
    fun messageStatusToString(data: MessageStatus): String? = data.name

    /**
     * Enum.valueOf throws IllegalArgumentException for a string that names no constant. Nothing
     * here catches it, so an unknown status fails the parse instead of becoming null.
     */
    @FromJson
    fun stringToMessageStatus(data: String): MessageStatus = MessageStatus.valueOf(data)
}
