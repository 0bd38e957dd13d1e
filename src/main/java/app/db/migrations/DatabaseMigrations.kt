/*
 * Defines the Room schema steps from version 49 to 71. Each step is a Migration subclass whose
 * migrate runs raw SQL on the database it is given. The object holds one shared instance per step
 * as a val. Room chains the steps by the start and end versions passed to each constructor, so a
 * database at 55 runs 55→56, then 56→57, and so on in order. Most steps only add nullable columns
 * or create tables. Step 68→69 copies ClientDetails rows into a new client_details table before
 * dropping three older tables. No step keeps state between calls.
 */
package app.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /**
     * Each val is built once, when the object is first accessed. Room links the steps by their
     * constructor versions, not by these names. A missing version in the chain leaves Room with no
     * path across it.
     */
    val MIGRATION_49_50 = Migration49To50()
    val MIGRATION_50_51 = Migration50To51()
    val MIGRATION_51_52 = Migration51To52()
    val MIGRATION_52_53 = Migration52To53()
    val MIGRATION_53_54 = Migration53To54()
    val MIGRATION_54_55 = Migration54To55()
    val MIGRATION_55_56 = Migration55To56()
    val MIGRATION_56_57 = Migration56To57()
    val MIGRATION_57_58 = Migration57To58()
    val MIGRATION_58_59 = Migration58To59()
    val MIGRATION_59_60 = Migration59To60()
    val MIGRATION_60_61 = Migration60To61()
    val MIGRATION_61_62 = Migration61To62()
    val MIGRATION_62_63 = Migration62To63()
    val MIGRATION_63_64 = Migration63To64()
    val MIGRATION_64_65 = Migration64To65()
    val MIGRATION_65_66 = Migration65To66()
    val MIGRATION_66_67 = Migration66To67()
    val MIGRATION_67_68 = Migration67To68()
    val MIGRATION_68_69 = Migration68To69()
    val MIGRATION_69_70 = Migration69To70()
    val MIGRATION_70_71 = Migration70To71()

    class Migration49To50 : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ADD COLUMN appends a nullable TEXT column, so rows already in Organization read NULL
            // here until they are written again.
            database.execSQL("ALTER TABLE Organization ADD COLUMN detailshortName TEXT")
        }
    }

    class Migration50To51 : Migration(50, 51) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS turns this into a no-op when BlockingRule is already present, even if
            // its columns differ. In that case Room's schema check after migration reports the
            // mismatch instead.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `BlockingRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `accType` TEXT," +
                        " `blockingType` TEXT, `details_subType` TEXT, `details_dailyLimit` REAL, `details_remainingDailyLimit` REAL)"
            )
        }
    }

    class Migration51To52 : Migration(51, 52) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `ClientDetails` ADD COLUMN `chatEnabled` INTEGER")
        }
    }

    class Migration52To53 : Migration(52, 53) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Without IF EXISTS, this statement throws when RkoStatus is absent, so the step needs
            // a database that still has the table. Its rows are discarded.
            database.execSQL("DROP TABLE RkoStatus;")
        }
    }

    class Migration53To54 : Migration(53, 54) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // primaryKey is a NOT NULL INTEGER without AUTOINCREMENT. City and address fields are
            // flattened into prefixed columns such as cityname and addressstreet. Steps 59→60,
            // 61→62 and 65→66 add more columns to this table, and 68→69 drops it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Appointment` (`primaryKey` INTEGER NOT NULL, `id` TEXT, `status` TEXT," +
                        " `time` INTEGER, `comment` TEXT, `type` TEXT, `citycityId` TEXT, `cityname` TEXT, `citykladrId` TEXT, `cityremoteSuitable`" +
                        " INTEGER, `cityregion` TEXT, `addressblock` TEXT, `addresscityId` TEXT, `addresscityName` TEXT, `addressgeoLat` TEXT, `addressgeoLon`" +
                        " TEXT, `addresshouse` TEXT, `addressisSuitable` INTEGER, `addresskladrId` TEXT, `addressregion` TEXT, `addresssettlement` TEXT," +
                        " `addressstreet` TEXT, `addresszoneId` INTEGER, PRIMARY KEY(`primaryKey`))"
            )
        }
    }

    class Migration54To55 : Migration(54, 55) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The two statements run in order. If the second throws, the exception leaves migrate
            // and the upgrade transaction is rolled back, so neither column is kept.
            database.execSQL("ALTER TABLE `ClientDetails` ADD COLUMN `inn` TEXT")
            database.execSQL("ALTER TABLE `ClientDetails` ADD COLUMN `searchByInnStatus` TEXT")
        }
    }

    class Migration55To56 : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ApplicationForm takes a caller-supplied primaryKey. Every other column is nullable,
            // so a row can hold only its key.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ApplicationForm` (`primaryKey` INTEGER NOT NULL, `usn6` INTEGER," +
                        " `employees` INTEGER, `acquiring` INTEGER, `currencyOperations` INTEGER, `taxPatent` INTEGER, `paidTaxesInCurrentYear` INTEGER, `incomeInOtherBanks`" +
                        " INTEGER, `snils` TEXT, PRIMARY KEY(`primaryKey`))"
            )
        }
    }

    class Migration56To57 : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Depends on BlockingRule having been created by step 50→51.
            database.execSQL("ALTER TABLE `BlockingRule` ADD COLUMN `details_blockSum` REAL")
            database.execSQL("ALTER TABLE `BlockingRule` ADD COLUMN `details_holdSum` REAL")
        }
    }

    class Migration57To58 : Migration(57, 58) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // BankAccount is not created in this object, so it must exist before version 49.
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_cashbackPayoutDate` INTEGER")
        }
    }

    class Migration58To59 : Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `SelectedCompany` (`id` INTEGER NOT NULL, `inn` TEXT," +
                        " `name` TEXT, `ogrn` TEXT, `kpp` TEXT, `city` TEXT, `cityKladrId` TEXT, `cityWithType` TEXT, `postalCode` TEXT, `regionWithType` TEXT, `settlementWithType`" +
                        " TEXT, PRIMARY KEY(`id`))"
            )
        }
    }

    class Migration59To60 : Migration(59, 60) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `Appointment` ADD COLUMN `addressflat` TEXT")
            // One step touches two tables. Appointment comes from step 53→54.
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_plasticStatus` TEXT")
        }
    }

    class Migration60To61 : Migration(60, 61) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_xPayEnabled` INTEGER")
        }
    }

    class Migration61To62 : Migration(61, 62) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `Appointment` ADD COLUMN `addressblockType` TEXT")
        }
    }

    class Migration62To63 : Migration(62, 63) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds eight BankAccount columns with the card_ and card_design_ prefixes. Each ALTER
            // is a separate statement because SQLite's ADD COLUMN accepts one column at a time.
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_plasticAvailable` INTEGER")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_wallets` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_design_back` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_design_front` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_design_name` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_design_paySystem` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_design_requisitesColor` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `card_design_requisitesPosition` TEXT")
        }
    }

    class Migration63To64 : Migration(63, 64) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Adds seven BankAccount columns and one BlockingRule column in the same step. All of
            // them stay NULL for existing rows.
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `name` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `address` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `beneficiaryCustomer` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `beneficiaryInstitution` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `beneficiaryBankAddress` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `swift` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `correspondentBanks` TEXT")
            database.execSQL("ALTER TABLE `BlockingRule` ADD COLUMN `accNumber` TEXT")
        }
    }

    class Migration64To65 : Migration(64, 65) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `currencySign` TEXT")
        }
    }

    class Migration65To66 : Migration(65, 66) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `Appointment` ADD COLUMN `timeTo` INTEGER")
        }
    }

    class Migration66To67 : Migration(66, 67) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The version column is INTEGER and the six data columns are TEXT, all nullable.
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `currency_requisites_version` INTEGER")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `currency_requisites_data_accountNumber` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `currency_requisites_data_additionalText` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `currency_requisites_data_bankName` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `currency_requisites_data_defaultInformation` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `currency_requisites_data_ifsc` TEXT")
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `currency_requisites_data_vostroAccountNumber` TEXT")
        }
    }

    class Migration67To68 : Migration(67, 68) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Step 68→69 reads this clientId column when it copies ClientDetails, and falls back
            // to a copy without it if that read fails.
            database.execSQL("ALTER TABLE `ClientDetails` ADD COLUMN `clientId` TEXT")
        }
    }

    class Migration68To69 : Migration(68, 69) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new table is stricter than ClientDetails. clientId, phone, status and chatStatus
            // are NOT NULL, with defaults ' ', 'ACTIVE' and 'AVAILABLE' for the three that have
            // one. id is the primary key without AUTOINCREMENT.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `client_details`" + " (`id` INTEGER NOT NULL, `email` TEXT, " +
                        "`clientId` TEXT NOT NULL DEFAULT ' ', `isEmailVerified` INTEGER NOT NULL, " +
                        "`emailSubscribed` INTEGER NOT NULL, `phone` TEXT NOT NULL, " +
                        "`pushEnabled` INTEGER NOT NULL, `status` TEXT NOT NULL DEFAULT 'ACTIVE', " +
                        "`chatStatus` TEXT NOT NULL DEFAULT 'AVAILABLE', PRIMARY KEY(`id`))"
            )

            // If copying with `clientId` fails, copy the remaining columns without it
            runCatching {
                // COALESCE turns a NULL clientId into ' ', the same value as the column default.
                // For example, a source row with clientId NULL lands as ' '. status and chatStatus
                // are not listed, so each copied row takes 'ACTIVE' and 'AVAILABLE'. Source phone
                // and flag values must be non-null, since those target columns are NOT NULL.
                database.execSQL(
                    "INSERT INTO `client_details` (`id`, `email`, `clientId`, `isEmailVerified`," +
                            " `emailSubscribed`, `phone`, `pushEnabled`) SELECT " +
                            "`id`, `email`, COALESCE(`clientId`, ' '), `isEmailVerified`, `emailSubscribed`, `phone`, " +
                            "`pushEnabled` FROM `ClientDetails`"
                )
            }.onFailure {
                // Leaving out clientId lets each copied row take the ' ' default.
                database.execSQL(
                    "INSERT INTO `client_details` (`id`, `email`, `isEmailVerified`," +
                            " `emailSubscribed`, `phone`, `pushEnabled`) SELECT `id`, `email`," +
                            " `isEmailVerified`, `emailSubscribed`, `phone`, `pushEnabled` FROM `ClientDetails`"
                )
            }

            // The drops run only after the copy, so ClientDetails is still readable during the
            // INSERT. SelectedCompany and Appointment rows are discarded without being copied. IF
            // EXISTS stops these statements from throwing when a table is already gone.
            database.execSQL("DROP TABLE  IF EXISTS `ClientDetails`")
            database.execSQL("DROP TABLE  IF EXISTS `SelectedCompany`")
            database.execSQL("DROP TABLE  IF EXISTS `Appointment`")
        }
    }

    class Migration69To70 : Migration(69, 70) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Three nullable name columns are added to Organization in order; existing rows read
            // NULL for each.
            database.execSQL("ALTER TABLE Organization ADD COLUMN detailfirstName TEXT")
            database.execSQL("ALTER TABLE Organization ADD COLUMN detaillastName TEXT")
            database.execSQL("ALTER TABLE Organization ADD COLUMN detailmiddleName TEXT")
        }
    }

    class Migration70To71 : Migration(70, 71) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Last step in this object. Later versions are handled by separate Migration classes
            // that use SQLiteConnection.
            database.execSQL("ALTER TABLE `BankAccount` ADD COLUMN `accName` TEXT")
        }
    }
}
