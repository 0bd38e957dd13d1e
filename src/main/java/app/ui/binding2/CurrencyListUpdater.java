/*
 * Kotlin callback that fills the currency exchange list. Only the argument's emptiness is used. On
 * an empty list it builds a CurrencyAdapter, registers three delegates on it, submits the data and
 * attaches it to the recycler. Otherwise it submits to the adapter already attached. Both paths
 * read the data from the ExchangeRatePage bound to the holder.
 */
package app.ui.binding2;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DelegateRegistry;
import app.adapter.DelegationAdapter;
import app.click.ScreenBinderFactory;
import app.click.TypeMatcher;
import app.factory.SelectableItemTypeMatcher;
import app.flow.RecyclerPairBinding;
import app.modules.ItemFactory;
import app.modules.RateTypeMatcher;
import app.navigation.actions.DispatchLambda;
import app.ui.adapter.ViewBindingAction;
import app.ui.binding.RowBinder;
import app.ui.helpers.ViewHelper;
import app.ui.listeners.ActionDispatcher;
import app.ui.store.DelegateAdapter;
import app.ui.store.DelegateViewHolder;
import app.ui.binding2.ExchangeRateViewFactory;

import com.qualeto.android.ui.fragment.services.currency_exchange.adapter.CurrencyDiffer;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import ui.list.ItemTypePredicate;

/**
 * Builds the adapter when the received list is empty, otherwise resubmits the item's data to the
 * existing adapter.
 */
public final class CurrencyListUpdater implements Function1 {

    public final RecyclerPairBinding binding;
    public final DelegateViewHolder holder;
    public final DispatchLambda presenter;

    public CurrencyListUpdater(RecyclerPairBinding binding, DelegateViewHolder holder, DispatchLambda presenter) {
        this.binding = binding;
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object list) {
        // The list's contents are never read; it only chooses between building and reusing the
        // adapter.
        boolean empty = ((List) list).isEmpty();
        RecyclerPairBinding recyclerPairBinding = binding;
        DelegateViewHolder delegateViewHolder = holder;
        // The non-empty path expects the recycler to already hold a DelegationAdapter, as attached
        // by an earlier empty-list call.
        if (empty) {
            RecyclerView recyclerView = recyclerPairBinding.list;
            ViewHelper.setDefaultRipple(recyclerView);
            // The matcher and binding action built here are passed only to the row delegate's
            // RowBinder.
            SelectableItemTypeMatcher itemMatcher = new SelectableItemTypeMatcher(4, delegateViewHolder);
            ViewBindingAction bindingAction = new ViewBindingAction(presenter, delegateViewHolder);
            // CurrencyDiffer is what submitList uses to compare old and new item lists.
            DelegationAdapter listAdapter = new CurrencyAdapter(new CurrencyDiffer());
            DelegateRegistry delegates = listAdapter.delegates;
            // Each delegate pairs a factory, a matcher, a binder and an inflater; the registry
            // decides which one handles each item.
            delegates.addDelegate(new DelegateAdapter<>(new ScreenBinderFactory(1), new ItemTypePredicate(3, 1), new ActionDispatcher(2), CurrencyTitleInflater.INSTANCE));
            // The row binder is given the adapter itself, so its binding can work with the same
            // list it belongs to.
            delegates.addDelegate(new DelegateAdapter<>(new ModuleFactory(0), new RateTypeMatcher(3, 2), new RowBinder(listAdapter, itemMatcher, bindingAction, 1), ExchangeRatePageInflater.INSTANCE));
            delegates.addDelegate(new DelegateAdapter<>(new ItemFactory(1), new TypeMatcher(3, 4), new ExchangeRateViewFactory(1), ExchangeRateHeaderInflater.INSTANCE));
            // The page data is submitted before the adapter is attached to the recycler.
            listAdapter.submitList(((ExchangeRatePage) delegateViewHolder.getItem()).data);
            recyclerView.setAdapter(listAdapter);
        } else {
            ((DelegationAdapter) recyclerPairBinding.list.getAdapter()).submitList(((ExchangeRatePage) delegateViewHolder.getItem()).data);
        }
        // Returns Unit as the Kotlin Function1 contract requires; the result carries no
        // information.
        return Unit.INSTANCE;
    }
}
