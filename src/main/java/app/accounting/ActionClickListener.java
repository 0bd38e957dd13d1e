/*
 * Routes clicks from several unrelated screens through one listener. The constructor stores a
 * branch number and two untyped objects, and onClick picks a branch by that number and casts both
 * objects to the types that branch expects. Each branch either hands the payload to a callback
 * held by the target, or calls into a fragment or its presenter. Callers must pair each number
 * with matching target and payload types, because a wrong pairing only shows up as a
 * ClassCastException when the view is clicked.
 */
package app.accounting;

import kotlin.reflect.KProperty;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import app.binding.list.AmountItem;
import app.concurrent.CoroutineBuilders;
import app.flow.EventsProvider;
import app.flow.StatementsBinding;
import app.os.BundleBuilder;
import app.savedstate.TaskDispatcher;
import app.services.ui.ServiceListAdapter;
import app.ui.helpers.FragmentUtilsKt;
import app.ui.helpers.ViewHelper;

import android.os.Bundle;
import android.view.View;

import com.qualeto.android.domain.entity.operation.Operation;
import com.qualeto.android.domain.entity.organization.BankAccount;
import com.qualeto.android.domain.entity.services.Service;
import com.qualeto.android.feature.crypto.transfer.OnTransferCoroutine;
import com.qualeto.android.feature.crypto.transfer.TransferCryptoFragment;
import com.qualeto.android.feature.crypto.transfer.TransferCryptoPresenter;
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.details.BudgetDetailsFragment;
import com.qualeto.android.presentation.presenter.services.loans.ApplicationPresenter;
import com.qualeto.android.services.feature.peltaria.ui.payments.accepting.AcceptingFragment;
import com.qualeto.android.ui.fragment.business_account.statements.create_statement.CreateStatementsFragment;
import com.qualeto.android.ui.fragment.card_account.activation.design.CardDesignFragment;
import com.qualeto.android.ui.fragment.services.loans.application.ApplicationFragment;

import kotlin.Pair;

import java.util.NoSuchElementException;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Branch selector read by onClick. Values 0 to 6 pick a specific branch, and every other
     * value, negative numbers included, falls through to the link-opening default.
     */
    public final int kind;

    /**
     * Object the chosen branch acts on, such as a delegate, a binding, an adapter or a fragment;
     * onClick casts it without checking its type first.
     */
    public final Object target;

    /**
     * Second argument of the branch, cast to whatever that branch needs: an Operation, a fragment,
     * an EventsProvider, a Service, a String or an AmountItem.
     */
    public final Object payload;

    public ActionClickListener(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Object payload = this.payload;
        final Object target = this.target;

        switch (kind) {

            case 0: {
                final OperationDateDelegate delegate = (OperationDateDelegate) target;
                final Operation operation           = (Operation)              payload;

                // The delegate's stored callback decides what a click on this operation does.
                delegate.listener.invoke(operation);

                return;
            }

            case 1: {
                final StatementsBinding  binding  = (StatementsBinding)        target;
                final CreateStatementsFragment fragment = (CreateStatementsFragment) payload;
                final KProperty<Object>[] properties = CreateStatementsFragment.presenterProperties;

                // The dispatcher is built from the constant 2 and the fragment, then passed to the
                // fade-in of the binding's root view with the duration argument 200.
                final TaskDispatcher dispatcher = new TaskDispatcher(2, fragment);
                ViewHelper.fadeIn(
                        binding.root, 200L, dispatcher);

                return;
            }

            case 2: {
                final CardDesignFragment    fragment       = (CardDesignFragment)    target;
                final EventsProvider provider       = (EventsProvider) payload;
                // Assumes the list's adapter is a AsyncListDifferDelegationAdapter. With no adapter set, reading
                // `differ` throws NullPointerException.
                final AsyncListDifferDelegationAdapter       listAdapter   = (AsyncListDifferDelegationAdapter)         provider.recyclerView.getAdapter();

                // Every element is cast to BankAccount.Design. The scan stops at the first
                // selected design, so if several are selected, only the earliest in list order is
                // sent back.
                for (final Object design : listAdapter.differ.currentList) {
                    if (((BankAccount.Design) design).isSelected()) {

                        final Pair<String,Object> pair    = new Pair<>("SELECTED_DESIGN", design);

                        final Bundle                bundle  = BundleBuilder.bundleOf(pair);

                        // The result is stored under DESIGN_REQUEST_KEY before navigateUp, so a
                        // fragment listening for that key receives it when the back stack pops.
                        androidx.fragment.app.FragmentKt.setFragmentResult(fragment, "DESIGN_REQUEST_KEY", bundle);

                        FragmentUtilsKt.navigateUp(fragment);

                        return;
                    }
                }

                // Reached only when no design in the current list is selected, including when the
                // list is empty, so the click crashes instead of navigating.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            case 3: {
                final ServiceListAdapter adapter  = (ServiceListAdapter) target;
                final Service            service = (Service)           payload;

                // The click handling belongs to whoever supplied the adapter's clickListener; this
                // branch only passes the clicked service on.
                adapter.clickListener.invoke(service);

                return;
            }

            case 4: {
                final ApplicationFragment fragment  = (ApplicationFragment) target;
                final String              sourceName  = (String)              payload;
                final KProperty<Object>[] delegates = ApplicationFragment.delegates;

                final ApplicationPresenter presenter = fragment.getPresenter();

                // The message is shown first, then the analytics call reports the profile's email
                // with the flag true.
                presenter.getViewState().showMessage(sourceName);
                presenter.analytics.report(presenter.profile.getEmail(), true);

                return;
            }

            case 5: {
                final TransferCryptoFragment fragment              = (TransferCryptoFragment) target;
                final AmountItem             item                  = (AmountItem)             payload;
                final KProperty<Object>[]      presenterProperties = TransferCryptoFragment.presenterProperties;

                final TransferCryptoPresenter presenter = fragment.getPresenter();
                final double                    amount  = item.input.getAmount();

                // Loading is switched on before the coroutine starts, so the view shows progress
                // for the whole transfer. The amount handed to the coroutine is the one read from
                // the input at click time.
                presenter.getViewState().setLoading(true);

                final OnTransferCoroutine              coroutine = new OnTransferCoroutine(presenter, amount, null);

                CoroutineBuilders.launch(presenter.scope, null, null, coroutine, 3);

                return;
            }

            case 6: {
                final BudgetDetailsFragment    fragment            = (BudgetDetailsFragment) target;
                final String             field               = (String)          payload;
                final KProperty<Object>[] propertyDelegates   = BudgetDetailsFragment.propertyDelegates;

                fragment.showDatePicker(field);

                return;
            }

            default: {
                // Any kind outside 0 to 6 lands here, so an unknown kind with other object types
                // fails at these casts.
                final AcceptingFragment fragment             = (AcceptingFragment) target;
                final String            link                = (String)            payload;
                final KProperty<Object>[] delegatedProperties =
                        AcceptingFragment.delegatedProperties;

                FragmentUtilsKt.openLink(fragment, link);

                return;
            }

        }

    }
}
