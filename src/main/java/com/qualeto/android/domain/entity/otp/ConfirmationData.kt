package com.qualeto.android.domain.entity.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ConfirmationData(
    /**
     * ID операции подтверждения, должен использоваться при запросе подписанной операции
     * и повторной отправке OTP, измрение не указано.
     */
    val smsId: Int,
    /**
     * Таймер до отправки нового запроса на OTP (в секундах).
     */
    val timer: Int,
    /**
     * Длина числового кода.
     */
    val codeLength: Int,
    /**
     * Таймер действия кода (в секундах)
     */
    val codeExpiresIn: Int,
    /**
     * Тип кода, который будет использоваться для ввода.
     *
     * Если тип кода = ALPHABETICAL:
     * - валидация кода проходит по регулярке ^[0-9a-zA-Z]{n}$, где n - длина кода
     * - <input> element должен иметь аттрибут maxlength={n}  и pattern="[0-9a-zA-Z]"
     * @see CodeType
     */
    val codeType: CodeType,
    /**
     * Телефон. на который отправлена СМС
     */
    val phoneNumber: String?
) : Parcelable {

    /**
     * Converts seconds to milliseconds, e.g. a timer of 30 gives 30000.
     */
    val timerInMillis: Long
        get() = (timer * 1000).toLong()

    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order, and Creator reads them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(smsId)
        dest.writeInt(timer)
        dest.writeInt(codeLength)
        dest.writeInt(codeExpiresIn)
        // Written as its name; Creator rebuilds it with valueOf, which throws for a name not in
        // CodeType.
        dest.writeString(codeType.name)
        dest.writeString(phoneNumber)
    }

    class Creator : Parcelable.Creator<ConfirmationData> {
        override fun createFromParcel(parcel: Parcel): ConfirmationData {
            // Reads in write order: smsId, timer, codeLength, codeExpiresIn, codeType,
            // phoneNumber.
            return ConfirmationData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                CodeType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ConfirmationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationData> = Creator()
    }
}
