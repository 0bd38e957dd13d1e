/*
 * Packs many unrelated one-argument callbacks into one class: kind picks the branch, and target
 * and payload hold what that branch needs. Most branches fill a list-row binding from the item of
 * an AdapterDelegateViewBindingViewHolder and attach click, text or editor listeners, then return
 * Unit. Kind 3 passes an ApplicationForm and a SQLiteConnection to the form DAO's update adapter.
 * Kind 5 runs a prepared query with bound ids and returns the rows as HiceFile objects. The three
 * fields are final, so each call depends only on them and its argument.
 */
package app.dispatch;

import app.actions.EmployeeClickHandler;
import app.actions.IndexedClickListener;
import app.ui.helpers.AccountUiUtils;
import app.ui.helpers.ContextUtils;
import app.ui.helpers.EditorActionListener;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.applicationform.ApplicationFormDaoImpl;
import app.binding.item.CountryItemBinding;
import app.binding.payments.ListBinding;
import app.binding.payments.RowBinding;
import app.binding2.ConstraintTextBinding;
import app.binding2.RecyclerPairBinding;
import app.click.CaseTypeMatcher;
import app.click.TypeMatcher;
import app.dispatch2.ActionDispatcher;
import app.dispatch2.ActionDispatcher2;
import app.dispatch2.ClickDispatcher;
import app.flow.RequisitesBinding;
import app.modules.KoinModuleBlock;
import app.net.progress.ActionInvoker;
import app.payment.BankDetails;
import app.ui.DispatchAction;
import app.ui.args.DispatchLambda;
import app.ui.factory.ViewBindingFactory;
import binding.ItemListBinding;
import app.model3.EmployeeMerchant;
import app.model3.PeltariaMainEmployees;
import employees.CaseTypeA;
import employees.BindingFactory;
import employees.EmployeeItemDiffCallback;
import employees.EmployeesPage;
import employees.HeaderItem;
import employees.ItemFormatter;
import employees.LayoutInflaterGetter;
import employees.LayoutInflaterProvider;
import employees.LayoutInflaterSource;
import employees.MultiTypeFilter;
import file.dao.FileDaoImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.binding.CreateInvoiceBinding;

import com.google.android.material.textview.MaterialTextView;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate;
import com.qualeto.android.data.db.entity.file.HiceFile;
import com.qualeto.android.data.db.entity.file.HiceFileStatus;
import com.qualeto.android.data.network.response.services.accounting.ApplicationForm;
import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.services.peltaria.Employee;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment;
import com.qualeto.android.payments.ui.enums.Forms;
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesInput;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.filter.CountryFilterItem;
import com.qualeto.core.ui.widget.item.ItemList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.text.StringsKt;

public final class UiActionFunction implements Function1 {

    /**
     * Selects the branch in invoke; 0 to 8 have their own cases, and any other value falls to the
     * operation-row default.
     */
    public final int kind;
    /**
     * Their types depend on kind and are recovered by casts in invoke, so a mismatched pair fails
     * with ClassCastException when the callback runs, not when it is built.
     */
    public final Object target, payload;

    public UiActionFunction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the file-query callback of kind 5: target is the SQL text to prepare and payload is
     * the list of ids bound to its parameters.
     */
    public UiActionFunction(String sqlInsert, List inserts, FileDaoImpl dao) {
        this.kind = 5;
        this.target = sqlInsert;
        this.payload = inserts;
    }

    @Override
    public Object invoke(Object param1) {
        SQLiteStatement stmt;
        // Each kind is a separate callback sharing this class.
        switch (kind) {
            case 0:
                // Binding and item are read from the holder at call time, so the hint and text
                // shown belong to whatever item the holder currently carries.
                RequisitesBinding sib = (RequisitesBinding) ((AdapterDelegateViewBindingViewHolder) target).getBinding();
                BankSearchRequest fw = (BankSearchRequest) payload;
                sib.inputLayout.setHint(
                        ((RequisitesInput) ((AdapterDelegateViewBindingViewHolder) target).getItem()).title);
                TextView etSettlementAccount = sib.editText;
                // The stored value is set before the watcher below is added, so this new watcher
                // is not told about the initial fill.
                etSettlementAccount.setText(((RequisitesInput) ((AdapterDelegateViewBindingViewHolder) target).getItem()).value);
                RequisitesTextWatcher watcher = new RequisitesTextWatcher(0, (AdapterDelegateViewBindingViewHolder) target, fw);
                etSettlementAccount.addTextChangedListener(watcher);
                ActionLambda editorAction = new ActionLambda(0, etSettlementAccount);
                // Keyboard editor actions go to an ActionLambda of kind 0 that holds this same
                // field.
                etSettlementAccount.setOnEditorActionListener(new EditorActionListener(0, editorAction));
                return Unit.INSTANCE;
            case 1:
                CountryFilterItem coci = (CountryFilterItem) target;
                CountryItemBinding cib = (CountryItemBinding) payload;
                // The argument must be a non-null Boolean; unboxing null throws
                // NullPointerException.
                boolean selected = (Boolean) param1;
                // Only the unselected state touches the filter item's own binding, hiding its icon
                // and resizing and restyling its title; the selected state leaves them as they
                // are.
                if (!selected) {
                    CountryItemBinding itemBinding = coci.binding;
                    ViewHelper.hide(itemBinding.icon);
                    MaterialTextView tv = itemBinding.title;
                    final int lib = 2;

                    tv.setTextSize(lib, 12.0F);
                    CountryFilterItem.styleText(tv);
                }
                final int lib2 = 3;
                // Runs in both states, fading in the indicator of the payload binding over 200 ms.
                ViewHelper.fadeInDefault(cib.indicator, 200L);
                return Unit.INSTANCE;
            case 2:
                AdapterDelegateViewBindingViewHolder delegateViewHolder = ((AdapterDelegateViewBindingViewHolder) target);

                EmployeeClickHandler secondClick = (EmployeeClickHandler) payload;

                RecyclerView secondList = ((RecyclerPairBinding) delegateViewHolder.getBinding()).secondList;
                // The inner adapter is built only the first time this RecyclerView is bound; later
                // binds reuse it and only replace its items.
                if (secondList.getAdapter() == null) {
                    EmployeeItemDiffCallback callback = new EmployeeItemDiffCallback();

                    // Each delegate pairs a binding factory with a type matcher, and only the
                    // second one receives secondClick, through an ActionDispatcher2 of kind 4.
                    AdapterDelegate[] adapters = new AdapterDelegate[]{
                            new DslViewBindingListAdapterDelegate<>(
                                    new BindingFactory(0), new TypeMatcher(3, 2),
                                    new KoinModuleBlock(1), LayoutInflaterGetter.INSTANCE
                            ),
                            new DslViewBindingListAdapterDelegate<>(
                                    new ViewBindingFactory(2), new MultiTypeFilter(3, 0),
                                    new ActionDispatcher2(4, secondClick), LayoutInflaterProvider.INSTANCE
                            ),
                            new DslViewBindingListAdapterDelegate<>(
                                    new app.ui.binding.ViewBindingFactory(1), new CaseTypeMatcher(3, 1),
                                    new ItemFormatter(0), LayoutInflaterSource.INSTANCE
                            )
                    };
                    // The adapter diffs each new item list against the previous one using
                    // EmployeeItemDiffCallback.
                    secondList.setAdapter(new AsyncListDifferDelegationAdapter<>(callback, adapters));
                }

                Employee emp;
                AsyncListDifferDelegationAdapter adapter = (AsyncListDifferDelegationAdapter) secondList.getAdapter();

                EmployeesPage item = (EmployeesPage) delegateViewHolder.getItem();

                ArrayList items = new ArrayList<>();

                // The employees are walked twice, once per group, so each employee lands in
                // exactly one group and keeps its original order. Example: A with two merchants, B
                // with null merchants and C with an empty list give first header, A, second
                // header, B, C.
                Iterable<Employee> employees = (Iterable) item.employees;

                // Employees with merchants go first, under their own header.
                ArrayList withMerchants = new ArrayList<>();
                for (Object element : employees) {
                    emp = (Employee) element;
                    Collection<EmployeeMerchant> merchants = (Collection) emp.getMerchants();
                    if (merchants != null && !merchants.isEmpty()) {
                        withMerchants.add(element);
                    }
                }
                if (!withMerchants.isEmpty()) {
                    items.add(new HeaderItem(2132018901));
                    items.addAll(withMerchants);
                }
                Iterable<Employee> employees2 = (Iterable) item.employees;
                ArrayList<Object> arrayList = new ArrayList<>();
                for (Object element2 : employees2) {
                    emp = (Employee) element2;
                    Collection<EmployeeMerchant> merchants2 = (Collection) emp.getMerchants();
                    // Null and empty merchant lists count the same, and both put the employee in
                    // this second group.
                    if (merchants2 == null || merchants2.isEmpty()) {
                        arrayList.add(element2);
                    }
                }
                if (!arrayList.isEmpty()) {
                    Object header = new HeaderItem(2132018902);
                    items.add(header);
                    items.addAll((Collection) arrayList);
                }
                // Both groups are empty only when the page has no employees; a single CaseTypeA
                // then fills the list so it is not shown empty.
                if (withMerchants.isEmpty() && arrayList.isEmpty()) {
                    Object emptyItem = new CaseTypeA();
                    items.add(emptyItem);
                }
                // The whole new list replaces the old one, and the differ works out which rows
                // changed.
                adapter.setItems(items);
                return Unit.INSTANCE;

            case 3:
                ApplicationFormDaoImpl formDao = (ApplicationFormDaoImpl) target;
                ApplicationForm form = (ApplicationForm) payload;
                SQLiteConnection db = (SQLiteConnection) param1;

                // Only the connection and form are passed on, and the result of handle is not
                // used; the callback returns Unit.
                formDao.updateAdapter.handle(db, form);
                return Unit.INSTANCE;
            case 4:
                AdapterDelegateViewBindingViewHolder holder4 = (AdapterDelegateViewBindingViewHolder) target;
                ActionInvoker invoker = (ActionInvoker) payload;
                ConstraintTextBinding mib2 = (ConstraintTextBinding) holder4.getBinding();
                TextView title2 = mib2.title;
                Context context = holder4.getContext();
                int count = ((PeltariaMainEmployees) holder4.getItem()).count;
                // A count of zero uses a plain string; any other count picks a plural form and
                // also fills its format argument, so a count of 3 calls getQuantityString with
                // quantity 3 and argument 3.
                String res = ((count == 0) ? ContextUtils.getRussianResources(context).getString(2132018903)
                        : ContextUtils.getRussianResources(context).getQuantityString(2131886088, count, Integer.valueOf(count)));
                title2.setText(res);
                // A click anywhere on the row goes to a ClickDispatcher of kind 7 that holds
                // invoker.
                mib2.root.setOnClickListener(new ClickDispatcher(7, invoker));
                return Unit.INSTANCE;
            case 5:
                // param1 must be an open SQLiteConnection; the finally block closes the statement
                // whether binding, reading or mapping succeeds or throws.
                stmt = ((SQLiteConnection) param1).prepare((String) target);
                final List fw4 = (List) payload;
                ArrayList files;
                try {
                    // Bind the requested ids as query arguments, starting at 1.
                    int j = 1;
                    // Each element must be a Number, so ids [7, 9] bind 7 to parameter 1 and 9 to
                    // parameter 2.
                    for (Number number : (List<Number>) fw4) {
                        stmt.bindLong(j, number.longValue());
                        j++;
                    }
                    // Column positions are looked up by name once, before any step; a missing
                    // column throws instead of reading the wrong one.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "fileId");
                    int extensionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "extension");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                    int sizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "size");
                    int pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "path");
                    int uriIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "uri");
                    int progressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "progress");
                    int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "hiceFileStatus");
                    files = new ArrayList<>();
                    // Each step yields one row, and a query with no rows returns an empty list,
                    // not null.
                    while (stmt.step()) {

                        long id = stmt.getLong(idIndex);
                        // Every column except id is checked for NULL first, so absent values
                        // become null fields instead of zero or empty defaults.
                        String fileId = stmt.isNull(fileIdIndex) ? null : stmt.getText(fileIdIndex);
                        String extension = stmt.isNull(extensionIndex) ? null : stmt.getText(extensionIndex);
                        String name = stmt.isNull(nameIndex) ? null : stmt.getText(nameIndex);
                        Long size = stmt.isNull(sizeIndex) ? null : Long.valueOf(stmt.getLong(sizeIndex));
                        String path = stmt.isNull(pathIndex) ? null : stmt.getText(pathIndex);
                        final String string = stmt.isNull(uriIndex) ? null : stmt.getText(uriIndex);
                        Uri uri = string == null ? null : Uri.parse(string);
                        // Progress is read as a double and narrowed to float, so any precision
                        // beyond float is lost.
                        final Float value = stmt.isNull(progressIndex) ? null : Float.valueOf((float) stmt.getDouble(progressIndex));
                        final String string2 = stmt.isNull(statusIndex) ? null : stmt.getText(statusIndex);
                        // valueOf throws IllegalArgumentException for stored text that names no
                        // HiceFileStatus constant, which ends the query after the statement is
                        // closed.
                        HiceFileStatus status = string2 == null ? null : HiceFileStatus.valueOf(string2);
                        files.add(new HiceFile(id, fileId, extension, name, size, path, uri, value, status));
                    }
                } finally {
                    stmt.close();
                }
                return files;
            case 6:
                CreateInvoiceBinding cib2 = (CreateInvoiceBinding) target;
                CreateInvoiceFragment fragment = (CreateInvoiceFragment) payload;

                CharSequence cs = (CharSequence) param1;

                // Whitespace at both ends is not counted: 95 characters that include 10
                // surrounding spaces trim to 85 and show nothing. Text over 90 characters is kept
                // as it is, and the snackbar only warns.
                if (StringsKt.trim(cs).length() > 90) {
                    HiceToolbar toolbar = cib2.toolbar;
                    // The toolbar and Gravity.TOP are passed to showSnackbarWithDefaults, together
                    // with fixed resource ids and flags.
                    FragmentUtilsKt.showSnackbarWithDefaults(
                            fragment, 2132019362, null, 2131231530, toolbar, android.view.Gravity.TOP, 0, true, null);
                }

                return Unit.INSTANCE;
            case 7:
                AdapterDelegateViewBindingViewHolder lac = (AdapterDelegateViewBindingViewHolder) target;
                PaymentConfirmation uvr = (PaymentConfirmation) payload;
                ItemListBinding ilb2 = (ItemListBinding) lac.getBinding();
                final ItemList itemList = ilb2.itemList;
                // Title, description and icon all come from the BankDetails item, and the BIC
                // fills the format argument of the description string.
                itemList.setTitle(((BankDetails) lac.getItem()).dstBankName);
                final int intValue2 = 2132019166;
                final String string4 = lac.getString(intValue2, ((BankDetails) lac.getItem()).dstBic);
                itemList.setMainDescription(string4);
                ItemList.loadIcon(itemList, ((BankDetails) lac.getItem()).dstBankIcon, null, 2);
                // Clicks go to a DispatchAction of kind 8 that holds both the payload and this
                // holder.
                DispatchAction bankClick = new DispatchAction(8, uvr, lac);
                itemList.setOnClickListener(bankClick);
                return Unit.INSTANCE;
            case 8:
                AdapterDelegateViewBindingViewHolder delegateViewHolder2 = (AdapterDelegateViewBindingViewHolder) target;
                ActionDispatcher dispatcher = (ActionDispatcher) payload;

                RowBinding tvr = (RowBinding) delegateViewHolder2.getBinding();

                // The click listener is attached before the content is filled, and
                // IndexedClickListener of kind 11 gets both the dispatcher and this holder.
                IndexedClickListener b6 = new IndexedClickListener(11, dispatcher, delegateViewHolder2);
                tvr.container.setOnClickListener(b6);
                // Icon and title are resource ids taken from the Forms item.
                tvr.icon.setImageResource(((Forms) delegateViewHolder2.getItem()).getIconId());
                tvr.title.setText(((Forms) delegateViewHolder2.getItem()).getTitleId());
                return Unit.INSTANCE;
            // Any kind not matched above, including negative values, lands here and binds an
            // Operation row.
            default:
                AdapterDelegateViewBindingViewHolder delegateViewHolder3 = (AdapterDelegateViewBindingViewHolder) target;
                DispatchLambda dispatchLambda1 = (DispatchLambda) payload;

                ItemList itemList2 =
                        ((ListBinding) delegateViewHolder3.getBinding()).itemList;

                // The left icon resource is chosen by AccountUiUtils from the operation's payment
                // type.
                itemList2.setLeftIcon(Integer.valueOf(
                        AccountUiUtils.getPaymentTypeIconRes(
                                (((Operation) delegateViewHolder3.getItem()).getPaymentType()))
                ));

                // Clicks go to a DispatchAction of kind 9 that holds the payload lambda and this
                // holder.
                DispatchAction operationClick = new DispatchAction(9, dispatchLambda1, delegateViewHolder3);

                itemList2.setOnClickListener(operationClick);
                itemList2.setTitle(((Operation) delegateViewHolder3.getItem()).getMainTitle());
                itemList2.setMainDescription(((Operation) delegateViewHolder3.getItem()).getSubTitle());

                final String url = ((Operation) delegateViewHolder3.getItem()).getDisplayedIcon();
                // The displayed icon URL is loaded last, after the title and description are set.
                ItemList.loadIcon(itemList2, url, null, 2);
                return Unit.INSTANCE;
        }
    }
}
