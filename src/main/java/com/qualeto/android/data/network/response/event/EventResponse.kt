/*
 * Defines the network-side event payloads as a sealed hierarchy, parsed by Moshi's generated
 * adapters, and turns each one into the matching domain Event through transform. Each subclass
 * passes a fixed EventType to the root constructor and maps its own fields, nullable or not, into
 * the domain type. A few payloads, namely BankArrear, Me2MePullRequest and the nested Details,
 * Recipient and DetailsDebt, also implement Parcelable by hand. For those, each CREATOR must read
 * values in exactly the order writeToParcel writes them. Each nullable number or nested object is
 * preceded by an int flag, where 0 means null and 1 means a value follows.
 */
package com.qualeto.android.data.network.response.event

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.data.network.response.event.currencycontrol.CurrencyControlFilesDetails
import com.qualeto.android.data.network.response.event.currencycontrol.CurrencyControlTransferDetails
import com.qualeto.android.data.network.response.event.opening.OpeningDetailsResponse
import com.qualeto.android.data.network.response.event.signature.DetailResponse
import com.qualeto.android.data.network.response.elterel.arrears.CardIndexDetailsResponse
import com.qualeto.android.data.network.response.services.crypto.CyneNixDataResponse
import com.qualeto.android.domain.entity.event.Event
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.util.Date

/**
 * The type is fixed by the subclass constructor, not taken from the subclass's own fields, so each
 * subclass always reports the EventType it was declared with.
 */
sealed class EventResponse(
    @Json(name = "type_name") val type: EventType
) : Transformer<Event> {

    /**
     * Parcel layout is a presence int, an optional double, then the currency string (null allowed
     * via writeString).
     */
    @JsonClass(generateAdapter = true)
    data class BankArrear(
        @Json(name = "amount") val amount: Double?,
        @Json(name = "currency") val currency: String?
    ) : Parcelable, EventResponse(EventType.BANK_ARREAR) {

        companion object CREATOR : Parcelable.Creator<BankArrear> {
            /**
             * Mirrors writeToParcel step by step: amount 12.5 with "USD" is written as 1, 12.5,
             * "USD", so readInt gives 1, readDouble gives 12.5 and readString gives "USD". A flag
             * of 0 skips the double entirely.
             */
            override fun createFromParcel(parcel: Parcel) =
                BankArrear(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()
                )

            /**
             * Parcelable.Creator contract: returns an array of the requested size filled with
             * nulls.
             */
            override fun newArray(size: Int) = arrayOfNulls<BankArrear>(size)
        }

        /**
         * Zero means the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents() = 0

        /**
         * Both nullable fields pass through unchanged, so missing JSON values stay null in the
         * domain event.
         */
        override fun transform() = Event.BankArrear(amount, currency)

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.apply {
                // A leading int marks whether the nullable amount follows
                if (amount == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // amount is a val, so it is smart-cast to Double here and writeDouble needs no
                    // unwrap.
                    writeDouble(amount)
                }
                writeString(currency)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Arrears(
        @Json(name = "details") val details: CardIndexDetailsResponse?
    ) : EventResponse(EventType.ARREARS) {

        /**
         * A missing details object produces an Arrears event with null details rather than an
         * error.
         */
        override fun transform() = Event.Arrears(details?.transform())
    }

    @JsonClass(generateAdapter = true)
    data class Opening(
        @Json(name = "details") val details: OpeningDetailsResponse,
        @Json(name = "hidden") val hidden: Boolean
    ) : EventResponse(EventType.OPENING) {

        /**
         * details is non-null, so the generated adapter rejects JSON lacking details or hidden
         * before transform can run.
         */
        override fun transform() = Event.Opening(details.transform(), hidden)
    }

    @JsonClass(generateAdapter = true)
    data class PaymentsToSign(
        @Json(name = "details") val details: List<DetailResponse>?
    ) : EventResponse(EventType.PAYMENTS_TO_SIGN) {

        /**
         * A null list becomes an empty ArrayList, so the domain event never receives null. Items
         * are transformed one by one and keep their order.
         */
        override fun transform() = Event.PaymentsToSign(
            details?.mapTo(ArrayList()) { it.transform() } ?: ArrayList()
        )
    }

    @JsonClass(generateAdapter = true)
    data class SignDocumentsDigitalSignature(
        @Json(name = "details") val details: Details
    ) : EventResponse(EventType.SIGN_DOCUMENTS_DIGITAL_SIGNATURE) {

        /**
         * Each response Document is copied into a domain Document in list order, keeping id and
         * name.
         */
        override fun transform() = Event.SignDocumentsDigitalSignature(
            details.documents.mapTo(ArrayList()) {
                Event.SignDocumentsDigitalSignature.Document(
                    id = it.id,
                    name = it.name
                )
            },
            // Matched by constant name; throws NoSuchElementException when none matches
            processKind = Event.SignDocumentsDigitalSignature.ProcessKind.values().first {
                // The pairing works only while the domain ProcessKind declares a constant with the
                // same name as each value in Details.ProcessKind (FL, IP).
                it.name == details.processKind.name
            }
        )

        @JsonClass(generateAdapter = true)
        data class Details(
            @Json(name = "documents") val documents: List<Document>,
            @Json(name = "process_kind") val processKind: ProcessKind
        ) {

            // The wire strings equal the constant names, so "FL" and "IP" map directly. Any other
            // string makes the generated adapter fail.
            enum class ProcessKind {
                @Json(name = "FL")
                FL,

                @Json(name = "IP")
                IP
            }
        }

        @JsonClass(generateAdapter = true)
        data class Document(
            @Json(name = "id") val id: String,
            @Json(name = "name") val name: String
        )
    }

    /**
     * Keep protects the class from removal or renaming by code shrinking. Its parcel holds a
     * presence flag followed by the Details fields.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Me2MePullRequest(
        @Json(name = "details") val details: Details?
    ) : EventResponse(EventType.ME2ME_PULL_REQUEST), Parcelable {

        companion object CREATOR : Parcelable.Creator<Me2MePullRequest> {
            /**
             * After the flag, Details.CREATOR reads exactly the fields that Details.writeToParcel
             * appended to the same parcel, so the nested read continues at the right position.
             */
            override fun createFromParcel(parcel: Parcel) =
                Me2MePullRequest(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Details.CREATOR.createFromParcel(parcel)
                    }
                )

            override fun newArray(size: Int) = arrayOfNulls<Me2MePullRequest>(size)
        }

        /**
         * Null details stays null. Otherwise Details.transform converts it, including the nested
         * recipient.
         */
        override fun transform() = Event.Me2MePullRequest(details?.transform())

        override fun describeContents() = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.apply {
                // writeToParcel returns Unit, not null, so the elvis branch writeInt(0) runs only
                // when details itself is null.
                details?.let {
                    writeInt(1)
                    details.writeToParcel(parcel, flags)
                } ?: writeInt(0)
            }
        }

        @Keep
        @JsonClass(generateAdapter = true)
        data class Details(
            @Json(name = "amount") val amount: Double?,
            @Json(name = "currency") val currency: String?,
            @Json(name = "event_id") val eventId: String?,
            @Json(name = "payment_id") val paymentId: String?,
            @Json(name = "recipient") val recipient: Recipient?
        ) : Parcelable,
            Transformer<Event.Me2MePullRequest.Details> {

            /**
             * Read order is the amount flag and value, currency, eventId, paymentId, then the
             * recipient flag and Recipient fields. Any change must be matched in writeToParcel
             * below.
             */
            companion object CREATOR : Parcelable.Creator<Details> {
                override fun createFromParcel(parcel: Parcel) =
                    Details(
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Recipient.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    )

                override fun newArray(size: Int) = arrayOfNulls<Details>(size)
            }

            /**
             * Plain field copy. The recipient is converted only when present, so a null recipient
             * stays null.
             */
            override fun transform() = Event.Me2MePullRequest.Details(
                amount = amount,
                currency = currency,
                eventId = eventId,
                paymentId = paymentId,
                recipient = recipient?.transform()
            )

            override fun describeContents() = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int
            ) {
                parcel.apply {
                    if (amount == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeDouble(amount)
                    }
                    writeString(currency)
                    writeString(eventId)
                    writeString(paymentId)
                    // The nested Recipient writes straight into this parcel, so Recipient.CREATOR
                    // later resumes reading right after paymentId.
                    recipient?.let {
                        writeInt(1)
                        recipient.writeToParcel(parcel, flags)
                    } ?: writeInt(0)
                }
            }
        }

        @Keep
        @JsonClass(generateAdapter = true)
        data class Recipient(
            @Json(name = "bank_icon") val bankIcon: String?,
            @Json(name = "bank_name") val bankName: String?,
            @Json(name = "bank_id") val bankId: String?,
            @Json(name = "PAM") val pam: String?,
            @Json(name = "phone_number") val phoneNumber: String?
        ) : Parcelable,
            Transformer<Event.Me2MePullRequest.Recipient> {

            /**
             * Five strings in the fixed order bankIcon, bankName, bankId, pam, phoneNumber. Each
             * may be null, since writeString and readString carry null.
             */
            companion object CREATOR : Parcelable.Creator<Recipient> {
                override fun createFromParcel(parcel: Parcel) =
                    Recipient(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<Recipient>(size)
            }

            /**
             * Named arguments copy each field one-to-one, so reordering the constructor cannot
             * swap values.
             */
            override fun transform() = Event.Me2MePullRequest.Recipient(
                bankIcon = bankIcon,
                bankName = bankName,
                bankId = bankId,
                pam = pam,
                phoneNumber = phoneNumber
            )

            override fun describeContents() = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int
            ) {
                parcel.apply {
                    writeString(bankIcon)
                    writeString(bankName)
                    writeString(bankId)
                    writeString(pam)
                    writeString(phoneNumber)
                }
            }
        }
    }

    /**
     * Tagged with SUSPICIOUS_PAYMENT. transform passes details positionally, so the argument order
     * must match the Event.IxviLin constructor.
     */
    @JsonClass(generateAdapter = true)
    data class IxviLin(
        @Json(name = "details") val details: IxviLinDetailsResponse
    ) : EventResponse(EventType.SUSPICIOUS_PAYMENT) {

        override fun transform() = Event.IxviLin(
            details.eventId,
            details.opId,
            details.dstInn,
            details.dstName,
            details.confirmationDate
        )

        /**
         * eventId defaults to null, so a missing event_id is accepted. opId, dstName and
         * confirmationDate are non-null, so the generated adapter throws when any of them is
         * absent or null. Moshi has no built-in Date adapter, so parsing depends on one being
         * registered.
         */
        @JsonClass(generateAdapter = true)
        data class IxviLinDetailsResponse(
            @Json(name = "event_id")
            val eventId: String? = null,

            @Json(name = "op_id")
            val opId: String,

            @Json(name = "dst_inn")
            val dstInn: String?,

            @Json(name = "dst_name")
            val dstName: String,

            @Json(name = "confirmation_required_until")
            val confirmationDate: Date
        )
    }

    @JsonClass(generateAdapter = true)
    data class CurrencyControlTransfer(
        @Json(name = "details") val details: CurrencyControlTransferDetails?
    ) : EventResponse(EventType.CURRENCY_CONTROL_TRANSFER) {

        /**
         * A missing details object yields an event with null details.
         */
        override fun transform() = Event.CurrencyControlTransfer(details?.transform())
    }

    @JsonClass(generateAdapter = true)
    data class CurrencyControlFiles(
        @Json(name = "details") val details: CurrencyControlFilesDetails?
    ) : EventResponse(EventType.CURRENCY_CONTROL_FILES) {

        /**
         * Same null handling as CurrencyControlTransfer: absent details becomes null in the domain
         * event.
         */
        override fun transform() = Event.CurrencyControlFiles(details?.transform())
    }

    @JsonClass(generateAdapter = true)
    data class ImexBuyCyneNix(
        @Json(name = "details") val details: Details
    ) : EventResponse(EventType.IMEX_BUY_DIGITAL_CURRENCY) {

        /**
         * Both fields are non-null in Details, so the amount is always converted through
         * AmountResponse.transform.
         */
        override fun transform() = Event.ImexBuyCyneNix(
            details.amount.transform(),
            details.operationId
        )

        @JsonClass(generateAdapter = true)
        data class Details(
            @Json(name = "amount") val amount: AmountResponse,
            @Json(name = "operation_id") val operationId: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class PlasticDelivery(
        @Json(name = "last_status") val lastStatus: String?
    ) : EventResponse(EventType.PLASTIC_DELIVERY) {

        /**
         * Only the last status string reaches the domain event, and it may be null.
         */
        override fun transform() = Event.PlasticDelivery(lastStatus)
    }

    @JsonClass(generateAdapter = true)
    data class TaxesDebt(
        @Json(name = "details") val details: DetailsDebt?
    ) : EventResponse(EventType.TAXES_DEBT) {

        /**
         * Builds the same domain Details that DetailsDebt.transform does, but inline. The two
         * mappings have to be kept in step by hand.
         */
        override fun transform() = Event.TaxesDebt(details?.let {
            Event.TaxesDebt.Details(
                debt = it.debt,
                currency = it.currency,
                paymentId = it.paymentId
            )
        })

        @JsonClass(generateAdapter = true)
        data class DetailsDebt(
            @Json(name = "debt") val debt: Double?,
            @Json(name = "currency") val currency: String?,
            @Json(name = "payment_id") val paymentId: String?
        ) : Parcelable, Transformer<Event.TaxesDebt.Details> {

            // Layout is the debt flag and optional double, then currency and paymentId strings,
            // matching writeToParcel below.
            companion object CREATOR : Parcelable.Creator<DetailsDebt> {
                override fun createFromParcel(parcel: Parcel) =
                    DetailsDebt(
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<DetailsDebt>(size)
            }

            override fun transform() = Event.TaxesDebt.Details(
                debt = debt,
                currency = currency,
                paymentId = paymentId
            )

            override fun describeContents() = 0

            override fun writeToParcel(
                parcel: Parcel,
                flags: Int
            ) {
                parcel.apply {
                    if (debt == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeDouble(debt)
                    }
                    writeString(currency)
                    writeString(paymentId)
                }
            }
        }
    }

    /**
     * The response-side EventType in this package shares its name with the domain EventType, so
     * the domain one is written fully qualified. Unknown maps to TypeOnlyEventFive.
     */
    @JsonClass(generateAdapter = true)
    class Unknown : EventResponse(EventType.UNKNOWN) {

        override fun transform() =
            Event.TypeOnlyEventFive(com.qualeto.android.domain.entity.event.EventType.UNKNOWN)
    }

    /**
     * Carries no fields and maps to TypeOnlyEventFour with the domain SET_PIN type.
     */
    @JsonClass(generateAdapter = true)
    class SetPin : EventResponse(EventType.SET_PIN) {

        override fun transform() =
            Event.TypeOnlyEventFour(com.qualeto.android.domain.entity.event.EventType.SET_PIN)
    }

    /**
     * Carries no fields and maps to TypeOnlyEventThree with the domain NEW_HICE type.
     */
    @JsonClass(generateAdapter = true)
    class NewHice : EventResponse(EventType.NEW_HICE) {

        override fun transform() =
            Event.TypeOnlyEventThree(com.qualeto.android.domain.entity.event.EventType.NEW_HICE)
    }

    @JsonClass(generateAdapter = true)
    data class CardActivation(
        @Json(name = "is_codeword_set") val isCodewordSet: Boolean?
    ) : EventResponse(EventType.CARD_ACTIVATION) {

        /**
         * A missing is_codeword_set arrives as null and is passed on unchanged.
         */
        override fun transform() = Event.CardActivation(isCodewordSet)
    }

    /**
     * Carries no fields and maps to TypeOnlyEventTwo with the domain FNS_BLOCK_WARNING type.
     */
    @JsonClass(generateAdapter = true)
    class FnsBlockWarning : EventResponse(EventType.FNS_BLOCK_WARNING) {
        override fun transform() =
            Event.TypeOnlyEventTwo(com.qualeto.android.domain.entity.event.EventType.FNS_BLOCK_WARNING)
    }

    @JsonClass(generateAdapter = true)
    data class IntroducingCrypto(
        @Json(name = "details") val details: CyneNixDataResponse
    ) : EventResponse(EventType.INTRODUCING_CRYPTO) {

        /**
         * details is required, so JSON without it fails in the adapter before any transform.
         */
        override fun transform() = Event.IntroducingCrypto(details.transform())
    }

    /**
     * Carries no fields and maps to TypeOnlyEventOne with the domain
     * DIGITAL_CURRENCY_LIMITS_EXCEEDED type.
     */
    @JsonClass(generateAdapter = true)
    class CyneNixLimitsExceeded :
        EventResponse(EventType.DIGITAL_CURRENCY_LIMITS_EXCEEDED) {
        override fun transform() = Event.TypeOnlyEventOne(
            com.qualeto.android.domain.entity.event.EventType.DIGITAL_CURRENCY_LIMITS_EXCEEDED
        )
    }
}
