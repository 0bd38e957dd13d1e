/*
 * Models a JSON reply listing recent counterparties and maps it into RecentCounterParty objects.
 * Moshi fills LastReceiversResponse, the nested CounterPartyResponse and Bank through their
 * adapters, using the snake_case keys given by @Json. CounterPartyResponse and Bank can also be
 * written to and rebuilt from an Android Parcel. Each constructor that takes a Parcel reads fields
 * in exactly the order its writeToParcel writes them.
 */
package com.qualeto.android.data.network.response.payment.requisites

import android.os.Parcel
import android.os.Parcelable
import app.payment.RecentCounterParty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcel.ParcelListReader
import text.ParcelListWriter
import transform.Transformer

@JsonClass(generateAdapter = true)
data class LastReceiversResponse(
  @param:Json(name = "counter_parties")
  val counterParties: List<CounterPartyResponse>?,
  @param:Json(name = "result_code")
  val resultCode: String?
) : Transformer<List<RecentCounterParty>?> {

  /**
   * Copies each field one to one and does not use resultCode. A null counterParties gives an empty
   * list, so this never returns null, but a counterparty with null banks keeps banks null.
   * Example: two counterparties, the first with one bank, yield two items, and the first of them
   * holds one RecentCounterParty.Bank.
   */
  override fun transform(): List<RecentCounterParty>? {
    return counterParties?.map { response ->
      RecentCounterParty(
        inn = response.inn,
        name = response.name,
        kpp = response.kpp,
        okato = response.okato,
        dstAccountNumber = response.dstAccountNumber,
        banks = response.banks?.map { bank ->
          RecentCounterParty.Bank(
            bankBic = bank.bankBic,
            bankCs = bank.bankCs,
            bankIcon = bank.bankIcon,
            bankName = bank.bankName,
            counterPartyCs = bank.counterPartyCs
          )
        },
        typeOfIncome = response.typeOfIncome
      )
    } ?: emptyList()
  }

  @JsonClass(generateAdapter = true)
  data class CounterPartyResponse(
    @param:Json(name = "inn")
    val inn: String?,
    @param:Json(name = "name")
    val name: String?,
    @param:Json(name = "kpp")
    val kpp: String?,
    @param:Json(name = "okato")
    val okato: String?,
    @param:Json(name = "dst_account_number")
    val dstAccountNumber: String?,
    @param:Json(name = "banks")
    val banks: List<Bank>?,
    @param:Json(name = "type_of_income")
    val typeOfIncome: String?
  ) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Bank(
      @param:Json(name = "bank_bic")
      val bankBic: String?,
      @param:Json(name = "bank_cs")
      val bankCs: String?,
      @param:Json(name = "bank_icon")
      val bankIcon: String?,
      @param:Json(name = "bank_name")
      val bankName: String?,
      @param:Json(name = "counter_party_cs")
      val counterPartyCs: String?
    ) : Parcelable {

      /**
       * Reads the five strings in the same order writeToParcel writes them, and a null string that
       * was written comes back as null.
       */
      constructor(parcel: Parcel) : this(
        bankBic = parcel.readString(),
        bankCs = parcel.readString(),
        bankIcon = parcel.readString(),
        bankName = parcel.readString(),
        counterPartyCs = parcel.readString()
      )

      override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankBic)
        parcel.writeString(bankCs)
        parcel.writeString(bankIcon)
        parcel.writeString(bankName)
        parcel.writeString(counterPartyCs)
      }

      override fun describeContents(): Int = 0

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Bank> {
          override fun createFromParcel(parcel: Parcel): Bank = Bank(parcel)

          override fun newArray(size: Int): Array<Bank?> = arrayOfNulls(size)
        }
      }
    }

    /**
     * Reads five strings, then the banks block, then typeOfIncome, mirroring writeToParcel below.
     * Changing the order on one side shifts every later field on the other.
     */
    constructor(parcel: Parcel) : this(
      inn = parcel.readString(),
      name = parcel.readString(),
      kpp = parcel.readString(),
      okato = parcel.readString(),
      dstAccountNumber = parcel.readString(),
      // 0 marks a missing list, otherwise the size follows
      banks = if (parcel.readInt() == 0) {
        null
      } else {
        // A nonzero marker is followed by the element count, which also sizes the list up front.
        val size = parcel.readInt()
        val list = ArrayList<Bank>(size)
        var index = 0
        // readListItem receives the current index and returns the next one, and the loop ends when
        // that equals size. A size of 0 therefore gives an empty list rather than null.
        while (index != size) {
          index = ParcelListReader.readListItem(Bank.CREATOR, parcel, list, index, 1)
        }
        list
      },
      typeOfIncome = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(inn)
      parcel.writeString(name)
      parcel.writeString(kpp)
      parcel.writeString(okato)
      parcel.writeString(dstAccountNumber)
      // The constructor turns this 0 marker back into a null list.
      if (banks == null) {
        parcel.writeInt(0)
      } else {
        // The header written here has to be what the constructor expects: a nonzero marker
        // followed by the size. Each element is then written inline by Bank.writeToParcel,
        // matching Bank.CREATOR on the read side.
        val iterator = ParcelListWriter.writeHeaderAndIterate(parcel, 1, banks)
        while (iterator.hasNext()) {
          (iterator.next() as Bank).writeToParcel(parcel, flags)
        }
      }
      // typeOfIncome comes after the whole banks block, so the reader must finish the list before
      // reading it.
      parcel.writeString(typeOfIncome)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<CounterPartyResponse> {
        override fun createFromParcel(parcel: Parcel): CounterPartyResponse = CounterPartyResponse(parcel)

        override fun newArray(size: Int): Array<CounterPartyResponse?> = arrayOfNulls(size)
      }
    }
  }
}
