package com.qualeto.android.data.network.response.elterel.arrears

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.qualeto.android.domain.entity.event.Event
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Класс для ответа запроса с информацией о задолженности.
 */
@JsonClass(generateAdapter = true)
data class ArrearResponse(
    /** Аббревиатура валюты. */
    @Json(name = "currency")
    val currency: String?,
    /** Знак валюты. */
    @Json(name = "currency_sign")
    val currencySign: String?,
    /** Сумма долга. */
    @Json(name = "debt_sum")
    val debtSum: Double?,
    /** Описание. */
    @Json(name = "description")
    val description: String?,
    /** Получатель. */
    @Json(name = "receiver")
    val receiver: String?,
    /** Полная сумма. */
    @Json(name = "total_sum")
    val totalSum: Double?
) : Parcelable, Transformer<Event.Arrears.Arrear> {

    /**
     * Трансформирует [ArrearResponse] в бизнес объект [Event.Arrears.Arrear].
     *
     * @return объект бизнес логики [Event.Arrears.Arrear].
     */
    override fun transform(): Event.Arrears.Arrear =
        Event.Arrears.Arrear(
            currency = currency,
            currencySign = currencySign,
            debtSum = debtSum,
            description = description,
            receiver = receiver,
            totalSum = totalSum
        )

    /**
     * Сериализует поля объекта [ArrearResponse] в [Parcel].
     *
     * @param parcel куда сериализовать поля объекта.
     * @param flags флаги записи.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel field for field. A change
        // to one side alone shifts every later value.
        parcel.writeString(currency)
        parcel.writeString(currencySign)
        // A nullable Double takes a presence int and then, if present, the double: debtSum 12.5
        // writes [1, 12.5], null writes only [0].
        if (debtSum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(debtSum)
        }
        parcel.writeString(description)
        parcel.writeString(receiver)
        // The same presence-int scheme as debtSum. totalSum is last, so a missing flag here would
        // not shift other fields but would still misread.
        if (totalSum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalSum)
        }
    }

    /**
     * Описывает особые объекты в содержимом.
     *
     * @return возвращает 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Создатель [ArrearResponse].
     */
    class ArrearResponseCreator : Creator<ArrearResponse> {

        /**
         * Заполняет все поля объекта [ArrearResponse] по [parcel].
         *
         * @param parcel где лежат сериализованные поля объекта.
         * @return десериализованный [ArrearResponse].
         */
        override fun createFromParcel(parcel: Parcel): ArrearResponse =
            ArrearResponse(
                currency = parcel.readString(),
                currencySign = parcel.readString(),
                debtSum = if (parcel.readInt() == 0) {
                    // A flag of 0 means no double was written, so nothing more is read for this
                    // field.
                    null
                } else {
                    // A flag of 1 means writeToParcel wrote the double right after it.
                    parcel.readDouble()
                },
                description = parcel.readString(),
                receiver = parcel.readString(),
                totalSum = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            )

        /**
         * Создает массив [ArrearResponse].
         *
         * @param size размер массива.
         * @return массив заданного размера.
         */
        override fun newArray(size: Int): Array<ArrearResponse?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Статическое поле соответствующее [ArrearResponseCreator].
         */
        @JvmField
        val CREATOR: Creator<ArrearResponse> = ArrearResponseCreator()
    }
}
