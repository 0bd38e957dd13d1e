/*
 * Groups seven unrelated callbacks behind one Function1, and caseId picks which body runs. The
 * first and second fields hold the two captured objects, and their types depend on the case. Case
 * 0 writes a hint into the last form item of a requisites adapter. Cases 1 and 4 bind list rows,
 * case 2 loads one BankAccount row, and case 3 inserts a file record. Case 5 switches the buying
 * screen between loading and content, and the default case checks product input text. Each case
 * casts first, second and the argument to its own types, so a caller that pairs a caseId with
 * other types gets a ClassCastException.
 */
package app.dispatch;

import app.bankaccount.AccountDaoImpl;
import app.binding.list.BuyingCryptoItemBinding;
import app.callbacks.DispatchingCallback;
import app.converter.EnumConverters;
import app.db.Database;
import app.db.Statement;
import app.dispatch2.ActionDispatcher;
import app.dispatch2.HintListener;
import app.dispatch4.InvokeDispatcher;
import app.binding.list.InflatedItemListHolder;
import app.model2.Partner;
import app.navigation.ArgsLazy;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.items.PlaceholderImageItem;
import app.ui.store.DelegateViewHolder;
import app.util.DateConverter;
import kotlin.collections.CollectionsKt;
import app.dbutil.DateFormatter;
import file.dao.FileDaoImpl;
import invoice.list.BankClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import ui.binding.InputFieldHolder;
import ui.binding.ItemListBinding;

import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.data.db.entity.file.HiceFile;
import com.qualeto.android.data.network.response.company.AccountType;
import com.qualeto.android.data.network.response.company.BankAccount;
import com.qualeto.android.data.network.response.company.BankAccountStatus;
import com.qualeto.android.data.network.response.company.CardDetails;
import com.qualeto.android.data.network.response.company.CardStatus;
import com.qualeto.android.data.network.response.company.CorrespondentBank;
import com.qualeto.android.data.network.response.company.CurrencyRequisites;
import com.qualeto.android.data.network.response.company.Design;
import com.qualeto.android.data.network.response.company.PlasticStatus;
import com.qualeto.android.domain.entity.crypto.WalletType;
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragment;
import com.qualeto.android.feature.crypto.buying.BuyingCryptoFragmentArgs;
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment;
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesItemForm;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemList;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public final class RequisitesDispatcher implements Function1 {
    // Selects which of the grouped bodies invoke runs
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * Values 0 to 5 select a named case; any other value runs the default input check.
     */
    public RequisitesDispatcher(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                RequisitesAdapter adapter = (RequisitesAdapter) this.first;
                HintListener listener = (HintListener) this.second;
                String it = (String) obj;
                // Only the last item of the adapter's list is examined. If it is not a
                // RequisitesItemForm, or the list is empty, nothing changes and the listener is
                // not called.
                Object last = CollectionsKt.lastOrNull(adapter.differ.items);
                if (!(last instanceof RequisitesItemForm)) {
                    last = null;
                }
                RequisitesItemForm requisitesItemForm = (RequisitesItemForm) last;
                if (requisitesItemForm != null) {
                    requisitesItemForm.hint = it;
                    // With five items ending in a form, the hint is set and position 4 is redrawn,
                    // which is the row just changed.
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    // The listener is called after the redraw request, with the same string that
                    // was stored as the hint.
                    listener.invoke(it);
                }
                return Unit.INSTANCE;
            case 1:
                // Case 1 binds a partner row: the title is the name, there is a click handler, and
                // the two descriptions come from inn and kpp.
                DelegateViewHolder holder = (DelegateViewHolder) this.first;
                DispatchingCallback listener2 = (DispatchingCallback) this.second;
                List it2 = (List) obj;
                ItemList itemList = ((ItemListBinding) holder.binding).itemList;
                itemList.setTitle(((Partner) holder.getItem()).name);
                itemList.setOnClickListener(new InvokeDispatcher(1, listener2, holder));
                boolean isEmpty = ((Partner) holder.getItem()).inn.isEmpty();
                // An empty inn gives an empty description; any other value is formatted into a
                // string resource.
                itemList.setMainDescription(isEmpty ? "" : !isEmpty ? holder.getString(2132019195, ((Partner) holder.getItem()).inn) : null);
                String kpp = ((Partner) holder.getItem()).kpp;
                // A kpp that is null or empty gives an empty secondary description; otherwise kpp
                // is formatted into a second string resource.
                itemList.setSecondaryDescription(kpp == null || kpp.length() == 0 ? "" : ((Partner) holder.getItem()).kpp != null ? holder.getString(2132019196, ((Partner) holder.getItem()).kpp) : null);
                return Unit.INSTANCE;
            case 2:
                // Case 2 runs on the Database it is given and returns the matching BankAccount, or
                // null when no row matches.
                Database connection = (Database) obj;
                Statement _stmt = connection.prepare("SELECT * FROM BankAccount WHERE id = ? LIMIT 1");
                try {
                    String str = (String) this.first;
                    // A null id is bound as SQL NULL, and "id = NULL" never matches in SQL, so the
                    // result is then null.
                    if (str == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, str);
                    }
                    // The DAO's converters turn the correspondentBanks and card_wallets text
                    // columns into lists.
                    AccountDaoImpl accountDaoImpl = (AccountDaoImpl) this.second;
                    // Each column index is looked up by name before reading, so the reads below do
                    // not depend on the order of columns in SELECT *.
                    int o = DateFormatter.columnIndex(_stmt, "id");
                    int o2 = DateFormatter.columnIndex(_stmt, "accNumber");
                    int o3 = DateFormatter.columnIndex(_stmt, "accName");
                    int o4 = DateFormatter.columnIndex(_stmt, "accType");
                    int o5 = DateFormatter.columnIndex(_stmt, "activatedAt");
                    int o6 = DateFormatter.columnIndex(_stmt, "bankBic");
                    int o7 = DateFormatter.columnIndex(_stmt, "bankInn");
                    int o8 = DateFormatter.columnIndex(_stmt, "bankKpp");
                    int o9 = DateFormatter.columnIndex(_stmt, "bankKs");
                    int o10 = DateFormatter.columnIndex(_stmt, "bankName");
                    int o11 = DateFormatter.columnIndex(_stmt, "createdAt");
                    int o12 = DateFormatter.columnIndex(_stmt, "currency");
                    int o13 = DateFormatter.columnIndex(_stmt, "currencySign");
                    int o14 = DateFormatter.columnIndex(_stmt, "dailyLimit");
                    int o15 = DateFormatter.columnIndex(_stmt, "displayedIcon");
                    int o16 = DateFormatter.columnIndex(_stmt, "name");
                    int o17 = DateFormatter.columnIndex(_stmt, "remainingDailyLimit");
                    int o18 = DateFormatter.columnIndex(_stmt, "saldo");
                    int o19 = DateFormatter.columnIndex(_stmt, "settlementPeriod");
                    int o20 = DateFormatter.columnIndex(_stmt, "status");
                    int o21 = DateFormatter.columnIndex(_stmt, "address");
                    int o22 = DateFormatter.columnIndex(_stmt, "beneficiaryCustomer");
                    int o23 = DateFormatter.columnIndex(_stmt, "beneficiaryInstitution");
                    int o24 = DateFormatter.columnIndex(_stmt, "beneficiaryBankAddress");
                    int o25 = DateFormatter.columnIndex(_stmt, "swift");
                    int o26 = DateFormatter.columnIndex(_stmt, "correspondentBanks");
                    int o27 = DateFormatter.columnIndex(_stmt, "card_cashback");
                    int o28 = DateFormatter.columnIndex(_stmt, "card_panTail");
                    int o29 = DateFormatter.columnIndex(_stmt, "card_status");
                    int o30 = DateFormatter.columnIndex(_stmt, "card_cashbackPayoutDate");
                    int o31 = DateFormatter.columnIndex(_stmt, "card_plasticStatus");
                    int o32 = DateFormatter.columnIndex(_stmt, "card_xPayEnabled");
                    int o33 = DateFormatter.columnIndex(_stmt, "card_plasticAvailable");
                    int o34 = DateFormatter.columnIndex(_stmt, "card_wallets");
                    int o35 = DateFormatter.columnIndex(_stmt, "card_design_back");
                    int o36 = DateFormatter.columnIndex(_stmt, "card_design_front");
                    int o37 = DateFormatter.columnIndex(_stmt, "card_design_name");
                    int o38 = DateFormatter.columnIndex(_stmt, "card_design_paySystem");
                    int o39 = DateFormatter.columnIndex(_stmt, "card_design_requisitesColor");
                    int o40 = DateFormatter.columnIndex(_stmt, "card_design_requisitesPosition");
                    int o41 = DateFormatter.columnIndex(_stmt, "currency_requisites_version");
                    int o42 = DateFormatter.columnIndex(_stmt, "currency_requisites_data_accountNumber");
                    int o43 = DateFormatter.columnIndex(_stmt, "currency_requisites_data_additionalText");
                    int o44 = DateFormatter.columnIndex(_stmt, "currency_requisites_data_bankName");
                    int o45 = DateFormatter.columnIndex(_stmt, "currency_requisites_data_defaultInformation");
                    int o46 = DateFormatter.columnIndex(_stmt, "currency_requisites_data_ifsc");
                    int o47 = DateFormatter.columnIndex(_stmt, "currency_requisites_data_vostroAccountNumber");
                    // Stays null when step finds no row. LIMIT 1 means at most one row is ever
                    // read.
                    BankAccount bankAccount = null;
                    if (_stmt.step()) {
                        String string = _stmt.getText(o);
                        String string2 = _stmt.isNull(o2) ? null : _stmt.getText(o2);
                        String string3 = _stmt.isNull(o3) ? null : _stmt.getText(o3);
                        // Each nullable column is read as null when it holds SQL NULL. Otherwise
                        // it is read with its typed getter, and stored longs become Dates through
                        // DateConverter.toDate.
                        AccountType parseAccountType = EnumConverters.parseAccountType(_stmt.isNull(o4) ? null : _stmt.getText(o4));
                        Date activatedAt = DateConverter.toDate(_stmt.isNull(o5) ? null : Long.valueOf(_stmt.getLong(o5)));
                        String string4 = _stmt.isNull(o6) ? null : _stmt.getText(o6);
                        String string5 = _stmt.isNull(o7) ? null : _stmt.getText(o7);
                        String string6 = _stmt.isNull(o8) ? null : _stmt.getText(o8);
                        String string7 = _stmt.isNull(o9) ? null : _stmt.getText(o9);
                        String string8 = _stmt.isNull(o10) ? null : _stmt.getText(o10);
                        Date createdAt = DateConverter.toDate(_stmt.isNull(o11) ? null : Long.valueOf(_stmt.getLong(o11)));
                        String string9 = _stmt.isNull(o12) ? null : _stmt.getText(o12);
                        String string10 = _stmt.isNull(o13) ? null : _stmt.getText(o13);
                        // Real columns are boxed as Double so that a NULL limit or saldo can stay
                        // null.
                        Double valueOf = _stmt.isNull(o14) ? null : Double.valueOf(_stmt.getDouble(o14));
                        String string11 = _stmt.isNull(o15) ? null : _stmt.getText(o15);
                        String string12 = _stmt.isNull(o16) ? null : _stmt.getText(o16);
                        Double valueOf2 = _stmt.isNull(o17) ? null : Double.valueOf(_stmt.getDouble(o17));
                        Double valueOf3 = _stmt.isNull(o18) ? null : Double.valueOf(_stmt.getDouble(o18));
                        Date settlementPeriod = DateConverter.toDate(_stmt.isNull(o19) ? null : Long.valueOf(_stmt.getLong(o19)));
                        String string13 = _stmt.isNull(o20) ? null : _stmt.getText(o20);
                        BankAccountStatus status = BankAccountStatus.Companion.fromValue(string13);
                        String string14 = _stmt.isNull(o21) ? null : _stmt.getText(o21);
                        String string15 = _stmt.isNull(o22) ? null : _stmt.getText(o22);
                        String string16 = _stmt.isNull(o23) ? null : _stmt.getText(o23);
                        String string17 = _stmt.isNull(o24) ? null : _stmt.getText(o24);
                        String string18 = _stmt.isNull(o25) ? null : _stmt.getText(o25);
                        List<CorrespondentBank> correspondentBanks = accountDaoImpl.getConverters().toCorrespondentBanks(_stmt.isNull(o26) ? null : _stmt.getText(o26));
                        // CardDetails is null only when every card_ column, from cashback through
                        // design requisitesPosition, is NULL. The nested Design is null when its
                        // six design columns are all NULL. Integer flags turn into true when
                        // non-zero. For example, only card_panTail set gives a CardDetails with
                        // panTail filled, a null design and null everything else.
                        CardDetails cardDetails = (_stmt.isNull(o27) && _stmt.isNull(o28) && _stmt.isNull(o29) && _stmt.isNull(o30) && _stmt.isNull(o31) && _stmt.isNull(o32) && _stmt.isNull(o33) && _stmt.isNull(o34) && _stmt.isNull(o35) && _stmt.isNull(o36) && _stmt.isNull(o37) && _stmt.isNull(o38) && _stmt.isNull(o39) && _stmt.isNull(o40)) ? null : new CardDetails(_stmt.isNull(o27) ? null : Integer.valueOf((int) _stmt.getLong(o27)), _stmt.isNull(o28) ? null : _stmt.getText(o28), CardStatus.Companion.fromValue(_stmt.isNull(o29) ? null : _stmt.getText(o29)), DateConverter.toDate(_stmt.isNull(o30) ? null : Long.valueOf(_stmt.getLong(o30))), PlasticStatus.Companion.fromValue(_stmt.isNull(o31) ? null : _stmt.getText(o31)), _stmt.isNull(o32) ? null : Boolean.valueOf(((int) _stmt.getLong(o32)) != 0), (_stmt.isNull(o35) && _stmt.isNull(o36) && _stmt.isNull(o37) && _stmt.isNull(o38) && _stmt.isNull(o39) && _stmt.isNull(o40)) ? null : new Design(_stmt.isNull(o35) ? null : _stmt.getText(o35), _stmt.isNull(o36) ? null : _stmt.getText(o36), _stmt.isNull(o37) ? null : _stmt.getText(o37), EnumConverters.parsePaymentSystem(_stmt.isNull(o38) ? null : _stmt.getText(o38)), _stmt.isNull(o39) ? null : _stmt.getText(o39), _stmt.isNull(o40) ? null : _stmt.getText(o40)), _stmt.isNull(o33) ? null : Boolean.valueOf(((int) _stmt.getLong(o33)) != 0), accountDaoImpl.getConverters().toWallets(_stmt.isNull(o34) ? null : _stmt.getText(o34)));
                        CurrencyRequisites currencyRequisites = null;
                        // CurrencyRequisites is built when any of its seven columns is not NULL.
                        // Its Data is null when the six data columns are NULL, so a row with only
                        // the version set gives CurrencyRequisites(null, version).
                        if (!_stmt.isNull(o41) || !_stmt.isNull(o42) || !_stmt.isNull(o43) || !_stmt.isNull(o44) || !_stmt.isNull(o45) || !_stmt.isNull(o46) || !_stmt.isNull(o47)) {
                            currencyRequisites = new CurrencyRequisites((_stmt.isNull(o42) && _stmt.isNull(o43) && _stmt.isNull(o44) && _stmt.isNull(o45) && _stmt.isNull(o46) && _stmt.isNull(o47)) ? null : new CurrencyRequisites.Data(_stmt.isNull(o42) ? null : _stmt.getText(o42), _stmt.isNull(o43) ? null : _stmt.getText(o43), _stmt.isNull(o44) ? null : _stmt.getText(o44), _stmt.isNull(o45) ? null : _stmt.getText(o45), _stmt.isNull(o46) ? null : _stmt.getText(o46), _stmt.isNull(o47) ? null : _stmt.getText(o47)), _stmt.isNull(o41) ? null : Integer.valueOf((int) _stmt.getLong(o41)));
                        }
                        // The argument order follows the constructor: cardDetails sits between
                        // bankName and createdAt, and currencyRequisites comes last.
                        bankAccount = new BankAccount(string, string2, string3, parseAccountType, activatedAt, string4, string5, string6, string7, string8, cardDetails, createdAt, string9, string10, valueOf, string11, string12, valueOf2, valueOf3, settlementPeriod, status, string14, string15, string16, string17, string18, correspondentBanks, currencyRequisites);
                    }
                    return bankAccount;
                } finally {
                    // The statement is closed whether a row was found, none was found, or a read
                    // threw.
                    _stmt.close();
                }
            case 3:
                // Case 3 hands the file to the DAO's insertion adapter on the given database and
                // returns whatever the insert returns.
                FileDaoImpl fileDao = (FileDaoImpl) this.first;
                HiceFile hiceFile = (HiceFile) this.second;
                Database database = (Database) obj;
                return fileDao.insertionAdapter.insert(database, hiceFile);
            case 4:
                // Case 4 binds a row with a title, a right-hand image and a click handler.
                DelegateViewHolder holder2 = (DelegateViewHolder) this.first;
                ActionDispatcher listener3 = (ActionDispatcher) this.second;
                List it3 = (List) obj;
                ItemList itemList2 = ((InflatedItemListHolder) holder2.binding).itemList;
                itemList2.setTitle(((PlaceholderImageItem) holder2.getItem()).getTitle());
                String imageUrl = ((PlaceholderImageItem) holder2.getItem()).getImageUrl();
                Integer imagePlaceholder = ((PlaceholderImageItem) holder2.getItem()).getImagePlaceholder();
                // When the item has no placeholder, a fixed drawable resource is used instead.
                itemList2.setRightImage(imageUrl, imagePlaceholder != null ? imagePlaceholder.intValue() : 2131231515);
                itemList2.setOnClickListener(new BankClickListener(3, listener3, holder2));
                return Unit.INSTANCE;
            case 5:
                // In case 5 the argument is the loading flag, and each view is shown or hidden
                // from it.
                BuyingCryptoItemBinding binding = (BuyingCryptoItemBinding) this.first;
                ArgsLazy argsLazy = ((BuyingCryptoFragment) this.second).argsLazy;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                KProperty<Object>[] kPropertyArr = BuyingCryptoFragment.delegatedProperties;
                MaterialTextView materialTextView = binding.messageText;
                CharSequence text = materialTextView.getText();
                // Here 0 and 8 are View.VISIBLE and View.GONE. The message shows only when loading
                // is off and it already holds text.
                materialTextView.setVisibility(!booleanValue && text != null && text.length() != 0 ? 0 : 8);
                // Only one wallet view is toggled. An external wallet or a non-local internal
                // wallet uses walletView, and a local internal wallet uses localWalletView. The
                // other view is left as it was.
                if (((BuyingCryptoFragmentArgs) argsLazy.getValue()).externalWallet == null) {
                    InternalWallet wallet = ((BuyingCryptoFragmentArgs) argsLazy.getValue()).wallet;
                    if ((wallet != null ? wallet.getType() : null) == WalletType.LOCAL) {
                        // "booleanValue ^ true" is the negated flag, so content views show when
                        // not loading and the progress view shows when loading.
                        binding.localWalletView.setVisibility(booleanValue ^ true ? 0 : 8);
                    } else {
                        binding.walletView.setVisibility(booleanValue ^ true ? 0 : 8);
                    }
                } else {
                    binding.walletView.setVisibility(booleanValue ^ true ? 0 : 8);
                }
                binding.detailsView.setVisibility(booleanValue ^ true ? 0 : 8);
                binding.progressView.setVisibility(booleanValue ? 0 : 8);
                binding.actionView.setVisibility(booleanValue ^ true ? 0 : 8);
                return Unit.INSTANCE;
            default:
                // The default case checks the product input text and may raise up to two top
                // snackbars anchored to the toolbar.
                InputFieldHolder inputBinding = (InputFieldHolder) this.first;
                ProductFragment fragment = (ProductFragment) this.second;
                CharSequence it4 = (CharSequence) obj;
                KProperty<Object>[] kPropertyArr2 = ProductFragment.delegatedProperties;
                // Whitespace is trimmed and then removed before counting. For example, "12 345 678
                // 901 234 567 890" leaves 20 digits and no warning, while 21 digits trigger it.
                if (Pattern.compile("\\s").matcher(StringsKt.trim(it4)).replaceAll("").length() > 20) {
                    HiceToolbar toolbar = inputBinding.toolbar;
                    FragmentUtilsKt.showSnackbarWithDefaults(fragment, 2132019362, null, 2131231530, toolbar, android.view.Gravity.TOP, 0, true, null);
                }
                // First character that is not a digit, if any
                Character ch = null;
                // The scan runs over the untrimmed text, so a space counts as a non-digit: "12
                // 345" raises this second warning even though its length is fine.
                for (int i = 0; i < it4.length(); i++) {
                    char charAt = it4.charAt(i);
                    if (!Character.isDigit(charAt)) {
                        ch = charAt;
                        break;
                    }
                }
                // The two checks are independent, so one input can show both snackbars one after
                // the other.
                if (ch != null) {
                    HiceToolbar toolbar2 = inputBinding.toolbar;
                    FragmentUtilsKt.showSnackbarWithDefaults(fragment, 2132019363, null, 2131231530, toolbar2, android.view.Gravity.TOP, 0, true, null);
                }
                return Unit.INSTANCE;
        }
    }
}
