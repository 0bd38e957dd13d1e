/*
 * Stores a flat set of nullable fields describing one operation and lets Android flatten it into a
 * Parcel and rebuild it. writeToParcel walks the fields in declaration order, and the Parcel
 * constructor, reached through the CREATOR companion, reads them back in the same order. The two
 * sides share nothing but that order, so any field that is added, removed or moved must change on
 * both sides together. Nullable numbers, booleans, enums and nested objects travel as a presence
 * flag followed by the value, while strings and the date rely on the Parcel's own null handling.
 * The extra isDateHeader flag stays outside this exchange.
 */
package com.qualeto.android.domain.entity.operation

import androidx.annotation.Keep
import android.os.Parcel
import android.os.Parcelable
import app.payment2.PaymentCategoryCode
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.payment.PartnerType
import java.util.Date

@Keep
data class Operation(
    val id: String?,
    val accountNumber: String?,
    val amount: Double?,
    val amountAccCurr: Double?,
    val cardPan: String?,
    val cardToken: String?,
    val cashback: Int?,
    val cashbackField: String?,
    val conversionRate: Double?,
    val conversionRateSupposedToChange: Boolean?,
    val currency: String?,
    val commission: Double?,
    val dateTime: Date?,
    val direction: Int?,
    val displayedIcon: String?,
    val isRepeatable: Boolean?,
    val mccCode: String?,
    val merchantName: String?,
    val minAmount: Double?,
    val namePan: String?,
    val partnerAccNum: String?,
    val partnerBankBic: String?,
    val partnerBankCs: String?,
    val partnerBankName: String?,
    val partnerInn: String?,
    val partnerKpp: String?,
    val partnerName: String?,
    val partnerPhone: String?,
    val paymentType: PaymentType?,
    val phoneNumber: String?,
    val purpose: String?,
    val saveOnTaxes: Double?,
    var status: OperationStatus?,
    val sbpBankId: String?,
    val sbpOperationId: String?,
    val title: String?,
    val typeOfIncome: String?,
    var paymentFileId: String?,
    val paymentOrderAvailable: Boolean?,
    val kbk: String?,
    val okato: String?,
    val reason: String?,
    val taxDate: String?,
    val taxNumber: String?,
    val taxPayerStatus: String?,
    val taxPeriod: String?,
    val partnerType: PartnerType?,
    val uin: String?,
    val exchangeDetails: String?,
    val exchangedAmount: Double?,
    val amountObject: Amount?,
    val commissionObject: Amount?,
    val inputCurrencyCode: String?,
    val partnerAmount: Amount?,
    val paymentCategoryCode: PaymentCategoryCode?,
    val forThirdPerson: Boolean?,
    val srcInn: String?,
    val srcKpp: String?,
    val srcName: String?,
    val correspondentAccountNumber: String?,
    val correspondentBankName: String?,
    val correspondentBankSwift: String?,
    val documentType: String?,
    val isMandatorySale: Boolean?,
    val partnerAddress: String?,
    val partnerBankSwift: String?,
    val partnerCardPan: String?,
    val partnerCity: String?,
    val partnerCountryCode: String?,
    val partnerCardId: String?,
    val paymentSystemAlias: String?,
    val panTail: String?,
    val mainTitle: String?,
    val subTitle: String?
) : Parcelable {
    // Declared in the body, so it is left out of equals, hashCode, toString and copy, and it is
    // neither written nor read by the parcel code. An instance rebuilt from a parcel or made by
    // copy starts with false, whatever the source held.
    var isDateHeader: Boolean? = false

    // Rebuilds an Operation by reading values by position, so each argument must match the type
    // and place of its write in writeToParcel. A nullable number reads a flag first: for amount =
    // 12.5 the writer put 1 then 12.5, so readInt gives 1 and readDouble gives 12.5. For null the
    // writer put only 0, and no double is read, which keeps the next read aligned. Booleans come
    // back as readInt() != 0 after their flag, and enums come back through valueOf on the stored
    // name, which throws if that name is not a constant of the enum.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else PaymentType.valueOf(parcel.readString()!!),
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else OperationStatus.valueOf(parcel.readString()!!),
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else PartnerType.valueOf(parcel.readString()!!),
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<PaymentCategoryCode>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null,
        parcel.readString() ?: null
    )

    // Writes every constructor property in declaration order. The Parcel holds no field names, so
    // this order is the whole format and must stay identical to the reading constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go straight to writeString, which accepts null and is read back as null, so they
        // need no presence flag.
        parcel.writeString(id)
        parcel.writeString(accountNumber)
        // Nullable primitives use a presence flag: 1 followed by the value, or a lone 0 when null.
        // The ?: run branch runs only when the receiver is null, because also returns the non-null
        // receiver otherwise.
        amount?.also { parcel.writeInt(1);parcel.writeDouble(it) } ?: run { parcel.writeInt(0) }
        amountAccCurr?.also { parcel.writeInt(1);parcel.writeDouble(it) }
            ?: run { parcel.writeInt(0) }
        parcel.writeString(cardPan)
        parcel.writeString(cardToken)
        // cashback is an Int, so it is written with writeInt after its flag and read back with
        // readInt, never as a double.
        cashback?.also { parcel.writeInt(1);parcel.writeInt(it) } ?: run { parcel.writeInt(0) }
        parcel.writeString(cashbackField)
        conversionRate?.also { parcel.writeInt(1);parcel.writeDouble(it) }
            ?: run { parcel.writeInt(0) }
        // A present boolean takes two ints, the flag 1 and then 1 for true or 0 for false. So
        // false writes 1, 0 and null writes a lone 0, and the reader tells them apart by the first
        // int.
        conversionRateSupposedToChange?.also { parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0) }
            ?: run { parcel.writeInt(0) }
        parcel.writeString(currency)
        commission?.also { parcel.writeInt(1);parcel.writeDouble(it) } ?: run { parcel.writeInt(0) }
        // The date goes through Java serialization, which records null itself, so there is no
        // separate flag here; the reader casts the result back to Date?.
        parcel.writeSerializable(dateTime)
        direction?.also { parcel.writeInt(1);parcel.writeInt(it) } ?: run { parcel.writeInt(0) }
        parcel.writeString(displayedIcon)
        isRepeatable?.also { parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0) }
            ?: run { parcel.writeInt(0) }
        parcel.writeString(mccCode)
        parcel.writeString(merchantName)
        minAmount?.also { parcel.writeInt(1);parcel.writeDouble(it) } ?: run { parcel.writeInt(0) }
        parcel.writeString(namePan)
        parcel.writeString(partnerAccNum)
        parcel.writeString(partnerBankBic)
        parcel.writeString(partnerBankCs)
        parcel.writeString(partnerBankName)
        parcel.writeString(partnerInn)
        parcel.writeString(partnerKpp)
        parcel.writeString(partnerName)
        parcel.writeString(partnerPhone)
        // Enums are stored by name rather than ordinal, so reordering constants does not change
        // what is read, but a name the reading enum lacks makes valueOf throw.
        paymentType?.also { parcel.writeInt(1);parcel.writeString(it.name) } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(phoneNumber)
        parcel.writeString(purpose)
        saveOnTaxes?.also { parcel.writeInt(1);parcel.writeDouble(it) } ?: run { parcel.writeInt(0) }
        // status is a var, so the value written is whatever it holds at the moment writeToParcel
        // runs.
        status?.also { parcel.writeInt(1);parcel.writeString(it.name) } ?: run { parcel.writeInt(0) }
        parcel.writeString(sbpBankId)
        parcel.writeString(sbpOperationId)
        parcel.writeString(title)
        parcel.writeString(typeOfIncome)
        // paymentFileId is also a var, and like the other strings it is written without a flag.
        parcel.writeString(paymentFileId)
        paymentOrderAvailable?.also { parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0) }
            ?: run { parcel.writeInt(0) }
        parcel.writeString(kbk)
        parcel.writeString(okato)
        parcel.writeString(reason)
        parcel.writeString(taxDate)
        parcel.writeString(taxNumber)
        parcel.writeString(taxPayerStatus)
        parcel.writeString(taxPeriod)
        partnerType?.also { parcel.writeInt(1);parcel.writeString(it.name) } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(uin)
        parcel.writeString(exchangeDetails)
        exchangedAmount?.also { parcel.writeInt(1);parcel.writeDouble(it) }
            ?: run { parcel.writeInt(0) }
        // A nested Amount writes its own fields after the flag and is read back with
        // Amount.CREATOR, so this layout also depends on Amount reading exactly what it writes.
        amountObject?.also { parcel.writeInt(1);amountObject.writeToParcel(parcel, flags) }
            ?: run { parcel.writeInt(0) }
        commissionObject?.also { parcel.writeInt(1);commissionObject.writeToParcel(parcel, flags) }
            ?: run { parcel.writeInt(0) }
        parcel.writeString(inputCurrencyCode)
        partnerAmount?.also { parcel.writeInt(1);partnerAmount.writeToParcel(parcel, flags) }
            ?: run { parcel.writeInt(0) }
        // On the reading side, PaymentCategoryCode is rebuilt through kotlinx.parcelize's
        // parcelableCreator, which looks up that type's creator, so its writeToParcel and that
        // creator have to agree.
        paymentCategoryCode?.also {
            parcel.writeInt(1);paymentCategoryCode.writeToParcel(
            parcel,
            flags
        )
        } ?: run { parcel.writeInt(0) }
        forThirdPerson?.also { parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0) }
            ?: run { parcel.writeInt(0) }
        parcel.writeString(srcInn)
        parcel.writeString(srcKpp)
        parcel.writeString(srcName)
        parcel.writeString(correspondentAccountNumber)
        parcel.writeString(correspondentBankName)
        parcel.writeString(correspondentBankSwift)
        parcel.writeString(documentType)
        isMandatorySale?.also { parcel.writeInt(1);parcel.writeInt(if (it) 1 else 0) }
            ?: run { parcel.writeInt(0) }
        parcel.writeString(partnerAddress)
        parcel.writeString(partnerBankSwift)
        parcel.writeString(partnerCardPan)
        parcel.writeString(partnerCity)
        parcel.writeString(partnerCountryCode)
        parcel.writeString(partnerCardId)
        parcel.writeString(paymentSystemAlias)
        parcel.writeString(panTail)
        parcel.writeString(mainTitle)
        // subTitle is the last value written and the last one read; a new field must be added at
        // the same position on both sides.
        parcel.writeString(subTitle)
    }

    // Returns 0 because no field writes a file descriptor into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so Android's Parcelable machinery finds it as the creator field; it only
    // delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<Operation> {
        override fun createFromParcel(parcel: Parcel): Operation {
            return Operation(parcel)
        }

        /**
         * Returns an array of the requested size filled with null, for use when the platform
         * unparcels arrays of Operation.
         */
        override fun newArray(size: Int): Array<Operation?> {
            return arrayOfNulls(size)
        }
    }
}
