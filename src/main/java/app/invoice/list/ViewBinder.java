/*
 * Holds a kind and two captured objects, receiver and argument, and performs one of seven actions
 * when invoked with a single value whose type also depends on kind. Four kinds work on list rows
 * from a DelegateViewHolder. Kind 0 only installs a further bind action for product rows, while
 * kinds 1, 5 and the default bind meeting-draft, operation-label and contract rows. Kind 2 inserts
 * a file into a database, kind 3 reacts to a Boolean by showing or clearing a product form's unit
 * controls, and kind 4 recalculates a transfer commission. Every kind returns Unit.
 */
package app.invoice.list;

import app.attachments.CallbackDispatcher;
import app.dispatch3.InvoiceItemBinder;
import app.binding.list.ListItemBinding;
import app.contract2.Contract;
import app.db.Database;
import app.flow.DualItemListBinding;
import app.label.OperationLabel;
import app.listeners.PayloadClickListener;
import app.ors.rows.InvoiceRowBinding;
import app.ors.select.OnViewSelectedListener;
import app.products.ProductSelectParams;
import app.products.adapter.SelectableProductsAdapter;
import app.select.ItemSelectListener;
import app.dispatch2.SwitchLambda;
import app.ui.store.DelegateViewHolder;
import file.dao.FileDaoImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import ui.binding.InputFieldHolder;
import ui.binding.ItemListSecondaryBinding;
import ui.tasks.ToggleRunnable;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.android.data.db.entity.file.HiceFile;
import com.qualeto.android.domain.entity.ors.MeetingDraft;
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product.ProductFragment;
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsFragment;
import com.qualeto.android.feature.payment.between.fragment.BetweenAccountsPresenter;
import com.qualeto.core.ui.widget.item.ItemList;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

import android.widget.TextView;

import java.util.List;

public final class ViewBinder implements Function1 {
    // Selects which of the bindings below this instance performs.
    public final int kind;
    /**
     * First captured object. Depending on kind it is a params object, a holder, a DAO, an input
     * holder or a fragment.
     */
    public final Object receiver;
    /**
     * Second captured object, paired with receiver by kind. It is an adapter, a listener, a file,
     * a fragment, a view or a lambda.
     */
    public final Object argument;

    public ViewBinder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.argument;
        Object obj3 = this.receiver;
        switch (this.kind) {
            case 0:
                ProductSelectParams productSelectParams = (ProductSelectParams) obj3;
                SelectableProductsAdapter selectableProductsAdapter = (SelectableProductsAdapter) obj2;
                DelegateViewHolder bindItem = (DelegateViewHolder) obj;
                ((ItemListSecondaryBinding) bindItem.binding).itemList.setRightIcon(Integer.valueOf(R.drawable.ic_create));
                // Kind 0 sets the fixed edit icon here. It then hands the per-item binding to an
                // InvoiceItemBinder built from the same holder, params and adapter.
                bindItem.setBindAction(new InvoiceItemBinder(bindItem, productSelectParams, selectableProductsAdapter, 2));
                return Unit.INSTANCE;
            case 1:
                DelegateViewHolder bindItem2 = (DelegateViewHolder) obj3;
                OnViewSelectedListener onViewSelectedListener = (OnViewSelectedListener) obj2;
                List<? extends Object> payloads = (List) obj;
                InvoiceRowBinding invoiceRowBinding = (InvoiceRowBinding) bindItem2.binding;
                invoiceRowBinding.title.setText(((MeetingDraft) bindItem2.getItem()).cityId);
                MaterialTextView materialTextView = invoiceRowBinding.address;
                // The address line is shown (VISIBLE, 0) only when the address is non-empty and
                // the draft is selected. Otherwise it is GONE (8). For example, an empty address,
                // or a filled one on an unselected draft, hides the line.
                materialTextView.setVisibility((((MeetingDraft) bindItem2.getItem()).address.length() <= 0 || !((MeetingDraft) bindItem2.getItem()).selected) ? 8 : 0);
                materialTextView.setText(((MeetingDraft) bindItem2.getItem()).address);
                // The click listener captures the holder itself, so on a click it reaches
                // whichever draft the holder holds at that time.
                invoiceRowBinding.root.setOnClickListener(new PayloadClickListener(1, onViewSelectedListener, bindItem2));
                return Unit.INSTANCE;
            case 2:
                FileDaoImpl fileDaoImpl = (FileDaoImpl) obj3;
                HiceFile hiceFile = (HiceFile) obj2;
                Database database = (Database) obj;
                // The insert goes through the DAO's invoiceTaskDaoImpl using the Database passed
                // to invoke.
                fileDaoImpl.invoiceTaskDaoImpl.insertFile(database, hiceFile);
                return Unit.INSTANCE;
            case 3:
                InputFieldHolder inputFieldHolder = (InputFieldHolder) obj3;
                ProductFragment productFragment = (ProductFragment) obj2;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                KProperty<Object>[] kPropertyArr = ProductFragment.$$delegatedProperties;
                MaterialButtonToggleGroup materialButtonToggleGroup = inputFieldHolder.unitToggleGroup;
                // True shows the unit toggle group and the controls tied to it. False may clear
                // them.
                if (booleanValue) {
                    materialButtonToggleGroup.setVisibility(0);
                    // Posting puts the runnable on the view's message queue, so it runs after this
                    // call has made the group visible.
                    materialButtonToggleGroup.post(new ToggleRunnable(6, inputFieldHolder));
                    // The dimension input is revealed only when the dimension unit is already the
                    // checked button.
                    if (materialButtonToggleGroup.getCheckedButtonId() == R.id.product_dimension_unit) {
                        inputFieldHolder.dimensionInput.setVisibility(0);
                    }
                    if (booleanValue) {
                        // The submit button appears only when areFieldsFilled(true) reports the
                        // form as complete. Otherwise it is GONE.
                        inputFieldHolder.submitButton.setVisibility(productFragment.areFieldsFilled(true) ? 0 : 8);
                    }
                    // getCheckedButtonId returns -1 when no button in the group is checked.
                    if (materialButtonToggleGroup.getCheckedButtonId() == -1) {
                        materialButtonToggleGroup.d(R.id.product_vat, true);
                    }
                } else {
                    // On false, the group and amount are reset only when no amount was entered
                    // (null or empty) and the dimension input is not visible. An entered amount or
                    // a visible dimension input keeps the current state.
                    String currentAmount = inputFieldHolder.amountInput.getCurrentAmount();
                    if ((currentAmount == null || currentAmount.length() == 0) && inputFieldHolder.dimensionInput.getVisibility() != 0) {
                        materialButtonToggleGroup.e();
                        inputFieldHolder.amountInput.reset();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                BetweenAccountsFragment betweenAccountsFragment = (BetweenAccountsFragment) obj3;
                ReplenishmentView replenishmentView = (ReplenishmentView) obj2;
                ((Double) obj).doubleValue();
                BetweenAccountsPresenter betweenAccountsPresenter = betweenAccountsFragment.presenter;
                if (betweenAccountsPresenter == null) {
                    betweenAccountsPresenter = null;
                }
                // The commission is computed from the view's current amount. The Double passed to
                // invoke is only unboxed.
                betweenAccountsPresenter.calcCommission(replenishmentView.getAmount());
                return Unit.INSTANCE;
            case 5:
                DelegateViewHolder bindItem3 = (DelegateViewHolder) obj3;
                SwitchLambda switchLambda = (SwitchLambda) obj2;
                List<? extends Object> payloads2 = (List) obj;
                ListItemBinding listItemBinding = (ListItemBinding) bindItem3.binding;
                // The listener is set on every bind and captures the holder and the lambda, so a
                // click acts on the label the holder currently holds.
                listItemBinding.root.setOnClickListener(new PayloadClickListener(4, bindItem3, switchLambda));
                TextView textView = listItemBinding.value;
                // The value line's ellipsis mode comes from each label's truncateAt, so a long
                // value is cut where that label asks.
                textView.setEllipsize(((OperationLabel) bindItem3.getItem()).truncateAt);
                listItemBinding.title.setText(((OperationLabel) bindItem3.getItem()).title);
                textView.setText(((OperationLabel) bindItem3.getItem()).value);
                return Unit.INSTANCE;
            default:
                DelegateViewHolder bindItem4 = (DelegateViewHolder) obj3;
                ItemSelectListener itemSelectListener = (ItemSelectListener) obj2;
                List<? extends Object> payloads3 = (List) obj;
                // Only the second ItemList of the dual binding is filled, with the contract name
                // as title and the contract number as main description.
                ItemList itemList = ((DualItemListBinding) bindItem4.binding).second;
                itemList.setTitle(((Contract) bindItem4.getItem()).name);
                itemList.setMainDescription(((Contract) bindItem4.getItem()).contractNumber);
                // Clicks go through a CallbackDispatcher that carries the listener and the holder.
                itemList.setOnClickListener(new CallbackDispatcher(8, itemSelectListener, bindItem4));
                return Unit.INSTANCE;
        }
    }
}
