/*
 * A one-argument callback that receives a drawable and sets it as the background of the card
 * background view in the given binding. It then has the fragment bind the stored card details and
 * design. The background is set before the details are bound, and the call always returns Unit.
 */
package app.cardaccount.ui;

import kotlin.jvm.functions.Function1;

import app.flow.CardDataFragmentBinding;

import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.ui.fragment.card_account.card_data.CardDataFragment;

import android.graphics.drawable.Drawable;

import payment.card.CardDetails2;

import kotlin.Unit;

public final class CardBackgroundAction implements Function1 {

    public final CardDataFragmentBinding binding;
    public final CardDataFragment fragment;
    public final CardDetails2 data;
    public final BankAccount.Design design;

    public CardBackgroundAction(CardDataFragmentBinding binding, CardDataFragment fragment, CardDetails2 data, BankAccount.Design design) {
        this.binding = binding;
        this.fragment = fragment;
        this.data = data;
        this.design = design;
    }

    @Override
    public Object invoke(Object o) {
        Drawable drawable = (Drawable) o;
        binding.cardBackground.setBackground(drawable);
        fragment.bindCardDetails(data, design);
        return Unit.INSTANCE;
    }
}
