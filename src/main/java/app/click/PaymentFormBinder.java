/*
 * Binds an AccountPaymentItem into the payment form: source account, payment category selector
 * with its code list, currency field, amount input and a free-text description. An empty payload
 * list triggers a full bind that sets every view and listener. A non-empty list carries
 * PaymentDiffer keys, and only the parts named by those keys are rebound. The constructor's
 * callbacks are wrapped in click, check and text-watcher adapters, and two watcher fields remember
 * what this instance attached so a later full bind can detach it first.
 */
package app.click;

import app.callbacks.ActionInvoker;
import app.callbacks.CallbackDispatcher;
import app.callbacks.DispatchingCallback;
import app.callbacks.SwitchFunction0;
import app.callbacks.SwitchFunction1;
import app.callbacks.ViewActionHandler;
import app.codes.CodeClickAction;
import app.dispatch2.ClickDispatcher;
import app.dispatch2.DispatchingLambda;
import app.dispatch.ActionDispatcher2;
import app.filters.SafeTextFilter;
import app.flow.AmountInputBinding;
import app.format.AppHelper;
import app.model.Currency2;
import app.bank.PaymentCategories;
import app.bank.Code;
import app.payment.AccountPaymentItem;
import app.text.StringUtils;
import app.ui.helpers.RecyclerViewUtils;
import app.ui.helpers.ViewHelper;
import app.ui.store.DelegateViewHolder;
import android.text.InputFilter;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.android.domain.entity.common.Amount;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.sbp.global.Currency;
import com.qualeto.android.domain.entity.selection.AccountSelectionType;
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter.PaymentDiffer;
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter.PaymentInputStyler;
import com.qualeto.core.ui.widget.account.AccountItem;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.item.ItemSelectorView;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class PaymentFormBinder implements Function1 {
	public final DelegateViewHolder holder;
	public final ActionInvoker onAccount;
	public final ViewActionHandler onPick;
	public final DispatchingCallback onAmount;
	public final CallbackDispatcher onCurrency;
	public final SwitchFunction0 onPaste;
	public final SwitchFunction1 onInput;
	/**
	 * Last watchers this binder attached; each full bind replaces them.
	 */
	private AmountTextWatcher amountWatcher;
	private LengthHelperTextWatcher lengthWatcher;

	public PaymentFormBinder(DelegateViewHolder holder, ActionInvoker onAccount, ViewActionHandler onPick,
							 DispatchingCallback onAmount, CallbackDispatcher onCurrency, 
							 SwitchFunction0 onPaste, SwitchFunction1 onInput) {
		this.holder = holder;
		this.onAccount = onAccount;
		this.onPick = onPick;
		this.onAmount = onAmount;
		this.onCurrency = onCurrency;
		this.onPaste = onPaste;
		this.onInput = onInput;
	}

	@Override
	public final Object invoke(Object obj) {
		// In the partial path only the first payload element is read, and any further payload
		// groups are ignored.
		List payloads = (List) obj;

		if (payloads.isEmpty()) {
			// Full bind
			AmountInputBinding binding = (AmountInputBinding) holder.binding;
			binding.accountItem.setOnClickListener(new ClickDispatcher(1, onAccount));

			// Without categories, the selector and the code list are left unbound.
			PaymentCategories categories = ((AccountPaymentItem) holder.getItem()).categories;
			List<Code> items = null;
			if (categories != null) {
				items = categories.codes;
				ItemSelectorView selector = binding.categoriesSelector;
				selector.setTitle(categories.title);
				selector.setDescription(categories.description);
				selector.setChecked(((AccountPaymentItem) holder.getItem()).selected);

				RecyclerView recycler = binding.categoriesList;
				// A new adapter is built on every bind, with code clicks routed to onPick.
				// preventRestoreWhenEmpty is applied before the adapter is attached.
				ItemListAdapter adapter = new ItemListAdapter(
						new AccountingActivationOtpView(0, this.onPick)
				);
				adapter.items = items;
				RecyclerViewUtils.preventRestoreWhenEmpty(adapter);
				recycler.setAdapter(adapter);

				// With two or more codes, the app bar expands to match the selected flag and
				// checks go through ConfirmSelectionHandler; with zero or one code, MappingHandler
				// handles them. Example: 3 codes with selected=true expands the bar.
				int codeCount = (items != null) ? items.size() : 0;
				if (codeCount > 1) {
					binding.appBar.setExpanded(((AccountPaymentItem) holder.getItem()).selected);
					selector.setOnCheckListener(new ConfirmSelectionHandler(binding, holder, this.onPick, categories));
				} else {
					selector.setOnCheckListener(new MappingHandler(0, this.onPick, categories));
				}
			}

			AccountItem accountItem = binding.accountItem;
			TextInputEditText currencyInput = binding.currencyInput;
			NestedScrollView scroll = binding.scrollView;
			AmountInputEditText amountInput = binding.amountInput;
			HiceTextInputEditText description = binding.descriptionInput;

			AccountItem.bindAccount(accountItem, ((AccountPaymentItem) holder.getItem()).account,
					AccountSelectionType.FROM, 4);

			Currency currency = ((AccountPaymentItem) holder.getItem()).currency;
			if (currency != null) {
				amountInput.setCurrency(new Currency2(currency.getCode(), currency.getSymbol(), 4));
			}

			Amount amount = ((AccountPaymentItem) holder.getItem()).amount;
			Double amountValue;
			// A null amount or null value counts as 0.0, and only a positive value is written. A
			// missing amount or a stored 0.0 leaves the input untouched, while 150.0 is set as is.
			double amtVal = (amount != null && (amountValue = amount.getValue()) != null) ? amountValue : 0.0;
			if (amtVal > 0.0) {
				Amount amt = ((AccountPaymentItem) holder.getItem()).amount;
				Double value = amt != null ? amt.getValue() : null;
				amountInput.setAmount(value);
			}

			// The previous watcher is removed before a new one is added, so repeated full binds
			// through this binder leave one amount watcher instead of a growing stack.
			amountInput.getBinding().input.removeTextChangedListener(amountWatcher);
			amountWatcher = new AmountTextWatcher(this.onAmount, binding);
			amountInput.getBinding().input.addTextChangedListener(amountWatcher);

			Currency curr = ((AccountPaymentItem) holder.getItem()).currency;
			if (curr != null) {
				// Shown as the code and the name joined by a comma and a space.
				currencyInput.setText(StringUtils.join(curr.getCode(), ", ", curr.getName()), TextView.BufferType.EDITABLE);
			}

			currencyInput.setOnClickListener(new ClickAction(0, this.onCurrency, holder));

			List currencies = ((AccountPaymentItem) holder.getItem()).currencies;
			int curCount = (currencies != null) ? currencies.size() : 0;
			// The input styling depends only on how many currencies are offered; a null list
			// counts as zero.
			PaymentInputStyler.applyState(curCount, (AmountInputBinding) holder.binding, holder.context);

			// Filters run in array order, so SafeTextFilter sees the text before the 210-character
			// limit is applied.
			description.setFilters(new InputFilter[]{
					new SafeTextFilter(),
					new InputFilter.LengthFilter(210)
			});
			description.setOnPaste(new DispatchingLambda(2, this.onPaste));
			// The description's length watcher is detached and reattached in the same order as the
			// amount watcher.
			description.removeTextChangedListener(lengthWatcher);
			lengthWatcher = new LengthHelperTextWatcher(onInput,binding,holder);
			description.addTextChangedListener(lengthWatcher);

			// The text is written after the watcher is attached, so setting it also reaches the
			// new length watcher.
			String text = ((AccountPaymentItem) holder.getItem()).text;
			if (text != null) {
				description.setText(text);
			}

			// IME visibility changes are forwarded to an action holding the binding, touches on
			// the scroll view are consumed and its ripple made transparent.
			ViewHelper.observeImeVisibility(scroll, new ActionDispatcher2(2, binding));
			ViewHelper.consumeTouch(scroll);
			ViewHelper.setTransparentRipple(scroll);

		} else {
			// Partial bind (payloads)
			Object payloadGroup = CollectionsKt.getOrNull(payloads, 0);
			// Only a first payload that is itself a List is processed. Each key is compared by
			// reference against the PaymentDiffer.Key constants, and unmatched keys are skipped.
			if (payloadGroup != null && payloadGroup instanceof List) {
				List<Object> keys = (List<Object>) payloadGroup;
				for (Object key : keys) {
					// ACCOUNT rebinds the whole account card exactly as the full bind does.
					if (key == PaymentDiffer.Key.ACCOUNT) {
						AccountItem acc = ((AmountInputBinding) holder.binding).accountItem;
						BankAccount bankAcc = ((AccountPaymentItem) holder.getItem()).account;
						AccountItem.bindAccount(acc, bankAcc, AccountSelectionType.FROM, 4);

					} else if (key == PaymentDiffer.Key.SALDO) {
						AccountItem acc = ((AmountInputBinding) holder.binding).accountItem;
						BankAccount bankAcc = ((AccountPaymentItem) holder.getItem()).account;
						String saldoStr = null;
						Double saldo;
						if (bankAcc != null && (saldo = bankAcc.getSaldo()) != null) {
							double saldoVal = saldo;
							BankAccount bankAcc2 = ((AccountPaymentItem) holder.getItem()).account;
							String curCode = bankAcc2 != null ? bankAcc2.getCurrencyCode() : null;
							saldoStr = AppHelper.formatWithCodes(saldoVal, curCode, null, 0, 62);
						}
						acc.binding.balanceView.setText(saldoStr);

					} else if (key == PaymentDiffer.Key.CURRENCY_CODE) {
						AmountInputBinding bind = (AmountInputBinding) holder.binding;
						Currency curr = ((AccountPaymentItem) holder.getItem()).currency;
						if (curr != null) {
							bind.currencyInput.setText(StringUtils.join(curr.getCode(), ", ", curr.getName()), TextView.BufferType.EDITABLE);
							Currency curr2 = ((AccountPaymentItem) holder.getItem()).currency;
							if (curr2 != null) {
								bind.amountInput.setCurrency(new Currency2(curr2.getCode(), curr2.getSymbol(), 4));
							}
						}
						List currList = ((AccountPaymentItem) holder.getItem()).currencies;
						int size = currList != null ? currList.size() : 0;
						PaymentInputStyler.applyState(size, (AmountInputBinding) holder.binding, holder.context);

					} else if (key == PaymentDiffer.Key.PAYMENT_CATEGORIES) {
						AmountInputBinding bind = (AmountInputBinding) holder.binding;
						PaymentCategories cats = ((AccountPaymentItem) holder.getItem()).categories;

						if (cats != null) {
							List<Code> codesList = cats.codes;
							ItemSelectorView titleView = bind.categoriesSelector;
							titleView.setTitle(cats.title);
							titleView.setDescription(cats.description);
							titleView.setChecked(((AccountPaymentItem) holder.getItem()).selected);

							RecyclerView codesView = bind.categoriesList;
							ItemListAdapter codesAdapter = new ItemListAdapter(
									new CodeClickAction(1, this.onPick)
							);
							codesAdapter.items = codesList;
							RecyclerViewUtils.preventRestoreWhenEmpty(codesAdapter);
							codesView.setAdapter(codesAdapter);

							int count = (codesList != null) ? codesList.size() : 0;
							if (count > 1) {
								bind.appBar.setExpanded(((AccountPaymentItem) holder.getItem()).selected);
								titleView.setOnCheckListener(new SelectionHandler(bind, holder, this.onPick, cats));
							} else {
								titleView.setOnCheckListener(new ViewAction(0, this.onPick, cats));
							}
						}
					}
				}
			}
		}
		return Unit.INSTANCE;
	}
}
