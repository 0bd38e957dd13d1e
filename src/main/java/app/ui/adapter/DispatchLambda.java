/*
 * Binds list rows through one Function1 whose branch is chosen by kind. Kind 0 binds a group row:
 * it builds a nested adapter of codes, filters them by the group's filter text, sets the expanded
 * state, the header click, the icon and the title. Any other kind only installs a WalletListBinder
 * as the holder's bind action. The four object slots change meaning with kind and are cast on each
 * call, so a caller must pass objects that match the kind or the cast throws ClassCastException.
 */
package app.ui.adapter;

import app.click.CaseTypeMatcher;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import app.binding2.ListBinding;

import kotlin.NoWhenBranchMatchedException;

import app.ui.helpers.ImageLoader;

import app.ui.store.DelegateViewHolder;
import app.ui.store.DelegateAdapter;

import app.actions.DispatchAction;

import app.click.ScreenBinderFactory;
import app.click.UiEventHandler;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import ui.adapters.ClickHandler;

import app.model3.Code;
import app.model3.Group2;

import app.selection.SelectionCallback;

import app.wallet.list.WalletListBinder;

import app.dispatch2.ActionDispatcher2;
import app.dispatch5.CallbackAdapter;

import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.mcc.DispatchingCallback;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Function;

import kotlin.Unit;

public final class DispatchLambda implements Function1 {
    /**
     * Only 0 selects the group branch; every other value, negative ones included, falls to
     * default.
     */
    public final int kind;
    public final Function mapper;
    public final Object primary;
    public final Object secondary;
    public final Function transform;

    /**
     * Stores the arguments unchanged; their types are checked only when invoke casts them for the
     * branch.
     */
    public DispatchLambda(Object primary, Object secondary, Function transform, Function mapper, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.transform = transform;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DelegateViewHolder this_bind = (DelegateViewHolder) this.primary;
                RecyclerView.t_2 viewPool = (RecyclerView.t_2) this.secondary;
                DispatchingCallback dispatch = (DispatchingCallback) this.transform;
                SelectionCallback onSelect = (SelectionCallback) this.mapper;
                List it = (List) obj;
                ListBinding b = (ListBinding) this_bind.binding;
                // Sharing one pool lets the nested code lists of different group rows reuse row
                // views.
                b.rvCodes.setRecycledViewPool(viewPool);
                // A fresh adapter is built on every call, with one delegate whose click events go
                // through DispatchAction with the dispatch callback and this holder.
                RecyclerView.f_2 adapter = new AsyncListDifferDelegationAdapter<>(new CodeDiffCallback(), new AdapterDelegate[]{new DelegateAdapter<>(new ScreenBinderFactory(2), new CaseTypeMatcher(3, 2), new UiEventHandler(7, new DispatchAction(4, dispatch, this_bind)), CodeRowInflater.INSTANCE)});
                RecyclerView rvCodes = b.rvCodes;
                rvCodes.setAdapter(adapter);
                Group2 group = (Group2) this_bind.getItem();
                String selectedCode = group.filter;
                // An empty filter keeps the row collapsed even when hasMatch is true.
                b.expandable.setExpanded(group.hasMatch(selectedCode) && selectedCode.length() > 0);
                // The adapter is read back as the differ adapter so setItems can be called on it.
                AsyncListDifferDelegationAdapter codesAdapter = (AsyncListDifferDelegationAdapter) rvCodes.getAdapter();
                Group2 current = (Group2) this_bind.getItem();
                List<Code> codes = current.codes;
                String title = current.title;
                // A title matching the filter shows every code, otherwise only codes that match it
                int matchMode;
                // The title match is case-sensitive: with filter "Food", the title "Fast Food"
                // gives mode 1 and shows all codes, while "fast food" gives mode 0.
                if (title != null && StringsKt.contains(title, current.filter, false)) {
                    matchMode = 1;
                } else {
                    matchMode = 0;
                }
                // Stays null when the group has no codes, so setItems receives null.
                List visibleCodes = null;
                if (matchMode == 1) {
                    if (codes != null) {
                        Iterator<Code> iterator = codes.iterator();
                        // Both modes copy the group's filter onto each code before showing it.
                        while (iterator.hasNext()) {
                            iterator.next().filter = current.filter;
                        }
                        visibleCodes = codes;
                    }
                } else {
                    // matchMode is only ever 0 or 1, so this throw is not reached.
                    if (matchMode != 0) {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (codes != null) {
                        Iterator<Code> iterator = codes.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().filter = current.filter;
                        }
                        ArrayList filtered = new ArrayList<>();
                        visibleCodes = filtered;
                        for (Object entry : codes) {
                            Code code = (Code) entry;
                            String query = current.filter;
                            String value = code.code;
                            // A code value must match with the same case, but a name matches
                            // ignoring case. For filter "cafe", value "5812" fails and name "Cafe
                            // Bar" passes, so the code is kept.
                            if (value == null || !StringsKt.contains(value, query, false)) {
                                String name = code.name;
                                if (name == null || !StringsKt.contains(name, query, true)) {
                                    continue;
                                }
                            }
                            // Kept codes stay in their source order.
                            filtered.add(entry);
                        }
                    }
                }
                codesAdapter.setItems(visibleCodes);
                // The header click gets the binding, the selection callback and the holder.
                b.header.setOnClickListener(new ClickHandler(b, onSelect, this_bind, 2));
                ImageLoader.load(b.imgIcon, group.icon, null, 0, 2131231716, null, null, 54);
                // The title comes from the item read at the start, the same item as current.
                b.tvTitle.setText(group.title);
                return Unit.INSTANCE;
            default:
                // In this branch the slots hold the item state map, the leaf handler, the callback
                // adapter and the action dispatcher.
                HashMap itemStates = (HashMap) this.primary;
                UiEventHandler leafHandler = (UiEventHandler) this.secondary;
                CallbackAdapter handler = (CallbackAdapter) this.transform;
                ActionDispatcher2 dispatchAction = (ActionDispatcher2) this.mapper;
                DelegateViewHolder delegateViewHolder = (DelegateViewHolder) obj;
                // Binding is deferred: the holder stores this binder as its bind action instead of
                // binding here.
                delegateViewHolder.setBindAction(new WalletListBinder(delegateViewHolder, itemStates, leafHandler, handler, dispatchAction));
                return Unit.INSTANCE;
        }
    }
}
