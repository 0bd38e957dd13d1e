/*
 * Defines the sealed set of events a screen or list can receive, where each data subtype fixes its
 * EventType through the base constructor and the five type-only classes take it from the caller.
 * BankArrear and Me2MePullRequest are Parcelable themselves, while other subtypes expose
 * Parcelable nested detail types. Every handwritten Parcel constructor reads fields in exactly the
 * order its writeToParcel writes them, and each companion CREATOR passes the parcel to that
 * constructor. Nullable numbers, booleans, nested objects and lists are preceded by an int
 * presence flag, and lists add an int size before their items, so any field added, removed or
 * reordered on one side must be mirrored on the other.
 */
package com.qualeto.android.domain.entity.event

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import app.events.model.PaymentOperation
import java.util.Date

/**
 * The type is held once in the base class and is not a primary-constructor property of any data
 * subtype, so it plays no part in their equals, hashCode, toString or copy.
 */
sealed class Event(val type: EventType) {

    /**
     * These five classes carry no data and take their EventType from the caller, so two of them
     * may hold the same type and differ only by class.
     */
    class TypeOnlyEventOne(type: EventType) : Event(type)
    class TypeOnlyEventTwo(type: EventType) : Event(type)
    class TypeOnlyEventThree(type: EventType) : Event(type)
    class TypeOnlyEventFour(type: EventType) : Event(type)
    class TypeOnlyEventFive(type: EventType) : Event(type)

    /**
     * Keep stops code shrinking from removing or renaming this class and its CREATOR.
     */
    @Keep
    data class BankArrear(
        val amount: Double?,
        val currency: String?
    ) : Event(EventType.BANK_ARREAR), Parcelable {

        /**
         * Mirrors writeToParcel: a presence int, the double only when that int is non-zero, then
         * the currency string. For amount 12.5 and a null currency the parcel holds 1, 12.5 and a
         * null string, which rebuilds BankArrear(12.5, null).
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable values are preceded by a presence flag (0 = null, 1 = present)
            if (amount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(amount)
            }
            // The currency needs no flag because Parcel string writes record null themselves, as
            // in every plain string field in this file.
            parcel.writeString(currency)
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is true of every
         * describeContents here.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion named CREATOR becomes the static CREATOR field that the Parcelable contract
         * looks up. createFromParcel delegates to the Parcel constructor and newArray returns an
         * array of the requested size filled with nulls.
         */
        companion object CREATOR : Parcelable.Creator<BankArrear> {
            override fun createFromParcel(parcel: Parcel): BankArrear {
                return BankArrear(parcel)
            }

            override fun newArray(size: Int): Array<BankArrear?> {
                return arrayOfNulls(size)
            }
        }

    }

    @Keep
    data class Me2MePullRequest(
        val details: Details?
    ) : Event(EventType.ME2ME_PULL_REQUEST), Parcelable {
        /**
         * With a 0 flag nothing more is consumed, which matches the early return in writeToParcel.
         * With a non-zero flag the nested Details reads its own fields inline.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel)) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (details == null) {
                parcel.writeInt(0)
                // The early return only works because details is the last field written; anything
                // added after it would also have to be written in this branch.
                return
            }
            parcel.writeInt(1)
            // Details writes its fields inline with no class name or length, so the reader must
            // already know that a Details record follows the flag.
            details.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Details(val amount: Double?,
                           val currency: String?,
                           val eventId: String?,
                           val paymentId: String?,
                           val recipient: Recipient?) : Parcelable {
            /**
             * Reads an amount flag and value, then currency, eventId and paymentId, then a
             * recipient flag and, when it is set, the five Recipient strings.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Recipient.CREATOR.createFromParcel(parcel)) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (amount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(amount)
                }
                parcel.writeString(currency)
                parcel.writeString(eventId)
                parcel.writeString(paymentId)
                if (recipient == null) {
                    parcel.writeInt(0)
                    // Recipient is the last field, so returning here leaves nothing unwritten.
                    return
                }
                parcel.writeInt(1)
                recipient.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Details> {
                override fun createFromParcel(parcel: Parcel): Details {
                    return Details(parcel)
                }

                override fun newArray(size: Int): Array<Details?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * All five fields are strings, so no presence flags are needed and each null round-trips
         * as null.
         */
        data class Recipient(val bankIcon: String?,
                             val bankName: String?,
                             val bankId: String?,
                             val pam: String?,
                             val phoneNumber: String?) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
            }

            /**
             * The order bankIcon, bankName, bankId, pam, phoneNumber must match the five reads in
             * the Parcel constructor.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(bankIcon)
                parcel.writeString(bankName)
                parcel.writeString(bankId)
                parcel.writeString(pam)
                parcel.writeString(phoneNumber)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Recipient> {
                override fun createFromParcel(parcel: Parcel): Recipient {
                    return Recipient(parcel)
                }

                override fun newArray(size: Int): Array<Recipient?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Me2MePullRequest> {
            override fun createFromParcel(parcel: Parcel): Me2MePullRequest {
                return Me2MePullRequest(parcel)
            }

            override fun newArray(size: Int): Array<Me2MePullRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This subtype and the four after it declare no Parcel code; each only pairs its data with a
     * fixed EventType.
     */
    data class CardActivation(val isCodewordSet: Boolean?) :
        Event(EventType.CARD_ACTIVATION)

    data class Opening(val details: OpeningDetails, val hidden: Boolean) : Event(EventType.OPENING)

    data class PlasticDelivery(val lastStatus: String?) :
        Event(EventType.PLASTIC_DELIVERY)

    data class IntroducingCrypto(val data: CyneNixData) :
        Event(EventType.INTRODUCING_CRYPTO)

    data class ImexBuyCyneNix(
        val amount: Amount,
        val operationId: String
    ) : Event(EventType.IMEX_BUY_DIGITAL_CURRENCY)

    /**
     * This Details declares no Parcel code, unlike CurrencyControlFiles.Details, so it cannot be
     * passed anywhere that requires a Parcelable.
     */
    data class CurrencyControlTransfer(val details: Details?) : Event(EventType.CURRENCY_CONTROL_TRANSFER) {
        /** The transfer details under the name the signing screens and the response use. */
        typealias TransferDetails = Details

        data class Details(
            val amount: Double?,
            val comment: String?,
            val currency: String?,
            val currencySign: String?,
            val documentId: String?,
            val isSaleMandatory: Boolean?,
            val issueId: String?,
            val mandatorySaleAmount: Double?,
            val payer: String?,
            val purpose: String?,
            val remainAmount: Double?,
            val icon: String?
        )

    }

    /**
     * The outer event is not Parcelable; only its nested Details is.
     */
    data class CurrencyControlFiles(val details: Details?) : Event(EventType.CURRENCY_CONTROL_FILES) {

        @Keep
        data class Details(val amount: Double?,
                           val currency: String?,
                           val currencySign: String?,
                           val documentId: String?,
                           val endDatetime: Date?,
                           val files: MutableList<HiceFile>? = ArrayList(),
                           val issueId: String?,
                           val payer: String?,
                           val purpose: String?,
                           val icon: String?) : Parcelable {
            /**
             * Reads in writer order: amount flag and value, currency, currencySign, documentId,
             * the serialized date, the files flag, size and records, then issueId, payer, purpose
             * and icon.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else {
                    // A present list stores its size before its items. Two files arrive as flag 1,
                    // size 2, then each file's own fields, and are rebuilt into a new ArrayList of
                    // that capacity.
                    val size = parcel.readInt()
                    ArrayList<HiceFile>(size).apply {
                        repeat(size) { add(HiceFile.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (amount == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(amount)
                }
                parcel.writeString(currency)
                parcel.writeString(currencySign)
                parcel.writeString(documentId)
                // The date goes through Java serialization, which records null itself, so no
                // presence flag is written and readSerializable returns null for it.
                parcel.writeSerializable(endDatetime)
                if (files == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The size must come before the items, since the reader uses it to know how
                    // many HiceFile records to read.
                    parcel.writeInt(files.size)
                    for (file in files) {
                        file.writeToParcel(parcel, flags)
                    }
                }
                parcel.writeString(issueId)
                parcel.writeString(payer)
                parcel.writeString(purpose)
                parcel.writeString(icon)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Details> {
                override fun createFromParcel(parcel: Parcel): Details {
                    return Details(parcel)
                }

                override fun newArray(size: Int): Array<Details?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The outer event holds a non-null list and is not Parcelable; only each Detail is.
     */
    data class PaymentsToSign(val details: ArrayList<Detail>) : Event(EventType.PAYMENTS_TO_SIGN) {

        /** Detail under the name most callers use. */
        typealias PaymentsDetail = Detail

        data class Detail(val payments: List<PaymentOperation>?,
                          val accountName: String?,
                          val accountNumber: String?,
                          val commissionFromSameAccount: Boolean?) : Parcelable {
            /**
             * Reads a payments flag, size and entries, then accountName and accountNumber, then
             * the two-int encoding of commissionFromSameAccount.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<PaymentOperation>(size).apply {
                        repeat(size) {
                            // Each entry is read with this class's loader, which has to be able to
                            // load PaymentOperation's class. The !! makes a null entry in the
                            // parcel throw instead of entering the non-null list.
                            add(parcel.readParcelable<PaymentOperation>(Detail::class.java.classLoader)!!)
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (payments == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(payments.size)
                    for (payment in payments) {
                        // writeParcelable stores the element's class name ahead of its data, which
                        // is why the reader uses readParcelable rather than a fixed CREATOR.
                        parcel.writeParcelable(payment, flags)
                    }
                }
                parcel.writeString(accountName)
                parcel.writeString(accountNumber)
                if (commissionFromSameAccount == null) {
                    parcel.writeInt(0)
                    // This is the last field, so returning after the null flag matches the reader,
                    // which then reads no second int.
                    return
                }
                parcel.writeInt(1)
                parcel.writeInt(if (commissionFromSameAccount) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Detail> {
                override fun createFromParcel(parcel: Parcel): Detail {
                    return Detail(parcel)
                }

                override fun newArray(size: Int): Array<Detail?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }


    /**
     * The event itself is not Parcelable; its nested Document is.
     */
    data class SignDocumentsDigitalSignature(val documents: ArrayList<Document>, val processKind: ProcessKind) : Event(EventType.SIGN_DOCUMENTS_DIGITAL_SIGNATURE) {
        @Keep
        data class Document(val id: String,
                            val name: String) : Parcelable {
            /**
             * Both strings are required. The !! makes a parcel holding a null id or name throw,
             * and the non-null properties keep the writer from producing one.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Document> {
                override fun createFromParcel(parcel: Parcel): Document {
                    return Document(parcel)
                }

                override fun newArray(size: Int): Array<Document?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Keep stops shrinking from removing or renaming the two constants.
         */
        @Keep
        enum class ProcessKind {
            FL, IP
        }

    }

    data class TaxesDebt(val details: Details?) : Event(EventType.TAXES_DEBT) {
        @Keep
        data class Details(
            val debt: Double?,
            val currency: String?,
            val paymentId: String?
        ): Parcelable {
            /**
             * Reads the debt flag and value, then currency and paymentId, the same order
             * writeToParcel uses.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (debt == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(debt)
                }
                parcel.writeString(currency)
                parcel.writeString(paymentId)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Details> {
                override fun createFromParcel(parcel: Parcel): Details {
                    return Details(parcel)
                }

                override fun newArray(size: Int): Array<Details?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * This subtype is not Parcelable. opId, dstName and confirmationRequiredUntil are non-null, so
     * every caller has to supply them.
     */
    data class IxviLin(
        val eventId: String?,
        val opId: String,
        val dstInn: String?,
        val dstName: String,
        val confirmationRequiredUntil: Date
    ) : Event(EventType.SUSPICIOUS_PAYMENT)

    /**
     * Arrears itself is not Parcelable; CardIndexDetails and the item types under it are.
     */
    data class Arrears(val details: CardIndexDetails?) : Event(EventType.ARREARS) {

        @Keep
        data class CardIndexDetails(val bank: List<CardIndexItem>?,
                                    val currency: String?,
                                    val currencySign: String?,
                                    val debtSum: Double?,
                                    val government: List<CardIndexItem>?,
                                    val totalSum: Double?) : Parcelable {
            /**
             * Reads the bank list, currency, currencySign, debtSum, the government list, then
             * totalSum. Each list is a flag, a size and that many CardIndexItem records, and each
             * double is a flag plus its value.
             */
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<CardIndexItem>(size).apply {
                        repeat(size) { add(CardIndexItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<CardIndexItem>(size).apply {
                        repeat(size) { add(CardIndexItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readDouble()) {
            }

            /**
             * The bank and government lists use the same flag-then-size layout, so a swap in
             * either order or type would misread every field after it.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (bank == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(bank.size)
                    for (item in bank) {
                        item.writeToParcel(parcel, flags)
                    }
                }
                parcel.writeString(currency)
                parcel.writeString(currencySign)
                if (debtSum == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(debtSum)
                }
                if (government == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(government.size)
                    for (item in government) {
                        item.writeToParcel(parcel, flags)
                    }
                }
                if (totalSum == null) {
                    parcel.writeInt(0)
                    // totalSum is last, so returning after its null flag keeps the writer and
                    // reader aligned.
                    return
                }
                parcel.writeInt(1)
                parcel.writeDouble(totalSum)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CardIndexDetails> {
                override fun createFromParcel(parcel: Parcel): CardIndexDetails {
                    return CardIndexDetails(parcel)
                }

                override fun newArray(size: Int): Array<CardIndexDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Each item mixes framework string lists with a list of nullable Arrear entries that carry
         * per-element flags.
         */
        data class CardIndexItem(val accounts: List<String>?,
                                 val arrears: List<Arrear?>?,
                                 val icons: List<String>?,
                                 val title: String?) : Parcelable {
            /**
             * createStringArrayList and writeStringList carry their own length and null marker, so
             * accounts and icons need no separate flag.
             */
            constructor(parcel: Parcel) : this(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Each slot has its own flag. The list [a, null] is written as 1, 2, 1, a's
                    // fields, 0 and rebuilt with a null in the second slot.
                    ArrayList<Arrear?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else Arrear.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.createStringArrayList(),
                parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeStringList(accounts)
                if (arrears == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(arrears.size)
                    for (arrear in arrears) {
                        // A null element writes only its 0 flag and moves to the next element,
                        // matching the reader's per-slot check.
                        if (arrear == null) {
                            parcel.writeInt(0)
                            continue
                        }
                        parcel.writeInt(1)
                        arrear.writeToParcel(parcel, flags)
                    }
                }
                parcel.writeStringList(icons)
                parcel.writeString(title)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CardIndexItem> {
                override fun createFromParcel(parcel: Parcel): CardIndexItem {
                    return CardIndexItem(parcel)
                }

                override fun newArray(size: Int): Array<CardIndexItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The title, the string list and an optional Arrear are written in that order, with a flag
         * only before the Arrear.
         */
        data class MainArrear(val title: String?,
                              val icons: List<String>?,
                              val arrear: Arrear?) : Parcelable {
            /**
             * A 0 flag leaves arrear null without reading further, which mirrors the early return
             * in writeToParcel.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else Arrear.CREATOR.createFromParcel(parcel)) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeStringList(icons)
                if (arrear == null) {
                    parcel.writeInt(0)
                    return
                }
                parcel.writeInt(1)
                arrear.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<MainArrear> {
                override fun createFromParcel(parcel: Parcel): MainArrear {
                    return MainArrear(parcel)
                }

                override fun newArray(size: Int): Array<MainArrear?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The strings need no flags, while debtSum and totalSum each carry a presence int before
         * the value.
         */
        data class Arrear(val currency: String?,
                          val currencySign: String?,
                          val debtSum: Double?,
                          val description: String?,
                          val receiver: String?,
                          val totalSum: Double?) : Parcelable {
            /**
             * The order currency, currencySign, debtSum, description, receiver, totalSum must
             * match writeToParcel exactly.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(currency)
                parcel.writeString(currencySign)
                if (debtSum == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(debtSum)
                }
                parcel.writeString(description)
                parcel.writeString(receiver)
                if (totalSum == null) {
                    parcel.writeInt(0)
                    // totalSum is written last, so the early return on null leaves nothing
                    // unwritten.
                    return
                }
                parcel.writeInt(1)
                parcel.writeDouble(totalSum)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Arrear> {
                override fun createFromParcel(parcel: Parcel): Arrear {
                    return Arrear(parcel)
                }

                override fun newArray(size: Int): Array<Arrear?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Mutable state on each instance, false at start. It is declared in the base body, so equals,
     * hashCode, copy and every writeToParcel leave it out, and an instance made by copy or from a
     * Parcel starts at false again.
     */
    var isExpandableAnimated = false
}
