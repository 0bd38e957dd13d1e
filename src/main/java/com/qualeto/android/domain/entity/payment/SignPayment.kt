/*
 * SignPayment holds the parameters of a payment to be signed, all optional except intentId, and
 * implements Parcelable so it can travel through a Parcel. writeToParcel writes the fields in a
 * fixed order, and ParcelCreator.createFromParcel reads them back positionally in that same order,
 * so any added, removed or reordered field must change on both sides together. Nullable Double,
 * enum and Boolean fields are preceded by an int flag, 1 when present and 0 for null, while
 * strings are written directly. Enums are stored by their constant name and restored with valueOf.
 */
package com.qualeto.android.domain.entity.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.operation.PaymentType

/**
 * Класс описывающий данные параметров подписываемого платежа.
 */
@Keep
data class SignPayment (

  // Сумма перевода
  var amount: Double? = null,

  // Код
  var code: String? = null,

  // Код валюты
  var currency: String? = null,

  // Счет получателя
  var dstAccount: String? = null,

  // БИК банка получателя
  var dstBic: String? = null,

  // ИНН получателя
  var dstInn: String? = null,

  // КПП получателя
  var dstKpp: String? = null,

  // Наименование получателя
  var dstName: String? = null,

  // Канал проведения операции
  var paymentChannel: PaymentChannel? = null,

  // Категория платежа
  var paymentType: PaymentType? = null,

  // Назначение платежа
  var purpose: String? = null,

  // Счет отправителя
  var srcAccount: String? = null,

  // Тип дохода
  var typeOfIncome: String? = null,

  // КБК (Код Бюджетной Классификации)
  val kbk: String? = null,

  // ОКАТО
  val okato: String? = null,

  // Основание
  val reason: String? = null,

  // Дата документа
  val taxDate: String? = null,

  // Номер документа
  val taxNumber: String? = null,

  // Статус плательщика
  val taxPayerStatus: String? = null,

  // Период платежа
  val taxPeriod: String? = null,

  // Признак (да / нет) платежа для третьего лица
  val forThirdPerson: Boolean? = null,

  // ИНН создателя платежа
  val srcInn: String? = null,

  // КПП создателя платежа
  val srcKpp: String? = null,

  // Идентификатор интента
  val intentId: String

) : Parcelable {

  // Создатель объектов из Parcel
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SignPayment> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<SignPayment> {
    override fun createFromParcel (p: Parcel): SignPayment {
      // A flag of 0 yields null and skips the value read. valueOf throws if the stored name
      // matches no constant, and the final !! throws if intentId was read as null.
      return  SignPayment (
        if (p.readInt() != 0)  p.readDouble()                  else null,
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
        if (p.readInt() != 0) (PaymentChannel.valueOf(p.readString()!!)) else null,
        if (p.readInt() != 0) (    PaymentType.valueOf(p.readString()!!)) else null,
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
                               p.readString(),
        if (p.readInt() != 0) (                             p.readInt() != 0) else null,
                               p.readString(),
                               p.readString(),
                               p.readString()!!
      )
    }
    /**
     * Returns an array of the requested size with every slot null, as the Parcelable.Creator
     * contract expects.
     */
    override fun newArray(size: Int): Array<SignPayment?> {
      return arrayOfNulls(size)
    }
  }

  // Описание всех возможных опций (бит)
  override fun describeContents (): Int {
    // Zero signals that the parcel carries no file descriptors.
    return 0
  }

  // Запись параметров в Parcel
  override fun writeToParcel (p: Parcel, flags: Int) {
    // For example, amount 150.0 writes 1 then 150.0, while a null amount writes only 0.
    amount?.let { p.writeInt (1); p.writeDouble (it) } ?: p.writeInt (0)
    p.writeString (code)
    p.writeString (currency)
    p.writeString (dstAccount)
    p.writeString (dstBic)
    p.writeString (dstInn)
    p.writeString (dstKpp)
    p.writeString (dstName)
    // Only the constant name is written, so the reading side must have a constant with exactly
    // that name.
    paymentChannel?.let { p.writeInt  (1); p.writeString (it.name) } ?: p.writeInt (0)
    paymentType?.let { p.writeInt  (1); p.writeString (it.name) } ?: p.writeInt (0)
    p.writeString (purpose)
    p.writeString (srcAccount)
    p.writeString (typeOfIncome)
    p.writeString (kbk)
    p.writeString (okato)
    p.writeString (reason)
    p.writeString (taxDate)
    p.writeString (taxNumber)
    p.writeString (taxPayerStatus)
    p.writeString (taxPeriod)
    // A Boolean costs two ints, a presence flag and then 1 for true or 0 for false, and a null
    // writes just the 0 flag.
    forThirdPerson?.let { p.writeInt (1); p.writeInt (if (it) 1 else 0) } ?: p.writeInt (0)
    p.writeString (srcInn)
    p.writeString (srcKpp)
    // intentId goes last, matching the final non-null read in createFromParcel.
    p.writeString (intentId)
  }

}
