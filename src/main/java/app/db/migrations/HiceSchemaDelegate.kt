/*
 * Defines the schema of a Room database of eight tables and checks that an opened database still
 * matches it. The tables are Session, client_details, Organization, BankAccount, messages,
 * HiceFile, BlockingRule and ApplicationForm. The delegate is built around a HiceDatabase_Impl and
 * passes RoomOpenDelegate a number and two hash strings; the first string is also the one
 * createAllTables stores in room_master_table. createAllTables and dropAllTables run raw SQL.
 * onValidateSchema rebuilds the same layout as TableInfo objects and compares them with what
 * SQLite reports. The CREATE statements and the expected column maps describe each table twice, so
 * any column change must be made in both places.
 */
package app.db.migrations

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.qualeto.android.data.db.provider.HiceDatabase_Impl

/**
 * Creates, drops and validates the Room database schema.
 */
class HiceSchemaDelegate(val database: HiceDatabase_Impl) :
    RoomOpenDelegate(75,
        "54a39a7a2a891f04b03e9a399f661597",
        "e9f20b6f27978527367f1052d9fbafdd") {

    /**
     * Left empty: on a fresh database the tables and the master row are written by
     * createAllTables, so nothing more is done here.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs before migrations touch the tables, so that schema changes are not made while sync
     * triggers still point at the old layout.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes Room's FTS content sync triggers from the connection. None of the eight tables
        // here is an FTS table, so this only matters if such triggers exist on disk.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Left empty: nothing is rebuilt after a migration, so any index or trigger a migration drops
     * stays dropped.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Called once the connection is ready for use, after creation or migration has finished.
     */
    override fun onOpen(connection: SQLiteConnection) {
        // Hands the connection to the database object so that its invalidation tracker can begin
        // watching table changes. Without this, observers of the eight tables would not be told
        // about writes.
        database.initInvalidationTracker(connection)
    }

    /**
     * Checks the tables one at a time in a fixed order and stops at the first one that differs,
     * returning a failed ValidationResult whose message holds both the expected and the found
     * TableInfo. Tables after the first mismatch are not read. For example, if Session matches but
     * client_details on disk lacks the default on reviewAllowed, the result names client_details,
     * and messages or ApplicationForm are never inspected. If all eight match, a success result is
     * returned.
     */
    override fun onValidateSchema(connection: SQLiteConnection):
            ValidationResult {
        // Each Column takes the name, the declared type, whether it is NOT NULL, its position in
        // the primary key (0 means not part of it), its default value as SQL text, and where the
        // definition came from. The map key must equal the column name, since maps are compared by
        // key.
        val _columnsSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Single-column primary key: NOT NULL and position 1, matching `id` INTEGER NOT NULL with
        // PRIMARY KEY(`id`) in createAllTables.
        _columnsSession.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Nullable and outside the key, because the CREATE statement declares plain TEXT with no
        // NOT NULL.
        _columnsSession.put("accessToken", Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("refreshToken", Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSession.put("sessionTimeout", Column("sessionTimeout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // An empty set declares that no foreign keys are expected on this table, and the empty
        // index set below does the same for indices.
        val _foreignKeysSession: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesSession: MutableSet<Index> = mutableSetOf()
        // The expected description; its table name must be spelled exactly as in the CREATE
        // statement, since the name takes part in the comparison.
        val _infoSession: TableInfo = TableInfo("Session", _columnsSession, _foreignKeysSession,
                _indicesSession)
        // Reads the live layout of the Session table from SQLite through this connection, so it
        // reflects what is actually on disk.
        val _existingSession: TableInfo = read(connection, "Session")
        // TableInfo equality compares the table name, the columns, the foreign keys and the
        // indices. Any difference in one column's type, nullability, key position or default fails
        // the check.
        if (!_infoSession.equals(_existingSession)) {
            // trimMargin strips everything up to and including each leading bar, so the message is
            // a label line followed by the expected and found descriptions on their own lines.
            return ValidationResult(false, """
            |Session(com.qualeto.android.data.db.entity.auth.Session).
            | Expected:
            |${_infoSession}
            | Found:
            |${_existingSession}
            """.trimMargin())
        }
        // The expected layout of client_details. Unlike Session, most columns here are NOT NULL;
        // only email may hold null.
        val _columnsClientDetails: MutableMap<String, Column> = mutableMapOf()
        _columnsClientDetails.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientDetails.put("email", Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // clientId is NOT NULL although it is not the key, so every row must carry a value.
        _columnsClientDetails.put("clientId", Column("clientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Boolean-like flags are stored as INTEGER, which is how SQLite holds true and false
        // values.
        _columnsClientDetails.put("isEmailVerified", Column("isEmailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientDetails.put("emailSubscribed", Column("emailSubscribed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientDetails.put("phone", Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientDetails.put("pushEnabled", Column("pushEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientDetails.put("status", Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientDetails.put("chatStatus", Column("chatStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The default is given as the text false and must match DEFAULT false in the CREATE
        // statement, because defaults take part in column comparison.
        _columnsClientDetails.put("reviewAllowed", Column("reviewAllowed", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysClientDetails: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesClientDetails: MutableSet<Index> = mutableSetOf()
        val _infoClientDetails: TableInfo = TableInfo("client_details", _columnsClientDetails,
                _foreignKeysClientDetails, _indicesClientDetails)
        // The lowercase name client_details is the real table name on disk and must match the
        // CREATE statement exactly.
        val _existingClientDetails: TableInfo = read(connection, "client_details")
        if (!_infoClientDetails.equals(_existingClientDetails)) {
            return ValidationResult(false, """
            |client_details(com.qualeto.android.data.db.entity.auth.ClientDetailsEntity).
            | Expected:
            |${_infoClientDetails}
            | Found:
            |${_existingClientDetails}
            """.trimMargin())
        }
        // The expected layout of Organization, keyed by a text column rather than a numeric id.
        val _columnsOrganization: MutableMap<String, Column> = mutableMapOf()
        // type is the primary key, so each type value can have only one row in this table.
        _columnsOrganization.put("type", Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The detail-prefixed columns form one flattened group of nullable fields stored in the
        // same row.
        _columnsOrganization.put("detailaddress", Column("detailaddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("detailinn", Column("detailinn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("detailname", Column("detailname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("detailshortName", Column("detailshortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("detailfirstName", Column("detailfirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("detaillastName", Column("detaillastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("detailmiddleName", Column("detailmiddleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("detailogrn", Column("detailogrn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrganization.put("detailstatus", Column("detailstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrganization: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesOrganization: MutableSet<Index> = mutableSetOf()
        val _infoOrganization: TableInfo = TableInfo("Organization", _columnsOrganization,
                _foreignKeysOrganization, _indicesOrganization)
        // An Organization table missing one of the detail columns makes this comparison fail.
        val _existingOrganization: TableInfo = read(connection, "Organization")
        if (!_infoOrganization.equals(_existingOrganization)) {
            return ValidationResult(false, """
            |Organization(com.qualeto.android.data.network.response.company.Organization).
            | Expected:
            |${_infoOrganization}
            | Found:
            |${_existingOrganization}
            """.trimMargin())
        }
        // The expected layout of BankAccount, the widest table, with 47 columns.
        val _columnsBankAccount: MutableMap<String, Column> = mutableMapOf()
        // Keyed by a text id, so the key is supplied by whoever writes rows; SQLite does not
        // generate it.
        _columnsBankAccount.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("accNumber", Column("accNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("accName", Column("accName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("accType", Column("accType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("activatedAt", Column("activatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("bankBic", Column("bankBic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("bankInn", Column("bankInn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("bankKpp", Column("bankKpp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("bankKs", Column("bankKs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("bankName", Column("bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("createdAt", Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("currency", Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("currencySign", Column("currencySign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Amounts such as limits and balance are REAL, so they are held as floating-point numbers.
        _columnsBankAccount.put("dailyLimit", Column("dailyLimit", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("displayedIcon", Column("displayedIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("name", Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("remainingDailyLimit", Column("remainingDailyLimit", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("saldo", Column("saldo", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("settlementPeriod", Column("settlementPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("status", Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("address", Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("beneficiaryCustomer", Column("beneficiaryCustomer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("beneficiaryInstitution", Column("beneficiaryInstitution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("beneficiaryBankAddress", Column("beneficiaryBankAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("swift", Column("swift", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("correspondentBanks", Column("correspondentBanks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The card_ columns, and within them the card_design_ columns, are flattened groups stored
        // in the same row; all are nullable.
        _columnsBankAccount.put("card_cashback", Column("card_cashback", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_panTail", Column("card_panTail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_status", Column("card_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_cashbackPayoutDate", Column("card_cashbackPayoutDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_plasticStatus", Column("card_plasticStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_xPayEnabled", Column("card_xPayEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_plasticAvailable", Column("card_plasticAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_wallets", Column("card_wallets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_design_back", Column("card_design_back", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_design_front", Column("card_design_front", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_design_name", Column("card_design_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_design_paySystem", Column("card_design_paySystem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_design_requisitesColor", Column("card_design_requisitesColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("card_design_requisitesPosition", Column("card_design_requisitesPosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The currency_requisites_ columns are another flattened group; a row with none of them
        // set simply holds nulls there.
        _columnsBankAccount.put("currency_requisites_version", Column("currency_requisites_version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("currency_requisites_data_accountNumber", Column("currency_requisites_data_accountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("currency_requisites_data_additionalText", Column("currency_requisites_data_additionalText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("currency_requisites_data_bankName", Column("currency_requisites_data_bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("currency_requisites_data_defaultInformation", Column("currency_requisites_data_defaultInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("currency_requisites_data_ifsc", Column("currency_requisites_data_ifsc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBankAccount.put("currency_requisites_data_vostroAccountNumber", Column("currency_requisites_data_vostroAccountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBankAccount: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesBankAccount: MutableSet<Index> = mutableSetOf()
        val _infoBankAccount: TableInfo = TableInfo("BankAccount", _columnsBankAccount,
                _foreignKeysBankAccount, _indicesBankAccount)
        // The live layout is checked against all 47 columns, so adding a column in only one of the
        // two places fails validation here.
        val _existingBankAccount: TableInfo = read(connection, "BankAccount")
        if (!_infoBankAccount.equals(_existingBankAccount)) {
            return ValidationResult(false, """
            |BankAccount(com.qualeto.android.data.network.response.company.BankAccount).
            | Expected:
            |${_infoBankAccount}
            | Found:
            |${_existingBankAccount}
            """.trimMargin())
        }
        // The expected layout of messages, whose key is generated by SQLite.
        val _columnsMessages: MutableMap<String, Column> = mutableMapOf()
        // Expected as NOT NULL with key position 1, matching the inline INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL in createAllTables.
        _columnsMessages.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("messageId", Column("messageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("createdAt", Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("fileIDs", Column("fileIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("dbFileIDs", Column("dbFileIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("fromClient", Column("fromClient", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("seen", Column("seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("suggestions", Column("suggestions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("text", Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("updatedAt", Column("updatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // status is the only text column here that must not be null.
        _columnsMessages.put("status", Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // isMarkAsRead and hasRating are NOT NULL with default false, so inserts may leave them
        // out. The default text must match the CREATE statement.
        _columnsMessages.put("isMarkAsRead", Column("isMarkAsRead", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("hasRating", Column("hasRating", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("waitingMessage", Column("waitingMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("managerId", Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("managerName", Column("managerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessages.put("managerImage", Column("managerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessages: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesMessages: MutableSet<Index> = mutableSetOf()
        val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages,
                _indicesMessages)
        // Read under the lowercase name messages, as created.
        val _existingMessages: TableInfo = read(connection, "messages")
        if (!_infoMessages.equals(_existingMessages)) {
            return ValidationResult(false, """
            |messages(com.qualeto.android.data.db.entity.chat.Message).
            | Expected:
            |${_infoMessages}
            | Found:
            |${_existingMessages}
            """.trimMargin())
        }
        // The expected layout of HiceFile, keyed by a generated integer id.
        val _columnsHiceFile: MutableMap<String, Column> = mutableMapOf()
        _columnsHiceFile.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiceFile.put("fileId", Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiceFile.put("extension", Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiceFile.put("name", Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiceFile.put("size", Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiceFile.put("path", Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiceFile.put("uri", Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // progress is REAL, so it holds a fractional value rather than a whole number.
        _columnsHiceFile.put("progress", Column("progress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHiceFile.put("hiceFileStatus", Column("hiceFileStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHiceFile: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesHiceFile: MutableSet<Index> = mutableSetOf()
        val _infoHiceFile: TableInfo = TableInfo("HiceFile", _columnsHiceFile, _foreignKeysHiceFile,
                _indicesHiceFile)
        // Compared with the live HiceFile table as for the other tables.
        val _existingHiceFile: TableInfo = read(connection, "HiceFile")
        if (!_infoHiceFile.equals(_existingHiceFile)) {
            return ValidationResult(false, """
            |HiceFile(com.qualeto.android.data.db.entity.file.HiceFile).
            | Expected:
            |${_infoHiceFile}
            | Found:
            |${_existingHiceFile}
            """.trimMargin())
        }
        // The expected layout of BlockingRule.
        val _columnsBlockingRule: MutableMap<String, Column> = mutableMapOf()
        // The key column is expected as nullable because its CREATE statement gives PRIMARY KEY
        // AUTOINCREMENT without NOT NULL. Changing one side alone makes validation fail.
        _columnsBlockingRule.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockingRule.put("accType", Column("accType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockingRule.put("accNumber", Column("accNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockingRule.put("blockingType", Column("blockingType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The details_ columns form a flattened group of nullable fields, with the amounts stored
        // as REAL.
        _columnsBlockingRule.put("details_subType", Column("details_subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockingRule.put("details_dailyLimit", Column("details_dailyLimit", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockingRule.put("details_remainingDailyLimit", Column("details_remainingDailyLimit", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockingRule.put("details_blockSum", Column("details_blockSum", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBlockingRule.put("details_holdSum", Column("details_holdSum", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBlockingRule: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesBlockingRule: MutableSet<Index> = mutableSetOf()
        val _infoBlockingRule: TableInfo = TableInfo("BlockingRule", _columnsBlockingRule,
                _foreignKeysBlockingRule, _indicesBlockingRule)
        // Compared with the live BlockingRule table as for the other tables.
        val _existingBlockingRule: TableInfo = read(connection, "BlockingRule")
        if (!_infoBlockingRule.equals(_existingBlockingRule)) {
            return ValidationResult(false, """
            |BlockingRule(com.qualeto.android.data.network.response.company.BlockingRule).
            | Expected:
            |${_infoBlockingRule}
            | Found:
            |${_existingBlockingRule}
            """.trimMargin())
        }
        // The expected layout of ApplicationForm.
        val _columnsApplicationForm: MutableMap<String, Column> = mutableMapOf()
        // The key column is literally named primaryKey and is INTEGER NOT NULL at position 1,
        // matching PRIMARY KEY(`primaryKey`).
        _columnsApplicationForm.put("primaryKey", Column("primaryKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationForm.put("usn6", Column("usn6", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationForm.put("employees", Column("employees", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationForm.put("acquiring", Column("acquiring", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationForm.put("currencyOperations", Column("currencyOperations", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationForm.put("taxPatent", Column("taxPatent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationForm.put("paidTaxesInCurrentYear", Column("paidTaxesInCurrentYear", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApplicationForm.put("incomeInOtherBanks", Column("incomeInOtherBanks", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The only text column in this table; it is nullable.
        _columnsApplicationForm.put("snils", Column("snils", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysApplicationForm: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesApplicationForm: MutableSet<Index> = mutableSetOf()
        val _infoApplicationForm: TableInfo = TableInfo("ApplicationForm", _columnsApplicationForm,
                _foreignKeysApplicationForm, _indicesApplicationForm)
        // This is the last table checked, so a mismatch here is reported only when all seven
        // earlier tables matched.
        val _existingApplicationForm: TableInfo = read(connection, "ApplicationForm")
        if (!_infoApplicationForm.equals(_existingApplicationForm)) {
            return ValidationResult(false, """
            |ApplicationForm(com.qualeto.android.data.network.response.services.accounting.ApplicationForm).
            | Expected:
            |${_infoApplicationForm}
            | Found:
            |${_existingApplicationForm}
            """.trimMargin())
        }
        // Reached only when every one of the eight comparisons matched; a success carries no
        // message.
        return ValidationResult(true, null)
    }

    /**
     * Creates all eight tables, then the master table and its identity row. IF NOT EXISTS leaves
     * an existing table untouched and does not raise an error, even if that table's layout
     * differs.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Each column list here must agree with the expected map in onValidateSchema in type, NOT
        // NULL and DEFAULT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`id` INTEGER NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `sessionTimeout` INTEGER, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `client_details` (`id` INTEGER NOT NULL, `email` TEXT, `clientId` TEXT NOT NULL, `isEmailVerified` INTEGER NOT NULL, `emailSubscribed` INTEGER NOT NULL, `phone` TEXT NOT NULL, `pushEnabled` INTEGER NOT NULL, `status` TEXT NOT NULL, `chatStatus` TEXT NOT NULL, `reviewAllowed` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`type` TEXT NOT NULL, `detailaddress` TEXT, `detailinn` TEXT, `detailname` TEXT, `detailshortName` TEXT, `detailfirstName` TEXT, `detaillastName` TEXT, `detailmiddleName` TEXT, `detailogrn` TEXT, `detailstatus` TEXT, PRIMARY KEY(`type`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BankAccount` (`id` TEXT NOT NULL, `accNumber` TEXT, `accName` TEXT, `accType` TEXT, `activatedAt` INTEGER, `bankBic` TEXT, `bankInn` TEXT, `bankKpp` TEXT, `bankKs` TEXT, `bankName` TEXT, `createdAt` INTEGER, `currency` TEXT, `currencySign` TEXT, `dailyLimit` REAL, `displayedIcon` TEXT, `name` TEXT, `remainingDailyLimit` REAL, `saldo` REAL, `settlementPeriod` INTEGER, `status` TEXT, `address` TEXT, `beneficiaryCustomer` TEXT, `beneficiaryInstitution` TEXT, `beneficiaryBankAddress` TEXT, `swift` TEXT, `correspondentBanks` TEXT, `card_cashback` INTEGER, `card_panTail` TEXT, `card_status` TEXT, `card_cashbackPayoutDate` INTEGER, `card_plasticStatus` TEXT, `card_xPayEnabled` INTEGER, `card_plasticAvailable` INTEGER, `card_wallets` TEXT, `card_design_back` TEXT, `card_design_front` TEXT, `card_design_name` TEXT, `card_design_paySystem` TEXT, `card_design_requisitesColor` TEXT, `card_design_requisitesPosition` TEXT, `currency_requisites_version` INTEGER, `currency_requisites_data_accountNumber` TEXT, `currency_requisites_data_additionalText` TEXT, `currency_requisites_data_bankName` TEXT, `currency_requisites_data_defaultInformation` TEXT, `currency_requisites_data_ifsc` TEXT, `currency_requisites_data_vostroAccountNumber` TEXT, PRIMARY KEY(`id`))")
        // The key is declared inline with AUTOINCREMENT, so SQLite assigns ids that are never
        // reused from deleted rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER, `createdAt` INTEGER, `fileIDs` TEXT, `dbFileIDs` TEXT, `fromClient` INTEGER, `seen` INTEGER, `suggestions` TEXT, `text` TEXT, `updatedAt` INTEGER, `status` TEXT NOT NULL, `isMarkAsRead` INTEGER NOT NULL DEFAULT false, `hasRating` INTEGER NOT NULL DEFAULT false, `waitingMessage` TEXT, `managerId` TEXT, `managerName` TEXT, `managerImage` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HiceFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` TEXT, `extension` TEXT, `name` TEXT, `size` INTEGER, `path` TEXT, `uri` TEXT, `progress` REAL, `hiceFileStatus` TEXT)")
        // Unlike messages and HiceFile, this key has no NOT NULL, which is why the validator
        // expects a nullable key column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BlockingRule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `accType` TEXT, `accNumber` TEXT, `blockingType` TEXT, `details_subType` TEXT, `details_dailyLimit` REAL, `details_remainingDailyLimit` REAL, `details_blockSum` REAL, `details_holdSum` REAL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationForm` (`primaryKey` INTEGER NOT NULL, `usn6` INTEGER, `employees` INTEGER, `acquiring` INTEGER, `currencyOperations` INTEGER, `taxPatent` INTEGER, `paidTaxesInCurrentYear` INTEGER, `incomeInOtherBanks` INTEGER, `snils` TEXT, PRIMARY KEY(`primaryKey`))")
        // The master table holds the identity hash of the schema the database was created with.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites any existing row with the same id, so a rerun leaves
        // exactly one identity row. The hash written here is the same string passed first to
        // RoomOpenDelegate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54a39a7a2a891f04b03e9a399f661597')")
    }

    /**
     * Drops the eight entity tables. IF EXISTS makes each statement succeed even when its table is
     * already gone.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is not dropped here, so its identity row stays until createAllTables
        // replaces it.
        connection.execSQL("DROP TABLE IF EXISTS `Session`")
        connection.execSQL("DROP TABLE IF EXISTS `client_details`")
        connection.execSQL("DROP TABLE IF EXISTS `Organization`")
        connection.execSQL("DROP TABLE IF EXISTS `BankAccount`")
        connection.execSQL("DROP TABLE IF EXISTS `messages`")
        connection.execSQL("DROP TABLE IF EXISTS `HiceFile`")
        connection.execSQL("DROP TABLE IF EXISTS `BlockingRule`")
        // Every table created in createAllTables apart from the master table has a matching drop
        // in this method, so a new table needs a line in both methods.
        connection.execSQL("DROP TABLE IF EXISTS `ApplicationForm`")
    }
}
