package com.qualeto.android.data.network.response.elterel

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import app.account.Possibility
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Класс ответа с информацией о возможности открытия в валюте.
 */
@JsonClass(generateAdapter = true)
data class PossibilityResponse(
    /** Можно ли открыть. */
    @Json(name = "can_be_opened")
    val canBeOpened: Boolean?,
    /** Аббревиатура валюты. */
    @Json(name = "currency")
    val currency: String?,
    /** Знак валюты. */
    @Json(name = "currency_sign")
    val currencySign: String?,
    /** Описание. */
    @Json(name = "description")
    val description: String?
) : Parcelable, Transformer<Possibility> {

    /** Выбран ли элемент. */
    var isSelected: Boolean = false

    /**
     * Трансформирует [PossibilityResponse] в бизнес объект [Possibility].
     */
    override fun transform(): Possibility =
        Possibility(
            canBeOpened = canBeOpened,
            currency = currency,
            currencySign = currencySign,
            description = description
        )

    /**
     * Сериализует поля объекта [PossibilityResponse] в [Parcel].
     *
     * @param parcel куда сериализовать поля объекта.
     * @param flags флаги записи.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Boolean takes a presence int and then, if present, a value int: null writes
        // [0], true writes [1, 1], false writes [1, 0]. createFromParcel reads in the same way.
        if (canBeOpened == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canBeOpened) 1 else 0)
        }
        // The strings go in the same order createFromParcel reads them. isSelected is not in the
        // parcel, so a restored object starts with false.
        parcel.writeString(currency)
        parcel.writeString(currencySign)
        parcel.writeString(description)
    }

    /**
     * Описывает особые объекты в содержимом.
     *
     * @return возвращает 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Создатель [PossibilityResponse].
     */
    class PossibilityResponseCreator : Creator<PossibilityResponse> {

        /**
         * Заполняет все поля объекта [PossibilityResponse] по [parcel].
         *
         * @param parcel где лежат сериализованные поля объекта.
         * @return десериализованный [PossibilityResponse].
         */
        override fun createFromParcel(parcel: Parcel): PossibilityResponse = PossibilityResponse(
            canBeOpened = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
            currency = parcel.readString(),
            currencySign = parcel.readString(),
            description = parcel.readString()
        )

        /**
         * Создает массив [PossibilityResponse].
         *
         * @param size размер массива.
         * @return массив заданного размера.
         */
        override fun newArray(size: Int): Array<PossibilityResponse?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Статическое поле соответствующее [PossibilityResponseCreator].
         */
        @JvmField
        val CREATOR: Creator<PossibilityResponse> = PossibilityResponseCreator()
    }
}
