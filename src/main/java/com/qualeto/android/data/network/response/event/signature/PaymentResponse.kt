/*
 * Maps payment payloads parsed from JSON into domain PaymentOperation values and lets them travel
 * between Android components in a Parcel. There are four variants: one carries destination bank
 * details, one adds tax fields, one carries SWIFT codes and a correspondent bank, and one carries
 * no data at all. Moshi fills each variant from snake_case keys through generated adapters.
 * transform() then turns each variant into its matching PaymentOperation, converting the nested
 * AmountResponse objects along the way. Parceling is written by hand: writeToParcel emits fields
 * in a fixed order, and a private creator reads them back in exactly that order, so the two lists
 * must always change together.
 */
package com.qualeto.android.data.network.response.event.signature

import android.os.Parcel
import android.os.Parcelable
import app.events.model.PaymentOperation
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.payment.PartnerType as DomainPartnerType
import text.ParcelBooleanWriter
import transform.Transformer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Every subclass supplies transform() to the domain type and its own Parcel layout. Because the
 * class is sealed, a when over PaymentResponse covers the four subclasses declared here.
 */
sealed class PaymentResponse : Transformer<PaymentOperation>, Parcelable {
    /**
     * This variant is a payment to an account identified by bank details. amountObject is the only
     * non-null property, so the generated adapter rejects JSON without amount_object, while every
     * other key may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class Requisites(
            @Json(name = "amount_object") val amountObject: AmountResponse,
            @Json(name = "date_time") val dateTime: Date?,
            @Json(name = "dst_account") val dstAccount: String?,
            @Json(name = "dst_bank_cs") val dstBankCs: String?,
            @Json(name = "dst_bank_name") val dstBankName: String?,
            @Json(name = "dst_bic") val dstBic: String?,
            @Json(name = "dst_inn") val dstInn: String?,
            @Json(name = "dst_kpp") val dstKpp: String?,
            @Json(name = "dst_name") val dstName: String?,
            @Json(name = "id") val id: String?,
            @Json(name = "income_type_code") val incomeTypeCode: String?,
            @Json(name = "partner_bank_icon") val partnerBankIcon: String?,
            @Json(name = "payment_token") val paymentToken: String?,
            @Json(name = "purpose") val purpose: String?,
            @Json(name = "src_inn") val srcInn: String?,
            @Json(name = "src_name") val srcName: String?
    ) : PaymentResponse() {

        override val type: PaymentType = PaymentType.REQUISITES

        /**
         * Returns 0 because the parcel holds no file descriptors or other special objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Converts the nested amount first, then copies every field one to one. Only paymentToken
         * is altered: a null token is replaced by an empty string, so the operation always
         * receives a non-null token.
         */
        override fun transform(): PaymentOperation {
            val amount = amountObject.transform()
            return PaymentOperation.RequisitesPayment(
                    amountObject = amount,
                    dateTime = dateTime,
                    dstAccount = dstAccount,
                    dstBankCs = dstBankCs,
                    dstBankName = dstBankName,
                    dstBic = dstBic,
                    dstInn = dstInn,
                    dstKpp = dstKpp,
                    dstName = dstName,
                    id = id,
                    incomeTypeCode = incomeTypeCode,
                    partnerBankIcon = partnerBankIcon,
                    paymentToken = paymentToken ?: "",
                    purpose = purpose,
                    srcInn = srcInn,
                    srcName = srcName
            )
        }

        /**
         * Writes the layout that RequisitesCreator reads: the amount, the date as a Serializable,
         * then fourteen strings in declaration order. Adding, removing or reordering a field here
         * without the same change in createFromParcel shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(amountObject, flags)
            // writeSerializable accepts null, and readSerializable then returns null, which the
            // cast to Date? allows.
            dest.writeSerializable(dateTime)
            dest.writeString(dstAccount)
            dest.writeString(dstBankCs)
            dest.writeString(dstBankName)
            dest.writeString(dstBic)
            dest.writeString(dstInn)
            dest.writeString(dstKpp)
            dest.writeString(dstName)
            dest.writeString(id)
            dest.writeString(incomeTypeCode)
            dest.writeString(partnerBankIcon)
            dest.writeString(paymentToken)
            dest.writeString(purpose)
            dest.writeString(srcInn)
            dest.writeString(srcName)
        }

        /**
         * Private, so the only way in is through CREATOR below.
         */
        private class RequisitesCreator : Parcelable.Creator<Requisites> {
            override fun createFromParcel(source: Parcel): Requisites {
                // Reads in the same order as writeToParcel. The !! on the amount holds because
                // writeToParcel always stores the non-null amountObject.
                return Requisites(
                        amountObject = source.readParcelable<AmountResponse>(Requisites::class.java.classLoader)!!,
                        dateTime = source.readSerializable() as Date?,
                        dstAccount = source.readString(),
                        dstBankCs = source.readString(),
                        dstBankName = source.readString(),
                        dstBic = source.readString(),
                        dstInn = source.readString(),
                        dstKpp = source.readString(),
                        dstName = source.readString(),
                        id = source.readString(),
                        incomeTypeCode = source.readString(),
                        partnerBankIcon = source.readString(),
                        paymentToken = source.readString(),
                        purpose = source.readString(),
                        srcInn = source.readString(),
                        srcName = source.readString()
                )
            }

            /**
             * Parcel calls this when it unmarshals an array of this type; the slots start as null.
             */
            override fun newArray(size: Int) = arrayOfNulls<Requisites>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Requisites> = RequisitesCreator()
        }
    }

    /**
     * This variant is a tax payment: the Requisites fields plus budget details such as kbk,
     * dstOkato, uin, tax period, number and date, and payer status, along with two optional
     * markers, forThirdPerson and partnerType.
     */
    @JsonClass(generateAdapter = true)
    data class Taxes(
            @Json(name = "amount_object") val amountObject: AmountResponse,
            @Json(name = "date_time") val dateTime: Date?,
            @Json(name = "document_type") val documentType: String?,
            @Json(name = "dst_account") val dstAccount: String?,
            @Json(name = "dst_bank_cs") val dstBankCs: String?,
            @Json(name = "dst_bank_name") val dstBankName: String?,
            @Json(name = "dst_bic") val dstBic: String?,
            @Json(name = "dst_inn") val dstInn: String?,
            @Json(name = "dst_kpp") val dstKpp: String?,
            @Json(name = "dst_name") val dstName: String?,
            @Json(name = "dst_okato") val dstOkato: String?,
            @Json(name = "for_third_person") val forThirdPerson: Boolean?,
            @Json(name = "id") val id: String?,
            @Json(name = "kbk") val kbk: String?,
            @Json(name = "partner_bank_icon") val partnerBankIcon: String?,
            @Json(name = "partner_type") val partnerType: PartnerType?,
            @Json(name = "payment_token") val paymentToken: String?,
            @Json(name = "purpose") val purpose: String?,
            @Json(name = "reason") val reason: String?,
            @Json(name = "src_inn") val srcInn: String?,
            @Json(name = "src_kpp") val srcKpp: String?,
            @Json(name = "src_name") val srcName: String?,
            @Json(name = "tax_date") val taxDate: String?,
            @Json(name = "tax_number") val taxNumber: String?,
            @Json(name = "tax_payer_status") val taxPayerStatus: String?,
            @Json(name = "tax_period") val taxPeriod: String?,
            @Json(name = "uin") val uin: String?
    ) : PaymentResponse() {

        override val type = PaymentType.REQUISITES

        override fun transform(): PaymentOperation {
            val amount = amountObject.transform()
            // Maps the response enum to the domain enum by constant name rather than by ordinal,
            // so the two enums may declare their constants in different orders. A name that the
            // domain enum lacks, or a null partnerType, yields null instead of an exception.
            val partnerTypeCompat = partnerType?.let { pt ->
                DomainPartnerType.values().find {
                    it.name == pt.name
                }
            }

            // paymentToken gets the same null-to-empty-string fallback as in Requisites. Every
            // other field passes through unchanged, including the nullable forThirdPerson.
            return PaymentOperation.TaxesPayment(
                    amountObject = amount,
                    dateTime = dateTime,
                    dstAccount = dstAccount,
                    dstBankCs = dstBankCs,
                    dstBankName = dstBankName,
                    dstBic = dstBic,
                    dstInn = dstInn,
                    dstKpp = dstKpp,
                    dstName = dstName,
                    id = id,
                    kbk = kbk,
                    partnerBankIcon = partnerBankIcon,
                    paymentToken = paymentToken ?: "",
                    purpose = purpose,
                    srcInn = srcInn,
                    srcName = srcName,
                    dstOkato = dstOkato,
                    forThirdPerson = forThirdPerson,
                    taxNumber = taxNumber,
                    taxPeriod = taxPeriod,
                    taxDate = taxDate,
                    documentType = documentType,
                    taxPayerStatus = taxPayerStatus,
                    reason = reason,
                    uin = uin,
                    partnerType = partnerTypeCompat,
                    srcKpp = srcKpp
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        // Writes the layout that TaxesCreator reads: the amount, the date, nine strings, then a
        // flagged boolean, three strings, a flagged enum name and eleven strings. Any change must
        // be mirrored in createFromParcel at the same position.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(amountObject, flags)
            dest.writeSerializable(dateTime)
            dest.writeString(documentType)
            dest.writeString(dstAccount)
            dest.writeString(dstBankCs)
            dest.writeString(dstBankName)
            dest.writeString(dstBic)
            dest.writeString(dstInn)
            dest.writeString(dstKpp)
            dest.writeString(dstName)
            dest.writeString(dstOkato)

            // A nullable Boolean is stored behind a presence int, and null writes only that 0.
            // Otherwise the reader expects a nonzero int followed by an int that is nonzero for
            // true, so ParcelBooleanWriter.write must emit exactly those two ints.
            if (forThirdPerson == null) {
                dest.writeInt(0)
            } else {
                ParcelBooleanWriter.write(dest, 1, forThirdPerson)
            }

            dest.writeString(id)
            dest.writeString(kbk)
            dest.writeString(partnerBankIcon)

            // The enum uses the same presence scheme: 0 for null, or 1 followed by the constant
            // name. Storing the name rather than the ordinal keeps old parcels readable if
            // constants are reordered.
            if (partnerType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(partnerType.name)
            }

            dest.writeString(paymentToken)
            dest.writeString(purpose)
            dest.writeString(reason)
            dest.writeString(srcInn)
            dest.writeString(srcKpp)
            dest.writeString(srcName)
            dest.writeString(taxDate)
            dest.writeString(taxNumber)
            dest.writeString(taxPayerStatus)
            dest.writeString(taxPeriod)
            dest.writeString(uin)
        }

        // Private, so the only way in is through CREATOR below.
        private class TaxesCreator : Parcelable.Creator<Taxes> {
            override fun createFromParcel(source: Parcel): Taxes {
                // Reads in write order. forThirdPerson and partnerType each consume their presence
                // int before any value, so a null costs one read and a set value costs two.
                // valueOf throws IllegalArgumentException if the stored name is not a constant of
                // PartnerType.
                return Taxes(
                        amountObject = source.readParcelable<AmountResponse>(Taxes::class.java.classLoader)!!,
                        dateTime = source.readSerializable() as Date?,
                        documentType = source.readString(),
                        dstAccount = source.readString(),
                        dstBankCs = source.readString(),
                        dstBankName = source.readString(),
                        dstBic = source.readString(),
                        dstInn = source.readString(),
                        dstKpp = source.readString(),
                        dstName = source.readString(),
                        dstOkato = source.readString(),
                        forThirdPerson = if (source.readInt() == 0) null else source.readInt() != 0,
                        id = source.readString(),
                        kbk = source.readString(),
                        partnerBankIcon = source.readString(),
                        partnerType = if (source.readInt() != 0)
                            PartnerType.valueOf(source.readString()!!) else null,
                        paymentToken = source.readString(),
                        purpose = source.readString(),
                        reason = source.readString(),
                        srcInn = source.readString(),
                        srcKpp = source.readString(),
                        srcName = source.readString(),
                        taxDate = source.readString(),
                        taxNumber = source.readString(),
                        taxPayerStatus = source.readString(),
                        taxPeriod = source.readString(),
                        uin = source.readString()
                )
            }

            /**
             * Parcel calls this when it unmarshals an array of this type.
             */
            override fun newArray(size: Int) = arrayOfNulls<Taxes>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Taxes> = TaxesCreator()
        }
    }

    /**
     * This variant is a transfer described by SWIFT codes and a correspondent bank. Unlike the
     * other variants, its paymentToken is non-null, so JSON without payment_token fails to parse.
     * It also carries an optional second amount, amountInAccountCurrency.
     */
    @JsonClass(generateAdapter = true)
    data class NonResident(
            @Json(name = "amount_in_account_currency") val amountInAccountCurrency: AmountResponse?,
            @Json(name = "amount_object") val amountObject: AmountResponse,
            @Json(name = "commission_type") val commissionType: String?,
            @Json(name = "correspondent_bank_account") val correspondentBankAccount: String?,
            @Json(name = "correspondent_bank_name") val correspondentBankName: String?,
            @Json(name = "correspondent_bank_swift") val correspondentBankSwift: String?,
            @Json(name = "date_time") val dateTime: Date?,
            @Json(name = "dst_account") val dstAccount: String?,
            @Json(name = "dst_bank_name") val dstBankName: String?,
            @Json(name = "dst_bank_swift") val dstBankSwift: String?,
            @Json(name = "dst_name") val dstName: String?,
            @Json(name = "id") val id: String?,
            @Json(name = "partner_bank_icon") val partnerBankIcon: String?,
            @Json(name = "payment_token") val paymentToken: String,
            @Json(name = "purpose") val purpose: String?,
            @Json(name = "src_inn") val srcInn: String?,
            @Json(name = "src_name") val srcName: String?
    ) : PaymentResponse() {
        override val type = PaymentType.REQUISITES

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The optional amount is converted only when present, and null stays null. paymentToken
         * needs no fallback here and is passed on unchanged.
         */
        override fun transform(): PaymentOperation {
            val amount = amountObject.transform()
            val amountInAccountCurrencyTransformed = amountInAccountCurrency?.transform()
            return PaymentOperation.NonResidentPayment(
                    amountObject = amount,
                    dateTime = dateTime,
                    dstAccount = dstAccount,
                    dstBankName = dstBankName,
                    dstBankSwift = dstBankSwift,
                    dstName = dstName,
                    id = id,
                    partnerBankIcon = partnerBankIcon,
                    paymentToken = paymentToken,
                    purpose = purpose,
                    srcInn = srcInn,
                    srcName = srcName,
                    commissionType = commissionType,
                    correspondentBankAccount = correspondentBankAccount,
                    correspondentBankName = correspondentBankName,
                    correspondentBankSwift = correspondentBankSwift,
                    amountInAccountCurrency = amountInAccountCurrencyTransformed
            )
        }

        /**
         * Writes the layout that NonResidentCreator reads. Unlike the other variants, the nullable
         * amountInAccountCurrency comes first and dateTime sits between the correspondent bank
         * strings and dstAccount, so this order cannot be copied from the sibling classes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable writes a null marker for a missing amount, and readParcelable
            // returns null for it.
            dest.writeParcelable(amountInAccountCurrency, flags)
            dest.writeParcelable(amountObject, flags)
            dest.writeString(commissionType)
            dest.writeString(correspondentBankAccount)
            dest.writeString(correspondentBankName)
            dest.writeString(correspondentBankSwift)
            dest.writeSerializable(dateTime)
            dest.writeString(dstAccount)
            dest.writeString(dstBankName)
            dest.writeString(dstBankSwift)
            dest.writeString(dstName)
            dest.writeString(id)
            dest.writeString(partnerBankIcon)
            dest.writeString(paymentToken)
            dest.writeString(purpose)
            dest.writeString(srcInn)
            dest.writeString(srcName)
        }

        private class NonResidentCreator : Parcelable.Creator<NonResident> {
            override fun createFromParcel(source: Parcel): NonResident {
                // The two !! calls match the two non-null properties, amountObject and
                // paymentToken, which writeToParcel always stores with a value.
                return NonResident(
                        amountInAccountCurrency = source.readParcelable(NonResident::class.java.classLoader),
                        amountObject = source.readParcelable<AmountResponse>(NonResident::class.java.classLoader)!!,
                        commissionType = source.readString(),
                        correspondentBankAccount = source.readString(),
                        correspondentBankName = source.readString(),
                        correspondentBankSwift = source.readString(),
                        dateTime = source.readSerializable() as Date?,
                        dstAccount = source.readString(),
                        dstBankName = source.readString(),
                        dstBankSwift = source.readString(),
                        dstName = source.readString(),
                        id = source.readString(),
                        partnerBankIcon = source.readString(),
                        paymentToken = source.readString()!!,
                        purpose = source.readString(),
                        srcInn = source.readString(),
                        srcName = source.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<NonResident>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NonResident> = NonResidentCreator()
        }
    }

    /**
     * This fallback variant has no properties. Its generated adapter reads no fields, and
     * transform() yields an UnknownPayment that carries no data.
     */
    @JsonClass(generateAdapter = true)
    class Unknown : PaymentResponse() {
        override val type = PaymentType.REQUISITES

        val amountObject = AmountResponse(null, null)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Returns a fresh, empty operation on each call; nothing from the response is passed
         * along.
         */
        override fun transform(): PaymentOperation = PaymentOperation.UnknownPayment()

        /**
         * Writes a single placeholder int so that the parcel entry is not empty; the creator reads
         * and discards it, keeping the two sides in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        private class UnknownCreator : Parcelable.Creator<Unknown> {
            override fun createFromParcel(source: Parcel): Unknown {
                // Consumes the placeholder int from writeToParcel before returning a fresh
                // instance.
                source.readInt()
                return Unknown()
            }

            /**
             * Parcel calls this when it unmarshals an array of this type.
             */
            override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
        }

        companion object {
            /**
             * Exposed as a static field like the other creators so that the framework can find it
             * by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> = UnknownCreator()
        }
    }

    /**
     * Each subclass overrides this with a fixed constant.
     */
    abstract val type: PaymentType
}
