/*
 * Dispatches one two-argument callback to one of four behaviours, chosen by the selector fixed at
 * construction and run against the captured target. Case 0 moves the caret of an input field after
 * its text length changes. Cases 1 and 2 take a request key and a Bundle and pass a value from the
 * Bundle to a fragment's presenter. Any other selector treats the target as a wallet presenter and
 * handles a request code together with a Result. Every branch returns Unit.INSTANCE.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products.product;

import app.ui.helpers.EditTextUtilsKt;

import ui.binding.InputFieldHolder;

import android.os.Bundle;

import concurrent.Coroutines;
import app.crypto.result.Result;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import app.ui.view.ScreenView;

import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentView;
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter;
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter.GooglePayContinuation;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeePresenter;
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeView;

import kotlin.jvm.functions.Function2;

import moxy.MvpPresenter;

public final class LambdaDispatcher implements Function2 {

    /**
     * Values 0, 1 and 2 pick the matching case; every other value, negatives included, falls
     * through to the wallet branch.
     */
    public final int selector;
    /**
     * Each branch casts this to a different type, so it must match the selector, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public LambdaDispatcher(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    // The selector picks which of the shared two-argument callbacks runs on the target.
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.selector) {
            case 0: {
                InputFieldHolder holder = (InputFieldHolder) this.target;
                ((Integer) p1).intValue();
                // Both arguments must be non-null Integers, since each is unboxed; only the
                // second, the new length, is kept.
                int newLength = ((Integer) p2).intValue();
                KProperty<Object>[] arr = ProductFragment.delegatedProperties;
                String text = EditTextUtilsKt.trimmedText(holder.editText);
                // Counts digits only. For trimmed text "12 34" the count is 4, and the caret goes
                // to index 5, the end of the trimmed text.
                int digitCount = 0;
                for (int i = 0; i < text.length(); i++) {
                    char ch = text.charAt(i);
                    if (Character.isDigit(ch)) {
                        digitCount++;
                    }
                }
                // The caret moves only after the new length passes 2. The trimmed text's length
                // never exceeds the field's text length, so the selection stays in range.
                if (newLength > 2) {
                    holder.editText.setSelection(text.length());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                BudgetPaymentFragment fragment = (BudgetPaymentFragment) this.target;
                // The key is not checked, so only the Bundle's contents decide what happens.
                String key = (String) p1;
                Bundle result = (Bundle) p2;
                KProperty<Object>[] arr = BudgetPaymentFragment.presenterProperties;
                MvpPresenter presenter = fragment.getPresenter();
                // Without a POSITION entry nothing changes; with POSITION 3, the button at
                // position 3 gets state false.
                if (result.containsKey("POSITION")) {
                    ((BudgetPaymentView) presenter.getViewState()).setButtonState(result.getInt("POSITION"), false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AddingEmployeeFragment fragment = (AddingEmployeeFragment) this.target;
                String key = (String) p1;
                Bundle result = (Bundle) p2;
                KProperty<Object>[] arr = AddingEmployeeFragment.delegatedProperties;
                AddingEmployeePresenter presenter = fragment.getPresenter();
                // Only a PHONEBOOK_PHONE entry acts; other entries in the Bundle are ignored.
                if (result.containsKey("PHONEBOOK_PHONE")) {
                    String phone = result.getString("PHONEBOOK_PHONE");
                    // The phone goes into the third field slot with null in the others, and the
                    // view then shows the presenter's lastError.
                    AddingEmployeePresenter.updateForm(presenter, null, null, phone, null, 11);
                    ((AddingEmployeeView) presenter.getViewState()).showRequestError(presenter.lastError);
                }
                return Unit.INSTANCE;
            }
            default: {
                WalletBaseMvpPresenter presenter = (WalletBaseMvpPresenter) this.target;
                // A null request code is accepted and just skips the title step.
                Integer requestCode = (Integer) p1;
                Result result = (Result) p2;
                // Only request code 15002 shows title 1002, while the button below is enabled for
                // every code.
                if (requestCode != null && requestCode.intValue() == 15002) {
                    ScreenView view = (ScreenView) presenter.getViewState();
                    // getViewState can return null here, so each use of the view is guarded.
                    if (view != null) {
                        view.showTitle(1002);
                    }
                }
                ScreenView view = (ScreenView) presenter.getViewState();
                if (view != null) {
                    view.setButtonEnabled(true);
                }
                if (result != null) {
                    // A non-null Result is handed to a GooglePayContinuation launched in the
                    // presenter's scope; a null Result ends the callback once the button is
                    // enabled.
                    Coroutines.launch$default(presenter.scope, null, null, new GooglePayContinuation(presenter, result, null), 3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
