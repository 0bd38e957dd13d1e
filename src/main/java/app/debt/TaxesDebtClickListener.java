/*
 * Navigates from the ForToday fragment to the accounting taxes-debt screen when clicked. It
 * carries the amount and the two detail strings captured at construction inside an
 * Event.TaxesDebt.Details. These values are fixed for the life of the listener, so a screen
 * showing a changed debt needs a new listener.
 */
package app.debt;

import android.view.View;

import app.ui.helpers.FragmentUtilsKt;

import com.qualeto.android.domain.entity.event.Event;
import com.qualeto.android.ui.fragment.services.accounting.active.ForTodayFragment;

public final class TaxesDebtClickListener implements View.OnClickListener {
    public final double amount;
    public final ForTodayFragment fragment;
    public final String firstDetail;
    public final String secondDetail;

    public TaxesDebtClickListener(ForTodayFragment forTodayFragment, double amount, String firstDetail, String secondDetail) {
        this.fragment = forTodayFragment;
        this.amount = amount;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
    }

    @Override
    public final void onClick(View view) {
        ForTodayFragment forTodayFragment = this.fragment;
        // A new details object and navigation action are built on every click and passed to the
        // slide-top navigation helper.
        FragmentUtilsKt.navigateWithSlideTop(forTodayFragment, new ToAccountingTaxesDebtAction(new Event.TaxesDebt.Details(this.amount, this.firstDetail, this.secondDetail)));
    }
}
