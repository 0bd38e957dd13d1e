/*
 * Carries the details of a payment to be signed (amount, source and destination account data, tax
 * fields and an intent id) as a JSON request body through Moshi, and as a Parcelable so it can be
 * passed between Android components. writeToParcel writes every field in declaration order, and
 * SignPaymentBodyCreator reads them back in exactly that order, so the two must always be changed
 * together. Enum fields travel as their constant names and are rebuilt with valueOf.
 */
package com.qualeto.android.data.network.body.payment.other

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.data.network.response.operation.PaymentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SignPaymentBody(
    @Json(name = "amount") var amount: Double? = null,
    @Json(name = "code") var code: String? = null,
    @Json(name = "currency") var currency: String? = null,
    @Json(name = "dst_account") var dstAccount: String? = null,
    @Json(name = "dst_bic") var dstBic: String? = null,
    @Json(name = "dst_inn") var dstInn: String? = null,
    @Json(name = "dst_kpp") var dstKpp: String? = null,
    @Json(name = "dst_name") var dstName: String? = null,
    @Json(name = "payment_channel") var paymentChannel: PaymentChannel? = null,
    @Json(name = "payment_type") var paymentType: PaymentType? = null,
    @Json(name = "purpose") var purpose: String? = null,
    @Json(name = "src_account") var srcAccount: String? = null,
    @Json(name = "type_of_income") var typeOfIncome: String? = null,
    @Json(name = "kbk") val kbk: String? = null,
    @Json(name = "okato") val okato: String? = null,
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "tax_date") val taxDate: String? = null,
    @Json(name = "tax_number") val taxNumber: String? = null,
    @Json(name = "tax_payer_status") val taxPayerStatus: String? = null,
    @Json(name = "tax_period") val taxPeriod: String? = null,
    @Json(name = "for_third_person") val forThirdPerson: Boolean? = null,
    @Json(name = "src_inn") val srcInn: String? = null,
    @Json(name = "src_kpp") val srcKpp: String? = null,
    @Json(name = "intent_id") val intentId: String
) : Parcelable {

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable non-string values are preceded by an int flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null amount writes the single int 0, while 12.5 writes 1 followed by the
        // double 12.5.
        amount.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(this)
            }
        }
        parcel.writeString(code)
        parcel.writeString(currency)
        parcel.writeString(dstAccount)
        parcel.writeString(dstBic)
        parcel.writeString(dstInn)
        parcel.writeString(dstKpp)
        parcel.writeString(dstName)
        // Only the constant name is stored. If a stored name matches no PaymentChannel constant on
        // reading, valueOf throws IllegalArgumentException.
        paymentChannel.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(this.name)
            }
        }
        paymentType.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(this.name)
            }
        }
        parcel.writeString(purpose)
        parcel.writeString(srcAccount)
        parcel.writeString(typeOfIncome)
        parcel.writeString(kbk)
        parcel.writeString(okato)
        parcel.writeString(reason)
        parcel.writeString(taxDate)
        parcel.writeString(taxNumber)
        parcel.writeString(taxPayerStatus)
        parcel.writeString(taxPeriod)
        // Uses two ints: the presence flag and then 1 for true or 0 for false. So false writes
        // 1,0, true writes 1,1 and null writes just 0.
        forThirdPerson.apply {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        parcel.writeString(srcInn)
        parcel.writeString(srcKpp)
        // Written last without a flag. The reader applies !! to it, which holds because the
        // property type is non-null.
        parcel.writeString(intentId)
    }

    // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable machinery
    // looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignPaymentBody> = SignPaymentBodyCreator()
    }

    class SignPaymentBodyCreator : Parcelable.Creator<SignPaymentBody> {
        override fun createFromParcel(parcel: Parcel): SignPaymentBody {
            // Parcel reads are positional, so these arguments must follow the write order exactly.
            // Each flagged field reads its int first and reads a value only when the flag is
            // non-zero. One misplaced read would shift every later field.
            return SignPaymentBody(
                amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                code = parcel.readString(),
                currency = parcel.readString(),
                dstAccount = parcel.readString(),
                dstBic = parcel.readString(),
                dstInn = parcel.readString(),
                dstKpp = parcel.readString(),
                dstName = parcel.readString(),
                paymentChannel = if (parcel.readInt() == 0) null else PaymentChannel.valueOf(parcel.readString()!!),
                paymentType = if (parcel.readInt() == 0) null else PaymentType.valueOf(parcel.readString()!!),
                purpose = parcel.readString(),
                srcAccount = parcel.readString(),
                typeOfIncome = parcel.readString(),
                kbk = parcel.readString(),
                okato = parcel.readString(),
                reason = parcel.readString(),
                taxDate = parcel.readString(),
                taxNumber = parcel.readString(),
                taxPayerStatus = parcel.readString(),
                taxPeriod = parcel.readString(),
                forThirdPerson = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                srcInn = parcel.readString(),
                srcKpp = parcel.readString(),
                intentId = parcel.readString()!!
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<SignPaymentBody?> {
            return arrayOfNulls(size)
        }
    }
}
