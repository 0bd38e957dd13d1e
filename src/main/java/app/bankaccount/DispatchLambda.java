/*
 * Runs one of eight one-argument actions chosen by the integer given at construction, with two
 * objects captured then and a third passed to invoke. The actions bind a company row in a list,
 * read one stored bank account of a given type from the database, attach row binders to list
 * holders, switch a withdrawal screen between loading and content, start a bank check after a bank
 * is picked, validate a product input field, and start a card-to-card order. The three fields are
 * final and set only by the constructor. The branches share no state with each other.
 */
package app.bankaccount;

import app.activation.nav.ActionDispatcher;
import app.binding.list.WithdrawalBinding;
import app.callbacks.SwitchFunction1;
import app.cardtocard.registration.RegisterOrderCoroutine;
import app.concurrent.CoroutineBuilders;
import kotlinx.coroutines.Job;
import app.converter.EnumConverters;
import app.db.Database;
import app.db.Statement;
import app.dispatch2.ActionDispatcher2;
import app.dispatch3.AccountItemBinder;
import app.dispatch4.SwitchingSupplier;
import app.flow.CardToCardBinding;
import app.net.progress.DeferredActionLambda;
import app.ui.binding.RowBinder;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;
import app.ui.store.DelegateViewHolder;
import app.util.DateConverter;

import budget.pager.BudgetListAdapter;

import app.dbutil.DateFormatter;

import kotlin.jvm.functions.Function1;

import itembinding.RowItemTextHslBinding;

import kotlin.text.StringsKt;

import kotlin.reflect.KProperty;

import resources.ColorResolver;

import kotlin.Unit;

import ui.binding.InputFieldHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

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
import com.qualeto.android.domain.entity.ors.OpeningDetails;
import com.qualeto.android.domain.entity.sbp.Detail;
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment;
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragmentArgs;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment;
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.CardToCardPresenter;
import com.qualeto.android.presentation.view.card_account.replenishment.c2c.CardToCardView;
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.CardToCardFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchFragment;
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchPresenter;
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SbpBankSearchView;
import com.qualeto.android.ui.fragment.card_payment.sbp.bank_search.SelectBankCoroutine;
import com.qualeto.core.ui.common.presentation.BaseMvpView;
import com.qualeto.core.ui.widget.item.ExtendedItemForm;

import java.util.Date;
import java.util.List;

/**
 * Several one-argument lambdas merged into one class; {@code kind} selects which body runs.
 */
public final class DispatchLambda implements Function1 {

    /**
     * Selects the branch inside invoke. Values 0 through 7 each have their own case. Any other
     * value, such as 8 or -1, falls through to the default branch, which treats receiver and
     * argument as the card-to-card fragment and binding.
     */
    public final int kind;
    /**
     * First captured object. Its expected type depends on kind and is cast only inside invoke, so
     * a kind paired with the wrong receiver fails with ClassCastException when invoke runs, not
     * when the object is built.
     */
    public final Object receiver;
    /**
     * Second captured object, cast by each branch in the same way as receiver. Like receiver, its
     * type is checked only when invoke runs.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them. The pairing of kind with the runtime types of
     * receiver and argument must match what the chosen case in invoke casts them to.
     */
    public DispatchLambda(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Every branch except kind 0 returns Unit.INSTANCE. Kind 0 returns the BankAccount it reads, or null
     * when no row matches, so callers must not assume the result type is fixed.
     */
    @Override
    public final Object invoke(Object value) {
        // Each case casts receiver, argument and the invoke parameter to the types it needs. A
        // value of the wrong type for that case throws ClassCastException before any side effect
        // of the branch.
        switch (kind) {
            case 2: {
                DelegateViewHolder holder = (DelegateViewHolder) receiver;
                ActionDispatcher2 dispatcher = (ActionDispatcher2) argument;
                List<Object> payload = (List<Object>) value;
                // The holder's binding must be a RowItemTextHslBinding, so this branch only works
                // for holders created with that row layout.
                final RowItemTextHslBinding binding = (RowItemTextHslBinding) holder.binding;
                // The secondary view is hidden so that only the item form is shown in this row.
                ViewHelper.setGone(binding.secondaryView);
                ExtendedItemForm root = binding.itemForm;
                // The click listener receives both the dispatcher and the holder. The click
                // handling therefore runs through DeferredActionLambda variant 2 and is not done
                // inline here.
                root.setOnClickListener(new DeferredActionLambda(2, dispatcher, holder));
                // 0 is View.VISIBLE. The form is shown explicitly in case the reused row was
                // hidden before.
                root.setVisibility(0);
                Context context = holder.context;
                // The title comes from a fixed string resource through the holder's context, so it
                // is the same for every company status.
                root.setTitle(context.getString(2132019395));
                // The status of the bound company picks the layout. Java's switch on an enum
                // throws NullPointerException when the value is null, so status must be set on
                // every item bound here.
                OpeningDetails.Company.Status status =  ((OpeningDetails.Company) holder.getItem()).status;
                switch (status) {
                    // While the company is IN_SEARCH, the formatted inn is the main text and a
                    // fixed string is the description. This is the reverse of the default layout
                    // below.
                    case IN_SEARCH: {
                        String text = ((OpeningDetails.Company) holder.getItem()).inn;
                        // A missing inn is replaced by an empty string, so the format argument
                        // passed to getString is never null.
                        if(text == null) {
                            text = "";
                        }
                        root.setText(holder.getString(2132017608, text));
                        root.setDescription(context.getString(2132019403));
                        break;
                    }
                    // Every status other than IN_SEARCH shows the company name as the main text
                    // and moves the formatted inn to the description.
                    default: {
                        root.setText(((OpeningDetails.Company) holder.getItem()).name);
                        String incompleteKey = ((OpeningDetails.Company) holder.getItem()).inn;
                        // Same null-to-empty rule as the IN_SEARCH case, so both layouts format
                        // the inn in the same way.
                        if(incompleteKey == null) {
                            incompleteKey = "";
                        }
                        root.setDescription(holder.getString(2132017608, incompleteKey));
                        break;
                    }
                }
                Resources resources = root.getResources();
                ThreadLocal<TypedValue> typedValue = ColorResolver.TYPED_VALUE;
                // The drawable is loaded with a null theme, so any theme attributes it refers to
                // are not resolved against the view's theme.
                final Drawable drawable = resources.getDrawable(2131231628, null);
                // The icon is the same for every status.
                root.setLeftIcon(drawable);
                return Unit.INSTANCE;
            }
            case 0: {
                // Reads the first stored BankAccount whose accType matches argument, using the
                // Database passed to invoke. The result is an Object because this is the only
                // branch that does not return Unit.
                AccountDaoImpl dao = (AccountDaoImpl) receiver;
                AccountType accType = (AccountType) argument;
                Database database = (Database) value;
                // LIMIT 1 with no ORDER BY means that when several rows share the type, the row
                // returned is whichever SQLite yields first.
                final String _sql = "SELECT * FROM BankAccount WHERE accType = ? LIMIT 1";
                final Statement _stmt = database.compileStatement(_sql);
                try {
                    // The enum is stored as its converted string. When that string is null, the
                    // parameter is bound to SQL NULL, and since "accType = NULL" is never true in
                    // SQL, the query then finds no row and the method returns null.
                    final String _tmp = EnumConverters.accountTypeName(accType);
                    if (_tmp == null) {
                        _stmt.bindNull(1);
                    }
                    else {
                        _stmt.bindString(1, _tmp);
                    }
                    // All column positions are looked up by name once before reading, so the reads
                    // below do not depend on the column order of SELECT *.
                    final int _cursorIndexOfId = DateFormatter.getColumnIndex(_stmt, "id");
                    final int _cursorIndexOfAccNumber = DateFormatter.getColumnIndex(_stmt, "accNumber");
                    final int _cursorIndexOfAccName = DateFormatter.getColumnIndex(_stmt, "accName");
                    final int _cursorIndexOfAccType = DateFormatter.getColumnIndex(_stmt, "accType");
                    final int _cursorIndexOfActivatedAt = DateFormatter.getColumnIndex(_stmt, "activatedAt");
                    final int _cursorIndexOfBankBic = DateFormatter.getColumnIndex(_stmt, "bankBic");
                    final int _cursorIndexOfBankInn = DateFormatter.getColumnIndex(_stmt, "bankInn");
                    final int _cursorIndexOfBankKpp = DateFormatter.getColumnIndex(_stmt, "bankKpp");
                    final int _cursorIndexOfBankKs = DateFormatter.getColumnIndex(_stmt, "bankKs");
                    final int _cursorIndexOfBankName = DateFormatter.getColumnIndex(_stmt, "bankName");
                    final int _cursorIndexOfCreatedAt = DateFormatter.getColumnIndex(_stmt, "createdAt");
                    final int _cursorIndexOfCurrency = DateFormatter.getColumnIndex(_stmt, "currency");
                    final int _cursorIndexOfCurrencySign = DateFormatter.getColumnIndex(_stmt, "currencySign");
                    final int _cursorIndexOfDailyLimit = DateFormatter.getColumnIndex(_stmt, "dailyLimit");
                    final int _cursorIndexOfDisplayedIcon = DateFormatter.getColumnIndex(_stmt, "displayedIcon");
                    final int _cursorIndexOfName = DateFormatter.getColumnIndex(_stmt, "name");
                    final int _cursorIndexOfRemainingDailyLimit = DateFormatter.getColumnIndex(_stmt, "remainingDailyLimit");
                    final int _cursorIndexOfSaldo = DateFormatter.getColumnIndex(_stmt, "saldo");
                    final int _cursorIndexOfSettlementPeriod = DateFormatter.getColumnIndex(_stmt, "settlementPeriod");
                    final int _cursorIndexOfStatus = DateFormatter.getColumnIndex(_stmt, "status");
                    final int _cursorIndexOfAddress = DateFormatter.getColumnIndex(_stmt, "address");
                    final int _cursorIndexOfBeneficiaryCustomer = DateFormatter.getColumnIndex(_stmt, "beneficiaryCustomer");
                    final int _cursorIndexOfBeneficiaryInstitution = DateFormatter.getColumnIndex(_stmt, "beneficiaryInstitution");
                    final int _cursorIndexOfBeneficiaryBankAddress = DateFormatter.getColumnIndex(_stmt, "beneficiaryBankAddress");
                    final int _cursorIndexOfSwift = DateFormatter.getColumnIndex(_stmt, "swift");
                    final int _cursorIndexOfCorrespondentBanks = DateFormatter.getColumnIndex(_stmt, "correspondentBanks");
                    final int _cursorIndexOfCardCashback = DateFormatter.getColumnIndex(_stmt, "card_cashback");
                    final int _cursorIndexOfCardPanTail = DateFormatter.getColumnIndex(_stmt, "card_panTail");
                    final int _cursorIndexOfCardStatus = DateFormatter.getColumnIndex(_stmt, "card_status");
                    final int _cursorIndexOfCardCashbackPayoutDate = DateFormatter.getColumnIndex(_stmt, "card_cashbackPayoutDate");
                    final int _cursorIndexOfCardPlasticStatus = DateFormatter.getColumnIndex(_stmt, "card_plasticStatus");
                    final int _cursorIndexOfCardXPayEnabled = DateFormatter.getColumnIndex(_stmt, "card_xPayEnabled");
                    final int _cursorIndexOfCardPlasticAvailable = DateFormatter.getColumnIndex(_stmt, "card_plasticAvailable");
                    final int _cursorIndexOfCardWallets = DateFormatter.getColumnIndex(_stmt, "card_wallets");
                    final int _cursorIndexOfCardDesignBack = DateFormatter.getColumnIndex(_stmt, "card_design_back");
                    final int _cursorIndexOfCardDesignFront = DateFormatter.getColumnIndex(_stmt, "card_design_front");
                    final int _cursorIndexOfCardDesignName = DateFormatter.getColumnIndex(_stmt, "card_design_name");
                    final int _cursorIndexOfCardDesignPaySystem = DateFormatter.getColumnIndex(_stmt, "card_design_paySystem");
                    final int _cursorIndexOfCardDesignRequisitesColor = DateFormatter.getColumnIndex(_stmt, "card_design_requisitesColor");
                    final int _cursorIndexOfCardDesignRequisitesPosition = DateFormatter.getColumnIndex(_stmt, "card_design_requisitesPosition");
                    final int _cursorIndexOfCurrencyRequisitesVersion = DateFormatter.getColumnIndex(_stmt, "currency_requisites_version");
                    final int _cursorIndexOfCurrencyRequisitesDataAccountNumber = DateFormatter.getColumnIndex(_stmt, "currency_requisites_data_accountNumber");
                    final int _cursorIndexOfCurrencyRequisitesDataAdditionalText = DateFormatter.getColumnIndex(_stmt, "currency_requisites_data_additionalText");
                    final int _cursorIndexOfCurrencyRequisitesDataBankName = DateFormatter.getColumnIndex(_stmt, "currency_requisites_data_bankName");
                    final int _cursorIndexOfCurrencyRequisitesDataDefaultInformation = DateFormatter.getColumnIndex(_stmt, "currency_requisites_data_defaultInformation");
                    final int _cursorIndexOfCurrencyRequisitesDataIfsc = DateFormatter.getColumnIndex(_stmt, "currency_requisites_data_ifsc");
                    final int _cursorIndexOfCurrencyRequisitesDataVostroAccountNumber = DateFormatter.getColumnIndex(_stmt, "currency_requisites_data_vostroAccountNumber");
                    final BankAccount _result;
                    // Only one moveToNext call is made, so at most the first row is mapped. An
                    // empty result goes straight to the null branch.
                    if(_stmt.moveToNext()) {
                        // id is read with no isNull check, unlike every other column. It is
                        // assumed to be present in every row.
                        final String _tmpId = _stmt.getString(_cursorIndexOfId);
                        final String _tmpAccNumber;
                        // Each nullable column uses the same pattern: SQL NULL becomes Java null,
                        // not an empty string or zero. Every later read relies on this.
                        if (_stmt.isNull(_cursorIndexOfAccNumber)) {
                            _tmpAccNumber = null;
                        }
                        else {
                            _tmpAccNumber = _stmt.getString(_cursorIndexOfAccNumber);
                        }
                        final String _tmpAccName;
                        if (_stmt.isNull(_cursorIndexOfAccName)) {
                            _tmpAccName = null;
                        }
                        else {
                            _tmpAccName = _stmt.getString(_cursorIndexOfAccName);
                        }
                        final String _tmp_1;
                        if (_stmt.isNull(_cursorIndexOfAccType)) {
                            _tmp_1 = null;
                        }
                        else {
                            _tmp_1 = _stmt.getString(_cursorIndexOfAccType);
                        }
                        final AccountType _tmpAccType_1;
                        // The raw string, which may be null, goes to parseAccountType. The enum
                        // value comes from that converter and is not read directly.
                        _tmpAccType_1 = EnumConverters.parseAccountType(_tmp_1);
                        final Date _tmpActivatedAt;
                        final Long _tmp_2;
                        // Timestamps are stored as integers. The boxed Long keeps NULL apart from
                        // 0, so fromTimestamp can tell a missing date from the epoch.
                        if (_stmt.isNull(_cursorIndexOfActivatedAt)) {
                            _tmp_2 = null;
                        }
                        else {
                            _tmp_2 = _stmt.getLong(_cursorIndexOfActivatedAt);
                        }
                        _tmpActivatedAt = DateConverter.fromTimestamp(_tmp_2);
                        final String _tmpBankBic;
                        if (_stmt.isNull(_cursorIndexOfBankBic)) {
                            _tmpBankBic = null;
                        }
                        else {
                            _tmpBankBic = _stmt.getString(_cursorIndexOfBankBic);
                        }
                        final String _tmpBankInn;
                        if (_stmt.isNull(_cursorIndexOfBankInn)) {
                            _tmpBankInn = null;
                        }
                        else {
                            _tmpBankInn = _stmt.getString(_cursorIndexOfBankInn);
                        }
                        final String _tmpBankKpp;
                        if (_stmt.isNull(_cursorIndexOfBankKpp)) {
                            _tmpBankKpp = null;
                        }
                        else {
                            _tmpBankKpp = _stmt.getString(_cursorIndexOfBankKpp);
                        }
                        final String _tmpBankKs;
                        if (_stmt.isNull(_cursorIndexOfBankKs)) {
                            _tmpBankKs = null;
                        }
                        else {
                            _tmpBankKs = _stmt.getString(_cursorIndexOfBankKs);
                        }
                        final String _tmpBankName;
                        if (_stmt.isNull(_cursorIndexOfBankName)) {
                            _tmpBankName = null;
                        }
                        else {
                            _tmpBankName = _stmt.getString(_cursorIndexOfBankName);
                        }
                        final Date _tmpCreatedAt;
                        final Long _tmp_3;
                        if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_3 = null;
                        }
                        else {
                            _tmp_3 = _stmt.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = DateConverter.fromTimestamp(_tmp_3);
                        final String _tmpCurrency;
                        if (_stmt.isNull(_cursorIndexOfCurrency)) {
                            _tmpCurrency = null;
                        }
                        else {
                            _tmpCurrency = _stmt.getString(_cursorIndexOfCurrency);
                        }
                        final String _tmpCurrencySign;
                        if (_stmt.isNull(_cursorIndexOfCurrencySign)) {
                            _tmpCurrencySign = null;
                        }
                        else {
                            _tmpCurrencySign = _stmt.getString(_cursorIndexOfCurrencySign);
                        }
                        final Double _tmpDailyLimit;
                        // The limit is boxed as Double, so a NULL limit stays null instead of
                        // reading as 0.0.
                        if (_stmt.isNull(_cursorIndexOfDailyLimit)) {
                            _tmpDailyLimit = null;
                        }
                        else {
                            _tmpDailyLimit = _stmt.getDouble(_cursorIndexOfDailyLimit);
                        }
                        final String _tmpDisplayedIcon;
                        if (_stmt.isNull(_cursorIndexOfDisplayedIcon)) {
                            _tmpDisplayedIcon = null;
                        }
                        else {
                            _tmpDisplayedIcon = _stmt.getString(_cursorIndexOfDisplayedIcon);
                        }
                        final String _tmpName;
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        }
                        else {
                            _tmpName = _stmt.getString(_cursorIndexOfName);
                        }
                        final Double _tmpRemainingDailyLimit;
                        if (_stmt.isNull(_cursorIndexOfRemainingDailyLimit)) {
                            _tmpRemainingDailyLimit = null;
                        }
                        else {
                            _tmpRemainingDailyLimit = _stmt.getDouble(_cursorIndexOfRemainingDailyLimit);
                        }
                        final Double _tmpSaldo;
                        if (_stmt.isNull(_cursorIndexOfSaldo)) {
                            _tmpSaldo = null;
                        }
                        else {
                            _tmpSaldo = _stmt.getDouble(_cursorIndexOfSaldo);
                        }
                        final Date _tmpSettlementPeriod;
                        final Long _tmp_4;
                        if (_stmt.isNull(_cursorIndexOfSettlementPeriod)) {
                            _tmp_4 = null;
                        }
                        else {
                            _tmp_4 = _stmt.getLong(_cursorIndexOfSettlementPeriod);
                        }
                        _tmpSettlementPeriod = DateConverter.fromTimestamp(_tmp_4);
                        final String _tmp_5;
                        if (_stmt.isNull(_cursorIndexOfStatus)) {
                            _tmp_5 = null;
                        }
                        else {
                            _tmp_5 = _stmt.getString(_cursorIndexOfStatus);
                        }
                        final BankAccountStatus _tmpStatus;
                        // The status string is mapped through findByValue. Both a NULL column and
                        // an unknown value are passed to it as they are.
                        _tmpStatus = BankAccountStatus.Companion.findByValue(_tmp_5);
                        final String _tmpAddress;
                        if (_stmt.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        }
                        else {
                            _tmpAddress = _stmt.getString(_cursorIndexOfAddress);
                        }
                        final String _tmpBeneficiaryCustomer;
                        if (_stmt.isNull(_cursorIndexOfBeneficiaryCustomer)) {
                            _tmpBeneficiaryCustomer = null;
                        }
                        else {
                            _tmpBeneficiaryCustomer = _stmt.getString(_cursorIndexOfBeneficiaryCustomer);
                        }
                        final String _tmpBeneficiaryInstitution;
                        if (_stmt.isNull(_cursorIndexOfBeneficiaryInstitution)) {
                            _tmpBeneficiaryInstitution = null;
                        }
                        else {
                            _tmpBeneficiaryInstitution = _stmt.getString(_cursorIndexOfBeneficiaryInstitution);
                        }
                        final String _tmpBeneficiaryBankAddress;
                        if (_stmt.isNull(_cursorIndexOfBeneficiaryBankAddress)) {
                            _tmpBeneficiaryBankAddress = null;
                        }
                        else {
                            _tmpBeneficiaryBankAddress = _stmt.getString(_cursorIndexOfBeneficiaryBankAddress);
                        }
                        final String _tmpSwift;
                        if (_stmt.isNull(_cursorIndexOfSwift)) {
                            _tmpSwift = null;
                        }
                        else {
                            _tmpSwift = _stmt.getString(_cursorIndexOfSwift);
                        }
                        final List<CorrespondentBank> _tmpCorrespondentBanks;
                        final String _tmp_6;
                        if (_stmt.isNull(_cursorIndexOfCorrespondentBanks)) {
                            _tmp_6 = null;
                        }
                        else {
                            _tmp_6 = _stmt.getString(_cursorIndexOfCorrespondentBanks);
                        }
                        // The correspondent banks are kept in a single text column. The DAO's
                        // converters turn it back into a list, and they also receive null when the
                        // column is NULL.
                        _tmpCorrespondentBanks = dao.getConverters().toCorrespondentBanks(_tmp_6);
                        final CardDetails _tmpCard;
                        // The embedded card is null only when all 14 card columns are NULL: 8 card
                        // fields and 6 design fields. If any one of them holds a value, for
                        // example only card_panTail, a CardDetails is built with that field set
                        // and every other field null.
                        if (((_stmt.isNull(_cursorIndexOfCardCashback) && _stmt.isNull(_cursorIndexOfCardPanTail)) && (_stmt.isNull(_cursorIndexOfCardStatus) && _stmt.isNull(_cursorIndexOfCardCashbackPayoutDate))) && ((((_stmt.isNull(_cursorIndexOfCardPlasticStatus) && _stmt.isNull(_cursorIndexOfCardXPayEnabled)) && _stmt.isNull(_cursorIndexOfCardPlasticAvailable)) && _stmt.isNull(_cursorIndexOfCardWallets)) && (((((_stmt.isNull(_cursorIndexOfCardDesignBack) && _stmt.isNull(_cursorIndexOfCardDesignFront)) && _stmt.isNull(_cursorIndexOfCardDesignName)) && _stmt.isNull(_cursorIndexOfCardDesignPaySystem)) && _stmt.isNull(_cursorIndexOfCardDesignRequisitesColor)) && _stmt.isNull(_cursorIndexOfCardDesignRequisitesPosition)))) {
                            _tmpCard = null;
                        }
                        else {
                            final Integer _tmpCashback;
                            if (_stmt.isNull(_cursorIndexOfCardCashback)) {
                                _tmpCashback = null;
                            }
                            else {
                                // The stored integer is read as long and narrowed to int. Java
                                // narrowing keeps the low 32 bits, so a stored 4294967297 becomes
                                // 1.
                                final long _tmp_7 = _stmt.getLong(_cursorIndexOfCardCashback);
                                _tmpCashback = (int) _tmp_7;
                            }
                            final String _tmpPanTail;
                            if (_stmt.isNull(_cursorIndexOfCardPanTail)) {
                                _tmpPanTail = null;
                            }
                            else {
                                _tmpPanTail = _stmt.getString(_cursorIndexOfCardPanTail);
                            }
                            final String _tmp_8;
                            if (_stmt.isNull(_cursorIndexOfCardStatus)) {
                                _tmp_8 = null;
                            }
                            else {
                                _tmp_8 = _stmt.getString(_cursorIndexOfCardStatus);
                            }
                            final CardStatus _tmpStatus_1;
                            _tmpStatus_1 = CardStatus.ValueLookup.fromValue(_tmp_8);
                            final Date _tmpCashbackPayoutDate;
                            final Long _tmp_9;
                            if (_stmt.isNull(_cursorIndexOfCardCashbackPayoutDate)) {
                                _tmp_9 = null;
                            }
                            else {
                                _tmp_9 = _stmt.getLong(_cursorIndexOfCardCashbackPayoutDate);
                            }
                            _tmpCashbackPayoutDate = DateConverter.fromTimestamp(_tmp_9);
                            final String _tmp_10;
                            if (_stmt.isNull(_cursorIndexOfCardPlasticStatus)) {
                                _tmp_10 = null;
                            }
                            else {
                                _tmp_10 = _stmt.getString(_cursorIndexOfCardPlasticStatus);
                            }
                            final PlasticStatus _tmpPlasticStatus;
                            _tmpPlasticStatus = PlasticStatus.Companion.fromValue(_tmp_10);
                            final Boolean _tmpXPayEnabled;
                            final Integer _tmp_11;
                            if (_stmt.isNull(_cursorIndexOfCardXPayEnabled)) {
                                _tmp_11 = null;
                            }
                            else {
                                final long _tmp_12 = _stmt.getLong(_cursorIndexOfCardXPayEnabled);
                                _tmp_11 = (int) _tmp_12;
                            }
                            // The flag is stored as an integer. 0 maps to false, any other value,
                            // such as 2, maps to true, and NULL stays null, so a missing flag is
                            // not read as false.
                            _tmpXPayEnabled = _tmp_11 == null ? null : _tmp_11 != 0;
                            final Boolean _tmpPlasticAvailable;
                            final Integer _tmp_13;
                            if (_stmt.isNull(_cursorIndexOfCardPlasticAvailable)) {
                                _tmp_13 = null;
                            }
                            else {
                                final long _tmp_14 = _stmt.getLong(_cursorIndexOfCardPlasticAvailable);
                                _tmp_13 = (int) _tmp_14;
                            }
                            // Same integer-to-Boolean mapping as the xPay flag.
                            _tmpPlasticAvailable = _tmp_13 == null ? null : _tmp_13 != 0;
                            final List<Wallet> _tmpWallets;
                            final String _tmp_15;
                            if (_stmt.isNull(_cursorIndexOfCardWallets)) {
                                _tmp_15 = null;
                            }
                            else {
                                _tmp_15 = _stmt.getString(_cursorIndexOfCardWallets);
                            }
                            // Wallets also come from one text column decoded by the DAO's
                            // converters. A NULL column is passed on as null.
                            _tmpWallets = dao.getConverters().toWallets(_tmp_15);
                            final Design _tmpDesign;
                            // The design is null only when all six design columns are NULL. This
                            // check sits inside the card branch, so a row that holds only design
                            // columns still produces a CardDetails whose other fields are all
                            // null.
                            if ((((_stmt.isNull(_cursorIndexOfCardDesignBack) && _stmt.isNull(_cursorIndexOfCardDesignFront)) && _stmt.isNull(_cursorIndexOfCardDesignName)) && _stmt.isNull(_cursorIndexOfCardDesignPaySystem)) && (_stmt.isNull(_cursorIndexOfCardDesignRequisitesColor) && _stmt.isNull(_cursorIndexOfCardDesignRequisitesPosition))) {
                                _tmpDesign = null;
                            }
                            else {
                                final String _tmpBack;
                                if (_stmt.isNull(_cursorIndexOfCardDesignBack)) {
                                    _tmpBack = null;
                                }
                                else {
                                    _tmpBack = _stmt.getString(_cursorIndexOfCardDesignBack);
                                }
                                final String _tmpFront;
                                if (_stmt.isNull(_cursorIndexOfCardDesignFront)) {
                                    _tmpFront = null;
                                }
                                else {
                                    _tmpFront = _stmt.getString(_cursorIndexOfCardDesignFront);
                                }
                                final String _tmpName_1;
                                if (_stmt.isNull(_cursorIndexOfCardDesignName)) {
                                    _tmpName_1 = null;
                                }
                                else {
                                    _tmpName_1 = _stmt.getString(_cursorIndexOfCardDesignName);
                                }
                                final String _tmp_16;
                                if (_stmt.isNull(_cursorIndexOfCardDesignPaySystem)) {
                                    _tmp_16 = null;
                                }
                                else {
                                    _tmp_16 = _stmt.getString(_cursorIndexOfCardDesignPaySystem);
                                }
                                final PaymentSystem _tmpPaySystem;
                                // The payment system is parsed from its string form by
                                // EnumConverters, the same helper that converts the account type.
                                _tmpPaySystem = EnumConverters.parsePaymentSystem(_tmp_16);
                                final String _tmpRequisitesColor;
                                if (_stmt.isNull(_cursorIndexOfCardDesignRequisitesColor)) {
                                    _tmpRequisitesColor = null;
                                }
                                else {
                                    _tmpRequisitesColor = _stmt.getString(_cursorIndexOfCardDesignRequisitesColor);
                                }
                                final String _tmpRequisitesPosition;
                                if (_stmt.isNull(_cursorIndexOfCardDesignRequisitesPosition)) {
                                    _tmpRequisitesPosition = null;
                                }
                                else {
                                    _tmpRequisitesPosition = _stmt.getString(_cursorIndexOfCardDesignRequisitesPosition);
                                }
                                // The constructor order here is back, front, name, pay system,
                                // requisites color, requisites position. Changing it would
                                // silently swap string fields of the same type.
                                _tmpDesign = new Design(_tmpBack, _tmpFront, _tmpName_1, _tmpPaySystem, _tmpRequisitesColor, _tmpRequisitesPosition);
                            }
                            // The design is passed before plasticAvailable and wallets, which is
                            // not the order the columns were read in. The argument order must
                            // follow the CardDetails constructor.
                            _tmpCard = new CardDetails(_tmpCashback, _tmpPanTail, _tmpStatus_1, _tmpCashbackPayoutDate, _tmpPlasticStatus, _tmpXPayEnabled, _tmpDesign, _tmpPlasticAvailable, _tmpWallets);
                        }
                        final CurrencyRequisites _tmpCurrencyRequisites;
                        // The requisites are null only when the version column and all six data
                        // columns are NULL.
                        if ((((((_stmt.isNull(_cursorIndexOfCurrencyRequisitesVersion) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataAccountNumber)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataAdditionalText)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataBankName)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataDefaultInformation)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataIfsc)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataVostroAccountNumber)) {
                            _tmpCurrencyRequisites = null;
                        }
                        else {
                            final Integer _tmpVersion;
                            if (_stmt.isNull(_cursorIndexOfCurrencyRequisitesVersion)) {
                                _tmpVersion = null;
                            }
                            else {
                                // The version is narrowed from long to int in the same way as the
                                // card cashback.
                                final long _tmp_17 = _stmt.getLong(_cursorIndexOfCurrencyRequisitesVersion);
                                _tmpVersion = (int) _tmp_17;
                            }
                            final CurrencyRequisites.Data _tmpData;
                            // The inner data is judged apart from the version. For example, a row
                            // with version 3 and all six data columns NULL yields
                            // CurrencyRequisites with null data and version 3.
                            if (((((_stmt.isNull(_cursorIndexOfCurrencyRequisitesDataAccountNumber) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataAdditionalText)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataBankName)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataDefaultInformation)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataIfsc)) && _stmt.isNull(_cursorIndexOfCurrencyRequisitesDataVostroAccountNumber)) {
                                _tmpData = null;
                            }
                            else {
                                final String _tmpAccountNumber;
                                if (_stmt.isNull(_cursorIndexOfCurrencyRequisitesDataAccountNumber)) {
                                    _tmpAccountNumber = null;
                                }
                                else {
                                    _tmpAccountNumber = _stmt.getString(_cursorIndexOfCurrencyRequisitesDataAccountNumber);
                                }
                                final String _tmpAdditionalText;
                                if (_stmt.isNull(_cursorIndexOfCurrencyRequisitesDataAdditionalText)) {
                                    _tmpAdditionalText = null;
                                }
                                else {
                                    _tmpAdditionalText = _stmt.getString(_cursorIndexOfCurrencyRequisitesDataAdditionalText);
                                }
                                final String _tmpBankName_1;
                                if (_stmt.isNull(_cursorIndexOfCurrencyRequisitesDataBankName)) {
                                    _tmpBankName_1 = null;
                                }
                                else {
                                    _tmpBankName_1 = _stmt.getString(_cursorIndexOfCurrencyRequisitesDataBankName);
                                }
                                final String _tmpDefaultInformation;
                                if (_stmt.isNull(_cursorIndexOfCurrencyRequisitesDataDefaultInformation)) {
                                    _tmpDefaultInformation = null;
                                }
                                else {
                                    _tmpDefaultInformation = _stmt.getString(_cursorIndexOfCurrencyRequisitesDataDefaultInformation);
                                }
                                final String _tmpIfsc;
                                if (_stmt.isNull(_cursorIndexOfCurrencyRequisitesDataIfsc)) {
                                    _tmpIfsc = null;
                                }
                                else {
                                    _tmpIfsc = _stmt.getString(_cursorIndexOfCurrencyRequisitesDataIfsc);
                                }
                                final String _tmpVostroAccountNumber;
                                if (_stmt.isNull(_cursorIndexOfCurrencyRequisitesDataVostroAccountNumber)) {
                                    _tmpVostroAccountNumber = null;
                                }
                                else {
                                    _tmpVostroAccountNumber = _stmt.getString(_cursorIndexOfCurrencyRequisitesDataVostroAccountNumber);
                                }
                                _tmpData = new CurrencyRequisites.Data(_tmpAccountNumber, _tmpAdditionalText, _tmpBankName_1, _tmpDefaultInformation, _tmpIfsc, _tmpVostroAccountNumber);
                            }
                            // The data comes first and the version second in this constructor.
                            _tmpCurrencyRequisites = new CurrencyRequisites(_tmpData, _tmpVersion);
                        }
                        // The card goes between bankName and createdAt, and the requisites go
                        // last. The order follows the BankAccount constructor, not the column
                        // lookups above.
                        _result = new BankAccount(_tmpId, _tmpAccNumber, _tmpAccName, _tmpAccType_1, _tmpActivatedAt, _tmpBankBic, _tmpBankInn, _tmpBankKpp, _tmpBankKs, _tmpBankName, _tmpCard, _tmpCreatedAt, _tmpCurrency, _tmpCurrencySign, _tmpDailyLimit, _tmpDisplayedIcon, _tmpName, _tmpRemainingDailyLimit, _tmpSaldo, _tmpSettlementPeriod, _tmpStatus, _tmpAddress, _tmpBeneficiaryCustomer, _tmpBeneficiaryInstitution, _tmpBeneficiaryBankAddress, _tmpSwift, _tmpCorrespondentBanks, _tmpCurrencyRequisites);
                    }
                    else {
                        // No matching row, including the case of a null type, gives null. Callers
                        // must handle that before using the account.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The statement is closed on every exit path, including the normal return and
                    // any exception thrown by a converter while mapping the row.
                    _stmt.close();
                }
            }
            case 1: {
                // The supplier and the function are captured now, and the holder arrives when
                // invoke is called.
                SwitchingSupplier supplier = (SwitchingSupplier) receiver;
                SwitchFunction1 function = (SwitchFunction1) argument;
                DelegateViewHolder holder = (DelegateViewHolder) value;
                RowBinder binder;
                // The trailing 2 selects RowBinder's variant for this pairing. Case 3 builds the
                // same class with 3 and a different receiver type.
                binder = new RowBinder(holder, supplier, function, 2);
                // The binder is only stored on the holder. Nothing is bound by this call itself.
                holder.setBindAction(binder);
                return Unit.INSTANCE;
            }
            case 3: {
                BudgetListAdapter adapter = (BudgetListAdapter) receiver;
                Function1 argumentAction = (Function1) argument;
                DelegateViewHolder holder = (DelegateViewHolder) value;
                // Same pattern as case 1, but the adapter is the receiver and variant 3 of
                // RowBinder is used.
                RowBinder binder = new RowBinder(holder, adapter, argumentAction, 3);
                holder.setBindAction(binder);
                return Unit.INSTANCE;
            }
            case 5: {
                WithdrawalBinding binding = (WithdrawalBinding) receiver;
                WithdrawalFragment fragment = (WithdrawalFragment) argument;
                // The invoke parameter is unboxed, so a null value throws NullPointerException
                // here.
                boolean isLoading = (Boolean) value;
                KProperty<Object>[] properties = WithdrawalFragment.delegates;
                CharSequence text =  binding.messageText.getText();
                // A null text is treated the same as an empty one.
                boolean isEmpty = (text == null || text.length() == 0);
                // The message shows only when loading has finished and there is text. Either
                // loading or an empty message hides it (8 is View.GONE).
                if (isLoading || isEmpty) {
                    binding.messageText.setVisibility(8);
                } else {
                    binding.messageText.setVisibility(0);
                }

                // Progress and content are always in opposite states, so exactly one of them is
                // visible.
                binding.progressView.setVisibility(isLoading ? 0 : 8);
                binding.contentView.setVisibility(!isLoading ? 0: 8);
                // Whether the fragment arguments carry a wallet decides which of the two views is
                // toggled. Only that view changes, and the other keeps whatever visibility it had
                // before.
                if (((WithdrawalFragmentArgs) fragment.args.getValue()).wallet != null) {
                    binding.walletView.setVisibility(!isLoading ? 0 : 8);
                } else {
                    binding.noWalletView.setVisibility(!isLoading ? 0 : 8);
                }
                // The footer follows the content: hidden while loading, shown after.
                binding.footerView.setVisibility(isLoading ? 8 : 0);
                return Unit.INSTANCE;
            }
            case 4: {
                // The dispatcher and the function are captured, and the holder is passed to
                // invoke.
                ActionDispatcher dispatcher = (ActionDispatcher) receiver;
                SwitchFunction1 function = (SwitchFunction1) argument;
                DelegateViewHolder holder = (DelegateViewHolder) value;
                AccountItemBinder binder;
                // Unlike cases 1 and 3, the binder here is an AccountItemBinder and takes no
                // variant number.
                binder = new AccountItemBinder(holder, dispatcher, function);
                holder.setBindAction(binder);
                return Unit.INSTANCE;
            }
            case 7: {
                RecyclerView recyclerView = (RecyclerView) receiver;
                SbpBankSearchFragment fragment = (SbpBankSearchFragment) argument;
                Detail bank = (Detail) value;
                // The keyboard is hidden first so the search field's keyboard does not cover the
                // progress shown next.
                ViewHelper.hideKeyboard(1, recyclerView, true);
                SbpBankSearchPresenter presenter =  fragment.presenter;
                if(presenter == null) {
                    presenter = null;
                }
                // The presenter is dereferenced directly, so the fragment's presenter must already
                // be set when a bank is picked.
                SbpBankSearchView viewState = presenter.getViewState();
                if(viewState != null) {
                    // Progress is shown only while a view is attached to the presenter.
                    BaseMvpView.DialogHelper.showProgress(viewState, 0, 15);
                }

                // Any check still running from an earlier pick is cancelled first. When banks are
                // tapped quickly one after another, only the last pick's check goes on.
                Job previous = presenter.checkBankJob;
                if(previous != null) {
                    previous.cancel(null);
                }
                // The new job is stored back on the presenter so that the next pick can cancel it.
                // The coroutine receives the picked bank and the presenter.
                presenter.checkBankJob = CoroutineBuilders.launch(presenter.scope, null, null,
                        new SelectBankCoroutine(bank,presenter, null), 3);
                return Unit.INSTANCE;
            }
            case 6: {
                InputFieldHolder holder = (InputFieldHolder) receiver;
                ProductFragment fragment = (ProductFragment) argument;
                // The invoke parameter is the current text of the input field.
                CharSequence s = (CharSequence) value;
                KProperty<Object>[] properties = ProductFragment.delegatedProperties;
                // This warning depends only on the length of the value that trim returns from
                // the input. It is independent of the digit check below, so one call can show both
                // snackbars.
                if (StringsKt.trim(s).length() > 2) {
                    // The warning snackbar is anchored to the holder's toolbar at the top.
                    FragmentUtilsKt.showSnackbarWithDefaults(fragment, 2132019362, null, 2131231530, holder.toolbar, android.view.Gravity.TOP, 0, true, null);
                }

                // The loop stops at the first character that is not a digit, so only that
                // character is kept. For "12a4" it stops at index 2 with 'a'.
                Character nonDigit = null;
                int index = 0;

                for (int length = s.length(); index < length; ++index) {
                    char element = s.charAt(index);
                    // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
                    // A space is not a digit, so " 12" stops at index 0.
                    boolean isDigit = Character.isDigit(element);
                    if (!isDigit) {
                        nonDigit = element;
                        break;
                    }
                }

                Character found = nonDigit;
                // Empty input skips the loop, nonDigit stays null and this snackbar is not shown.
                // The trimmed length is then 0, so the first snackbar is not shown either.
                if (found != null) {
                    // Same anchor, position and icon as the length warning. Only the message
                    // resource differs.
                    FragmentUtilsKt.showSnackbarWithDefaults(fragment, 2132019363, null, 2131231530, holder.toolbar, android.view.Gravity.TOP, 0, true, null);
                }

                return Unit.INSTANCE;
            }
            default: {
                CardToCardFragment fragment = (CardToCardFragment) receiver;
                CardToCardBinding binding = (CardToCardBinding) argument;
                // The amount is unboxed, so a null value throws NullPointerException.
                Double amount = (Double) value;
                double doubleValue = amount;
                // As in case 7, the presenter is dereferenced with no null guard, so the
                // fragment's presenter must already be set.
                CardToCardPresenter presenter = fragment.presenter;
                if (presenter == null) {
                    presenter = null;
                }

                // The PAN, month, year and CVC are read from the input now, so the coroutine gets
                // these strings as they are at this moment, even if the field changes later.
                String cardNumber = binding.cardInput.getPan();
                String month = binding.cardInput.getMonth();
                String year = binding.cardInput.getYear();
                String cvc = binding.cardInput.getCvc();
                CardToCardView viewState = presenter.getViewState();
                if (viewState != null) {
                    // The view's success state is shown before the order coroutine is launched,
                    // and only when a view is attached.
                    viewState.showSuccess();
                }
                // The settings repository is updated with true and the amount before registration
                // starts.
                presenter.settingsRepository.update((Boolean) true, amount, null);
                // The job is not stored, so unlike the bank pick in case 7, a second call starts
                // another registration and does not cancel the first.
                CoroutineBuilders.launch(presenter.scope, null, null, new RegisterOrderCoroutine(presenter, doubleValue, cardNumber, month, year, cvc, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
