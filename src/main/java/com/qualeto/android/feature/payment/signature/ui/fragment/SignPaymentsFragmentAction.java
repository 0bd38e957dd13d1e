/*
 * Runs one of two deferred actions over four untyped captured values, and the id given at
 * construction picks which. Id 0 handles a swipe-to-remove on the sign-payments list. It turns off
 * removal on the swiped item, maps the list positions of ready payments to removing items, hands
 * that map to the fragment's swipe setup, clears the presenter's updatingAmount flag and calls
 * onSwipeToRemove. Any other id navigates from a replenishment fragment to the no-permission
 * screen.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank;
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.request.FpsRequestReplenishmentFragment;
import com.qualeto.core.data.entity.network.base.ResultCode;
import com.qualeto.core.ui.widget.payment.SignPaymentItem;
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView;
import com.qualeto.core.ui.widget.recyclers.SwipeRemoveCallback;

import app.ui.fps.ToFpsNoPermissionDirections;

import app.ui.helpers.FragmentUtilsKt;

import java.util.HashMap;
import java.util.List;

import app.events.model.PaymentOperation;

import swipe.SwipeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class SignPaymentsFragmentAction implements Function0 {
    /**
     * The value 0 picks the swipe branch; every other value picks navigation.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;

    /**
     * The four values must match the types that the chosen branch casts them to, or invoke throws
     * ClassCastException.
     */
    public SignPaymentsFragmentAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
    }

    @Override
    public final Object invoke() {
        if (this.$r8$classId != 0) {
            // The directions take the captured values in the order f$2, f$1, f$3, not in
            // constructor order.
            FragmentUtilsKt.navigateWithSlideTop((FpsRequestReplenishmentFragment) this.f$0, new ToFpsNoPermissionDirections((ResultCode) this.f$2, (Me2MeBank) this.f$1, (String) this.f$3));
            return Unit.INSTANCE;
        }
        SignPaymentItem item = (SignPaymentItem) this.f$0;
        SignPaymentsFragment this$0 = (SignPaymentsFragment) this.f$1;
        SwipeRemoveCallback callback = (SwipeRemoveCallback) this.f$2;
        SwipeView swipeView = (SwipeView) this.f$3;
        KProperty<Object>[] kPropertyArr = SignPaymentsFragment.$$delegatedProperties;
        item.setRemoveEnabled(false);
        // Keys are list positions. Only ready payments for which J returns a non-null holder get
        // an entry, so the map can be empty.
        HashMap removingItems = new HashMap();
        com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter listAdapter = this$0.adapter;
        int i = 0;
        if (listAdapter != null) {
            List currentList = (List) listAdapter.getItems();
            if (currentList != null) {
                for (Object paymentOperation : currentList) {
                    int i2 = i + 1;
                    if (i < 0) {
                        throw new ArithmeticException("Index overflow has happened.");
                    }
                    PaymentOperation paymentOperation2 = (PaymentOperation) paymentOperation;
                    if (paymentOperation2.ready) {
                        RecyclerView.ViewHolder viewHolder = swipeView.recyclerView.J(i, false);
                        if (viewHolder != null) {
                            removingItems.put(Integer.valueOf(i), new LottieRecyclerSwipeView.RemovingItem(viewHolder.itemView, viewHolder, false));
                        }
                    }
                    i = i2;
                }
            }
        }
        // The map is handed over before the presenter flag is cleared and before onSwipeToRemove
        // is called.
        this$0.setupSwipeView(callback, removingItems);
        this$0.getPresenter().updatingAmount = false;
        this$0.onSwipeToRemove();
        return Unit.INSTANCE;
    }
}
