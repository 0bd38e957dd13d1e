/*
 * Binds one wallet category row and its nested list of wallets, given the payload list from a bind
 * call. A full bind sets the title, attaches the copy and arrow listeners, restores the saved
 * expand state and builds a fresh nested adapter. A payload bind only pushes the category's
 * current wallets into the existing nested adapter. The expandedStates map is shared with
 * ExpandToggleListener, which writes to it on each arrow click.
 */
package app.wallet.list;

import app.dispatch.FactoryLambda;

import app.click.TypeMatcher;

import app.click.UiEventHandler;

import app.dispatch5.CallbackAdapter;

import app.dispatch2.ActionDispatcher2;

import app.delegates.DelegateBinder;

import app.internal.callbacks.ActionDispatcher;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import app.ui.store.DelegateAdapter;

import app.ui.store.DelegateViewHolder;

import kotlin.jvm.functions.Function1;

import app.ui.helpers.ViewHelper;

import app.binding.list.ItemWalletBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeto.android.feature.crypto.wallet.list.adapter.WalletItemDiffer;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public final class WalletListBinder implements Function1 {
    public final DelegateViewHolder holder;
    public final HashMap expandedStates;
    public final UiEventHandler onItemClick;
    public final CallbackAdapter onBindItem;
    public final ActionDispatcher2 onCopyClick;

    public WalletListBinder(
            DelegateViewHolder holder,
            HashMap expandedStates,
            UiEventHandler onItemClick,
            CallbackAdapter onBindItem,
            ActionDispatcher2 onCopyClick
    ) {
        this.holder = holder;
        this.expandedStates = expandedStates;
        this.onItemClick = onItemClick;
        this.onBindItem = onBindItem;
        this.onCopyClick = onCopyClick;
    }

    @Override
    public final Object invoke(Object o) {
        List payloads = (List) o;
        DelegateViewHolder holder = this.holder;
        // holder.binding must be an ItemWalletBinding; any other binding type fails this cast with
        // ClassCastException.
        ItemWalletBinding binding = (ItemWalletBinding) holder.binding;

        // An empty payload list means a full bind; otherwise only the wallet list is refreshed.
        if (payloads.isEmpty()) {
            binding.titleText.setText(((WalletCategory) holder.getItem()).categoryName);
            binding.copyButton.setOnClickListener(new ActionDispatcher(
                    7,
                    onCopyClick,
                    holder
            ));
            HashMap expandedStates = this.expandedStates;
            binding.arrow.setOnClickListener(new ExpandToggleListener(
                    binding,
                    expandedStates,
                    holder
            ));
            // A category with no entry in the map, such as one never toggled, starts expanded
            // because the null lookup falls back to TRUE. A category collapsed earlier finds FALSE
            // and is shown collapsed.
            Object savedState = expandedStates.get(((WalletCategory) holder.getItem()).categoryName);
            if (savedState == null) savedState = Boolean.TRUE;
            boolean expanded = (Boolean) savedState;
            // Arrow and section are set from the saved state rather than toggled, so repeated full
            // binds of the same row give the same result.
            ViewHelper.toggleRotation(binding.arrow, expanded, false);
            binding.expandableLayout.setExpanded(expanded);
            // A new adapter is built on every full bind, so a recycled row never keeps the
            // previous category's nested items.
            AsyncListDifferDelegationAdapter listAdapter = new WalletItemAdapter(new WalletItemDiffer());
            FactoryLambda factoryLambda = new FactoryLambda(6);
            DelegateBinder delegateBinder = new DelegateBinder(8, onItemClick, onBindItem);
            TypeMatcher typeMatcher = new TypeMatcher(3, 7);
            DelegateAdapter delegateAdapter = new DelegateAdapter<>(factoryLambda, typeMatcher, delegateBinder, ItemInflaterProvider.INSTANCE);
            listAdapter.delegateManager.add(delegateAdapter);
            // With no previous list, the differ inserts every wallet of this category.
            listAdapter.setItems(((WalletCategory) holder.getItem()).wallets);
            binding.recycler.setAdapter(listAdapter);
            binding.expandableLayout.invalidate();
        } else {
            RecyclerView recycler = binding.recycler;
            RecyclerView.Adapter adapter = recycler.getAdapter();
            // The adapter is reused only if it is a WalletItemAdapter; if no full bind has run,
            // getAdapter returns null and the new wallets are not applied.
            AsyncListDifferDelegationAdapter listAdapter = adapter instanceof WalletItemAdapter ? (WalletItemAdapter) adapter : null;
            if (listAdapter != null) {
                // Submitting the new list lets the differ update only changed rows instead of
                // rebuilding the nested list.
                listAdapter.setItems(((WalletCategory) holder.getItem()).wallets);
            }
        }

        // Function1 needs a return value; Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }
}
