/*
 * Bundles several unrelated one-argument callbacks into one Function1 class. The constructor fixes
 * a kind and two captured objects, and invoke casts them, with its argument, to the types that
 * kind needs. Kinds 0 to 2 forward or bind UI events for an image pager and two list item holders.
 * Kind 3 reads one bank account row from a SQLite connection and maps it to a BankAccount. Kind 4
 * negates a flag before passing it on, and kind 5 and the default branch update input and list
 * views from a boolean. Each instance keeps no state between calls and always runs the same
 * branch, because kind is final.
 */
package app.docviewer;

import app.bankaccount.AccountDaoImpl;
import app.callbacks.DispatchingCallback;
import app.converter.EnumConverters;
import app.debt.ActionDispatcher;
import app.di.factories.PresenterAction;
import app.binding.list.InflatedItemListHolder;
import app.flow.SbpBankListViews;
import app.internal.callbacks.DeferredAction;
import app.listeners.PairClickListener;
import app.ui.address.AddressHolder;
import app.ui.helpers.TextHelpers;
import app.ui.items.DescriptionIconItem;
import app.ui.store.DelegateViewHolder;
import app.ui.support.DelayedAction;
import app.util.DateConverter;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import kotlin.NoWhenBranchMatchedException;

import android.os.Bundle;
import android.view.View;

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
import com.qualeto.android.domain.entity.ors.Address;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment;
import com.qualeto.android.ui.fragment.profile.sbp_settings.bank_list.SbpSettingsBankListFragment;
import com.qualeto.core.ui.widget.ZoomableImageView;
import com.qualeto.core.ui.widget.item.ItemList;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import ui.binding.InputFieldHolder;

/**
 * Single-argument function whose behaviour is selected by {@code kind};
 * {@code target} and {@code view} are the values it works on.
 */
public final class CallbackDispatcher implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 5 have their own cases, and any other value, negative
     * included, falls into the default case. No kind is rejected, but a ClassCastException is
     * raised as soon as target, view or the argument has a type other than the one the chosen
     * branch casts to.
     */
    public final int kind;
    public final Object target;
    public final Object view;

    public CallbackDispatcher(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                // Forwards an image mode change: the Integer argument and the captured image view
                // go to the adapter's onImageClick. Nothing happens while that handler is null, so
                // this callback can be installed before a handler is set.
                ZoomableImageAdapter zoomableImageAdapter = (ZoomableImageAdapter) this.target;
                ZoomableImageView zoomableImageView = (ZoomableImageView) this.view;
                Integer num = (Integer) arg;
                num.intValue();
                Function2 onImageClick = zoomableImageAdapter.onImageClick;
                if (onImageClick != null) {
                    onImageClick.invoke(num, zoomableImageView);
                }
                return Unit.INSTANCE;
            case 1:
                // Binds the holder's current DescriptionIconItem into the root ItemList of its
                // binding. Each property is read again through getItem rather than from a local
                // copy.
                DelegateViewHolder delegateViewHolder = (DelegateViewHolder) this.target;
                DispatchingCallback dispatchingCallback = (DispatchingCallback) this.view;
                List list = (List) arg;
                InflatedItemListHolder baseViewHolder = (InflatedItemListHolder) delegateViewHolder.binding;
                ItemList itemList = baseViewHolder.root;
                String title = ((DescriptionIconItem) delegateViewHolder.getItem()).getTitle();
                String string;
                // The shown title is capitalizeFirst(title) when the item has a title and that
                // call returns non-null, and the description otherwise. For example, title null
                // with description "Paid" shows "Paid" as the title.
                if (title == null || (string = TextHelpers.INSTANCE.capitalizeFirst(title)) == null) {
                    string = ((DescriptionIconItem) delegateViewHolder.getItem()).getDescription();
                }
                itemList.setTitle(string);
                // The description line is filled only when a title exists. With title null the
                // description already appears as the title, so this line is set to null instead of
                // repeating it. With a title present, both lines are set.
                itemList.setMainDescription(((DescriptionIconItem) delegateViewHolder.getItem()).getTitle() != null ? ((DescriptionIconItem) delegateViewHolder.getItem()).getDescription() : null);
                Integer leftIcon = ((DescriptionIconItem) delegateViewHolder.getItem()).getIconLeft();
                // A null left icon falls back to the fixed integer literal, so setLeftIcon is
                // called with a non-null value on every bind.
                itemList.setLeftIcon(Integer.valueOf(leftIcon != null ? leftIcon.intValue() : 2131231464));
                // The click listener is created anew on each bind with this holder and the
                // captured dispatching callback, so it is not tied to an earlier binding of the
                // same view.
                itemList.setOnClickListener(new PresenterAction(0, dispatchingCallback, delegateViewHolder));
                return Unit.INSTANCE;
            case 2:
                // Binds an Address item: the address text and the city text come from the item's
                // address and city fields.
                DelegateViewHolder delegateViewHolder2 = (DelegateViewHolder) this.target;
                ActionDispatcher actionDispatcher = (ActionDispatcher) this.view;
                List list2 = (List) arg;
                AddressHolder addressHolder = (AddressHolder) delegateViewHolder2.binding;
                addressHolder.addressText.setText(((Address) delegateViewHolder2.getItem()).address);
                MaterialTextView materialTextView = addressHolder.cityText;
                // The city view is set to visible (0 is View.VISIBLE) on every bind, whatever
                // visibility it had before, and then receives its text.
                materialTextView.setVisibility(0);
                materialTextView.setText(((Address) delegateViewHolder2.getItem()).city);
                // The whole root row takes the click and passes the dispatcher and this holder to
                // a PairClickListener of kind 2.
                addressHolder.root.setOnClickListener(new PairClickListener(2, (Object) actionDispatcher, (Object) delegateViewHolder2));
                return Unit.INSTANCE;
            case 3:
                // Looks up one BankAccount by account number on the connection given as the
                // argument. The statement is prepared here and closed in the finally block, even
                // when a column lookup or the mapping throws. The connection itself is not closed
                // here.
                String accNumber = (String) this.target;
                AccountDaoImpl daoImpl = (AccountDaoImpl) this.view;
                androidx.sqlite.SQLiteConnection _connection = (androidx.sqlite.SQLiteConnection) arg;
                String _sql = "SELECT * FROM BankAccount WHERE accNumber = ? LIMIT 1";
                androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    int _argIndex = 1;
                    // A null number is bound as SQL NULL. Because accNumber = NULL is never true
                    // in SQL, such a query finds no row and this branch returns null.
                    if (accNumber == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindText(_argIndex, accNumber);
                    }
                    // Column indexes are resolved by name once, before stepping, so the mapping
                    // does not depend on the column order in the table. getColumnIndexOrThrow
                    // throws if any expected column is missing from the result, including the
                    // prefixed card_ and currency_requisites_ columns.
                    int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfAccNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accNumber");
                    int _columnIndexOfAccName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accName");
                    int _columnIndexOfAccType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accType");
                    int _columnIndexOfActivatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activatedAt");
                    int _columnIndexOfBankBic = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankBic");
                    int _columnIndexOfBankInn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankInn");
                    int _columnIndexOfBankKpp = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankKpp");
                    int _columnIndexOfBankKs = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankKs");
                    int _columnIndexOfBankName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bankName");
                    int _columnIndexOfCreatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
                    int _columnIndexOfCurrency = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
                    int _columnIndexOfCurrencySign = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currencySign");
                    int _columnIndexOfDailyLimit = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyLimit");
                    int _columnIndexOfDisplayedIcon = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayedIcon");
                    int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                    int _columnIndexOfRemainingDailyLimit = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainingDailyLimit");
                    int _columnIndexOfSaldo = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "saldo");
                    int _columnIndexOfSettlementPeriod = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "settlementPeriod");
                    int _columnIndexOfStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
                    int _columnIndexOfAddress = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
                    int _columnIndexOfBeneficiaryCustomer = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beneficiaryCustomer");
                    int _columnIndexOfBeneficiaryInstitution = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beneficiaryInstitution");
                    int _columnIndexOfBeneficiaryBankAddress = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "beneficiaryBankAddress");
                    int _columnIndexOfSwift = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "swift");
                    int _columnIndexOfCorrespondentBanks = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "correspondentBanks");
                    int _columnIndexOfCashback = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_cashback");
                    int _columnIndexOfPanTail = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_panTail");
                    int _columnIndexOfStatus2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_status");
                    int _columnIndexOfCashbackPayoutDate = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_cashbackPayoutDate");
                    int _columnIndexOfPlasticStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_plasticStatus");
                    int _columnIndexOfXPayEnabled = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_xPayEnabled");
                    int _columnIndexOfPlasticAvailable = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_plasticAvailable");
                    int _columnIndexOfWallets = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_wallets");
                    int _columnIndexOfBack = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_design_back");
                    int _columnIndexOfFront = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_design_front");
                    int _columnIndexOfName2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_design_name");
                    int _columnIndexOfPaySystem = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_design_paySystem");
                    int _columnIndexOfRequisitesColor = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_design_requisitesColor");
                    int _columnIndexOfRequisitesPosition = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_design_requisitesPosition");
                    int _columnIndexOfVersion = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency_requisites_version");
                    int _columnIndexOfAccountNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency_requisites_data_accountNumber");
                    int _columnIndexOfAdditionalText = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency_requisites_data_additionalText");
                    int _columnIndexOfBankName2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency_requisites_data_bankName");
                    int _columnIndexOfDefaultInformation = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency_requisites_data_defaultInformation");
                    int _columnIndexOfIfsc = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency_requisites_data_ifsc");
                    int _columnIndexOfVostroAccountNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency_requisites_data_vostroAccountNumber");
                    BankAccount bankaccount;
                    // step() returns false when no row matches, which yields null. LIMIT 1 reads
                    // at most one row, so with a duplicated account number and no ORDER BY, SQLite
                    // decides which row is returned.
                    if (_stmt.step()) {
                        // The id is read with getText directly. Every later column is first
                        // checked with isNull and becomes Java null when it holds SQL NULL.
                        String fieldId = _stmt.getText(_columnIndexOfId);
                        String fieldAccNumber = _stmt.isNull(_columnIndexOfAccNumber) ? null : _stmt.getText(_columnIndexOfAccNumber);
                        String fieldAccName = _stmt.isNull(_columnIndexOfAccName) ? null : _stmt.getText(_columnIndexOfAccName);
                        String _tmp = _stmt.isNull(_columnIndexOfAccType) ? null : _stmt.getText(_columnIndexOfAccType);
                        // The stored text, possibly null, is handed to parseAccountType, which
                        // alone decides the resulting AccountType.
                        AccountType fieldAccType = EnumConverters.parseAccountType(_tmp);
                        // Timestamps are stored as INTEGER and read as Long; DateConverter.toDate
                        // turns them into Date, and a SQL NULL reaches toDate as null.
                        Long _tmp_2 = _stmt.isNull(_columnIndexOfActivatedAt) ? null : _stmt.getLong(_columnIndexOfActivatedAt);
                        Date fieldActivatedAt = DateConverter.toDate(_tmp_2);
                        String fieldBankBic = _stmt.isNull(_columnIndexOfBankBic) ? null : _stmt.getText(_columnIndexOfBankBic);
                        String fieldBankInn = _stmt.isNull(_columnIndexOfBankInn) ? null : _stmt.getText(_columnIndexOfBankInn);
                        String fieldBankKpp = _stmt.isNull(_columnIndexOfBankKpp) ? null : _stmt.getText(_columnIndexOfBankKpp);
                        String fieldBankKs = _stmt.isNull(_columnIndexOfBankKs) ? null : _stmt.getText(_columnIndexOfBankKs);
                        String fieldBankName = _stmt.isNull(_columnIndexOfBankName) ? null : _stmt.getText(_columnIndexOfBankName);
                        Long _tmp_3 = _stmt.isNull(_columnIndexOfCreatedAt) ? null : _stmt.getLong(_columnIndexOfCreatedAt);
                        Date fieldCreatedAt = DateConverter.toDate(_tmp_3);
                        String fieldCurrency = _stmt.isNull(_columnIndexOfCurrency) ? null : _stmt.getText(_columnIndexOfCurrency);
                        String fieldCurrencySign = _stmt.isNull(_columnIndexOfCurrencySign) ? null : _stmt.getText(_columnIndexOfCurrencySign);
                        // dailyLimit, remainingDailyLimit and saldo are read as REAL into nullable
                        // Doubles and are passed to the constructor without any conversion.
                        Double _tmpNullable = _stmt.isNull(_columnIndexOfDailyLimit) ? null : _stmt.getDouble(_columnIndexOfDailyLimit);
                        String fieldDisplayedIcon = _stmt.isNull(_columnIndexOfDisplayedIcon) ? null : _stmt.getText(_columnIndexOfDisplayedIcon);
                        String fieldName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                        Double _tmpNullable_2 = _stmt.isNull(_columnIndexOfRemainingDailyLimit) ? null : _stmt.getDouble(_columnIndexOfRemainingDailyLimit);
                        Double _tmpNullable_3 = _stmt.isNull(_columnIndexOfSaldo) ? null : _stmt.getDouble(_columnIndexOfSaldo);
                        Long _tmp_8 = _stmt.isNull(_columnIndexOfSettlementPeriod) ? null : _stmt.getLong(_columnIndexOfSettlementPeriod);
                        Date fieldSettlementPeriod = DateConverter.toDate(_tmp_8);
                        String _tmp_9 = _stmt.isNull(_columnIndexOfStatus) ? null : _stmt.getText(_columnIndexOfStatus);
                        BankAccountStatus fieldStatus = BankAccountStatus.Companion.findByValue(_tmp_9);
                        String fieldAddress = _stmt.isNull(_columnIndexOfAddress) ? null : _stmt.getText(_columnIndexOfAddress);
                        String fieldBeneficiaryCustomer = _stmt.isNull(_columnIndexOfBeneficiaryCustomer) ? null : _stmt.getText(_columnIndexOfBeneficiaryCustomer);
                        String fieldBeneficiaryInstitution = _stmt.isNull(_columnIndexOfBeneficiaryInstitution) ? null : _stmt.getText(_columnIndexOfBeneficiaryInstitution);
                        String fieldBeneficiaryBankAddress = _stmt.isNull(_columnIndexOfBeneficiaryBankAddress) ? null : _stmt.getText(_columnIndexOfBeneficiaryBankAddress);
                        String fieldSwift = _stmt.isNull(_columnIndexOfSwift) ? null : _stmt.getText(_columnIndexOfSwift);
                        String _tmp_10 = _stmt.isNull(_columnIndexOfCorrespondentBanks) ? null : _stmt.getText(_columnIndexOfCorrespondentBanks);
                        // correspondentBanks is one text column that the DAO's converters turn
                        // into a list. The same converters object supplies toWalletList for the
                        // card wallets below.
                        List<CorrespondentBank> _tmpList = daoImpl.getConverters().toCorrespondentBankList(_tmp_10);
                        CardDetails _tmpCardDetails;
                        // CardDetails is spread over the card_ columns. It is null only when all
                        // fourteen of them, design columns included, are NULL. A single non-null
                        // column is enough to build a CardDetails whose remaining fields are null.
                        if (_stmt.isNull(_columnIndexOfCashback) && _stmt.isNull(_columnIndexOfPanTail)
                                && _stmt.isNull(_columnIndexOfStatus2) && _stmt.isNull(_columnIndexOfCashbackPayoutDate)
                                && _stmt.isNull(_columnIndexOfPlasticStatus) && _stmt.isNull(_columnIndexOfXPayEnabled)
                                && _stmt.isNull(_columnIndexOfPlasticAvailable) && _stmt.isNull(_columnIndexOfWallets)
                                && _stmt.isNull(_columnIndexOfBack) && _stmt.isNull(_columnIndexOfFront)
                                && _stmt.isNull(_columnIndexOfName2) && _stmt.isNull(_columnIndexOfPaySystem)
                                && _stmt.isNull(_columnIndexOfRequisitesColor) && _stmt.isNull(_columnIndexOfRequisitesPosition)) {
                            _tmpCardDetails = null;
                        } else {
                            // cashback is read as a long and narrowed with an int cast, so a
                            // stored value outside the int range wraps instead of failing.
                            Integer _tmpNullable_4 = _stmt.isNull(_columnIndexOfCashback) ? null : (int) _stmt.getLong(_columnIndexOfCashback);
                            String _tmpNullable_5 = _stmt.isNull(_columnIndexOfPanTail) ? null : _stmt.getText(_columnIndexOfPanTail);
                            String _tmp_11 = _stmt.isNull(_columnIndexOfStatus2) ? null : _stmt.getText(_columnIndexOfStatus2);
                            CardStatus _tmpEnum = CardStatus.ValueLookup.fromValue(_tmp_11);
                            Long _tmp_12 = _stmt.isNull(_columnIndexOfCashbackPayoutDate) ? null : _stmt.getLong(_columnIndexOfCashbackPayoutDate);
                            Date _tmpNullable_6 = DateConverter.toDate(_tmp_12);
                            String _tmp_13 = _stmt.isNull(_columnIndexOfPlasticStatus) ? null : _stmt.getText(_columnIndexOfPlasticStatus);
                            PlasticStatus _tmpEnum_2 = PlasticStatus.Companion.fromValue(_tmp_13);
                            Integer _tmp_14 = _stmt.isNull(_columnIndexOfXPayEnabled) ? null : (int) _stmt.getLong(_columnIndexOfXPayEnabled);
                            // Boolean flags are stored as integers: NULL stays null, 0 gives
                            // false, and any other value, such as 1 or -1, gives true.
                            Boolean _tmpNullable_7 = _tmp_14 == null ? null : _tmp_14 != 0;
                            Integer _tmp_15 = _stmt.isNull(_columnIndexOfPlasticAvailable) ? null : (int) _stmt.getLong(_columnIndexOfPlasticAvailable);
                            Boolean _tmpNullable_8 = _tmp_15 != null ? _tmp_15 != 0 : null;
                            String _tmp_16 = _stmt.isNull(_columnIndexOfWallets) ? null : _stmt.getText(_columnIndexOfWallets);
                            List<Wallet> _tmpList_2 = daoImpl.getConverters().toWalletList(_tmp_16);
                            Design _tmpNullable_9;
                            // Design is nested inside CardDetails by the same rule. It is null
                            // when its six card_design_ columns are all NULL, so a row with only
                            // card_panTail set gives a CardDetails with a null design.
                            if (_stmt.isNull(_columnIndexOfBack) && _stmt.isNull(_columnIndexOfFront)
                                    && _stmt.isNull(_columnIndexOfName2) && _stmt.isNull(_columnIndexOfPaySystem)
                                    && _stmt.isNull(_columnIndexOfRequisitesColor) && _stmt.isNull(_columnIndexOfRequisitesPosition)) {
                                _tmpNullable_9 = null;
                            } else {
                                String _tmpNullable_10 = _stmt.isNull(_columnIndexOfBack) ? null : _stmt.getText(_columnIndexOfBack);
                                String _tmpNullable_11 = _stmt.isNull(_columnIndexOfFront) ? null : _stmt.getText(_columnIndexOfFront);
                                String _tmpNullable_12 = _stmt.isNull(_columnIndexOfName2) ? null : _stmt.getText(_columnIndexOfName2);
                                String _tmp_17 = _stmt.isNull(_columnIndexOfPaySystem) ? null : _stmt.getText(_columnIndexOfPaySystem);
                                PaymentSystem _tmpNullable_13 = EnumConverters.parsePaymentSystem(_tmp_17);
                                String _tmpNullable_14 = _stmt.isNull(_columnIndexOfRequisitesColor) ? null : _stmt.getText(_columnIndexOfRequisitesColor);
                                String _tmpNullable_15 = _stmt.isNull(_columnIndexOfRequisitesPosition) ? null : _stmt.getText(_columnIndexOfRequisitesPosition);
                                _tmpNullable_9 = new Design(_tmpNullable_10, _tmpNullable_11, _tmpNullable_12, _tmpNullable_13, _tmpNullable_14, _tmpNullable_15);
                            }
                            // The argument order differs from the column order: the design comes
                            // before plasticAvailable, and wallets come last. These positions must
                            // stay in step with the CardDetails constructor.
                            _tmpCardDetails = new CardDetails(_tmpNullable_4, _tmpNullable_5, _tmpEnum, _tmpNullable_6, _tmpEnum_2, _tmpNullable_7, _tmpNullable_9, _tmpNullable_8, _tmpList_2);
                        }
                        CurrencyRequisites _tmpCurrencyRequisites;
                        // CurrencyRequisites follows the same rule over its seven columns. Its
                        // inner Data is null when the six currency_requisites_data_ columns are
                        // NULL, even if version is set. For example, version 2 with no data gives
                        // CurrencyRequisites(null, 2).
                        if (_stmt.isNull(_columnIndexOfVersion) && _stmt.isNull(_columnIndexOfAccountNumber)
                                && _stmt.isNull(_columnIndexOfAdditionalText) && _stmt.isNull(_columnIndexOfBankName2)
                                && _stmt.isNull(_columnIndexOfDefaultInformation) && _stmt.isNull(_columnIndexOfIfsc)
                                && _stmt.isNull(_columnIndexOfVostroAccountNumber)) {
                            _tmpCurrencyRequisites = null;
                        } else {
                            Integer _tmp_18 = _stmt.isNull(_columnIndexOfVersion) ? null : (int) _stmt.getLong(_columnIndexOfVersion);
                            CurrencyRequisites.Data _tmpData;
                            if (_stmt.isNull(_columnIndexOfAccountNumber) && _stmt.isNull(_columnIndexOfAdditionalText)
                                    && _stmt.isNull(_columnIndexOfBankName2) && _stmt.isNull(_columnIndexOfDefaultInformation)
                                    && _stmt.isNull(_columnIndexOfIfsc) && _stmt.isNull(_columnIndexOfVostroAccountNumber)) {
                                _tmpData = null;
                            } else {
                                String _tmpNullable_16 = _stmt.isNull(_columnIndexOfAccountNumber) ? null : _stmt.getText(_columnIndexOfAccountNumber);
                                String _tmpNullable_17 = _stmt.isNull(_columnIndexOfAdditionalText) ? null : _stmt.getText(_columnIndexOfAdditionalText);
                                String _tmpNullable_18 = _stmt.isNull(_columnIndexOfBankName2) ? null : _stmt.getText(_columnIndexOfBankName2);
                                String _tmpNullable_19 = _stmt.isNull(_columnIndexOfDefaultInformation) ? null : _stmt.getText(_columnIndexOfDefaultInformation);
                                String _tmpNullable_20 = _stmt.isNull(_columnIndexOfIfsc) ? null : _stmt.getText(_columnIndexOfIfsc);
                                String _tmpNullable_21 = _stmt.isNull(_columnIndexOfVostroAccountNumber) ? null : _stmt.getText(_columnIndexOfVostroAccountNumber);
                                _tmpData = new CurrencyRequisites.Data(_tmpNullable_16, _tmpNullable_17, _tmpNullable_18, _tmpNullable_19, _tmpNullable_20, _tmpNullable_21);
                            }
                            _tmpCurrencyRequisites = new CurrencyRequisites(_tmpData, _tmp_18);
                        }
                        CurrencyRequisites fieldCurrency_requisites = _tmpCurrencyRequisites;
                        // The 28 arguments are positional. The card details sit between bankName
                        // and createdAt rather than in column order, so any change to the
                        // BankAccount constructor must be mirrored here.
                        bankaccount = new BankAccount(fieldId, fieldAccNumber, fieldAccName, fieldAccType, fieldActivatedAt, fieldBankBic, fieldBankInn, fieldBankKpp, fieldBankKs, fieldBankName, _tmpCardDetails, fieldCreatedAt, fieldCurrency, fieldCurrencySign, _tmpNullable, fieldDisplayedIcon, fieldName, _tmpNullable_2, _tmpNullable_3, fieldSettlementPeriod, fieldStatus, fieldAddress, fieldBeneficiaryCustomer, fieldBeneficiaryInstitution, fieldBeneficiaryBankAddress, fieldSwift, _tmpList, fieldCurrency_requisites);
                    } else {
                        bankaccount = null;
                    }
                    // Returning inside try still runs finally, so the statement is closed before
                    // the caller receives the account or null.
                    return bankaccount;
                } finally {
                    _stmt.close();
                }
            case 4:
                // Passes the negated flag on with the captured bundle. A true from the caller
                // reaches the function as false, and false arrives as true.
                Function2 function = (Function2) this.target;
                Bundle bundle = (Bundle) this.view;
                boolean booleanValue = ((Boolean) arg).booleanValue();
                function.invoke(Boolean.valueOf(!booleanValue), bundle);
                return Unit.INSTANCE;
            case 5:
                // Updates a product input field from a boolean argument and the fragment's fill
                // check; in this branch 8 is View.GONE and 0 is View.VISIBLE.
                InputFieldHolder inputFieldHolder = (InputFieldHolder) this.target;
                ProductFragment productFragment = (ProductFragment) this.view;
                boolean booleanValue2 = ((Boolean) arg).booleanValue();
                KProperty<Object>[] properties = ProductFragment.delegatedProperties;
                // When the flag is true, the progress view is hidden at once. When it is false, a
                // DeferredAction is posted to the root view's message queue, so it runs after this
                // call returns rather than inside it.
                if (booleanValue2) {
                    inputFieldHolder.progressView.setVisibility(8);
                } else {
                    if (booleanValue2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    inputFieldHolder.root.post(new DeferredAction(3, inputFieldHolder));
                }
                // The save view is shown only when areFieldsFilled, given the same flag, returns
                // true. It is evaluated for both flag values.
                inputFieldHolder.saveView.setVisibility(productFragment.areFieldsFilled(booleanValue2) ? 0 : 8);
                // A DelayedAction is posted on focusTarget only when the flag is true and the
                // layout's edit text currently has focus. getEditText is dereferenced directly, so
                // the input layout needs an edit text at this point.
                if (booleanValue2 && inputFieldHolder.inputLayout.getEditText().isFocused()) {
                    inputFieldHolder.focusTarget.post(new DelayedAction(9, inputFieldHolder));
                }
                return Unit.INSTANCE;
            default:
                // Sets two views from the flag and the presenter's editing state. primaryView is
                // visible only for flag true with editing on, and secondaryView only for flag
                // false with editing on. With editing off, both are GONE whatever the flag; for
                // example, true with editing on gives primary 0 and secondary 8.
                SbpBankListViews sbpBankListViews = (SbpBankListViews) this.target;
                SbpSettingsBankListFragment sbpSettingsBankListFragment = (SbpSettingsBankListFragment) this.view;
                boolean booleanValue3 = ((Boolean) arg).booleanValue();
                View view1 = sbpBankListViews.primaryView;
                int i2 = booleanValue3 ? sbpSettingsBankListFragment.presenter.editing ? 0 : 8 : 8;
                view1.setVisibility(i2);
                View view2 = sbpBankListViews.secondaryView;
                int i3 = booleanValue3 ? 8 : sbpSettingsBankListFragment.presenter.editing ? 0 : 8;
                view2.setVisibility(i3);
                return Unit.INSTANCE;
        }
    }
}
