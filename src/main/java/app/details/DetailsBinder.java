/*
 * Binds one ManagerGroup row each time its view holder is bound, taking both the binding and the
 * current item from the holder it was created with. It shows or hides the days and time labels and
 * attaches the chat, phone, telegram and whatsapp buttons to the callbacks given at construction.
 * It then fills a nested list with the group's managers through a newly built adapter and decides
 * which of the managers section and buttons stay visible. Listeners are reattached on every bind,
 * so each one closes over the item held at that moment.
 */
package app.details;

import app.actions.ActionHandler;
import app.advisor.ManagerGroup;
import app.callbacks.CallbackDispatcher;
import app.callbacks.DispatchingCallback;
import app.callbacks.ViewActionHandler;
import app.dispatch.ActionDispatcher2;
import app.dispatch4.ActionDispatcher;
import app.dispatch4.DispatchLambda;
import app.format.AppHelper;
import app.listeners.DualSwitchClickListener;
import app.listeners.PairClickListener;
import app.ui.clicks.ClickDispatcher;
import app.ui.factory.ListItemTypeMatcher;
import app.ui.factory.ViewBindingFactory;
import app.ui.helpers.ViewHelper;
import app.ui.list2.InflaterProvider;
import app.ui.list2.ItemAdapter;
import app.ui.list2.ItemDiffCallback;
import app.ui.listeners.DispatchClickListener;

import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentDispatchAction;

import java.util.List;

import databinding.DetailsLayoutBinding;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailsBinder implements Function1 {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder itemBinding;
    public final ActionDispatcher onHeaderClick;
    public final ViewActionHandler onActionClick;
    public final DispatchingCallback onSecondaryClick;
    public final CallbackDispatcher onTertiaryClick;
    public final ActionDispatcher2 itemListener;

    public DetailsBinder(
            com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder itemBinding,
            ItemListAdapter detailsController,
            ActionDispatcher onHeaderClick,
            ViewActionHandler onActionClick,
            DispatchingCallback onSecondaryClick,
            CallbackDispatcher onTertiaryClick,
            ActionDispatcher2 itemListener
    ) {
        this.itemBinding = itemBinding;
        this.onHeaderClick = onHeaderClick;
        this.onActionClick = onActionClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.itemListener = itemListener;
    }

    @Override
    public final Object invoke(Object obj) {
        List items = (List) obj;
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder item = this.itemBinding;
        DetailsLayoutBinding binding = (DetailsLayoutBinding) item.getBinding();

        // Only null hides the label: an empty string still makes daysText visible with no text,
        // unlike the contact fields below, which also treat an empty string as absent.
        if (((ManagerGroup) item.getItem()).days != null) {
            binding.daysText.setVisibility(View.VISIBLE);
            binding.daysText.setText(((ManagerGroup) item.getItem()).days);
        } else {
            ViewHelper.setGone(binding.daysText);
        }

        // timeText follows the same rule as daysText, so any non-null value, even an empty one, is
        // shown.
        if (((ManagerGroup) item.getItem()).time != null) {
            binding.timeText.setVisibility(View.VISIBLE);
            binding.timeText.setText(((ManagerGroup) item.getItem()).time);
        } else {
            ViewHelper.setGone(binding.timeText);
        }

        DetailsLayoutBinding detailsBinding = (DetailsLayoutBinding) this.itemBinding.getBinding();
        ManagerGroup managerGroup = (ManagerGroup) this.itemBinding.getItem();
        // Each click listener gets its matching callback, and the three contact listeners also get
        // this bind's managerGroup, so a click acts on the item bound at that time.
        detailsBinding.chatButton.setOnClickListener(new DispatchClickListener(17, this.onHeaderClick));
        detailsBinding.phoneButton.setOnClickListener(new DualSwitchClickListener(7, managerGroup, this.onActionClick));
        detailsBinding.telegramButton.setOnClickListener(new PairClickListener(7, managerGroup, this.onSecondaryClick));
        detailsBinding.whatsappButton.setOnClickListener(new ClickDispatcher(8, managerGroup, this.onTertiaryClick));

        // Clicks on rows of the nested managers list reach itemListener through this wrapper,
        // which the row initializer below carries.
        DispatchLambda itemClick = new DispatchLambda(21, this.itemListener);
        ItemDiffCallback diffCallback = new ItemDiffCallback();
        // A new adapter is built and set on managersList on every bind, so no rows from a
        // previously bound group are reused.
        com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter adapter = new ItemAdapter(diffCallback);
        ViewBindingFactory bindingFactory = new ViewBindingFactory(9);
        ActionHandler initializer = new ActionHandler(3, itemClick);
        ListItemTypeMatcher typeMatcher = new ListItemTypeMatcher(3, 3);
        InflaterProvider inflaterProvider = InflaterProvider.instance;
        // The delegate joins the binding factory, the type matcher, the row initializer holding
        // itemClick and the shared inflater provider into the single row type of the nested list.
        com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate delegate = new com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate<>(bindingFactory, typeMatcher, initializer, inflaterProvider);
        adapter.d.a(delegate);
        detailsBinding.managersList.setAdapter(adapter);

        ((ItemAdapter) detailsBinding.managersList.getAdapter()).c((List) managerGroup.managers);

        // This listener receives the whole binding rather than the managerGroup.
        detailsBinding.managersItem.setOnClickListener(new PaymentDispatchAction(8, detailsBinding));
        detailsBinding.managersItem.setTextStartMargin(AppHelper.dpToPx(16));

        // The managers section and expandable layout are shown when chat is enabled or at least
        // one of phone, telegramLogin and whatsappPhone is non-empty, and hidden only when all
        // four are absent. For example, chatEnabled false, phone empty and telegramLogin set
        // reaches the middle else and shows both.
        if (managerGroup.chatEnabled) {
            detailsBinding.managersItem.setVisibility(View.VISIBLE);
            detailsBinding.expandableLayout.setVisibility(View.VISIBLE);
        } else {
            String callPhone = managerGroup.phone;
            if (callPhone == null || callPhone.length() == 0) {
                String tgLogin = managerGroup.telegramLogin;
                if (tgLogin == null || tgLogin.length() == 0) {
                    String waPhone = managerGroup.whatsappPhone;
                    if (waPhone == null || waPhone.length() == 0) {
                        ViewHelper.setGone(detailsBinding.managersItem);
                        ViewHelper.setGone(detailsBinding.expandableLayout);
                    } else {
                        detailsBinding.managersItem.setVisibility(View.VISIBLE);
                        detailsBinding.expandableLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    detailsBinding.managersItem.setVisibility(View.VISIBLE);
                    detailsBinding.expandableLayout.setVisibility(View.VISIBLE);
                }
            } else {
                detailsBinding.managersItem.setVisibility(View.VISIBLE);
                detailsBinding.expandableLayout.setVisibility(View.VISIBLE);
            }
        }

        // An empty managers list overrides the choice above: managersItem is hidden even when a
        // contact route exists, while expandableLayout keeps its visibility but is collapsed.
        if (((List) managerGroup.managers).isEmpty()) {
            ViewHelper.setGone(detailsBinding.managersItem);
            detailsBinding.expandableLayout.toggleExpansion(false);
        }

        // chatButton follows chatEnabled, and each contact button needs its field to be non-null
        // and non-empty, so null and an empty string both hide it.
        detailsBinding.chatButton.setVisibility(managerGroup.chatEnabled ? View.VISIBLE : View.GONE);
        detailsBinding.phoneButton.setVisibility((managerGroup.phone == null || managerGroup.phone.length() == 0) ? View.GONE : View.VISIBLE);
        detailsBinding.telegramButton.setVisibility((managerGroup.telegramLogin == null || managerGroup.telegramLogin.length() == 0) ? View.GONE : View.VISIBLE);
        detailsBinding.whatsappButton.setVisibility((managerGroup.whatsappPhone == null || managerGroup.whatsappPhone.length() == 0) ? View.GONE : View.VISIBLE);

        return Unit.INSTANCE;
    }
}
