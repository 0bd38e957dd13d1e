/*
 * Moxy presenter binder for NewPaymentPreviewFragment. It declares the one presenter field and
 * builds the presenter from the fragment's args and a PaymentsAnalyticsEvents instance resolved
 * through Koin. It then writes that presenter into the fragment's presenter property. Moxy calls
 * providePresenter when it needs a new instance and bind to assign it.
 */
package com.qualeto.android.ui.fragment.payment.new_payment_preview

import analytics.payments.PaymentsAnalyticsEvents
import com.qualeto.android.presentation.presenter.payment.new_payment_preview.NewPaymentPreviewPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

/**
 * The backticked name with $$ follows the pattern Moxy uses to find a binder for a view class.
 */
class `NewPaymentPreviewFragment$$PresentersBinder` : PresenterBinder<NewPaymentPreviewFragment>() {

    /**
     * Exactly one field, named "presenter" with a null tag, typed as NewPaymentPreviewPresenter.
     */
    override fun getPresenterFields(): List<PresenterField<in NewPaymentPreviewFragment>> {
        val list = ArrayList<PresenterField<in NewPaymentPreviewFragment>>(1)
        list.add(PresenterFieldBinding("presenter", null, NewPaymentPreviewPresenter::class.java))
        return list
    }

    inner class PresenterFieldBinding(
        name: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<NewPaymentPreviewFragment>(name, tag, presenterClass) {
        override fun bind(`object`: NewPaymentPreviewFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies any other presenter type, but providePresenter only
            // returns this type.
            `object`.presenter = presenter as NewPaymentPreviewPresenter
        }

        override fun providePresenter(`object`: NewPaymentPreviewFragment): MvpPresenter<*> {
            // The args delegate is read here, so the fragment's arguments must already be set when
            // Moxy asks for a presenter.
            val presenterParam1 = `object`.args
            // Resolved from the fragment's own scope when it has one, else from the global one
            if ((`object` as Any) is KoinScopeComponent) {
                val presenterParam2 = (`object` as KoinScopeComponent).scope
                    .get(PaymentsAnalyticsEvents::class, null, null) as PaymentsAnalyticsEvents
                return NewPaymentPreviewPresenter(presenterParam1, presenterParam2)
            }
            // Used when the fragment is not a Koin scope component. It reads Koin's root scope,
            // which requires Koin to have been started.
            val presenterParam2 = GlobalContext.get().scopeRegistry.rootScope
                .get(PaymentsAnalyticsEvents::class, null, null) as PaymentsAnalyticsEvents
            return NewPaymentPreviewPresenter(presenterParam1, presenterParam2)
        }

    }
}
