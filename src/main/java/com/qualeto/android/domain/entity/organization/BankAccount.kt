/*
 * Holds a bank account record together with its card, card design, wallet, correspondent bank,
 * currency requisite and blocking rule details, and lets each of these types pass through an
 * Android Parcel by hand-written serialization. Each Parcelable type pairs a writeToParcel method
 * with a nested Creator whose createFromParcel reads the same fields in the same order, so the two
 * must always be changed together. Nested objects are written inline by calling their own
 * writeToParcel and read back through their CREATOR. As a result, BankAccount's parcel layout
 * contains the layouts of CardDetails, Design, Wallet, CorrespondentBank and CurrencyRequisites.
 * Two helpers turn the currency code and sign into currency objects for other layers.
 */
package com.qualeto.android.domain.entity.organization

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.services.exchange.Rate
import app.model.Currency2 as Currency
import java.util.Date

@Keep
data class BankAccount(
    val id: String,
    val accNumber: String?,
    val accType: AccountType?,
    val accName: String?,
    val activatedAt: Date?,
    val bankBic: String?,
    val bankInn: String?,
    val bankKpp: String?,
    val bankKs: String?,
    val bankName: String?,
    val cardDetails: CardDetails?,
    val createdAt: Date?,
    val currencyCode: String?,
    val currencySign: String?,
    val dailyLimit: Double?,
    val displayedIcon: String?,
    val name: String?,
    val remainingDailyLimit: Double?,
    var saldo: Double?,
    val settlementPeriod: Date?,
    val status: BankAccountStatus?,
    val address: String?,
    val beneficiaryCustomer: String?,
    val beneficiaryInstitution: String?,
    val beneficiaryBankAddress: String?,
    val swift: String?,
    val correspondentBanks: List<CorrespondentBank>?,
    val currencyRequisites: CurrencyRequisites?
) : Parcelable {
    /**
     * Each status carries a wire string in value, but parcelling writes name instead: AML_CFT
     * travels as "AML_CFT", not "aml/cft". Renaming a constant changes which names valueOf accepts
     * when reading.
     */
    enum class BankAccountStatus(val value: String) {
        ACTIVE("active"),
        CREATED("created"),
        RESERVED("reserved"),
        ACTIVATING("activating"),
        AML_CFT("aml/cft"),
        CLOSED("closed"),
        DAILY_LIMIT("daily_limit"),
        MARKED_FOR_CLOSE("marked_for_close"),
        BLOCKED("blocked")
    }

    /**
     * Card states are stored in a parcel by constant name and restored with valueOf, which throws
     * IllegalArgumentException for a name it does not know.
     */
    enum class CardStatus {
        ACTIVE,
        CLOSED,
        DAILY_LIMIT,
        BLOCKED,
    }

    /**
     * Wallet kinds are attached to a card through Wallet.walletType and, like the other enums
     * here, are parcelled by name.
     */
    enum class WalletType {
        APPLE_PAY,
        GOOGLE_PAY,
        SAMSUNG_PAY,
        MIR_PAY,
        HUAWEI_PAY,
    }

    enum class PlasticStatus {
        NO_PLASTIC,
        ORDERED,
        ACTIVE,
    }

    /**
     * Used only by BlockingRuleDetails.subType.
     */
    enum class BlockingSubType {
        DAILY_LIMIT,
        PARTIALLY_BLOCKED,
        FULL_LOCK,
    }

    /**
     * Used only by BlockingRule.blockingType.
     */
    enum class BlockingType {
        AML_CFT,
        FSSP,
        FNS,
    }

    /**
     * Used only by Design.paySystem.
     */
    enum class PaymentSystem {
        MIR,
        VISA,
    }

    /**
     * Card attributes held in BankAccount.cardDetails. BankAccount writes them inline right after
     * their presence flag, so this layout becomes part of BankAccount's layout.
     */
    data class CardDetails(
        val cashback: Int?,
        val panTail: String?,
        val status: CardStatus?,
        val cashbackPayoutDate: Date?,
        val plasticStatus: PlasticStatus?,
        val xPayEnabled: Boolean?,
        val design: Design?,
        val plasticAvailable: Boolean?,
        val wallets: List<Wallet>?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardDetails> = CardDetailsCreator()
        }

        /**
         * Returning 0 means no file descriptors are written; the same holds for every type here.
         */
        override fun describeContents(): Int = 0

        /**
         * The field order here must match createFromParcel below exactly, because a parcel stores
         * no field names. For example, cashback 5, panTail "1234" and status null give the ints 1
         * and 5, then the string "1234", then 0, all before the date.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (cashback != null) {
                parcel.writeInt(1)
                parcel.writeInt(cashback)
            } else {
                parcel.writeInt(0)
            }
            // panTail has no flag because writeString records null itself and readString returns
            // it.
            parcel.writeString(panTail)
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(status.name)
            }
            // The date is written as a Serializable object; readSerializable gives it back, and
            // the cast to Date? accepts null.
            parcel.writeSerializable(cashbackPayoutDate)
            if (plasticStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(plasticStatus.name)
            }
            // A present Boolean takes two ints: the flag 1, then 1 for true or 0 for false. A null
            // Boolean takes only the single 0.
            if (xPayEnabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (xPayEnabled) 1 else 0)
            }
            // Design writes its own fields inline here. The reader mirrors this through
            // Design.CREATOR rather than readParcelable, so no class name is stored.
            if (design == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                design.writeToParcel(parcel, flags)
            }
            if (plasticAvailable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (plasticAvailable) 1 else 0)
            }
            // A list is written as a flag, a count, then each wallet's fields in order. null gives
            // 0, while an empty list gives 1 then 0, so the two stay distinct after reading. Two
            // wallets give 1, 2, then both wallet layouts.
            if (wallets == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(wallets.size)
                for (wallet in wallets) {
                    wallet.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * Reads fields in the order writeToParcel wrote them. Kotlin evaluates the named arguments
         * top to bottom, which keeps each readInt aligned with the flag it belongs to.
         */
        class CardDetailsCreator : Parcelable.Creator<CardDetails> {
            override fun createFromParcel(parcel: Parcel): CardDetails =
                CardDetails(
                    cashback = if (parcel.readInt() == 0) null else parcel.readInt(),
                    panTail = parcel.readString(),
                    status = if (parcel.readInt() == 0) null else CardStatus.valueOf(parcel.readString()!!),
                    cashbackPayoutDate = parcel.readSerializable() as Date?,
                    plasticStatus = if (parcel.readInt() == 0) null else PlasticStatus.valueOf(parcel.readString()!!),
                    xPayEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    design = if (parcel.readInt() == 0) null else Design.CREATOR.createFromParcel(parcel),
                    plasticAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    wallets = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The count read here sizes the ArrayList, and repeat then reads exactly
                        // that many wallets, each through Wallet.CREATOR.
                        val size = parcel.readInt()
                        val list = ArrayList<Wallet>(size)
                        repeat(size) { list.add(Wallet.CREATOR.createFromParcel(parcel)) }
                        list
                    },
                )

            /**
             * The framework uses this to make typed arrays; every slot starts as null.
             */
            override fun newArray(size: Int): Array<CardDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * A card's wallet entry: whether it is available and which wallet type it is. For example,
     * available true with GOOGLE_PAY writes the ints 1, 1, 1 and then the string "GOOGLE_PAY";
     * with both fields null it writes just 0, 0.
     */
    data class Wallet(
        val available: Boolean?,
        val walletType: WalletType?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Wallet> = WalletCreator()
        }

        /**
         * Overrides the data class toString so that walletType is printed under the label name.
         */
        override fun toString(): String = "Wallet(available=$available, name=$walletType)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (available == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (available) 1 else 0)
            }
            if (walletType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(walletType.name)
            }
        }

        class WalletCreator : Parcelable.Creator<Wallet> {
            /**
             * walletType uses the flag test in reversed form (!= 0 first) but reads the same
             * layout as the other flagged fields.
             */
            override fun createFromParcel(parcel: Parcel): Wallet =
                Wallet(
                    available = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    walletType = if (parcel.readInt() != 0) WalletType.valueOf(parcel.readString()!!) else null
                )

            override fun newArray(size: Int): Array<Wallet?> = arrayOfNulls(size)
        }
    }

    /**
     * Card design. Besides its parcelled fields, it carries an isSelected flag kept outside the
     * constructor.
     */
    @Keep
    data class Design(
        val back: String?,
        val front: String?,
        val name: String?,
        val paySystem: PaymentSystem?,
        val requisitesColor: String?,
        val requisitesPosition: String?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Design> = DesignCreator()
        }

        /**
         * Because it is declared in the body, isSelected is left out of equals, hashCode, toString
         * and copy. writeToParcel never writes it either, so a Design read from a parcel always
         * starts with false.
         */
        var isSelected: Boolean = false

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // back, front and name are plain strings written without flags. Only paySystem needs
            // the 0/1 marker, because it is an enum written by name.
            dest.writeString(back)
            dest.writeString(front)
            dest.writeString(name)
            if (paySystem == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(paySystem.name)
            }
            dest.writeString(requisitesColor)
            dest.writeString(requisitesPosition)
        }

        class DesignCreator : Parcelable.Creator<Design> {
            override fun createFromParcel(parcel: Parcel): Design =
                Design(
                    back = parcel.readString(),
                    front = parcel.readString(),
                    name = parcel.readString(),
                    paySystem = if (parcel.readInt() == 0) null else PaymentSystem.valueOf(parcel.readString()!!),
                    requisitesColor = parcel.readString(),
                    requisitesPosition = parcel.readString(),
                )

            override fun newArray(size: Int): Array<Design?> = arrayOfNulls(size)
        }
    }

    /**
     * An entry of BankAccount.correspondentBanks. All three fields are strings, so its layout is
     * three writeString calls with no flags.
     */
    data class CorrespondentBank(
        val account: String?,
        val name: String?,
        val swift: String?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CorrespondentBank> = CorrespondentBankCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(account)
            parcel.writeString(name)
            parcel.writeString(swift)
        }

        /**
         * Reads account, name and swift in the same order they were written.
         */
        class CorrespondentBankCreator : Parcelable.Creator<CorrespondentBank> {
            override fun createFromParcel(parcel: Parcel): CorrespondentBank =
                CorrespondentBank(
                    account = parcel.readString(),
                    name = parcel.readString(),
                    swift = parcel.readString()
                )

            override fun newArray(size: Int): Array<CorrespondentBank?> = arrayOfNulls(size)
        }
    }

    /**
     * A wrapper holding an optional data block and an optional version number, each behind its own
     * presence flag.
     */
    data class CurrencyRequisites(
        val data: CurrencyRequisitesData?,
        val version: Int?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CurrencyRequisites> = CurrencyRequisitesCreator()
        }

        /**
         * Six string fields are written in declaration order without flags; null strings come back
         * as null.
         */
        data class CurrencyRequisitesData(
            val accountNumber: String?,
            val additionalText: String?,
            val bankName: String?,
            val defaultInformation: String?,
            val ifsc: String?,
            val vostroAccountNumber: String?,
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CurrencyRequisitesData> = CurrencyRequisitesDataCreator()
            }

            /**
             * This custom toString labels the class as Data rather than CurrencyRequisitesData.
             */
            override fun toString(): String =
                "Data(accountNumber=$accountNumber, additionalText=$additionalText, bankName=$bankName, " +
                    "defaultInformation=$defaultInformation, ifsc=$ifsc, vostroAccountNumber=$vostroAccountNumber)"

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(accountNumber)
                parcel.writeString(additionalText)
                parcel.writeString(bankName)
                parcel.writeString(defaultInformation)
                parcel.writeString(ifsc)
                parcel.writeString(vostroAccountNumber)
            }

            class CurrencyRequisitesDataCreator : Parcelable.Creator<CurrencyRequisitesData> {
                override fun createFromParcel(parcel: Parcel): CurrencyRequisitesData =
                    CurrencyRequisitesData(
                        accountNumber = parcel.readString(),
                        additionalText = parcel.readString(),
                        bankName = parcel.readString(),
                        defaultInformation = parcel.readString(),
                        ifsc = parcel.readString(),
                        vostroAccountNumber = parcel.readString()
                    )

                override fun newArray(size: Int): Array<CurrencyRequisitesData?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * data is written as a flag followed by its six strings inline; version is a flag followed
         * by the int. For example, data null and version 2 give the ints 0, 1, 2.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                data.writeToParcel(parcel, flags)
            }
            if (version == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(version)
            }
        }

        class CurrencyRequisitesCreator : Parcelable.Creator<CurrencyRequisites> {
            override fun createFromParcel(parcel: Parcel): CurrencyRequisites =
                CurrencyRequisites(
                    data = if (parcel.readInt() == 0) null else CurrencyRequisitesData.CREATOR.createFromParcel(parcel),
                    version = if (parcel.readInt() != 0) parcel.readInt() else null
                )

            override fun newArray(size: Int): Array<CurrencyRequisites?> = arrayOfNulls(size)
        }
    }

    /**
     * Amounts tied to a blocking rule. Each Double is written as a flag and then writeDouble, so a
     * present 0.0 stays distinct from null.
     */
    data class BlockingRuleDetails(
        val subType: BlockingSubType?,
        val dailyLimit: Double?,
        val remainingDailyLimit: Double?,
        val blockSum: Double?,
        val holdSum: Double?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlockingRuleDetails> = BlockingRuleDetailsCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (subType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(subType.name)
            }
            if (dailyLimit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(dailyLimit)
            }
            if (remainingDailyLimit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(remainingDailyLimit)
            }
            if (blockSum == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(blockSum)
            }
            if (holdSum == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(holdSum)
            }
        }

        /**
         * Reads the five flagged fields in write order. The last one uses the reversed flag test,
         * with the same meaning.
         */
        class BlockingRuleDetailsCreator : Parcelable.Creator<BlockingRuleDetails> {
            override fun createFromParcel(parcel: Parcel): BlockingRuleDetails =
                BlockingRuleDetails(
                    subType = if (parcel.readInt() == 0) null else BlockingSubType.valueOf(parcel.readString()!!),
                    dailyLimit = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    remainingDailyLimit = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    blockSum = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    holdSum = if (parcel.readInt() != 0) parcel.readDouble() else null
                )

            override fun newArray(size: Int): Array<BlockingRuleDetails?> = arrayOfNulls(size)
        }
    }

    /**
     * A blocking rule for an account that embeds BlockingRuleDetails inline when present.
     * accountType is written by enum name and read back with AccountType.valueOf.
     */
    data class BlockingRule(
        val ruleId: Int?,
        val accountType: AccountType?,
        val accountNumber: String?,
        val blockingType: BlockingType?,
        val details: BlockingRuleDetails?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BlockingRule> = BlockingRuleCreator()
        }

        /**
         * Shortened labels (id, accType, accNumber) replace the property names in this toString.
         */
        override fun toString(): String =
            "BlockingRule(id=$ruleId, accType=$accountType, accNumber=$accountNumber, " +
                "blockingType=$blockingType, details=$details)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (ruleId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(ruleId)
            }
            if (accountType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(accountType.name)
            }
            // accountNumber sits between two flagged enums with no flag of its own, relying on
            // writeString's own null handling.
            parcel.writeString(accountNumber)
            if (blockingType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(blockingType.name)
            }
            if (details == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                details.writeToParcel(parcel, flags)
            }
        }

        class BlockingRuleCreator : Parcelable.Creator<BlockingRule> {
            /**
             * Mirrors writeToParcel. details is read through BlockingRuleDetails.CREATOR directly
             * after the blockingType value.
             */
            override fun createFromParcel(parcel: Parcel): BlockingRule =
                BlockingRule(
                    ruleId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    accountType = if (parcel.readInt() == 0) null else AccountType.valueOf(parcel.readString()!!),
                    accountNumber = parcel.readString(),
                    blockingType = if (parcel.readInt() == 0) null else BlockingType.valueOf(parcel.readString()!!),
                    details = if (parcel.readInt() != 0) BlockingRuleDetails.CREATOR.createFromParcel(parcel) else null
                )

            override fun newArray(size: Int): Array<BlockingRule?> = arrayOfNulls(size)
        }
    }

    /**
     * Builds a new Currency from currencyCode and currencySign on each access. Nothing is cached,
     * and either value may be null.
     */
    val currency: Currency get() = Currency(currencyCode, currencySign)

    /**
     * Uses the same two fields as currency, packed into Rate.Currency instead.
     */
    fun getRateCurrency(): Rate.Currency = Rate.Currency(code = currencyCode, symbol = currencySign)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccount> = BankAccountCreator()
    }

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null and written first. The reader applies !! to it, so a parcel whose first
        // string is null fails with a NullPointerException.
        parcel.writeString(id)
        parcel.writeString(accNumber)
        if (accType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(accType.name)
        }
        parcel.writeString(accName)
        // Dates use writeSerializable; this covers activatedAt, createdAt and settlementPeriod.
        parcel.writeSerializable(activatedAt)
        parcel.writeString(bankBic)
        parcel.writeString(bankInn)
        parcel.writeString(bankKpp)
        parcel.writeString(bankKs)
        parcel.writeString(bankName)
        // CardDetails is written inline, so its whole layout, including any design and wallets,
        // sits between bankName and createdAt in the parcel.
        if (cardDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cardDetails.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(createdAt)
        parcel.writeString(currencyCode)
        parcel.writeString(currencySign)
        if (dailyLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(dailyLimit)
        }
        parcel.writeString(displayedIcon)
        parcel.writeString(name)
        if (remainingDailyLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(remainingDailyLimit)
        }
        // saldo is a var, so Kotlin cannot smart-cast it after a null check. Reading it once into
        // a local gives a stable value to test and write.
        val saldo = this.saldo
        if (saldo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(saldo)
        }
        parcel.writeSerializable(settlementPeriod)
        // Written by constant name, not by value, and read back with BankAccountStatus.valueOf.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        parcel.writeString(address)
        parcel.writeString(beneficiaryCustomer)
        parcel.writeString(beneficiaryInstitution)
        parcel.writeString(beneficiaryBankAddress)
        parcel.writeString(swift)
        // Uses the same list layout as the card's wallets: a flag, a count, then each bank's three
        // strings. For example, two banks give 1, 2 and then six strings; an empty list gives 1,
        // 0.
        if (correspondentBanks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(correspondentBanks.size)
            for (bank in correspondentBanks) {
                bank.writeToParcel(parcel, flags)
            }
        }
        // Written last, and the reader also ends with it. Any field added to either side must go
        // in the same position in both.
        if (currencyRequisites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currencyRequisites.writeToParcel(parcel, flags)
        }
    }

    class BankAccountCreator : Parcelable.Creator<BankAccount> {
        /**
         * The argument order mirrors writeToParcel field for field. Because the named arguments
         * run top to bottom, moving one line here without moving its writer misreads every field
         * after it.
         */
        override fun createFromParcel(parcel: Parcel): BankAccount =
            BankAccount(
                id = parcel.readString()!!,
                accNumber = parcel.readString(),
                accType = if (parcel.readInt() == 0) null else AccountType.valueOf(parcel.readString()!!),
                accName = parcel.readString(),
                activatedAt = parcel.readSerializable() as Date?,
                bankBic = parcel.readString(),
                bankInn = parcel.readString(),
                bankKpp = parcel.readString(),
                bankKs = parcel.readString(),
                bankName = parcel.readString(),
                cardDetails = if (parcel.readInt() == 0) null else CardDetails.CREATOR.createFromParcel(parcel),
                createdAt = parcel.readSerializable() as Date?,
                currencyCode = parcel.readString(),
                currencySign = parcel.readString(),
                dailyLimit = if (parcel.readInt() == 0) null else parcel.readDouble(),
                displayedIcon = parcel.readString(),
                name = parcel.readString(),
                remainingDailyLimit = if (parcel.readInt() == 0) null else parcel.readDouble(),
                saldo = if (parcel.readInt() == 0) null else parcel.readDouble(),
                settlementPeriod = parcel.readSerializable() as Date?,
                status = if (parcel.readInt() == 0) null else BankAccountStatus.valueOf(parcel.readString()!!),
                address = parcel.readString(),
                beneficiaryCustomer = parcel.readString(),
                beneficiaryInstitution = parcel.readString(),
                beneficiaryBankAddress = parcel.readString(),
                swift = parcel.readString(),
                correspondentBanks = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count sizes the list, and repeat reads that many banks through
                    // CorrespondentBank.CREATOR.
                    val size = parcel.readInt()
                    val list = ArrayList<CorrespondentBank>(size)
                    repeat(size) { list.add(CorrespondentBank.CREATOR.createFromParcel(parcel)) }
                    list
                },
                currencyRequisites = if (parcel.readInt() == 0) null else CurrencyRequisites.CREATOR.createFromParcel(parcel)
            )

        /**
         * Allocates an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<BankAccount?> = arrayOfNulls(size)
    }
}
