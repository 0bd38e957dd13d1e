/*
 * Runs one of nine unrelated callbacks through a single Function1, picked by the kind number given
 * at construction, with two captured objects supplying the context each callback needs. Kinds 0 to
 * 7 do the following: update a date picker summary, read one bank account row from a database,
 * bulk-insert organizations, fill a merchant income list item, forward upload progress to a
 * presenter coroutine, warn on over-long product or employee text, and start payment signing. Any
 * other kind reports a failed wallet token. The argument passed to invoke is cast to the type the
 * chosen branch expects, so kind, captured, extra and the argument must agree or a
 * ClassCastException is thrown. Every branch returns Unit.INSTANCE except the database read, which
 * returns the mapped account or null.
 */
package app.attachments;

import app.ui.store.DelegateViewHolder;

import app.analytics.events.InvoiceEventsListener;

import app.calendar.model.DateTypeItem;

import app.callbacks.ActionInvoker;

import kotlin.collections.CollectionsKt;

import app.converter.EnumConverters;

import app.concurrent.CoroutineBuilders;

import dao.BankAccountDaoImpl;
import app.bankaccount.OrganizationDaoImpl;

import app.util.DateConverter;

import app.db.Database;
import app.db.Statement;

import dbutil.StatementUtils;

import app.format.AppHelper;

import app.binding2.FormScreenBinding;

import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.TextViewHelpers;

import app.binding.item.ExchangeRateBinding;

import listeners.ClickHandler;

import ui.binding.InputFieldHolder;

import kotlin.text.StringsKt;

import wallet.WalletView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleKt;

import com.google.android.material.textview.MaterialTextView;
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
import com.qualeto.android.domain.entity.card.WalletProvider;
import com.qualeto.android.domain.entity.common.Amount;
import com.qualeto.android.domain.entity.common.HiceFile;
import com.qualeto.android.domain.entity.services.peltaria.Merchant;
import com.qualeto.android.feature.crypto.limits.LimitsPresenter;
import com.qualeto.android.feature.crypto.limits.UploadProgressUpdate;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.OnRestoreCoroutine;
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsFragment;
import com.qualeto.android.feature.payment.signature.ui.fragment.SignPaymentsPresenter;
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment;
import com.qualeto.core.ui.common.presentation.BaseView;
import com.qualeto.core.ui.widget.HiceToolbar;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moxy.PresenterScopeKt;

/**
 * Each instance is bound to one fixed action. The three final fields are set once in the
 * constructor and only read by invoke, so repeated calls differ only in their argument.
 */
public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 7 each have a case, and every other value,
     * negative ones included, falls to the wallet failure branch.
     */
    public final int kind;
    /**
     * First context object, whose type depends on kind: a DatePickerView for kind 0, the account
     * number String for kind 1, the view holder for kind 3, or the wallet presenter for the
     * default branch.
     */
    public final Object captured;
    /**
     * Second context object, also typed by kind: the Context for kind 0, the DAO for kind 1, the
     * organization list for kind 2, the click function for kind 3, or the failure description for
     * the default branch.
     */
    public final Object extra;


    /**
     * Stores the values without any checks. A mismatch between kind and the types of captured or
     * extra only shows up as a ClassCastException when invoke reaches that branch.
     */
    public ActionDispatcher(int kind, Object captured, Object extra) {
        this.kind = kind;
        this.captured = captured;
        this.extra = extra;
    }

    /**
     * Casts the fields and the argument for the branch chosen by kind, performs that branch's
     * action and stores its outcome in result. Every path assigns result before break, so the
     * single return at the end covers all branches.
     */
    @Override
    public final Object invoke(Object it) {
        Object result;
        switch (kind) {
            case 0: {
                DatePickerView view = (DatePickerView)captured;
                Context ctx = (Context)extra;

                // The chosen DateTypeItem supplies a string resource id. It is resolved through
                // the captured Context into the text the picker shows as its summary.
                DateTypeItem viewTypeChoice = (DateTypeItem)it;
                DatePickerView.updateSummaryText(view, ctx.getString(viewTypeChoice.titleRes), null, null, 6);
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                // Looks up one bank account by number in the database passed as the argument. The
                // row, including its embedded card and currency details, is mapped into a
                // BankAccount, or the result is null when no row matches.
                String accNumber = (String)captured;
                BankAccountDaoImpl dao = (BankAccountDaoImpl)extra;
                Database database = (Database)it;
                // LIMIT 1 means at most one row comes back, so moveToNext below is tested once
                // rather than looped.
                Statement statement = database.compileStatement("SELECT * FROM BankAccount WHERE accNumber = ? LIMIT 1");
                // The try wraps everything after compiling. The finally block therefore closes the
                // statement on the normal path, when a column lookup or read throws, and when
                // break leaves the case.
                try {
                    // A null number is bound as SQL NULL. Because accNumber = NULL matches no row
                    // in SQL, this gives no row and a null result rather than an error.
                    if (accNumber == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, accNumber);
                    }
                    // Every column index is resolved once, before the row is read, so a missing
                    // column fails here even when no row matches.
                    int columnIndexOfId = StatementUtils.getColumnIndexOrThrow(statement, "id");
                    int columnIndexOfAccNumber = StatementUtils.getColumnIndexOrThrow(statement, "accNumber");
                    int columnIndexOfAccName = StatementUtils.getColumnIndexOrThrow(statement, "accName");
                    int columnIndexOfAccType = StatementUtils.getColumnIndexOrThrow(statement, "accType");
                    int columnIndexOfActivatedAt = StatementUtils.getColumnIndexOrThrow(statement, "activatedAt");
                    int columnIndexOfBankBic = StatementUtils.getColumnIndexOrThrow(statement, "bankBic");
                    int columnIndexOfBankInn = StatementUtils.getColumnIndexOrThrow(statement, "bankInn");
                    int columnIndexOfBankKpp = StatementUtils.getColumnIndexOrThrow(statement, "bankKpp");
                    int columnIndexOfBankKs = StatementUtils.getColumnIndexOrThrow(statement, "bankKs");
                    int columnIndexOfBankName = StatementUtils.getColumnIndexOrThrow(statement, "bankName");
                    int columnIndexOfCreatedAt = StatementUtils.getColumnIndexOrThrow(statement, "createdAt");
                    int columnIndexOfCurrency = StatementUtils.getColumnIndexOrThrow(statement, "currency");
                    int columnIndexOfCurrencySign = StatementUtils.getColumnIndexOrThrow(statement, "currencySign");
                    int columnIndexOfDailyLimit = StatementUtils.getColumnIndexOrThrow(statement, "dailyLimit");
                    int columnIndexOfDisplayedIcon = StatementUtils.getColumnIndexOrThrow(statement, "displayedIcon");
                    int columnIndexOfName = StatementUtils.getColumnIndexOrThrow(statement, "name");
                    int columnIndexOfRemainingDailyLimit = StatementUtils.getColumnIndexOrThrow(statement, "remainingDailyLimit");
                    int columnIndexOfSaldo = StatementUtils.getColumnIndexOrThrow(statement, "saldo");
                    int columnIndexOfSettlementPeriod = StatementUtils.getColumnIndexOrThrow(statement, "settlementPeriod");
                    int columnIndexOfStatus = StatementUtils.getColumnIndexOrThrow(statement, "status");
                    int columnIndexOfAddress = StatementUtils.getColumnIndexOrThrow(statement, "address");
                    int columnIndexOfBeneficiaryCustomer = StatementUtils.getColumnIndexOrThrow(statement, "beneficiaryCustomer");
                    int columnIndexOfBeneficiaryInstitution = StatementUtils.getColumnIndexOrThrow(statement, "beneficiaryInstitution");
                    int columnIndexOfBeneficiaryBankAddress = StatementUtils.getColumnIndexOrThrow(statement, "beneficiaryBankAddress");
                    int columnIndexOfSwift = StatementUtils.getColumnIndexOrThrow(statement, "swift");
                    int columnIndexOfCorrespondentBanks = StatementUtils.getColumnIndexOrThrow(statement, "correspondentBanks");
                    int columnIndexOfCardCashback = StatementUtils.getColumnIndexOrThrow(statement, "card_cashback");
                    int columnIndexOfCardPanTail = StatementUtils.getColumnIndexOrThrow(statement, "card_panTail");
                    int columnIndexOfCardStatus = StatementUtils.getColumnIndexOrThrow(statement, "card_status");
                    int columnIndexOfCardCashbackPayoutDate = StatementUtils.getColumnIndexOrThrow(statement, "card_cashbackPayoutDate");
                    int columnIndexOfCardPlasticStatus = StatementUtils.getColumnIndexOrThrow(statement, "card_plasticStatus");
                    int columnIndexOfCardXPayEnabled = StatementUtils.getColumnIndexOrThrow(statement, "card_xPayEnabled");
                    int columnIndexOfCardPlasticAvailable = StatementUtils.getColumnIndexOrThrow(statement, "card_plasticAvailable");
                    int columnIndexOfCardWallets = StatementUtils.getColumnIndexOrThrow(statement, "card_wallets");
                    int columnIndexOfCardDesignBack = StatementUtils.getColumnIndexOrThrow(statement, "card_design_back");
                    int columnIndexOfCardDesignFront = StatementUtils.getColumnIndexOrThrow(statement, "card_design_front");
                    int columnIndexOfCardDesignName = StatementUtils.getColumnIndexOrThrow(statement, "card_design_name");
                    int columnIndexOfCardDesignPaySystem = StatementUtils.getColumnIndexOrThrow(statement, "card_design_paySystem");
                    int columnIndexOfCardDesignRequisitesColor = StatementUtils.getColumnIndexOrThrow(statement, "card_design_requisitesColor");
                    int columnIndexOfCardDesignRequisitesPosition = StatementUtils.getColumnIndexOrThrow(statement, "card_design_requisitesPosition");
                    int columnIndexOfCurrencyRequisitesVersion = StatementUtils.getColumnIndexOrThrow(statement, "currency_requisites_version");
                    int columnIndexOfCurrencyRequisitesDataAccountNumber = StatementUtils.getColumnIndexOrThrow(statement, "currency_requisites_data_accountNumber");
                    int columnIndexOfCurrencyRequisitesDataAdditionalText = StatementUtils.getColumnIndexOrThrow(statement, "currency_requisites_data_additionalText");
                    int columnIndexOfCurrencyRequisitesDataBankName = StatementUtils.getColumnIndexOrThrow(statement, "currency_requisites_data_bankName");
                    int columnIndexOfCurrencyRequisitesDataDefaultInformation = StatementUtils.getColumnIndexOrThrow(statement, "currency_requisites_data_defaultInformation");
                    int columnIndexOfCurrencyRequisitesDataIfsc = StatementUtils.getColumnIndexOrThrow(statement, "currency_requisites_data_ifsc");
                    int columnIndexOfCurrencyRequisitesDataVostroAccountNumber = StatementUtils.getColumnIndexOrThrow(statement, "currency_requisites_data_vostroAccountNumber");
                    BankAccount account;
                    if (statement.moveToNext()) {
                        // Each nullable column is checked with isNull first, so SQL NULL becomes a
                        // Java null instead of a zero or an empty value. The id column is read
                        // without that check.
                        String id = statement.getString(columnIndexOfId);
                        String accountNumber = statement.isNull(columnIndexOfAccNumber) ? null : statement.getString(columnIndexOfAccNumber);
                        String accName = statement.isNull(columnIndexOfAccName) ? null : statement.getString(columnIndexOfAccName);
                        String accTypeValue = statement.isNull(columnIndexOfAccType) ? null : statement.getString(columnIndexOfAccType);
                        // Enum values are stored as text and dates as long timestamps. They are
                        // converted here, and NULL timestamps pass into
                        // DateConverter.fromTimestamp as null.
                        AccountType accType = EnumConverters.parseAccountType(accTypeValue);
                        Date activatedAt = DateConverter.fromTimestamp(statement.isNull(columnIndexOfActivatedAt) ? null : statement.getLong(columnIndexOfActivatedAt));
                        String bankBic = statement.isNull(columnIndexOfBankBic) ? null : statement.getString(columnIndexOfBankBic);
                        String bankInn = statement.isNull(columnIndexOfBankInn) ? null : statement.getString(columnIndexOfBankInn);
                        String bankKpp = statement.isNull(columnIndexOfBankKpp) ? null : statement.getString(columnIndexOfBankKpp);
                        String bankKs = statement.isNull(columnIndexOfBankKs) ? null : statement.getString(columnIndexOfBankKs);
                        String bankName = statement.isNull(columnIndexOfBankName) ? null : statement.getString(columnIndexOfBankName);
                        Date createdAt = DateConverter.fromTimestamp(statement.isNull(columnIndexOfCreatedAt) ? null : statement.getLong(columnIndexOfCreatedAt));
                        String currency = statement.isNull(columnIndexOfCurrency) ? null : statement.getString(columnIndexOfCurrency);
                        String currencySign = statement.isNull(columnIndexOfCurrencySign) ? null : statement.getString(columnIndexOfCurrencySign);
                        // Numeric columns are boxed into Double so that NULL stays distinct from
                        // 0.0. The same holds for the remaining daily limit and the saldo below.
                        Double dailyLimit = statement.isNull(columnIndexOfDailyLimit) ? null : statement.getDouble(columnIndexOfDailyLimit);
                        String displayedIcon = statement.isNull(columnIndexOfDisplayedIcon) ? null : statement.getString(columnIndexOfDisplayedIcon);
                        String name = statement.isNull(columnIndexOfName) ? null : statement.getString(columnIndexOfName);
                        Double remainingDailyLimit = statement.isNull(columnIndexOfRemainingDailyLimit) ? null : statement.getDouble(columnIndexOfRemainingDailyLimit);
                        Double saldo = statement.isNull(columnIndexOfSaldo) ? null : statement.getDouble(columnIndexOfSaldo);
                        Date settlementPeriod = DateConverter.fromTimestamp(statement.isNull(columnIndexOfSettlementPeriod) ? null : statement.getLong(columnIndexOfSettlementPeriod));
                        String statusValue = statement.isNull(columnIndexOfStatus) ? null : statement.getString(columnIndexOfStatus);
                        BankAccountStatus status = BankAccountStatus.Companion.findByValue(statusValue);
                        String address = statement.isNull(columnIndexOfAddress) ? null : statement.getString(columnIndexOfAddress);
                        String beneficiaryCustomer = statement.isNull(columnIndexOfBeneficiaryCustomer) ? null : statement.getString(columnIndexOfBeneficiaryCustomer);
                        String beneficiaryInstitution = statement.isNull(columnIndexOfBeneficiaryInstitution) ? null : statement.getString(columnIndexOfBeneficiaryInstitution);
                        String beneficiaryBankAddress = statement.isNull(columnIndexOfBeneficiaryBankAddress) ? null : statement.getString(columnIndexOfBeneficiaryBankAddress);
                        String swift = statement.isNull(columnIndexOfSwift) ? null : statement.getString(columnIndexOfSwift);
                        String correspondentBanksValue = statement.isNull(columnIndexOfCorrespondentBanks) ? null : statement.getString(columnIndexOfCorrespondentBanks);
                        // Correspondent banks are stored as a single text column and expanded into
                        // a list by the DAO's converters. The card wallets column below is handled
                        // the same way.
                        List<CorrespondentBank> correspondentBanks = dao.getConverters().toCorrespondentBanks(correspondentBanksValue);
                        CardDetails cardDetails = null;
                        // The embedded card object is built only if at least one of its fourteen
                        // card_ columns is non-null; if every one is NULL, cardDetails stays null.
                        // For example, a row with only card_panTail set gives a CardDetails with
                        // that tail, every other field null and no design.
                        if (!statement.isNull(columnIndexOfCardCashback) || !statement.isNull(columnIndexOfCardPanTail) || !statement.isNull(columnIndexOfCardStatus) || !statement.isNull(columnIndexOfCardCashbackPayoutDate) || !statement.isNull(columnIndexOfCardPlasticStatus) || !statement.isNull(columnIndexOfCardXPayEnabled) || !statement.isNull(columnIndexOfCardPlasticAvailable) || !statement.isNull(columnIndexOfCardWallets) || !statement.isNull(columnIndexOfCardDesignBack) || !statement.isNull(columnIndexOfCardDesignFront) || !statement.isNull(columnIndexOfCardDesignName) || !statement.isNull(columnIndexOfCardDesignPaySystem) || !statement.isNull(columnIndexOfCardDesignRequisitesColor) || !statement.isNull(columnIndexOfCardDesignRequisitesPosition)) {
                            // Integer columns come back as long and are narrowed to int here. NULL
                            // keeps the field null rather than 0.
                            Integer cashback = statement.isNull(columnIndexOfCardCashback) ? null : (int)statement.getLong(columnIndexOfCardCashback);
                            String panTail = statement.isNull(columnIndexOfCardPanTail) ? null : statement.getString(columnIndexOfCardPanTail);
                            String cardStatusValue = statement.isNull(columnIndexOfCardStatus) ? null : statement.getString(columnIndexOfCardStatus);
                            CardStatus cardStatus = CardStatus.Companion.fromValue(cardStatusValue);
                            Date cashbackPayoutDate = DateConverter.fromTimestamp(statement.isNull(columnIndexOfCardCashbackPayoutDate) ? null : statement.getLong(columnIndexOfCardCashbackPayoutDate));
                            String plasticStatusValue = statement.isNull(columnIndexOfCardPlasticStatus) ? null : statement.getString(columnIndexOfCardPlasticStatus);
                            PlasticStatus plasticStatus = PlasticStatus.Companion.fromValue(plasticStatusValue);
                            // Booleans are stored as integers: a stored 0 becomes false, any other
                            // value such as 1 becomes true, and NULL stays null rather than false.
                            Number xPayEnabledValue = statement.isNull(columnIndexOfCardXPayEnabled) ? null : (Number)(int)statement.getLong(columnIndexOfCardXPayEnabled);
                            Boolean xPayEnabled = xPayEnabledValue != null ? Boolean.valueOf(xPayEnabledValue.intValue() != 0) : null;
                            Number plasticAvailableValue = statement.isNull(columnIndexOfCardPlasticAvailable) ? null : (Number)(int)statement.getLong(columnIndexOfCardPlasticAvailable);
                            Boolean plasticAvailable = plasticAvailableValue != null ? Boolean.valueOf(plasticAvailableValue.intValue() != 0) : null;
                            String walletsValue = statement.isNull(columnIndexOfCardWallets) ? null : statement.getString(columnIndexOfCardWallets);
                            List<Wallet> wallets = dao.getConverters().toWallets(walletsValue);
                            Design design = null;
                            // The nested design follows the same rule using only its six
                            // card_design_ columns. Since those columns are also part of the outer
                            // check, a card can exist with a null design, but a design never
                            // exists without a card.
                            if (!statement.isNull(columnIndexOfCardDesignBack) || !statement.isNull(columnIndexOfCardDesignFront) || !statement.isNull(columnIndexOfCardDesignName) || !statement.isNull(columnIndexOfCardDesignPaySystem) || !statement.isNull(columnIndexOfCardDesignRequisitesColor) || !statement.isNull(columnIndexOfCardDesignRequisitesPosition)) {
                                String back = statement.isNull(columnIndexOfCardDesignBack) ? null : statement.getString(columnIndexOfCardDesignBack);
                                String front = statement.isNull(columnIndexOfCardDesignFront) ? null : statement.getString(columnIndexOfCardDesignFront);
                                String designName = statement.isNull(columnIndexOfCardDesignName) ? null : statement.getString(columnIndexOfCardDesignName);
                                String paySystemValue = statement.isNull(columnIndexOfCardDesignPaySystem) ? null : statement.getString(columnIndexOfCardDesignPaySystem);
                                PaymentSystem paySystem = EnumConverters.parsePaymentSystem(paySystemValue);
                                String requisitesColor = statement.isNull(columnIndexOfCardDesignRequisitesColor) ? null : statement.getString(columnIndexOfCardDesignRequisitesColor);
                                String requisitesPosition = statement.isNull(columnIndexOfCardDesignRequisitesPosition) ? null : statement.getString(columnIndexOfCardDesignRequisitesPosition);
                                design = new Design(back, front, designName, paySystem, requisitesColor, requisitesPosition);
                            }
                            cardDetails = new CardDetails(cashback, panTail, cardStatus, cashbackPayoutDate, plasticStatus, xPayEnabled, design, plasticAvailable, wallets);
                        }
                        CurrencyRequisites currencyRequisites = null;
                        // Currency requisites use the same two-level rule. The outer object exists
                        // when the version or any data column is set, and its inner Data exists
                        // only when one of the six data columns is set, so a row holding only a
                        // version gives requisites with null data.
                        if (!statement.isNull(columnIndexOfCurrencyRequisitesVersion) || !statement.isNull(columnIndexOfCurrencyRequisitesDataAccountNumber) || !statement.isNull(columnIndexOfCurrencyRequisitesDataAdditionalText) || !statement.isNull(columnIndexOfCurrencyRequisitesDataBankName) || !statement.isNull(columnIndexOfCurrencyRequisitesDataDefaultInformation) || !statement.isNull(columnIndexOfCurrencyRequisitesDataIfsc) || !statement.isNull(columnIndexOfCurrencyRequisitesDataVostroAccountNumber)) {
                            Integer version = statement.isNull(columnIndexOfCurrencyRequisitesVersion) ? null : (int)statement.getLong(columnIndexOfCurrencyRequisitesVersion);
                            CurrencyRequisites.Data requisitesData = null;
                            if (!statement.isNull(columnIndexOfCurrencyRequisitesDataAccountNumber) || !statement.isNull(columnIndexOfCurrencyRequisitesDataAdditionalText) || !statement.isNull(columnIndexOfCurrencyRequisitesDataBankName) || !statement.isNull(columnIndexOfCurrencyRequisitesDataDefaultInformation) || !statement.isNull(columnIndexOfCurrencyRequisitesDataIfsc) || !statement.isNull(columnIndexOfCurrencyRequisitesDataVostroAccountNumber)) {
                                String requisitesAccountNumber = statement.isNull(columnIndexOfCurrencyRequisitesDataAccountNumber) ? null : statement.getString(columnIndexOfCurrencyRequisitesDataAccountNumber);
                                String additionalText = statement.isNull(columnIndexOfCurrencyRequisitesDataAdditionalText) ? null : statement.getString(columnIndexOfCurrencyRequisitesDataAdditionalText);
                                String requisitesBankName = statement.isNull(columnIndexOfCurrencyRequisitesDataBankName) ? null : statement.getString(columnIndexOfCurrencyRequisitesDataBankName);
                                String defaultInformation = statement.isNull(columnIndexOfCurrencyRequisitesDataDefaultInformation) ? null : statement.getString(columnIndexOfCurrencyRequisitesDataDefaultInformation);
                                String ifsc = statement.isNull(columnIndexOfCurrencyRequisitesDataIfsc) ? null : statement.getString(columnIndexOfCurrencyRequisitesDataIfsc);
                                String vostroAccountNumber = statement.isNull(columnIndexOfCurrencyRequisitesDataVostroAccountNumber) ? null : statement.getString(columnIndexOfCurrencyRequisitesDataVostroAccountNumber);
                                requisitesData = new CurrencyRequisites.Data(requisitesAccountNumber, additionalText, requisitesBankName, defaultInformation, ifsc, vostroAccountNumber);
                            }
                            currencyRequisites = new CurrencyRequisites(requisitesData, version);
                        }
                        // Arguments are positional and follow BankAccount's parameter order, not
                        // the column order. For example, cardDetails sits between bankName and
                        // createdAt.
                        account = new BankAccount(id, accountNumber, accName, accType, activatedAt, bankBic, bankInn, bankKpp, bankKs, bankName, cardDetails, createdAt, currency, currencySign, dailyLimit, displayedIcon, name, remainingDailyLimit, saldo, settlementPeriod, status, address, beneficiaryCustomer, beneficiaryInstitution, beneficiaryBankAddress, swift, correspondentBanks, currencyRequisites);
                    } else {
                        // No matching row, including the null-number case, yields null instead of
                        // an exception.
                        account = null;
                    }
                    result = account;
                    break;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                // Writes the whole captured organization list through the DAO's insert adapter,
                // using the database supplied as the argument.
                OrganizationDaoImpl organizationDao = (OrganizationDaoImpl)captured;
                List organizations = (List)extra;
                Database database = (Database)it;
                // The list is handed over as a raw Iterable, so its element type is not checked at
                // this point.
                organizationDao.insertAdapter.insert(database, (Iterable)organizations);
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                // Fills a merchant income item: the three period labels, the three amounts sharing
                // one fraction-digit count, and a click listener on the root.
                DelegateViewHolder holder = (DelegateViewHolder)captured;
                final Function1 onClick = (Function1)extra;

                List list = (List)it;

                ExchangeRateBinding binding = (ExchangeRateBinding) holder.binding;
                Context context = holder.context;
                // Labels are lowercased with Locale.ROOT so the result does not depend on the
                // device locale's case rules, such as the Turkish dotless i.
                binding.dayLabel.setText(context.getString(2132019447).toLowerCase(Locale.ROOT));
                binding.weekLabel.setText(context.getString(2132019522).toLowerCase(Locale.ROOT));
                binding.monthLabel.setText(context.getString(2132018408).toLowerCase(Locale.ROOT));

                // Each period gets its own digit count, which is whatever
                // AppHelper.defaultFractionDigits returns for that amount. The count is 0 when the
                // income, the period's amount or its value is missing.
                Merchant.Income dayIncome = ((Merchant)holder.getItem()).getIncome();
                Amount dayAmount;
                Double dayValue;
                int max;
                if (dayIncome != null && (dayAmount = dayIncome.day) != null && (dayValue = dayAmount.getValue()) != null) {
                    max = AppHelper.defaultFractionDigits(dayValue);
                } else {
                    max = 0;
                }
                Merchant.Income weekIncome = ((Merchant)holder.getItem()).getIncome();
                Amount weekAmount;
                Double weekValue;
                int max1;
                if (weekIncome != null && (weekAmount = weekIncome.week) != null && (weekValue = weekAmount.getValue()) != null) {
                    max1 = AppHelper.defaultFractionDigits(weekValue);
                } else {
                    max1 = 0;
                }
                Merchant.Income monthIncome = ((Merchant)holder.getItem()).getIncome();
                Amount monthAmount;
                Double monthValue;
                int max3;
                if (monthIncome != null && (monthAmount = monthIncome.month) != null && (monthValue = monthAmount.getValue()) != null) {
                    max3 = AppHelper.defaultFractionDigits(monthValue);
                } else {
                    max3 = 0;
                }

                // Two fraction digits as soon as any of the amounts needs them
                Iterable digits = (Iterable)CollectionsKt.listOf(new Integer[]{max, max1, max3});
                // Starts at 0 and becomes 2 as soon as any count is positive. For example, day 0,
                // week 2 and month missing (0) gives 2, so all three amounts show two fraction
                // digits; if all three counts are 0, none show fraction digits.
                int i = 0;
                if (!(digits instanceof Collection) || !((Collection)digits).isEmpty()) {
                    for (Object digit : digits) {
                        // The loop stops at the first positive count, since one is enough to
                        // choose 2.
                        if (((Number)digit).intValue() > 0) {
                            i = 2;
                            break;
                        }
                    }
                }

                MaterialTextView dayIncomeTextView = binding.dayValue;
                MaterialTextView weekIncomeTextView = binding.weekValue;
                MaterialTextView monthIncomeTextView = binding.monthValue;

                // The income is fetched again for each period. A missing income or period amount
                // passes null to setText, which clears that view's text.
                Merchant.Income income = ((Merchant)holder.getItem()).getIncome();
                Amount amount;
                String dayText = null;
                if (income != null && (amount = income.day) != null) {
                    dayText = AppHelper.formatAmount(amount, i);
                }
                dayIncomeTextView.setText(dayText);

                income = ((Merchant)holder.getItem()).getIncome();
                String weekText = null;
                if (income != null && (amount = income.week) != null) {
                    weekText = AppHelper.formatAmount(amount, i);
                }
                weekIncomeTextView.setText(weekText);

                income = ((Merchant)holder.getItem()).getIncome();
                String amountVal = null;
                if (income != null) {
                    amount = income.month;
                    if (amount != null) {
                        amountVal = AppHelper.formatAmount(amount, i);
                    }
                }
                monthIncomeTextView.setText(amountVal);
                // The three value views are passed together so their text sizes are synchronized
                // as a group within the given bounds.
                TextViewHelpers.INSTANCE.syncTextSizes(CollectionsKt.listOf(new MaterialTextView[]{dayIncomeTextView, weekIncomeTextView, monthIncomeTextView}), 10, 16);
                // A click anywhere on the item root goes through a ClickHandler that holds the
                // captured onClick function and this holder.
                binding.root.setOnClickListener(new ClickHandler(0, onClick, holder));
                result = Unit.INSTANCE;
                break;
            }
            case 4: {
                // Receives upload progress for one file and launches an UploadProgressUpdate
                // coroutine in the presenter's scope with the presenter, the file and the progress
                // value. It returns at once without waiting for that coroutine.
                LimitsPresenter limitsPresenter = (LimitsPresenter)captured;
                HiceFile file = (HiceFile)extra;

                // The argument is unboxed from Float, so a null argument throws a
                // NullPointerException here.
                float f = (Float) it;

                CoroutineBuilders.launch(PresenterScopeKt.getPresenterScope(limitsPresenter), null, null, new UploadProgressUpdate(limitsPresenter, file, f, null), 3);
                result = Unit.INSTANCE;
                break;
            }
            case 5: {
                // Warns when product text is too long, measured after trimming so leading and
                // trailing whitespace does not count. For example, 905 characters with 10 trailing
                // spaces trim to 895 and show nothing, while 901 non-blank characters show the
                // snackbar.
                final InputFieldHolder binder = (InputFieldHolder)captured;
                final ProductFragment fragment = (ProductFragment)extra;

                CharSequence text = (CharSequence)it;
                if (StringsKt.trim(text).length() > 900) {
                    HiceToolbar view3 = binder.toolbar;
                    // The snackbar is anchored to the toolbar and placed at the top. The text
                    // itself is left unchanged here.
                    FragmentUtilsKt.showSnackbarWithDefaults(fragment, 2132019362, null, 2131231530, view3, android.view.Gravity.TOP, 0, true, null);
                }

                result = Unit.INSTANCE;
                break;
            }
            case 6: {
                // Runs when the view is clicked to start signing the listed payments. It clears
                // earlier errors, disables confirm, then launches the signing work and an
                // observer.
                SignPaymentsFragment fragment = (SignPaymentsFragment)captured;
                final List signStatuses = (List)extra;

                View view = (View)it;

                SignPaymentsPresenter presenter = fragment.getPresenter();
                ActionInvoker onAllSigned = new ActionInvoker(21, fragment);
                InvoiceEventsListener accountStore = presenter.accountStore;
                if (signStatuses != null) {
                    signStatuses.size();
                }
                // Errors are cleared and confirm is disabled on the calling thread before either
                // coroutine is launched.
                accountStore.clearErrors();
                presenter.getViewState().setConfirmEnabled(false);
                // The signing coroutine runs in the presenter's IO scope. It receives the statuses
                // and an ActionInvoker of kind 21 bound to the fragment as its onAllSigned
                // argument.
                CoroutineBuilders.launch(presenter.ioScope, null, null, new OnRestoreCoroutine(presenter, signStatuses, onAllSigned, null), 3);

                // A second coroutine runs in the fragment's lifecycle scope with the clicked view,
                // so its lifetime follows the fragment rather than the presenter's IO scope.
                CoroutineBuilders.launch(LifecycleKt.getCoroutineScope(fragment.getLifecycle()), null, null, new SignPaymentsFragment.ObserverCoroutine(view, fragment, null), 3);
                result = Unit.INSTANCE;
                break;
            }
            case 7: {
                FormScreenBinding binding = (FormScreenBinding)captured;
                AddingEmployeeFragment fragment = (AddingEmployeeFragment)extra;

                // Same kind of warning for the employee form, but on the raw, untrimmed length.
                // Whitespace counts, so 256 characters pass while 257, trailing spaces included,
                // show the snackbar.
                CharSequence text = (CharSequence)it;
                if (text.length() > 256) {
                    HiceToolbar toolbar = binding.toolbar;
                    // Differs from the product check in its limit, its message resource and the
                    // boolean argument passed to showSnackbarWithDefaults.
                    FragmentUtilsKt.showSnackbarWithDefaults(fragment, 2132019437, null, 2131231530, toolbar, android.view.Gravity.TOP, 0, false, null);
                }
                result = Unit.INSTANCE;
                break;
            }
            default: {
                // Reached for any kind not handled above. It shows a failed result with the
                // captured description, hides loading and records the token event for the wallet
                // provider constant below.
                WalletBaseMvpPresenter presenter1 = (WalletBaseMvpPresenter)captured;
                String description = (String)extra;

                String message = (String)it;

                // The view state is fetched and null-checked separately for each UI call, so a
                // missing view skips both UI steps.
                WalletView view1 = (WalletView)presenter1.getViewState();
                if (view1 != null) {
                    view1.showResult(false, null, description);
                }
                BaseView view2 = (WalletView)presenter1.getViewState();
                if (view2 != null) {
                    view2.hideLoading();
                }

                // Tracking runs whether or not a view was attached.
                presenter1.trackTokenAdded(WalletProvider.SAMSUNG_PAY);
                result = Unit.INSTANCE;
                break;
            }
        }
        // Only case 1 can return null, and only when no account row matches.
        return result;
    }
}
