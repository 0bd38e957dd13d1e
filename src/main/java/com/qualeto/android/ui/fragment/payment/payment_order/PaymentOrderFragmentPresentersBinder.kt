/*
 * Tells Moxy how to create PaymentOrderFragment's one presenter field and how to hand the instance
 * back to it. getPresenterFields registers a single field under the tag "presenter" with no
 * suffix. Moxy calls providePresenter to build a PaymentOrderPresenter from the fragment's
 * navigation args and five dependencies resolved through Koin, then bind stores it in the
 * fragment. Because args.value is read while the presenter is built, the fragment's arguments must
 * be set by then.
 */
package com.qualeto.android.ui.fragment.payment.payment_order

import analytics.ScenarioAnalytics
import android.content.Context
import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.presenter.payment.payment_order.PaymentOrderPresenter
import app.docs.DocumentRepository
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import interactor.PaymentInteractor
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

public class `PaymentOrderFragment$$PresentersBinder` : PresenterBinder<PaymentOrderFragment> {
    public constructor() : super()

    public override fun getPresenterFields(): List<PresenterField<in PaymentOrderFragment>> {
        // Capacity 1 matches the single presenter field declared on the fragment.
        val list = ArrayList<PresenterField<in PaymentOrderFragment>>(1)
        list.add(PresenterFieldBinder("presenter", null, PaymentOrderPresenter::class.java))
        return list
    }

    public inner class PresenterFieldBinder : PresenterField<PaymentOrderFragment> {
        public constructor(tag: String?, tagSuffix: String?, moxyReflector: Class<out MvpPresenter<*>>) : super(tag, tagSuffix, moxyReflector)

        public override fun bind(target: PaymentOrderFragment, presenter: MvpPresenter<*>) {
            // The cast targets a nullable type, so any other presenter class throws
            // ClassCastException rather than being ignored.
            target.presenter = presenter as PaymentOrderPresenter?
        }

        public override fun providePresenter(target: PaymentOrderFragment): MvpPresenter<*> {
            val paymentOrderFragment: PaymentOrderFragment = target
            // dependencies come from the fragment's own scope when it has one, else from the root scope
            return PaymentOrderPresenter(paymentOrderFragment.args.value,
                (if ((paymentOrderFragment is KoinScopeComponent)) (paymentOrderFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<Context>(Context::class, null, null),
                (if ((paymentOrderFragment is KoinScopeComponent)) (paymentOrderFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<PaymentInteractor>(PaymentInteractor::class, null, null),
                (if ((paymentOrderFragment is KoinScopeComponent)) (paymentOrderFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<BankAccountRepository>(BankAccountRepository::class, null, null),
                (if ((paymentOrderFragment is KoinScopeComponent)) (paymentOrderFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<ScenarioAnalytics>(ScenarioAnalytics::class, null, null),
                (if ((paymentOrderFragment is KoinScopeComponent)) (paymentOrderFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<DocumentRepository>(DocumentRepository::class, null, null))
        }
    }
}
