/*
 * Dispatches one of several click behaviours chosen by the kind given at construction, with first
 * and second holding the two objects that behaviour needs. Each branch casts those objects to the
 * types its case expects, so a ClickAction built with a mismatched pair fails with a
 * ClassCastException only when the view is clicked. Kinds 0 to 5 have their own branches. Every
 * other value, negative ones included, passes the bound view holder's item to a Function1.
 */
package app.click;

import android.text.Editable;
import android.view.View;

import app.amount.input.AmountTextWatcher2;
import app.binding.InputFormBinding;
import app.binding.item.AmountInputBinding;
import app.binding.list.WalletAddressBinding;
import app.callbacks2.ClickListener;
import app.dispatch.ActionLambda;
import app.flow.OperationDetailsBinding;
import app.flow.StatementsBinding;
import app.ui.helpers.EditTextUtilsKt;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;
import app.ui.store.DelegateViewHolder;

import app.payment.AccountPaymentItem;

import kotlin.jvm.functions.Function1;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.reflect.KProperty;

import com.qualeto.android.feature.crypto.buying.address.WalletAddressFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.ToSearchAction;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.home.operation_details.OperationDetailsFragment;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.replenishment.AmountInputEditTextWithPurpose;

public final class ClickAction implements View.OnClickListener {

	public final int kind;
	public final Object first;
	public final Object second;

	public ClickAction(int type, Object obj, Object obj2) {
		this.kind = type;
		this.first = obj;
		this.second = obj2;
	}

	@Override
	public final void onClick(View view) {
		int type = kind;
		Object first = this.first;
		Object second = this.second;
		if (type == 0) {
			ClickListener clickListener = (ClickListener) first;
			// The item is read at click time, so the id sent is that of the row the holder is
			// bound to when tapped, not when the listener was made.
			clickListener.invoke(((AccountPaymentItem) ((DelegateViewHolder) second).getItem()).id);
		} else if (type == 1) {
			StatementsBinding statementsBinding = (StatementsBinding) first;
			CreateStatementsFragment createStatementsFragment = (CreateStatementsFragment) second;
			KProperty<Object>[] properties = CreateStatementsFragment.$$delegatedProperties;
			// Fades out the overlay with a duration of 200, passing an ActionLambda bound to the
			// fragment and the final flag set to true.
			ViewHelper.fadeOut(statementsBinding.overlayView, 200L, new ActionLambda(1, createStatementsFragment), true);
		} else if (type == 2) {
			AmountInputEditTextWithPurpose amountInputEditTextWithPurpose = (AmountInputEditTextWithPurpose) first;
			AmountInputBinding amountInputBinding = (AmountInputBinding) second;
			// Clears the entered amount and the watcher's state.
			AmountTextWatcher2 watcher = amountInputEditTextWithPurpose.amountsWatcher;
			if (watcher != null) {
				watcher.formattedValue = null;
				watcher.rawValue = null;
				watcher.integerPart = null;
				watcher.fractionPart = null;
				watcher.inputText = "";
			}
			amountInputEditTextWithPurpose.updateInput(null,
					new StringBuilder(amountInputEditTextWithPurpose.getMaskValue()), true);
			View container = amountInputBinding.container;
			// Registers a global layout listener for the container and its binding, so that work
			// runs at the next layout of the cleared field rather than at once.
			container.getViewTreeObserver().addOnGlobalLayoutListener(
					new AmountInputEditTextWithPurpose.LayoutListener(container, amountInputBinding));
			amountInputEditTextWithPurpose.setCurrentAmount(null);
			// Reapplies the current VAT value after the amount is cleared, then tells the
			// onChangePrice listener, if one is set, that the price is now null.
			amountInputEditTextWithPurpose.setVatValue(amountInputEditTextWithPurpose.vatValue);
			Function1 listener = amountInputEditTextWithPurpose.onChangePrice;
			if (listener != null) {
				listener.invoke(null);
			}
		} else if (type == 3) {
			OperationDetailsFragment operationDetailsFragment = (OperationDetailsFragment) first;
			OperationDetailsBinding operationDetailsBinding = (OperationDetailsBinding) second;
			// Shows the copy message built from the current texts of the title and value views.
			operationDetailsFragment.showCopyMessage(
					operationDetailsBinding.copyTitleView.getText(),
					operationDetailsBinding.copyValueView.getText());
		} else if (type == 4) {
			WalletAddressBinding walletAddressBinding = (WalletAddressBinding) first;
			WalletAddressFragment walletAddressFragment = (WalletAddressFragment) second;
			KProperty<Object>[] properties = WalletAddressFragment.$$delegatedProperties;
			HiceTextInputEditText inputEditText = walletAddressBinding.qrScanInputEditText;
			CharSequence text = inputEditText.getText();
			// Non-empty input makes the click act as a clear: the text is emptied and the field is
			// refocused. Empty or null input instead hides the keyboard and opens the bottom sheet
			// through the presenter's view state.
			if (text != null && text.length() != 0) {
				Editable editableText = inputEditText.getEditableText();
				if (editableText != null) {
					editableText.clear();
				}
				ViewHelper.requestFocusAndShow(inputEditText, inputEditText, 3);
			} else {
				FragmentUtilsKt.hideFocusedViewKeyboard(walletAddressFragment);
				walletAddressFragment.getPresenter().getViewState()
						.showBottomSheet(new ActionOnlyNavDirections(2131364001));
			}
		} else if (type != 5) {
			((Function1) first).invoke(((DelegateViewHolder) second).getItem());
		} else {
			RecipientFragment recipientFragment = (RecipientFragment) first;
			InputFormBinding inputFormBinding = (InputFormBinding) second;
			KProperty<Object>[] properties = RecipientFragment.$$delegatedProperties;
			// Navigates to the search screen with a slide, passing the text of the first edit
			// field through nonEmptyText.
			FragmentUtilsKt.navigateWithSlide(recipientFragment,
					new ToSearchAction(EditTextUtilsKt.nonEmptyText(inputFormBinding.editText1)));
		}
	}

}
