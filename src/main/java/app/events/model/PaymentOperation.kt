/*
 * Models three kinds of payment (tax, requisites-based and non-resident) plus an empty placeholder
 * as one sealed Parcelable hierarchy, so any of them can pass through an Android Parcel. Each
 * subclass passes its own id, amount, date, purpose, icon and token up to the base constructor and
 * fixes the base type to its own PaymentType. copy() switches on that type to rebuild the same
 * kind. Each subclass writes its fields to a Parcel in a fixed order, and its nested creator reads
 * them back in that same order. Nullable non-string fields are preceded by an int presence flag.
 * The two mutable base fields are never written to a Parcel, so they return to their defaults
 * after unparcelling or copy().
 */
package app.events.model

import android.os.Parcel
import android.os.Parcelable
import app.model.Currency2 as Currency
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.domain.entity.payment.PaymentType
import java.util.Date

/**
 * Subclasses override id, dateTime, purpose, partnerBankIcon and paymentToken with their own
 * constructor properties and pass the same values up here, so reading through the base type gives
 * the subclass's values. amount is not overridden; it is filled from each subclass's amountObject,
 * and type is always the constant the subclass passes.
 */
sealed class PaymentOperation(
    open val id: String?, val amount: Amount, open val dateTime: Date?, val type: PaymentType?,
    open val purpose: String?, open val partnerBankIcon: String?, open val paymentToken: String?
) : Parcelable {
    /** The subclasses under the names most callers use. */
    typealias TaxesPayment = Taxes
    typealias RequisitesPayment = Requisites
    typealias NonResidentPayment = NonResident

    /**
     * It is excluded from every writeToParcel below, so it is null after a Parcel round trip.
     * copy() does not pass it along either, so each copy also starts with null.
     */
    @Transient
    var settings: Currency? = null

    /**
     * Starts true for every new instance, including those built by copy() or by a creator, because
     * no path in this class carries the current value over.
     */
    @Transient
    var ready: Boolean = true


    // Builds a new instance of the same payment kind with identical fields; unknown types yield an empty payment.
    fun copy(): PaymentOperation {
        // The subject is the type each subclass fixes in its constructor, so the cast in each
        // branch matches the runtime class. A null type falls to the else branch, as does any type
        // not listed here.
        return when (type) {
            PaymentType.TAXES -> {
                // The bare cast smart-casts this to Taxes, so the call below resolves to that data
                // class's generated copy and sees its properties.
                this as Taxes
                // Naming the arguments selects the generated data-class copy rather than this
                // zero-argument method. Each argument is its current value, so the result equals
                // this payment field for field.
                copy(
                    id = id,
                    dateTime = dateTime,
                    amountObject = amountObject,
                    purpose = purpose,
                    dstName = dstName,
                    dstInn = dstInn,
                    dstKpp = dstKpp,
                    dstOkato = dstOkato,
                    dstBic = dstBic,
                    dstAccount = dstAccount,
                    dstBankName = dstBankName,
                    dstBankCs = dstBankCs,
                    forThirdPerson = forThirdPerson,
                    taxNumber = taxNumber,
                    taxDate = taxDate,
                    taxPeriod = taxPeriod,
                    taxPayerStatus = taxPayerStatus,
                    reason = reason,
                    uin = uin,
                    kbk = kbk,
                    srcInn = srcInn,
                    srcName = srcName,
                    srcKpp = srcKpp,
                    documentType = documentType,
                    partnerBankIcon = partnerBankIcon,
                    partnerType = partnerType,
                    paymentToken = paymentToken
                )
            }

            PaymentType.REQUISITES -> {
                this as Requisites
                copy(
                    id = id,
                    dateTime = dateTime,
                    amountObject = amountObject,
                    purpose = purpose,
                    dstName = dstName,
                    dstInn = dstInn,
                    dstKpp = dstKpp,
                    dstAccount = dstAccount,
                    dstBic = dstBic,
                    dstBankName = dstBankName,
                    dstBankCs = dstBankCs,
                    srcName = srcName,
                    srcInn = srcInn,
                    incomeTypeCode = incomeTypeCode,
                    partnerBankIcon = partnerBankIcon,
                    paymentToken = paymentToken
                )
            }

            PaymentType.NON_RESIDENT -> {
                this as NonResident
                copy(
                    id = id,
                    dateTime = dateTime,
                    amountObject = amountObject,
                    amountInAccountCurrency = amountInAccountCurrency,
                    purpose = purpose,
                    dstName = dstName,
                    dstAccount = dstAccount,
                    dstBankName = dstBankName,
                    correspondentBankName = correspondentBankName,
                    correspondentBankAccount = correspondentBankAccount,
                    dstBankSwift = dstBankSwift,
                    correspondentBankSwift = correspondentBankSwift,
                    srcName = srcName,
                    srcInn = srcInn,
                    commissionType = commissionType,
                    partnerBankIcon = partnerBankIcon,
                    paymentToken = paymentToken,
                )
            }

            else -> UnknownPayment()
        }
    }


    /**
     * Tax payment. It is the only subclass with a Boolean and an enum field, and both are
     * parcelled behind presence flags.
     */
    data class Taxes(
        override val id: String?,
        override val dateTime: Date?,
        val amountObject: Amount,
        override val purpose: String?,
        val dstName: String?,
        val dstInn: String?,
        val dstKpp: String?,
        val dstOkato: String?,
        val dstBic: String?,
        val dstAccount: String?,
        val dstBankName: String?,
        val dstBankCs: String?,
        val forThirdPerson: Boolean?,
        val taxNumber: String?,
        val taxDate: String?,
        val taxPeriod: String?,
        val taxPayerStatus: String?,
        val reason: String?,
        val uin: String?,
        val kbk: String?,
        val srcInn: String?,
        val srcName: String?,
        val srcKpp: String?,
        val documentType: String?,
        override val partnerBankIcon: String?,
        val partnerType: PartnerType?,
        override val paymentToken: String?
    ) : PaymentOperation(id, amountObject, dateTime, PaymentType.TAXES, purpose, partnerBankIcon, paymentToken) {
        /**
         * Returning 0 declares that the written contents hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here is the wire format: TaxesPaymentCreator reads in exactly this
         * sequence. Adding, removing or reordering a write needs the same change there, or every
         * later field is read from the wrong position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            // The Date goes through Java serialization. A null date is written as a null
            // serializable and comes back as null.
            dest.writeSerializable(dateTime)

            // The amount writes itself inline with no presence flag, and Amount.CREATOR reads it
            // back at the same position, so this field cannot be null.
            amountObject.writeToParcel(dest, flags)
            dest.writeString(purpose)
            dest.writeString(dstName)
            dest.writeString(dstInn)
            dest.writeString(dstKpp)
            dest.writeString(dstOkato)
            dest.writeString(dstBic)
            dest.writeString(dstAccount)
            dest.writeString(dstBankName)
            dest.writeString(dstBankCs)
            // A Boolean? takes one or two ints: null writes 0, true writes 1 then 1, and false
            // writes 1 then 0.
            if (forThirdPerson == null) {
                dest.writeInt(0)
            } else {
                // presence flag, then the value as 0/1
                dest.writeInt(1)
                dest.writeInt(if (forThirdPerson) 1 else 0)
            }
            dest.writeString(taxNumber)
            dest.writeString(taxDate)
            dest.writeString(taxPeriod)
            dest.writeString(taxPayerStatus)
            dest.writeString(reason)
            dest.writeString(uin)
            dest.writeString(kbk)
            dest.writeString(srcInn)
            dest.writeString(srcName)
            dest.writeString(srcKpp)
            dest.writeString(documentType)
            dest.writeString(partnerBankIcon)
            // The enum takes a presence flag: null writes only 0, otherwise 1 followed by the
            // constant's name.
            if (partnerType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Storing the name ties the parcel to the enum's constant names. valueOf in the
                // creator throws for a name PartnerType does not have.
                dest.writeString(partnerType.name)
            }

            dest.writeString(paymentToken)
        }


        /**
         * Kotlin evaluates named arguments in the order they appear at the call, so the argument
         * order in createFromParcel is the read order and must follow writeToParcel.
         */
        class TaxesPaymentCreator : Parcelable.Creator<Taxes> {
            override fun createFromParcel(source: Parcel?): Taxes {
                return Taxes(
                    id = source?.readString(),
                    dateTime = source?.readSerializable() as Date?,
                    amountObject = Amount.CREATOR.createFromParcel(source),
                    purpose = source?.readString(),
                    dstName = source?.readString(),
                    dstInn = source?.readString(),
                    dstKpp = source?.readString(),
                    dstOkato = source?.readString(),
                    dstBic = source?.readString(),
                    dstAccount = source?.readString(),
                    dstBankName = source?.readString(),
                    dstBankCs = source?.readString(),
                    forThirdPerson = if (source?.readInt() == 0) {
                        // A first int of 0 means forThirdPerson was null, and no second int
                        // follows.
                        null
                    } else {
                        // The flag was nonzero, so the next int is the value, and any nonzero
                        // value reads as true. For example, 1 then 1 gives true, and 1 then 0
                        // gives false.
                        source?.readInt() != 0
                    },
                    taxNumber = source?.readString(),
                    taxDate = source?.readString(),
                    taxPeriod = source?.readString(),
                    taxPayerStatus = source?.readString(),
                    reason = source?.readString(),
                    uin = source?.readString(),
                    kbk = source?.readString(),
                    srcInn = source?.readString(),
                    srcName = source?.readString(),
                    srcKpp = source?.readString(),
                    documentType = source?.readString(),
                    partnerBankIcon = source?.readString(),
                    partnerType = if (source?.readInt() == 0) {
                        null
                    } else {
                        // Reads the name written after flag 1 and maps it back to the constant.
                        PartnerType.valueOf(source?.readString()!!)
                    },
                    paymentToken = source?.readString()
                )
            }

            /**
             * Android uses this to size typed arrays. Every slot starts null.
             */
            override fun newArray(size: Int): Array<Taxes?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field on Taxes, which is where Android's Parcel
             * code looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Taxes> = TaxesPaymentCreator()
        }

    }

    /**
     * Payment by bank requisites. Every field besides the amount is a String, so its parcel has no
     * presence flags.
     */
    data class Requisites(
        override val id: String?,
        override val dateTime: Date?,
        val amountObject: Amount,
        override val purpose: String?,
        val dstName: String?,
        val dstInn: String?,
        val dstKpp: String?,
        val dstBic: String?,
        val dstAccount: String?,
        val dstBankName: String?,
        val dstBankCs: String?,
        val srcInn: String?,
        val srcName: String?,
        val incomeTypeCode: String?,
        override val partnerBankIcon: String?,
        override val paymentToken: String?
    ) : PaymentOperation(id, amountObject, dateTime, PaymentType.REQUISITES, purpose, partnerBankIcon, paymentToken) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each write must line up with the read at the same position in RequisitesPaymentCreator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeSerializable(dateTime)

            amountObject.writeToParcel(dest, flags)
            dest.writeString(purpose)
            dest.writeString(dstName)
            dest.writeString(dstInn)
            dest.writeString(dstKpp)
            dest.writeString(dstBic)
            dest.writeString(dstAccount)
            dest.writeString(dstBankName)
            dest.writeString(dstBankCs)
            dest.writeString(srcInn)
            dest.writeString(srcName)
            dest.writeString(incomeTypeCode)
            dest.writeString(partnerBankIcon)
            dest.writeString(paymentToken)

        }

        class RequisitesPaymentCreator : Parcelable.Creator<Requisites> {
            override fun createFromParcel(source: Parcel?): Requisites {
                // Reads the id, the serialized date and the inline amount, then the strings in the
                // order they were written.
                return Requisites(
                    id = source?.readString(),
                    dateTime = source?.readSerializable() as Date?,
                    amountObject = Amount.CREATOR.createFromParcel(source),
                    purpose = source?.readString(),
                    dstName = source?.readString(),
                    dstInn = source?.readString(),
                    dstKpp = source?.readString(),
                    dstBic = source?.readString(),
                    dstAccount = source?.readString(),
                    dstBankName = source?.readString(),
                    dstBankCs = source?.readString(),
                    srcInn = source?.readString(),
                    srcName = source?.readString(),
                    incomeTypeCode = source?.readString(),
                    partnerBankIcon = source?.readString(),
                    paymentToken = source?.readString()
                )
            }

            override fun newArray(size: Int): Array<Requisites?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            /**
             * Exposed as a static field so Android's Parcel code can find the creator for
             * Requisites.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Requisites> = RequisitesPaymentCreator()
        }

    }

    /**
     * Non-resident payment. It carries a second, optional amount, which is parcelled behind a
     * presence flag.
     */
    data class NonResident(
        override val id: String?,
        override val dateTime: Date?,
        val amountObject: Amount,
        val amountInAccountCurrency: Amount?,
        override val purpose: String?,
        val dstName: String?,
        val dstAccount: String?,
        val dstBankName: String?,
        val dstBankSwift: String?,
        val correspondentBankSwift: String?,
        val correspondentBankName: String?,
        val correspondentBankAccount: String?,
        val srcInn: String?,
        val srcName: String?,
        val commissionType: String?,
        override val partnerBankIcon: String?,
        override val paymentToken: String?
    ) : PaymentOperation(id, amountObject, dateTime, PaymentType.NON_RESIDENT, purpose, partnerBankIcon, paymentToken) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match NonResidentPaymentCreator exactly. The optional amount
         * adds one int before its own encoding.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeSerializable(dateTime)
            amountObject.writeToParcel(dest, flags)
            // A null amount writes only flag 0. Otherwise flag 1 is followed by the amount's own
            // fields.
            if (amountInAccountCurrency == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                amountInAccountCurrency.writeToParcel(dest, flags)
            }
            dest.writeString(purpose)
            dest.writeString(dstName)
            dest.writeString(dstAccount)
            dest.writeString(dstBankName)
            dest.writeString(dstBankSwift)
            dest.writeString(correspondentBankSwift)
            dest.writeString(correspondentBankName)
            dest.writeString(correspondentBankAccount)
            dest.writeString(srcInn)
            dest.writeString(srcName)
            dest.writeString(commissionType)
            dest.writeString(partnerBankIcon)
            dest.writeString(paymentToken)
        }


        class NonResidentPaymentCreator : Parcelable.Creator<NonResident> {
            override fun createFromParcel(source: Parcel?): NonResident {

                // As in the other creators, the argument order is the read order.
                return NonResident(
                    id = source?.readString(),
                    dateTime = source?.readSerializable() as Date?,
                    amountObject = Amount.CREATOR.createFromParcel(source),
                    amountInAccountCurrency = if (source?.readInt() == 0) {
                        // A flag of 0 means nothing else was written for this field, so the next
                        // read is purpose.
                        null
                    } else {
                        // A nonzero flag means the amount's own encoding follows at this position.
                        Amount.CREATOR.createFromParcel(source)
                    },
                    purpose = source?.readString(),
                    dstName = source?.readString(),
                    dstAccount = source?.readString(),
                    dstBankName = source?.readString(),
                    dstBankSwift = source?.readString(),
                    correspondentBankSwift = source?.readString(),
                    correspondentBankName = source?.readString(),
                    correspondentBankAccount = source?.readString(),
                    srcInn = source?.readString(),
                    srcName = source?.readString(),
                    commissionType = source?.readString(),
                    partnerBankIcon = source?.readString(),
                    paymentToken = source?.readString()
                )
            }

            override fun newArray(size: Int): Array<NonResident?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposed as a static field so Android's Parcel code can find the creator for
             * NonResident.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<NonResident> = NonResidentPaymentCreator()
        }
    }

    /**
     * This placeholder is what copy() returns for types it does not handle. It holds no payment
     * data. As a plain class, two instances are never equal to each other, even though their
     * contents match.
     */
    class UnknownPayment : PaymentOperation(null, Amount(null, null), null, PaymentType.UNKNOWN, null, null, "") {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nothing of the payment is written, so unparcelling always yields a fresh empty instance.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a single int, which the creator reads back and discards.
            dest.writeInt(1)
        }

        class UnknownPaymentCreator : Parcelable.Creator<UnknownPayment> {
            override fun createFromParcel(source: Parcel?): UnknownPayment {
                // Reading the int keeps the parcel position aligned with what writeToParcel wrote,
                // so any data placed after this object is read from the right place.
                source?.readInt()

                // A new instance starts with settings null and ready true.
                return UnknownPayment()
            }

            /**
             * Sizes a typed array whose slots all start null.
             */
            override fun newArray(size: Int): Array<UnknownPayment?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnknownPayment> = UnknownPaymentCreator()
        }
    }

}
