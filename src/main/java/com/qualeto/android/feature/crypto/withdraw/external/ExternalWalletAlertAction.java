/*
 * Copies a list item's title to the clipboard, then shows a snackbar that confirms the copy. The
 * snackbar text is a format string filled with the label resource given as messageResId. It
 * appears at the top, anchored to the withdrawal fragment's toolbar. The fragment must be
 * attached, because requireContext is called several times.
 */
package com.qualeto.android.feature.crypto.withdraw.external;

import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.item.ItemList;

import databinding.ExternalWalletWithdrawalBinding;

import app.ui.helpers.ContextUtils;
import app.ui.helpers.FragmentUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ExternalWalletAlertAction implements Function0 {
    public final ExternalWalletWithdrawalFragment fragment;
    public final ItemList itemList;
    public final int messageResId;

    public ExternalWalletAlertAction(ExternalWalletWithdrawalFragment externalWalletWithdrawalFragment, ItemList itemList, int i) {
        this.fragment = externalWalletWithdrawalFragment;
        this.itemList = itemList;
        this.messageResId = i;
    }

    @Override
    public final Object invoke() {
        KProperty<Object>[] kPropertyArr = ExternalWalletWithdrawalFragment.$$delegatedProperties;
        ContextUtils.copyToClipboard(this.fragment.requireContext(), this.itemList.getTitle());
        // The label is resolved to a string first and then passed as the format argument, so
        // messageResId must be a string resource.
        String string = this.fragment.requireContext().getString(2132017985, this.fragment.requireContext().getString(this.messageResId));
        ExternalWalletWithdrawalFragment externalWalletWithdrawalFragment = this.fragment;
        ExternalWalletWithdrawalBinding binding = (ExternalWalletWithdrawalBinding) externalWalletWithdrawalFragment.binding;
        // When the fragment's binding is null, the snackbar is shown with a null anchor instead of
        // the toolbar.
        HiceToolbar toolbar = binding != null ? binding.toolbar : null;
        FragmentUtilsKt.showSnackbarWithDefaults(externalWalletWithdrawalFragment, null, string, 2131231394, toolbar, android.view.Gravity.TOP, 0, false, null);
        return Unit.INSTANCE;
    }
}
