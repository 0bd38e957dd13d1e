/*
 * Stores and reads bank accounts in the SQLite `BankAccount` table through Room, and serves them
 * as one-shot suspending reads or as flows that re-query when the table changes. Writes go through
 * two statement adapters. Each adapter flattens a BankAccount, including its nested card, card
 * design and currency requisites, into a fixed order of positional parameters that must match its
 * SQL column list. Reads pass a query string and its arguments to readAccounts or straight to
 * BankAccountReader, which turn the result rows back into BankAccount objects. Both adapters turn
 * the correspondent bank and wallet lists into JSON with adapters from one lazily fetched
 * CompanyListConverters instance.
 */
package app.bankaccount

import androidx.room.RoomDatabase
import app.converter.CompanyListConverters
import app.converter.EnumConverters
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.util.DateConverter
import com.qualeto.android.data.network.response.company.AccountType
import com.qualeto.android.data.network.response.company.BankAccount
import kotlinx.coroutines.flow.Flow
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Implements AccountRepository on top of the given RoomDatabase. All reads and writes go through
 * that database's connections, using the Room helpers createFlow and performSuspending. The class
 * keeps no cached account data of its own; its only state is the statement adapters and the lazy
 * converter holder.
 */
internal class AccountDaoImpl(
    private val database: RoomDatabase,
) : AccountRepository {
    /**
     * The CompanyListConverters instance is looked up from the database only when getConverters
     * first runs, usually inside an adapter's bind, and the same instance is reused after that.
     * Kotlin's default lazy is synchronized, so two threads binding at once still trigger a single
     * lookup.
     */
    @JvmField
    val converters = lazy { database.getTypeConverter(CompanyListConverters::class) }
    /**
     * Writes accounts with INSERT OR REPLACE, so saving an account whose key already exists
     * overwrites the stored row instead of failing. saveAccounts and insertAccount both use this
     * one adapter, so a bulk save and a single save behave the same on conflict.
     */
    @JvmField
    val insertAdapter = object : EntityInsertAdapter<BankAccount>() {
        // The 47 column names and the 47 placeholders are in the same order as the bind calls
        // below. Adding, removing or reordering a column means changing this list, the placeholder
        // count and the bind indices together, or values will land in the wrong columns. With OR
        // REPLACE, SQLite deletes any existing row that clashes on a unique key and then inserts
        // the new one.
        override fun createQuery(): String {
            return """
                INSERT OR REPLACE INTO `BankAccount` (`id`,`accNumber`,`accName`,`accType`,`activatedAt`,`bankBic`,`bankInn`,`bankKpp`,`bankKs`,`bankName`,`createdAt`,`currency`,`currencySign`,`dailyLimit`,`displayedIcon`,`name`,`remainingDailyLimit`,`saldo`,`settlementPeriod`,`status`,`address`,`beneficiaryCustomer`,`beneficiaryInstitution`,`beneficiaryBankAddress`,`swift`,`correspondentBanks`,`card_cashback`,`card_panTail`,`card_status`,`card_cashbackPayoutDate`,`card_plasticStatus`,`card_xPayEnabled`,`card_plasticAvailable`,`card_wallets`,`card_design_back`,`card_design_front`,`card_design_name`,`card_design_paySystem`,`card_design_requisitesColor`,`card_design_requisitesPosition`,`currency_requisites_version`,`currency_requisites_data_accountNumber`,`currency_requisites_data_additionalText`,`currency_requisites_data_bankName`,`currency_requisites_data_defaultInformation`,`currency_requisites_data_ifsc`,`currency_requisites_data_vostroAccountNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
            """.trimIndent()
        }

        // Binds every one of the 47 parameters on every call, including those for absent nested
        // objects, so no value is left over from the previous account when the adapter reuses the
        // statement for a list. Each nullable field becomes SQL NULL when it is null; otherwise it
        // is bound with the type its column stores.
        override fun bind(statement: SQLiteStatement, value: BankAccount) {
            val entity = value as BankAccount
            // The id is bound without a null check because bindText takes a non-null String, so
            // every account must carry an id.
            statement.bindText(1, entity.id)
            val _tmpAccNumber: String? = entity.accNumber
            if (_tmpAccNumber == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpAccNumber)
            }
            val _tmpAccName: String? = entity.accName
            if (_tmpAccName == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpAccName)
            }
            // The enum is stored as text produced by EnumConverters.accountTypeName, and a null
            // result is stored as NULL. The accType filters in the queries below compare against
            // this stored text.
            val _tmp: String? = EnumConverters.accountTypeName(entity.accType)
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp)
            }
            // Dates are stored as Long milliseconds from DateConverter.toMillis, and a null date
            // stays NULL. The same conversion is used for createdAt, settlementPeriod and the
            // card's cashbackPayoutDate.
            val _tmp_1: Long? = DateConverter.toMillis(entity.activatedAt)
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmp_1)
            }
            val _tmpBankBic: String? = entity.bankBic
            if (_tmpBankBic == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpBankBic)
            }
            val _tmpBankInn: String? = entity.bankInn
            if (_tmpBankInn == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpBankInn)
            }
            val _tmpBankKpp: String? = entity.bankKpp
            if (_tmpBankKpp == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpBankKpp)
            }
            val _tmpBankKs: String? = entity.bankKs
            if (_tmpBankKs == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpBankKs)
            }
            val _tmpBankName: String? = entity.bankName
            if (_tmpBankName == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpBankName)
            }
            val _tmp_2: Long? = DateConverter.toMillis(entity.createdAt)
            if (_tmp_2 == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmp_2)
            }
            val _tmpCurrency: String? = entity.currency
            if (_tmpCurrency == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpCurrency)
            }
            val _tmpCurrencySign: String? = entity.currencySign
            if (_tmpCurrencySign == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpCurrencySign)
            }
            // Money amounts such as dailyLimit, remainingDailyLimit and saldo are bound as SQLite
            // REAL doubles, not as integers or text.
            val _tmpDailyLimit: Double? = entity.dailyLimit
            if (_tmpDailyLimit == null) {
                statement.bindNull(14)
            } else {
                statement.bindDouble(14, _tmpDailyLimit)
            }
            val _tmpDisplayedIcon: String? = entity.displayedIcon
            if (_tmpDisplayedIcon == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpDisplayedIcon)
            }
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpName)
            }
            val _tmpRemainingDailyLimit: Double? = entity.remainingDailyLimit
            if (_tmpRemainingDailyLimit == null) {
                statement.bindNull(17)
            } else {
                statement.bindDouble(17, _tmpRemainingDailyLimit)
            }
            val _tmpSaldo: Double? = entity.saldo
            if (_tmpSaldo == null) {
                statement.bindNull(18)
            } else {
                statement.bindDouble(18, _tmpSaldo)
            }
            val _tmp_3: Long? = DateConverter.toMillis(entity.settlementPeriod)
            if (_tmp_3 == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, _tmp_3)
            }
            // Status is stored by its value property, not by the enum name. The card design's
            // paySystem, further down, is stored by name, so those two columns hold different
            // kinds of strings.
            val _tmp_4: String? = entity.status?.value
            if (_tmp_4 == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmp_4)
            }
            val _tmpAddress: String? = entity.address
            if (_tmpAddress == null) {
                statement.bindNull(21)
            } else {
                statement.bindText(21, _tmpAddress)
            }
            val _tmpBeneficiaryCustomer: String? = entity.beneficiaryCustomer
            if (_tmpBeneficiaryCustomer == null) {
                statement.bindNull(22)
            } else {
                statement.bindText(22, _tmpBeneficiaryCustomer)
            }
            val _tmpBeneficiaryInstitution: String? = entity.beneficiaryInstitution
            if (_tmpBeneficiaryInstitution == null) {
                statement.bindNull(23)
            } else {
                statement.bindText(23, _tmpBeneficiaryInstitution)
            }
            val _tmpBeneficiaryBankAddress: String? = entity.beneficiaryBankAddress
            if (_tmpBeneficiaryBankAddress == null) {
                statement.bindNull(24)
            } else {
                statement.bindText(24, _tmpBeneficiaryBankAddress)
            }
            val _tmpSwift: String? = entity.swift
            if (_tmpSwift == null) {
                statement.bindNull(25)
            } else {
                statement.bindText(25, _tmpSwift)
            }
            // The list is always written as JSON text through the converter's adapter, and there
            // is no NULL branch here. bindText needs a non-null string, so the adapter's toJson
            // result has to be non-null.
            statement.bindText(26,
                getConverters().correspondentBanksAdapter.toJson(entity.correspondentBanks))
            // The card's fields are flattened into the card_ prefixed columns 27 to 40. When the
            // account has no card, every one of those columns is bound to NULL in the else branch
            // below.
            val cardDetails = entity.cardDetails
            if (cardDetails != null) {
                val _tmpCashback: Int? = cardDetails.cashback
                if (_tmpCashback == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindLong(27, _tmpCashback.toLong())
                }
                val _tmpPanTail: String? = cardDetails.panTail
                if (_tmpPanTail == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, _tmpPanTail)
                }
                val _tmp_5: String? = cardDetails.status?.value
                if (_tmp_5 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindText(29, _tmp_5)
                }
                val _tmp_6: Long? = DateConverter.toMillis(cardDetails.cashbackPayoutDate)
                if (_tmp_6 == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindLong(30, _tmp_6)
                }
                val _tmp_7: String? = cardDetails.plasticStatus?.value
                if (_tmp_7 == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindText(31, _tmp_7)
                }
                // Booleans are stored as integers, 1 for true and 0 for false, and null stays
                // NULL. For example, xPayEnabled = true with plasticAvailable = null binds 1 to
                // parameter 32 and NULL to parameter 33.
                val _tmp_8: Int? = cardDetails.xPayEnabled?.let { if (it) 1 else 0 }
                if (_tmp_8 == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindLong(32, _tmp_8.toLong())
                }
                val _tmp_9: Int? = cardDetails.plasticAvailable?.let { if (it) 1 else 0 }
                if (_tmp_9 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindLong(33, _tmp_9.toLong())
                }
                // Wallets follow the same rule as correspondent banks: JSON text through the
                // shared converters, with no NULL branch. A present card therefore needs a toJson
                // result that is a string.
                statement.bindText(34, getConverters().walletsAdapter.toJson(cardDetails.wallets))
                // The design is nested inside the card and fills columns 35 to 40. If the card
                // exists but has no design, only those six columns are set to NULL, and the card's
                // own columns keep their values.
                val design = cardDetails.design
                if (design != null) {
                    val _tmpBack: String? = design.back
                    if (_tmpBack == null) {
                        statement.bindNull(35)
                    } else {
                        statement.bindText(35, _tmpBack)
                    }
                    val _tmpFront: String? = design.front
                    if (_tmpFront == null) {
                        statement.bindNull(36)
                    } else {
                        statement.bindText(36, _tmpFront)
                    }
                    val _tmpName_1: String? = design.name
                    if (_tmpName_1 == null) {
                        statement.bindNull(37)
                    } else {
                        statement.bindText(37, _tmpName_1)
                    }
                    val _tmp_10: String? = design.paySystem?.name
                    if (_tmp_10 == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindText(38, _tmp_10)
                    }
                    val _tmpRequisitesColor: String? = design.requisitesColor
                    if (_tmpRequisitesColor == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindText(39, _tmpRequisitesColor)
                    }
                    val _tmpRequisitesPosition: String? = design.requisitesPosition
                    if (_tmpRequisitesPosition == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindText(40, _tmpRequisitesPosition)
                    }
                } else {
                    // Without a design, columns 35 to 40 still have to be bound to NULL so that
                    // every placeholder receives a value.
                    statement.bindNull(35)
                    statement.bindNull(36)
                    statement.bindNull(37)
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                }
            } else {
                // With no card, all fourteen card columns, 27 through 40, are set to NULL; this
                // also covers the design columns, which sit inside the card.
                statement.bindNull(27)
                statement.bindNull(28)
                statement.bindNull(29)
                statement.bindNull(30)
                statement.bindNull(31)
                statement.bindNull(32)
                statement.bindNull(33)
                statement.bindNull(34)
                statement.bindNull(35)
                statement.bindNull(36)
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
            }
            // Currency requisites fill columns 41 to 47. The version is stored directly on the
            // requisites, and the six data fields come from the nested data object.
            val currencyRequisites = entity.currencyRequisites
            if (currencyRequisites != null) {
                val _tmpVersion: Int? = currencyRequisites.version
                if (_tmpVersion == null) {
                    statement.bindNull(41)
                } else {
                    statement.bindLong(41, _tmpVersion.toLong())
                }
                // If data is absent while the requisites exist, the version in 41 is still stored,
                // and only columns 42 to 47 become NULL.
                val data = currencyRequisites.data
                if (data != null) {
                    val _tmpAccountNumber: String? = data.accountNumber
                    if (_tmpAccountNumber == null) {
                        statement.bindNull(42)
                    } else {
                        statement.bindText(42, _tmpAccountNumber)
                    }
                    val _tmpAdditionalText: String? = data.additionalText
                    if (_tmpAdditionalText == null) {
                        statement.bindNull(43)
                    } else {
                        statement.bindText(43, _tmpAdditionalText)
                    }
                    val _tmpBankName_1: String? = data.bankName
                    if (_tmpBankName_1 == null) {
                        statement.bindNull(44)
                    } else {
                        statement.bindText(44, _tmpBankName_1)
                    }
                    val _tmpDefaultInformation: String? = data.defaultInformation
                    if (_tmpDefaultInformation == null) {
                        statement.bindNull(45)
                    } else {
                        statement.bindText(45, _tmpDefaultInformation)
                    }
                    val _tmpIfsc: String? = data.ifsc
                    if (_tmpIfsc == null) {
                        statement.bindNull(46)
                    } else {
                        statement.bindText(46, _tmpIfsc)
                    }
                    val _tmpVostroAccountNumber: String? = data.vostroAccountNumber
                    if (_tmpVostroAccountNumber == null) {
                        statement.bindNull(47)
                    } else {
                        statement.bindText(47, _tmpVostroAccountNumber)
                    }
                } else {
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                    statement.bindNull(45)
                    statement.bindNull(46)
                    statement.bindNull(47)
                }
            } else {
                // With no requisites at all, the version and all six data columns are set to NULL.
                statement.bindNull(41)
                statement.bindNull(42)
                statement.bindNull(43)
                statement.bindNull(44)
                statement.bindNull(45)
                statement.bindNull(46)
                statement.bindNull(47)
            }
        }
    }

    init {
        // The delete adapter is created but not kept.
        AccountDeleteAdapter()
    }

    /**
     * Rewrites every column of the row that has the same id as the given account. UPDATE OR ABORT
     * makes SQLite stop the statement and undo its changes when a constraint is violated. No row
     * changes when no stored id matches.
     */
    @JvmField
    val updateAdapter = object : EntityDeleteOrUpdateAdapter<BankAccount>() {
        // The SET list holds the same 47 columns in the same order as the insert. A 48th
        // placeholder in the WHERE clause selects the row by its id.
        override fun createQuery(): String {
            return """
                UPDATE OR ABORT `BankAccount` SET `id` = ?,`accNumber` = ?,`accName` = ?,`accType` = ?,`activatedAt` = ?,`bankBic` = ?,`bankInn` = ?,`bankKpp` = ?,`bankKs` = ?,`bankName` = ?,`createdAt` = ?,`currency` = ?,`currencySign` = ?,`dailyLimit` = ?,`displayedIcon` = ?,`name` = ?,`remainingDailyLimit` = ?,`saldo` = ?,`settlementPeriod` = ?,`status` = ?,`address` = ?,`beneficiaryCustomer` = ?,`beneficiaryInstitution` = ?,`beneficiaryBankAddress` = ?,`swift` = ?,`correspondentBanks` = ?,`card_cashback` = ?,`card_panTail` = ?,`card_status` = ?,`card_cashbackPayoutDate` = ?,`card_plasticStatus` = ?,`card_xPayEnabled` = ?,`card_plasticAvailable` = ?,`card_wallets` = ?,`card_design_back` = ?,`card_design_front` = ?,`card_design_name` = ?,`card_design_paySystem` = ?,`card_design_requisitesColor` = ?,`card_design_requisitesPosition` = ?,`currency_requisites_version` = ?,`currency_requisites_data_accountNumber` = ?,`currency_requisites_data_additionalText` = ?,`currency_requisites_data_bankName` = ?,`currency_requisites_data_defaultInformation` = ?,`currency_requisites_data_ifsc` = ?,`currency_requisites_data_vostroAccountNumber` = ? WHERE `id` = ?
            """.trimIndent()
        }

        // Parameters 1 to 47 are bound exactly as in the insert adapter, with the same converters
        // and the same NULL rules for missing card, design and requisites. Any change to the
        // flattening has to be made in both bind methods.
        override fun bind(statement: SQLiteStatement, value: BankAccount) {
            val entity = value as BankAccount
            statement.bindText(1, entity.id)
            val _tmpAccNumber: String? = entity.accNumber
            if (_tmpAccNumber == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpAccNumber)
            }
            val _tmpAccName: String? = entity.accName
            if (_tmpAccName == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpAccName)
            }
            val _tmp: String? = EnumConverters.accountTypeName(entity.accType)
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmp)
            }
            val _tmp_1: Long? = DateConverter.toMillis(entity.activatedAt)
            if (_tmp_1 == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmp_1)
            }
            val _tmpBankBic: String? = entity.bankBic
            if (_tmpBankBic == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpBankBic)
            }
            val _tmpBankInn: String? = entity.bankInn
            if (_tmpBankInn == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpBankInn)
            }
            val _tmpBankKpp: String? = entity.bankKpp
            if (_tmpBankKpp == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpBankKpp)
            }
            val _tmpBankKs: String? = entity.bankKs
            if (_tmpBankKs == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpBankKs)
            }
            val _tmpBankName: String? = entity.bankName
            if (_tmpBankName == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpBankName)
            }
            val _tmp_2: Long? = DateConverter.toMillis(entity.createdAt)
            if (_tmp_2 == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmp_2)
            }
            val _tmpCurrency: String? = entity.currency
            if (_tmpCurrency == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpCurrency)
            }
            val _tmpCurrencySign: String? = entity.currencySign
            if (_tmpCurrencySign == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpCurrencySign)
            }
            val _tmpDailyLimit: Double? = entity.dailyLimit
            if (_tmpDailyLimit == null) {
                statement.bindNull(14)
            } else {
                statement.bindDouble(14, _tmpDailyLimit)
            }
            val _tmpDisplayedIcon: String? = entity.displayedIcon
            if (_tmpDisplayedIcon == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpDisplayedIcon)
            }
            val _tmpName: String? = entity.name
            if (_tmpName == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpName)
            }
            val _tmpRemainingDailyLimit: Double? = entity.remainingDailyLimit
            if (_tmpRemainingDailyLimit == null) {
                statement.bindNull(17)
            } else {
                statement.bindDouble(17, _tmpRemainingDailyLimit)
            }
            val _tmpSaldo: Double? = entity.saldo
            if (_tmpSaldo == null) {
                statement.bindNull(18)
            } else {
                statement.bindDouble(18, _tmpSaldo)
            }
            val _tmp_3: Long? = DateConverter.toMillis(entity.settlementPeriod)
            if (_tmp_3 == null) {
                statement.bindNull(19)
            } else {
                statement.bindLong(19, _tmp_3)
            }
            val _tmp_4: String? = entity.status?.value
            if (_tmp_4 == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, _tmp_4)
            }
            val _tmpAddress: String? = entity.address
            if (_tmpAddress == null) {
                statement.bindNull(21)
            } else {
                statement.bindText(21, _tmpAddress)
            }
            val _tmpBeneficiaryCustomer: String? = entity.beneficiaryCustomer
            if (_tmpBeneficiaryCustomer == null) {
                statement.bindNull(22)
            } else {
                statement.bindText(22, _tmpBeneficiaryCustomer)
            }
            val _tmpBeneficiaryInstitution: String? = entity.beneficiaryInstitution
            if (_tmpBeneficiaryInstitution == null) {
                statement.bindNull(23)
            } else {
                statement.bindText(23, _tmpBeneficiaryInstitution)
            }
            val _tmpBeneficiaryBankAddress: String? = entity.beneficiaryBankAddress
            if (_tmpBeneficiaryBankAddress == null) {
                statement.bindNull(24)
            } else {
                statement.bindText(24, _tmpBeneficiaryBankAddress)
            }
            val _tmpSwift: String? = entity.swift
            if (_tmpSwift == null) {
                statement.bindNull(25)
            } else {
                statement.bindText(25, _tmpSwift)
            }
            // As with the insert, the correspondent bank list is written as JSON text with no NULL
            // branch.
            statement.bindText(26,
                getConverters().correspondentBanksAdapter.toJson(entity.correspondentBanks))
            val cardDetails = entity.cardDetails
            if (cardDetails != null) {
                val _tmpCashback: Int? = cardDetails.cashback
                if (_tmpCashback == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindLong(27, _tmpCashback.toLong())
                }
                val _tmpPanTail: String? = cardDetails.panTail
                if (_tmpPanTail == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, _tmpPanTail)
                }
                val _tmp_5: String? = cardDetails.status?.value
                if (_tmp_5 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindText(29, _tmp_5)
                }
                val _tmp_6: Long? = DateConverter.toMillis(cardDetails.cashbackPayoutDate)
                if (_tmp_6 == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindLong(30, _tmp_6)
                }
                val _tmp_7: String? = cardDetails.plasticStatus?.value
                if (_tmp_7 == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindText(31, _tmp_7)
                }
                val _tmp_8: Int? = cardDetails.xPayEnabled?.let { if (it) 1 else 0 }
                if (_tmp_8 == null) {
                    statement.bindNull(32)
                } else {
                    statement.bindLong(32, _tmp_8.toLong())
                }
                val _tmp_9: Int? = cardDetails.plasticAvailable?.let { if (it) 1 else 0 }
                if (_tmp_9 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindLong(33, _tmp_9.toLong())
                }
                statement.bindText(34, getConverters().walletsAdapter.toJson(cardDetails.wallets))
                val design = cardDetails.design
                if (design != null) {
                    val _tmpBack: String? = design.back
                    if (_tmpBack == null) {
                        statement.bindNull(35)
                    } else {
                        statement.bindText(35, _tmpBack)
                    }
                    val _tmpFront: String? = design.front
                    if (_tmpFront == null) {
                        statement.bindNull(36)
                    } else {
                        statement.bindText(36, _tmpFront)
                    }
                    val _tmpName_1: String? = design.name
                    if (_tmpName_1 == null) {
                        statement.bindNull(37)
                    } else {
                        statement.bindText(37, _tmpName_1)
                    }
                    val _tmp_10: String? = design.paySystem?.name
                    if (_tmp_10 == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindText(38, _tmp_10)
                    }
                    val _tmpRequisitesColor: String? = design.requisitesColor
                    if (_tmpRequisitesColor == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindText(39, _tmpRequisitesColor)
                    }
                    val _tmpRequisitesPosition: String? = design.requisitesPosition
                    if (_tmpRequisitesPosition == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindText(40, _tmpRequisitesPosition)
                    }
                } else {
                    statement.bindNull(35)
                    statement.bindNull(36)
                    statement.bindNull(37)
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                }
            } else {
                statement.bindNull(27)
                statement.bindNull(28)
                statement.bindNull(29)
                statement.bindNull(30)
                statement.bindNull(31)
                statement.bindNull(32)
                statement.bindNull(33)
                statement.bindNull(34)
                statement.bindNull(35)
                statement.bindNull(36)
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
            }
            val currencyRequisites = entity.currencyRequisites
            if (currencyRequisites != null) {
                val _tmpVersion: Int? = currencyRequisites.version
                if (_tmpVersion == null) {
                    statement.bindNull(41)
                } else {
                    statement.bindLong(41, _tmpVersion.toLong())
                }
                val data = currencyRequisites.data
                if (data != null) {
                    val _tmpAccountNumber: String? = data.accountNumber
                    if (_tmpAccountNumber == null) {
                        statement.bindNull(42)
                    } else {
                        statement.bindText(42, _tmpAccountNumber)
                    }
                    val _tmpAdditionalText: String? = data.additionalText
                    if (_tmpAdditionalText == null) {
                        statement.bindNull(43)
                    } else {
                        statement.bindText(43, _tmpAdditionalText)
                    }
                    val _tmpBankName_1: String? = data.bankName
                    if (_tmpBankName_1 == null) {
                        statement.bindNull(44)
                    } else {
                        statement.bindText(44, _tmpBankName_1)
                    }
                    val _tmpDefaultInformation: String? = data.defaultInformation
                    if (_tmpDefaultInformation == null) {
                        statement.bindNull(45)
                    } else {
                        statement.bindText(45, _tmpDefaultInformation)
                    }
                    val _tmpIfsc: String? = data.ifsc
                    if (_tmpIfsc == null) {
                        statement.bindNull(46)
                    } else {
                        statement.bindText(46, _tmpIfsc)
                    }
                    val _tmpVostroAccountNumber: String? = data.vostroAccountNumber
                    if (_tmpVostroAccountNumber == null) {
                        statement.bindNull(47)
                    } else {
                        statement.bindText(47, _tmpVostroAccountNumber)
                    }
                } else {
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                    statement.bindNull(45)
                    statement.bindNull(46)
                    statement.bindNull(47)
                }
            } else {
                statement.bindNull(41)
                statement.bindNull(42)
                statement.bindNull(43)
                statement.bindNull(44)
                statement.bindNull(45)
                statement.bindNull(46)
                statement.bindNull(47)
            }
            // Parameter 48 fills the WHERE `id` = ? clause. The id is also written into the id
            // column through parameter 1, so the row keeps the same id after the update.
            statement.bindText(48, entity.id)
        }
    }

    /**
     * Returns a flow that runs the lookup again whenever Room reports a change to the BankAccount
     * table. Any write to the table triggers this, even one that touches other rows. It emits null
     * while no row has the given id.
     */
    override fun observeAccount(id: String): Flow<BankAccount?> {
        return createFlow(database, false, arrayOf("BankAccount")) { readAccounts("SELECT * FROM BankAccount WHERE id = ? LIMIT 1", arrayListOf(id), it).firstOrNull() }
    }

    /**
     * Runs on a writable connection inside one transaction, so either every account in the list is
     * written or, if one fails, none is. An existing row with the same key is replaced, as
     * described on insertAdapter.
     */
    override suspend fun saveAccounts(accounts: ArrayList<BankAccount>) {
        performSuspending(database, false, true) { insertAdapter.insert(it, accounts) }
    }

    /**
     * Deletes every row in one write transaction. Flows from this class that watch BankAccount
     * then run their queries again; those returning a list emit an empty list, and the single-row
     * flows emit null.
     */
    override suspend fun clearAccounts() {
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM BankAccount")
            // The step runs the DELETE statement once, and the statement produces no result rows.
            try {
                _stmt.step()
            } finally {
                // The statement is closed in finally, so it is released even when step throws.
                _stmt.close()
            }
        }
    }

    /**
     * Forces the lazy converters on first call and returns the cached instance on later calls. The
     * cast only restates the lazy value's own type.
     */
    fun getConverters(): CompanyListConverters {
        return converters.value as CompanyListConverters
    }

    /**
     * Works like observeAccount but matches on the accNumber column instead of id. LIMIT 1 with no
     * ORDER BY leaves the choice of row to SQLite when several rows share an account number.
     */
    override fun observeAccountNumber(accountNumber: String): Flow<BankAccount?> {
        return createFlow(database, false, arrayOf("BankAccount")) { readAccounts("SELECT * FROM BankAccount WHERE accNumber = ? LIMIT 1", arrayListOf(accountNumber), it).firstOrNull() }
    }

    /**
     * Runs on a read-only connection outside a transaction. It returns the first row the query
     * yields, or null when no row matches.
     */
    override suspend fun fetchAccount(id: String): BankAccount? {
        return performSuspending(database, true, false) { readAccounts("SELECT * FROM BankAccount WHERE accNumber = ? LIMIT 1", arrayListOf(id), it).firstOrNull() }
    }

    /**
     * Inserts or replaces a single account in its own write transaction. It uses the same adapter
     * as saveAccounts, so the same overwrite rule applies.
     */
    override suspend fun insertAccount(account: BankAccount) {
        performSuspending(database, false, true) { insertAdapter.insert(it, account) }
    }

    /**
     * Reads every stored account once. An empty table gives an empty list, not null.
     */
    override suspend fun fetchAccounts(): List<BankAccount> {
        return performSuspending(database, true, false) { readAccounts("SELECT * FROM BankAccount", arrayListOf<Any>(), it) }
    }

    /**
     * Emits the whole table again after every change to BankAccount. It emits an empty list while
     * the table is empty.
     */
    override fun observeAccounts(): Flow<List<BankAccount>> {
        return createFlow(database, false, arrayOf("BankAccount")) { readAccounts("SELECT * FROM BankAccount", arrayListOf<Any>(), it) }
    }

    /**
     * BankAccountReader is passed to createFlow directly as the query block, because it can be
     * invoked with a connection, as readAccounts does. A single-placeholder IN(?) matches the same
     * rows as accType = ?, and the AccountType is bound as its converted name.
     */
    override fun observeAccountsByType(accountType: AccountType): Flow<List<BankAccount>> {
        return createFlow(database, false, arrayOf("BankAccount"),
            BankAccountReader("SELECT * FROM BankAccount WHERE accType IN(?)", arrayListOf(accountType), this)) as Flow<List<BankAccount>>
    }

    /**
     * Returns one account of the given type, or null when none exists. Without an ORDER BY, SQLite
     * decides which row comes first when several accounts share the type.
     */
    override suspend fun fetchAccountByType(accountType: AccountType): BankAccount? {
        return performSuspending(database, true, false) { readAccounts("SELECT * FROM BankAccount WHERE accType = ? LIMIT 1", arrayListOf(accountType), it).firstOrNull() }
    }

    /**
     * Builds the IN list to fit the number of types passed in, so each type gets its own bound
     * parameter. The flow re-runs the query on every change to BankAccount.
     */
    override fun observeAccountList(accTypes: ArrayList<AccountType>): Flow<List<BankAccount>> {
        val _stringBuilder = StringBuilder("SELECT * FROM BankAccount WHERE accType IN(")
        // Adds one comma-separated "?" per type. For example, three types give "IN(?,?,?)", and
        // BankAccountReader binds the three names in list order. An empty list gives "IN()", which
        // SQLite accepts and which matches no rows.
        appendPlaceholders(_stringBuilder, accTypes.size)
        _stringBuilder.append(")")
        return createFlow(database, false, arrayOf("BankAccount"),
            BankAccountReader(_stringBuilder.toString(), accTypes, this)) as Flow<List<BankAccount>>
    }

    /**
     * Runs [sql] on [connection] with [args] bound in order (an AccountType by its converted name,
     * a String as is) and maps every row through BankAccountReader.
     */
    private fun readAccounts(sql: String, args: ArrayList<*>, connection: SQLiteConnection): List<BankAccount> =
        BankAccountReader(sql, args, this).invoke(connection) as List<BankAccount>

    private class AccountDeleteAdapter : EntityDeleteOrUpdateAdapter<BankAccount>() {
        override fun createQuery(): String {
            return "DELETE FROM `BankAccount` WHERE `id` = ?"
        }

        override fun bind(statement: SQLiteStatement, value: BankAccount) {
            statement.bindText(1, (value as BankAccount).id)
        }
    }
}
