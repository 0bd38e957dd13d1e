/*
 * Runs one SQL query on an androidx.sqlite connection and turns every result row into a
 * BankAccount, returning them in an ArrayList. The constructor stores the query text, the ordered
 * filter arguments and the DAO whose converters parse list-valued text columns. invoke prepares
 * the statement, binds each argument to a positional placeholder starting at 1, resolves all
 * column indexes by name once, and then steps through the rows. For each row it builds the nested
 * CardDetails, Design and CurrencyRequisites objects only when their columns hold data. The
 * statement is closed on both the normal and the exceptional path, and a query with no rows yields
 * an empty list.
 */
package app.bankaccount;

import kotlin.jvm.functions.Function1;

import app.converter.EnumConverters;
import app.util.DateConverter;

import com.qualeto.android.data.network.response.company.AccountType;
import com.qualeto.android.data.network.response.company.BankAccount;
import com.qualeto.android.data.network.response.company.BankAccountStatus;
import com.qualeto.android.data.network.response.company.CardDetails;
import com.qualeto.android.data.network.response.company.CardStatus;
import com.qualeto.android.data.network.response.company.CorrespondentBank;
import com.qualeto.android.data.network.response.company.CurrencyRequisites;
import com.qualeto.android.data.network.response.company.Design;
import com.qualeto.android.data.network.response.company.PaymentSystem;
import com.qualeto.android.data.network.response.company.PlasticStatus;
import com.qualeto.android.data.network.response.company.Wallet;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implemented as a raw Function1, so callers hand it the connection as an Object and get the list
 * back as an Object. Each instance carries one fixed query and one fixed argument list, so it can
 * be invoked more than once.
 */
public final class BankAccountReader implements Function1 {
    /**
     * Query text compiled on each invoke. It must select every column named in invoke, because a
     * missing name makes getColumnIndexOrThrow fail before any row is read. It needs one
     * placeholder per entry in accountTypes.
     */
    public final String sql;

    /**
     * Ordered filter values, one per placeholder. An entry is either a String, bound as is, or an
     * AccountType, bound by its converted name. Any other type fails in the AccountType cast
     * during binding.
     */
    public final ArrayList accountTypes;
    /**
     * Used only through getConverters(), to parse the correspondent-bank and wallet text columns
     * into lists.
     */
    public final AccountDaoImpl dao;

    /**
     * Stores the three references as given. The list is not copied, so changes made to it before
     * invoke runs change what gets bound.
     */
    public BankAccountReader(String str, ArrayList list, AccountDaoImpl accountDaoImpl) {
        this.sql = str;
        this.accountTypes = list;
        this.dao = accountDaoImpl;
    }

    /**
     * Gets its result by binding, resolving columns, then mapping rows in query order. Exceptions
     * from any of these steps reach the caller after the statement is closed.
     */
    @Override
    public final Object invoke(Object obj) {
        Double dValueOf;
        Double dValueOf2;
        Double dValueOf3;
        // The argument must be an androidx.sqlite.SQLiteConnection. Anything else fails with ClassCastException before a
        // statement exists.
        androidx.sqlite.SQLiteConnection database = (androidx.sqlite.SQLiteConnection) obj;
        // Prepared outside the try block: if prepare itself throws, there is no statement to
        // close.
        androidx.sqlite.SQLiteStatement statementCompileStatement = database.prepare(this.sql);
        // Everything after prepare sits inside the try so that the catch below can close the
        // statement on any failure.
        try {
            ArrayList list = this.accountTypes;
            AccountDaoImpl accountDaoImpl = this.dao;
            // Bind the filters as positional arguments: an account type by its converted name, a String as is
            int i = 1;
            // Example: for ["x", someAccountType], position 1 gets "x" and position 2 gets the
            // name the converter returns for someAccountType.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object arg = it.next();
                String accountTypeName = arg instanceof String ? (String) arg : EnumConverters.INSTANCE.accountTypeName((AccountType) arg);
                // A null name from the converter is bound as SQL NULL rather than as text, so it
                // matches comparisons the way NULL does.
                if (accountTypeName == null) {
                    statementCompileStatement.bindNull(i);
                } else {
                    statementCompileStatement.bindText(i, accountTypeName);
                }
                i++;
            }
            // Indexes are looked up by column name, so the order of the SELECT list does not
            // matter. They are resolved once here rather than on every row.
            int columnIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "id");
            int columnIndex2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "accNumber");
            int columnIndex3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "accName");
            int columnIndex4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "accType");
            int columnIndex5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "activatedAt");
            int columnIndex6 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "bankBic");
            int columnIndex7 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "bankInn");
            int columnIndex8 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "bankKpp");
            int columnIndex9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "bankKs");
            int columnIndex10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "bankName");
            int columnIndex11 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "createdAt");
            int columnIndex12 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currency");
            int columnIndex13 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currencySign");
            int columnIndex14 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "dailyLimit");
            int columnIndex15 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "displayedIcon");
            int columnIndex16 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "name");
            int columnIndex17 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "remainingDailyLimit");
            int columnIndex18 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "saldo");
            int columnIndex19 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "settlementPeriod");
            int columnIndex20 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "status");
            int columnIndex21 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "address");
            int columnIndex22 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "beneficiaryCustomer");
            int columnIndex23 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "beneficiaryInstitution");
            int columnIndex24 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "beneficiaryBankAddress");
            int columnIndex25 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "swift");
            int columnIndex26 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "correspondentBanks");
            // The card_ prefixed columns, through card_design_requisitesPosition, feed the nested
            // CardDetails and its Design.
            int columnIndex27 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_cashback");
            int columnIndex28 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_panTail");
            int columnIndex29 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_status");
            int columnIndex30 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_cashbackPayoutDate");
            int columnIndex31 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_plasticStatus");
            int columnIndex32 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_xPayEnabled");
            int columnIndex33 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_plasticAvailable");
            int columnIndex34 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_wallets");
            int columnIndex35 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_design_back");
            int columnIndex36 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_design_front");
            int columnIndex37 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_design_name");
            int columnIndex38 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_design_paySystem");
            int columnIndex39 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_design_requisitesColor");
            int columnIndex40 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "card_design_requisitesPosition");
            // The currency_requisites_ prefixed columns feed CurrencyRequisites: one version
            // column plus six data columns.
            int columnIndex41 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currency_requisites_version");
            int columnIndex42 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currency_requisites_data_accountNumber");
            int columnIndex43 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currency_requisites_data_additionalText");
            int columnIndex44 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currency_requisites_data_bankName");
            int columnIndex45 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currency_requisites_data_defaultInformation");
            int columnIndex46 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currency_requisites_data_ifsc");
            int columnIndex47 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementCompileStatement, "currency_requisites_data_vostroAccountNumber");
            // Collects rows in the order the query returns them and stays empty when step() never
            // returns true.
            ArrayList arrayList = new ArrayList();
            // step() advances one row per call and returns false once the rows are exhausted.
            while (statementCompileStatement.step()) {
                // The id column is read with getText and has no isNull guard. Every other column
                // goes through isNull first, so a SQL NULL becomes a Java null instead of a
                // default value.
                String string = statementCompileStatement.getText(columnIndex);
                String string2 = statementCompileStatement.isNull(columnIndex2) ? null : statementCompileStatement.getText(columnIndex2);
                String string3 = statementCompileStatement.isNull(columnIndex3) ? null : statementCompileStatement.getText(columnIndex3);
                // The accType text, or null, goes to EnumConverters to become an AccountType.
                AccountType typeFromJsonName = EnumConverters.INSTANCE.parseAccountType(statementCompileStatement.isNull(columnIndex4) ? null : statementCompileStatement.getText(columnIndex4));
                // Timestamps are stored as integers. A NULL column stays a null Long, and
                // DateConverter turns the Long into a Date. The same pattern is used for
                // createdAt, settlementPeriod and the cashback payout date.
                Long lValueOf = statementCompileStatement.isNull(columnIndex5) ? null : Long.valueOf(statementCompileStatement.getLong(columnIndex5));
                Date date = DateConverter.toDate(lValueOf);
                String string4 = statementCompileStatement.isNull(columnIndex6) ? null : statementCompileStatement.getText(columnIndex6);
                String string5 = statementCompileStatement.isNull(columnIndex7) ? null : statementCompileStatement.getText(columnIndex7);
                String string6 = statementCompileStatement.isNull(columnIndex8) ? null : statementCompileStatement.getText(columnIndex8);
                String string7 = statementCompileStatement.isNull(columnIndex9) ? null : statementCompileStatement.getText(columnIndex9);
                String string8 = statementCompileStatement.isNull(columnIndex10) ? null : statementCompileStatement.getText(columnIndex10);
                Long lValueOf2 = statementCompileStatement.isNull(columnIndex11) ? null : Long.valueOf(statementCompileStatement.getLong(columnIndex11));
                Date date2 = DateConverter.toDate(lValueOf2);
                String string9 = statementCompileStatement.isNull(columnIndex12) ? null : statementCompileStatement.getText(columnIndex12);
                String string10 = statementCompileStatement.isNull(columnIndex13) ? null : statementCompileStatement.getText(columnIndex13);
                // The isNull check keeps an absent limit as null, distinct from 0.0. The same
                // holds for remainingDailyLimit and saldo below.
                if (statementCompileStatement.isNull(columnIndex14)) {
                    dValueOf = null;
                } else {
                    dValueOf = Double.valueOf(statementCompileStatement.getDouble(columnIndex14));
                }
                String string11 = statementCompileStatement.isNull(columnIndex15) ? null : statementCompileStatement.getText(columnIndex15);
                String string12 = statementCompileStatement.isNull(columnIndex16) ? null : statementCompileStatement.getText(columnIndex16);
                if (statementCompileStatement.isNull(columnIndex17)) {
                    dValueOf2 = null;
                } else {
                    dValueOf2 = Double.valueOf(statementCompileStatement.getDouble(columnIndex17));
                }
                if (statementCompileStatement.isNull(columnIndex18)) {
                    dValueOf3 = null;
                } else {
                    dValueOf3 = Double.valueOf(statementCompileStatement.getDouble(columnIndex18));
                }
                Long lValueOf3 = statementCompileStatement.isNull(columnIndex19) ? null : Long.valueOf(statementCompileStatement.getLong(columnIndex19));
                Date date3 = DateConverter.toDate(lValueOf3);
                String string13 = statementCompileStatement.isNull(columnIndex20) ? null : statementCompileStatement.getText(columnIndex20);
                BankAccountStatus.Companion.getClass();
                // The status text is mapped to a BankAccountStatus by findByValue. A null column
                // value is passed on to it unchanged.
                BankAccountStatus bankAccountStatusFindByValue = BankAccountStatus.Companion.findByValue(string13);
                String string14 = statementCompileStatement.isNull(columnIndex21) ? null : statementCompileStatement.getText(columnIndex21);
                String string15 = statementCompileStatement.isNull(columnIndex22) ? null : statementCompileStatement.getText(columnIndex22);
                String string16 = statementCompileStatement.isNull(columnIndex23) ? null : statementCompileStatement.getText(columnIndex23);
                String string17 = statementCompileStatement.isNull(columnIndex24) ? null : statementCompileStatement.getText(columnIndex24);
                String string18 = statementCompileStatement.isNull(columnIndex25) ? null : statementCompileStatement.getText(columnIndex25);
                // The text column is parsed into a list by the DAO's converters. A NULL column
                // passes null to the parser.
                List<CorrespondentBank> correspondentBanks = accountDaoImpl.getConverters().parseCorrespondentBanks(statementCompileStatement.isNull(columnIndex26) ? null : statementCompileStatement.getText(columnIndex26));
                // Card details exist only when at least one card column is set
                CardDetails cardDetails;
                // The test covers all fourteen card columns, including the six design columns. So
                // a row with only card_design_name set still gets a CardDetails whose other fields
                // are null, and whose design is non-null.
                if (statementCompileStatement.isNull(columnIndex27) && statementCompileStatement.isNull(columnIndex28) && statementCompileStatement.isNull(columnIndex29) && statementCompileStatement.isNull(columnIndex30) && statementCompileStatement.isNull(columnIndex31) && statementCompileStatement.isNull(columnIndex32) && statementCompileStatement.isNull(columnIndex33) && statementCompileStatement.isNull(columnIndex34) && statementCompileStatement.isNull(columnIndex35) && statementCompileStatement.isNull(columnIndex36) && statementCompileStatement.isNull(columnIndex37) && statementCompileStatement.isNull(columnIndex38) && statementCompileStatement.isNull(columnIndex39) && statementCompileStatement.isNull(columnIndex40)) {
                    cardDetails = null;
                } else {
                    // The value is read as a long and narrowed to int. Stored values outside the
                    // int range wrap under Java's narrowing conversion.
                    Integer cashback = statementCompileStatement.isNull(columnIndex27) ? null : Integer.valueOf((int) statementCompileStatement.getLong(columnIndex27));
                    String panTail = statementCompileStatement.isNull(columnIndex28) ? null : statementCompileStatement.getText(columnIndex28);
                    String cardStatusValue = statementCompileStatement.isNull(columnIndex29) ? null : statementCompileStatement.getText(columnIndex29);
                    CardStatus.Companion.getClass();
                    CardStatus cardStatus = CardStatus.Companion.fromValue(cardStatusValue);
                    Date cashbackPayoutDate = DateConverter.toDate(statementCompileStatement.isNull(columnIndex30) ? null : Long.valueOf(statementCompileStatement.getLong(columnIndex30)));
                    String plasticStatusValue = statementCompileStatement.isNull(columnIndex31) ? null : statementCompileStatement.getText(columnIndex31);
                    PlasticStatus.Companion.getClass();
                    PlasticStatus plasticStatus = PlasticStatus.Companion.fromValue(plasticStatusValue);
                    // Boolean flags are stored as integers
                    Integer xPayEnabledValue = statementCompileStatement.isNull(columnIndex32) ? null : Integer.valueOf((int) statementCompileStatement.getLong(columnIndex32));
                    // Example: a stored 0 gives false, 1 or any other non-zero value gives true,
                    // and NULL gives null. plasticAvailable below follows the same rule.
                    Boolean xPayEnabled = xPayEnabledValue != null ? Boolean.valueOf(xPayEnabledValue.intValue() != 0) : null;
                    Integer plasticAvailableValue = statementCompileStatement.isNull(columnIndex33) ? null : Integer.valueOf((int) statementCompileStatement.getLong(columnIndex33));
                    Boolean plasticAvailable = plasticAvailableValue != null ? Boolean.valueOf(plasticAvailableValue.intValue() != 0) : null;
                    // Wallets are parsed from their text column by the same converter object as
                    // the correspondent banks.
                    List<Wallet> wallets = accountDaoImpl.getConverters().parseWallets(statementCompileStatement.isNull(columnIndex34) ? null : statementCompileStatement.getText(columnIndex34));
                    Design design;
                    // Design is null only when all six design columns are null. If even one is
                    // set, a Design is built with the missing fields left null.
                    if (statementCompileStatement.isNull(columnIndex35) && statementCompileStatement.isNull(columnIndex36) && statementCompileStatement.isNull(columnIndex37) && statementCompileStatement.isNull(columnIndex38) && statementCompileStatement.isNull(columnIndex39) && statementCompileStatement.isNull(columnIndex40)) {
                        design = null;
                    } else {
                        String back = statementCompileStatement.isNull(columnIndex35) ? null : statementCompileStatement.getText(columnIndex35);
                        String front = statementCompileStatement.isNull(columnIndex36) ? null : statementCompileStatement.getText(columnIndex36);
                        String designName = statementCompileStatement.isNull(columnIndex37) ? null : statementCompileStatement.getText(columnIndex37);
                        // The payment system text, or null, goes through EnumConverters like the
                        // account type.
                        PaymentSystem paymentSystem = EnumConverters.INSTANCE.parsePaymentSystem(statementCompileStatement.isNull(columnIndex38) ? null : statementCompileStatement.getText(columnIndex38));
                        String requisitesColor = statementCompileStatement.isNull(columnIndex39) ? null : statementCompileStatement.getText(columnIndex39);
                        String requisitesPosition = statementCompileStatement.isNull(columnIndex40) ? null : statementCompileStatement.getText(columnIndex40);
                        design = new Design(back, front, designName, paymentSystem, requisitesColor, requisitesPosition);
                    }
                    // The constructor order differs from the column order: design comes before
                    // plasticAvailable, and wallets comes last. Keep this order if either side
                    // changes.
                    cardDetails = new CardDetails(cashback, panTail, cardStatus, cashbackPayoutDate, plasticStatus, xPayEnabled, design, plasticAvailable, wallets);
                }
                // Two levels of presence checks. CurrencyRequisites is null only when all seven
                // columns are null. Its Data is null when the six data columns are null. For
                // example, a row with only version = 2 yields a CurrencyRequisites with null data
                // and version 2. The version long is narrowed to int.
                CurrencyRequisites currencyRequisites = (statementCompileStatement.isNull(columnIndex41) && statementCompileStatement.isNull(columnIndex42) && statementCompileStatement.isNull(columnIndex43) && statementCompileStatement.isNull(columnIndex44) && statementCompileStatement.isNull(columnIndex45) && statementCompileStatement.isNull(columnIndex46) && statementCompileStatement.isNull(columnIndex47)) ? null : new CurrencyRequisites((statementCompileStatement.isNull(columnIndex42) && statementCompileStatement.isNull(columnIndex43) && statementCompileStatement.isNull(columnIndex44) && statementCompileStatement.isNull(columnIndex45) && statementCompileStatement.isNull(columnIndex46) && statementCompileStatement.isNull(columnIndex47)) ? null : new CurrencyRequisites.Data(statementCompileStatement.isNull(columnIndex42) ? null : statementCompileStatement.getText(columnIndex42), statementCompileStatement.isNull(columnIndex43) ? null : statementCompileStatement.getText(columnIndex43), statementCompileStatement.isNull(columnIndex44) ? null : statementCompileStatement.getText(columnIndex44), statementCompileStatement.isNull(columnIndex45) ? null : statementCompileStatement.getText(columnIndex45), statementCompileStatement.isNull(columnIndex46) ? null : statementCompileStatement.getText(columnIndex46), statementCompileStatement.isNull(columnIndex47) ? null : statementCompileStatement.getText(columnIndex47)), statementCompileStatement.isNull(columnIndex41) ? null : Integer.valueOf((int) statementCompileStatement.getLong(columnIndex41)));
                // Arguments follow the BankAccount constructor, not the column order: cardDetails
                // sits between bankName and createdAt, and currencyRequisites comes last.
                BankAccount bankAccount = new BankAccount(string, string2, string3, typeFromJsonName, date, string4, string5, string6, string7, string8, cardDetails, date2, string9, string10, dValueOf, string11, string12, dValueOf2, dValueOf3, date3, bankAccountStatusFindByValue, string14, string15, string16, string17, string18, correspondentBanks, currencyRequisites);
                arrayList.add(bankAccount);
            }
            // On the normal path the statement is closed before the list is returned.
            statementCompileStatement.close();
            return arrayList;
        } catch (Throwable th) {
            statementCompileStatement.close();
            throw th;
        }
    }
}
