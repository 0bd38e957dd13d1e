/*
 * Maps the JSON of a company bank account to a Moshi model that can also cross process boundaries
 * as a Parcelable and be converted into the domain BankAccount. Moshi fills the constructor
 * properties from snake_case keys, and transform() then builds the domain object, mapping the
 * nested enums, card details, correspondent banks and currency requisites. writeToParcel and
 * BankAccountCreator.createFromParcel form a pair that must read and write the same fields in the
 * same order. Each nullable non-String field is preceded by an int flag, 0 for null and 1 for
 * present.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount as DomainBankAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import parcel.ParcelListReader
import transform.Transformer
import java.util.Date

@JsonClass(generateAdapter = true)
data class BankAccount(
    @Json(name = "id") val id: String,
    @Json(name = "acc_number") val accNumber: String?,
    @Json(name = "acc_name") val accName: String?,
    @Json(name = "acc_type") val accType: AccountType?,
    @Json(name = "activated_at") val activatedAt: Date?,
    @Json(name = "bank_bic") val bankBic: String?,
    @Json(name = "bank_inn") val bankInn: String?,
    @Json(name = "bank_kpp") val bankKpp: String?,
    @Json(name = "bank_ks") val bankKs: String?,
    @Json(name = "bank_name") val bankName: String?,
    @Json(name = "card_details") val cardDetails: CardDetails?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "currency_sign") val currencySign: String?,
    @Json(name = "daily_limit") val dailyLimit: Double?,
    @Json(name = "displayed_icon") val displayedIcon: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "remaining_daily_limit") val remainingDailyLimit: Double?,
    @Json(name = "saldo") var saldo: Double?,
    @Json(name = "settlement_period") val settlementPeriod: Date?,
    @Json(name = "status") val status: BankAccountStatus?,
    @Json(name = "address") val address: String?,
    @Json(name = "beneficiary_customer") val beneficiaryCustomer: String?,
    @Json(name = "beneficiary_institution") val beneficiaryInstitution: String?,
    @Json(name = "beneficiary_bank_address") val beneficiaryBankAddress: String?,
    @Json(name = "swift") val swift: String?,
    @Json(name = "correspondent_banks") val correspondentBanks: List<CorrespondentBank>?,
    @Json(name = "currency_requisites") val currencyRequisites: CurrencyRequisites?
) : Parcelable, Transformer<DomainBankAccount> {

    // Every nullable nested value stays null in the domain object rather than falling back to a
    // default.
    override fun transform(): DomainBankAccount {
        // Enums are mapped to the domain model by matching constant names
        val domainAccType = accType?.let { type ->
            com.qualeto.android.domain.entity.organization.AccountType.values().first { it.name == type.name }
        }
        // The nested card details convert through their own transform(), so their mapping rules
        // live in that type.
        val domainCardDetails = cardDetails?.transform()
        // As with accType, first{} throws NoSuchElementException if the domain enum has no
        // constant with the same name. Renaming a constant on only one side therefore breaks
        // conversion at runtime, not at compile time.
        val domainStatus = status?.let { accountStatus ->
            DomainBankAccount.BankAccountStatus.values().first { it.name == accountStatus.name }
        }
        // Correspondent banks are copied field by field. A null list stays null, while an empty
        // list stays empty.
        val domainBanks = correspondentBanks?.map { bank: CorrespondentBank ->
            DomainBankAccount.CorrespondentBank(bank.account, bank.name, bank.swift)
        }
        // The requisites wrapper can exist while its data is null. In that case only the version
        // carries over.
        val domainRequisites = currencyRequisites?.let { requisites: CurrencyRequisites ->
            DomainBankAccount.CurrencyRequisites(
                requisites.data?.let { d ->
                    DomainBankAccount.CurrencyRequisites.CurrencyRequisitesData(
                        d.accountNumber,
                        d.additionalText,
                        d.bankName,
                        d.defaultInformation,
                        d.ifsc,
                        d.vostroAccountNumber
                    )
                },
                requisites.version
            )
        }

        // Arguments are positional, so they must follow DomainBankAccount's parameter order. Note
        // that domainAccType sits between accNumber and accName, unlike the order of this class's
        // own properties.
        return DomainBankAccount(
            id, accNumber, domainAccType, accName, activatedAt, bankBic, bankInn, bankKpp, bankKs, bankName,
            domainCardDetails, createdAt, currency, currencySign, dailyLimit, displayedIcon, name,
            remainingDailyLimit, saldo, settlementPeriod, domainStatus, address, beneficiaryCustomer,
            beneficiaryInstitution, beneficiaryBankAddress, swift, domainBanks, domainRequisites
        )
    }

    // Because this property is declared in the class body rather than the constructor, the data
    // class leaves it out of equals, hashCode, copy and toString.
    @Json(name = "blocking_rules")
    var blockingRules: List<BlockingRule>? = null

    // Zero signals that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.accNumber)
        dest.writeString(this.accName)
        // Enums travel as their constant name behind a presence flag. The reader rebuilds them
        // with valueOf, which throws if the name is unknown.
        if (this.accType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.accType.name)
        }
        // Dates go through writeSerializable, which also accepts null, so they need no presence
        // flag.
        dest.writeSerializable(this.activatedAt)
        dest.writeString(this.bankBic)
        dest.writeString(this.bankInn)
        dest.writeString(this.bankKpp)
        dest.writeString(this.bankKs)
        dest.writeString(this.bankName)
        // The card details write themselves straight into the same parcel. The reader must
        // therefore call CardDetails.CREATOR at exactly this position.
        if (this.cardDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.cardDetails.writeToParcel(dest, flags)
        }
        dest.writeSerializable(this.createdAt)
        dest.writeString(this.currency)
        dest.writeString(this.currencySign)
        // Primitive doubles cannot encode null, so a flag precedes each one. For example, a null
        // dailyLimit writes only 0, while 5000.0 writes 1 followed by 5000.0.
        if (this.dailyLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeDouble(this.dailyLimit)
        }
        dest.writeString(this.displayedIcon)
        dest.writeString(this.name)
        if (this.remainingDailyLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeDouble(this.remainingDailyLimit)
        }
        // saldo is a mutable var, so it is copied into a local before the null check. This lets
        // the smart cast to Double apply.
        val saldo = this.saldo
        if (saldo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeDouble(saldo)
        }
        dest.writeSerializable(this.settlementPeriod)
        if (this.status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.status.name)
        }
        dest.writeString(this.address)
        dest.writeString(this.beneficiaryCustomer)
        dest.writeString(this.beneficiaryInstitution)
        dest.writeString(this.beneficiaryBankAddress)
        dest.writeString(this.swift)
        // The reader expects a flag, then a size that it reads before looping over
        // CorrespondentBank.CREATOR. Any change to how the header is written has to stay in step
        // with that read.
        if (this.correspondentBanks == null) {
            dest.writeInt(0)
        } else {
            val it = text.ParcelListWriter.writeHeaderAndIterate(dest, 1, this.correspondentBanks)
            while (it.hasNext()) {
                val item = it.next() as CorrespondentBank
                item.writeToParcel(dest, flags)
            }
        }
        // This is the last field written, matching the last argument read in createFromParcel.
        if (this.currencyRequisites == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.currencyRequisites.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<BankAccount> = BankAccountCreator()
    }

    class BankAccountCreator : android.os.Parcelable.Creator<BankAccount> {
        /**
         * Each read consumes the parcel in the order writeToParcel wrote it. Reordering, adding or
         * removing a field on one side alone shifts every later read. The id is read with !!
         * because writeToParcel always stores a non-null id.
         */
        override fun createFromParcel(source: android.os.Parcel): BankAccount {
            return BankAccount(
                source.readString()!!,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else AccountType.valueOf(source.readString()!!),
                source.readSerializable() as java.util.Date?,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else CardDetails.CREATOR.createFromParcel(source),
                source.readSerializable() as java.util.Date?,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readSerializable() as java.util.Date?,
                if (source.readInt() == 0) null else BankAccountStatus.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else {
                    // The counter i is advanced only by the index that readListItem returns. The
                    // loop ends when that index equals the size that was read.
                    val size = source.readInt()
                    val list = java.util.ArrayList<CorrespondentBank>(size)
                    var i = 0
                    while (i != size) {
                        i = ParcelListReader.readListItem(CorrespondentBank.CREATOR, source, list, i, 1)
                    }
                    list
                },
                if (source.readInt() == 0) null else CurrencyRequisites.CREATOR.createFromParcel(source)
            )
        }

        /**
         * Parcelable.Creator requires this method, and it returns an array of nulls with the
         * requested length.
         */
        override fun newArray(size: Int): Array<BankAccount?> = arrayOfNulls(size)
    }
}
