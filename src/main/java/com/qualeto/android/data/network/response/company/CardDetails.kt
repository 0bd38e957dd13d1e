/*
 * Holds a card's details as received from the network, can be passed between Android components as
 * a Parcelable, and turns into the domain BankAccount.CardDetails. The JSON mapping uses the @Json
 * names, while parceling is written by hand, so writeToParcel and ParcelCreator must handle fields
 * in the same order with the same null markers.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer
import java.util.Date

@JsonClass(generateAdapter = true)
data class CardDetails(
    @Json(name = "cashback")
    var cashback: Int?,
    @Json(name = "pan_tail")
    val panTail: String?,
    @Json(name = "status")
    var status: CardStatus?,
    @Json(name = "cashback_payout_date")
    val cashbackPayoutDate: Date?,
    @Json(name = "plastic_status")
    val plasticStatus: PlasticStatus?,
    @Json(name = "x_pay_enabled")
    val xPayEnabled: Boolean?,
    @Json(name = "design")
    val design: Design?,
    @Json(name = "plastic_available")
    val plasticAvailable: Boolean?,
    @Json(name = "wallets")
    val wallets: List<Wallet>?
) : Parcelable, Transformer<BankAccount.CardDetails> {
    /**
     * Enums are converted by matching constant names, so every CardStatus and PlasticStatus
     * constant needs a same-named counterpart in BankAccount; otherwise first throws
     * NoSuchElementException.
     */
    override fun transform(): BankAccount.CardDetails =
        BankAccount.CardDetails(
            cashback,
            panTail,
            status?.let { st -> BankAccount.CardStatus.values().first { it.name == st.name } },
            cashbackPayoutDate,
            plasticStatus?.let { st -> BankAccount.PlasticStatus.values().first { it.name == st.name } },
            xPayEnabled,
            design?.transform(),
            plasticAvailable,
            wallets?.map { it.transform() }
        )

    class ParcelCreator : Parcelable.Creator<CardDetails> {
        // Reads in exactly the order writeToParcel writes. A field preceded by a 0/1 flag is null
        // when the flag is 0; panTail and cashbackPayoutDate carry no flag because readString and
        // readSerializable bring back null themselves.
        override fun createFromParcel(parcel: Parcel): CardDetails =
            CardDetails(
                cashback = if (parcel.readInt() == 0) null else parcel.readInt(),
                panTail = parcel.readString(),
                status = if (parcel.readInt() == 0) null else CardStatus.valueOf(parcel.readString()!!),
                cashbackPayoutDate = parcel.readSerializable() as Date?,
                plasticStatus = if (parcel.readInt() == 0) null else PlasticStatus.valueOf(parcel.readString()!!),
                xPayEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                design = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Design>().createFromParcel(parcel),
                plasticAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                wallets = if (parcel.readInt() == 0) null else {
                    // The element count written ahead of the wallets sizes the list, then each
                    // wallet is read with Wallet's own creator.
                    val size = parcel.readInt()
                    val tmpWallets = ArrayList<Wallet>(size)
                    for (i in 0 until size) {
                        tmpWallets.add(Wallet.CREATOR.createFromParcel(parcel))
                    }
                    tmpWallets
                }
            )

        override fun newArray(size: Int): Array<CardDetails?> = arrayOfNulls(size)
    }


    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local because cashback is a var, which Kotlin will not smart-cast to
        // non-null; status below needs the same.
        val cashback = cashback
        if (cashback == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(cashback)
        }
        parcel.writeString(panTail)
        val status = status
        if (status == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeSerializable(cashbackPayoutDate)
        // plasticStatus is a val, so the null check alone smart-casts it.
        if (plasticStatus == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(plasticStatus.name)
        }
        if (xPayEnabled == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // A Boolean goes out as 1 or 0 after its presence flag and is read back as readInt()
            // != 0.
            parcel.writeInt(if (xPayEnabled) 1 else 0)
        }
        if (design == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            design.writeToParcel(parcel, flags)
        }
        if (plasticAvailable == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (plasticAvailable) 1 else 0)
        }
        if (wallets == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many wallets follow.
            parcel.writeInt(wallets.size)
            for (wallet in wallets) {
                wallet.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardDetails> = ParcelCreator()
    }

}
