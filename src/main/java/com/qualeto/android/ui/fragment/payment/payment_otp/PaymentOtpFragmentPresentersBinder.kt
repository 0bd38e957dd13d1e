/*
 * Tells Moxy how to create PaymentOtpFragment's one presenter field and how to assign it.
 * providePresenter passes the fragment's navigation args and four dependencies to
 * PaymentOtpPresenter, each resolved through Koin. bind stores the created instance in the
 * fragment's presenter field. Building the presenter reads args.value, so the fragment's arguments
 * must exist by then.
 */
package com.qualeto.android.ui.fragment.payment.payment_otp

import analytics.ChatAnalytics
import bank.repository.BankAccountRepository
import com.qualeto.android.presentation.presenter.payment.payment_otp.PaymentOtpPresenter
import events.EventsInteractor
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import interactor.PaymentInteractor
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

public class `PaymentOtpFragment$$PresentersBinder` : PresenterBinder<PaymentOtpFragment> {
    public constructor() : super()

    public override fun getPresenterFields(): List<PresenterField<in PaymentOtpFragment>> {
        // One entry, tagged "presenter" with a null suffix, for the fragment's only injected
        // presenter.
        val list = ArrayList<PresenterField<in PaymentOtpFragment>>(1)
        list.add(PresenterFieldBinder("presenter", null, PaymentOtpPresenter::class.java))
        return list
    }

    public inner class PresenterFieldBinder : PresenterField<PaymentOtpFragment> {
        public constructor(tag: String?, tagSuffix: String?, moxyReflector: Class<out MvpPresenter<*>>) : super(tag, tagSuffix, moxyReflector)

        public override fun bind(target: PaymentOtpFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class makes this cast throw ClassCastException.
            target.presenter = presenter as PaymentOtpPresenter?
        }

        public override fun providePresenter(target: PaymentOtpFragment): MvpPresenter<*> {
            val paymentOtpFragment: PaymentOtpFragment = target
            // dependencies come from the fragment's own scope when it has one, else from the root scope
            return PaymentOtpPresenter(
                paymentOtpFragment.args.value,
                (if ((paymentOtpFragment is KoinScopeComponent)) (paymentOtpFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<PaymentInteractor>(PaymentInteractor::class, null, null),
                (if ((paymentOtpFragment is KoinScopeComponent)) (paymentOtpFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<EventsInteractor>(EventsInteractor::class, null, null),
                (if ((paymentOtpFragment is KoinScopeComponent)) (paymentOtpFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<ChatAnalytics>(ChatAnalytics::class, null, null),
                (if ((paymentOtpFragment is KoinScopeComponent)) (paymentOtpFragment as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<BankAccountRepository>(BankAccountRepository::class, null, null))
        }
    }
}
