/*
 * Runs once for each view holder the adapter-delegate DSL sets up: it casts the argument to that
 * holder and registers a DetailsBinder as the holder's bind callback. The six values given at
 * construction are only stored here and forwarded unchanged to every binder it makes.
 */
package app.details;

import app.callbacks.CallbackDispatcher;
import app.callbacks.DispatchingCallback;
import app.callbacks.ViewActionHandler;
import app.dispatch.ActionDispatcher2;
import app.dispatch4.ActionDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailsBinderRegistrar implements Function1 {
    public final ItemListAdapter detailsController;
    public final ActionDispatcher onHeaderClick;
    public final ViewActionHandler onActionClick;
    public final DispatchingCallback onSecondaryClick;
    public final CallbackDispatcher onTertiaryClick;
    public final ActionDispatcher2 itemListener;

    public DetailsBinderRegistrar(
            ItemListAdapter detailsController,
            ActionDispatcher onHeaderClick,
            ViewActionHandler onActionClick,
            DispatchingCallback onSecondaryClick,
            CallbackDispatcher onTertiaryClick,
            ActionDispatcher2 itemListener
    ) {
        this.detailsController = detailsController;
        this.onHeaderClick = onHeaderClick;
        this.onActionClick = onActionClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.itemListener = itemListener;
    }

    @Override
    public final Object invoke(Object obj) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder holder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder) obj;
        // A new binder is made per holder so its listeners and nested adapter read this holder's
        // binding and item; registering only stores the callback, which then runs each time the
        // holder is bound.
        holder.bind(new DetailsBinder(
                holder,
                this.detailsController,
                this.onHeaderClick,
                this.onActionClick,
                this.onSecondaryClick,
                this.onTertiaryClick,
                this.itemListener
        ));
        return Unit.INSTANCE;
    }
}
