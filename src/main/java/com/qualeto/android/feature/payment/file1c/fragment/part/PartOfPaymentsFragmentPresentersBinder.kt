/*
 * Registers PartOfPaymentsFragment's presenter field with Moxy and builds the presenter with
 * dependencies taken from Koin. providePresenter picks a Koin scope and resolves three
 * dependencies from it by type, placing the fragment's args between them. bind then stores the
 * result in the fragment's lateinit presenter field.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

class `PartOfPaymentsFragment$$PresentersBinder` : PresenterBinder<PartOfPaymentsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PartOfPaymentsFragment>> {
        val fields = ArrayList<PresenterField<in PartOfPaymentsFragment>>(1)
        fields.add(
            PartOfPaymentsPresenterField("presenter", null, PartOfPaymentsPresenter::class.java)
        )
        return fields
    }

    inner class PartOfPaymentsPresenterField(name: String?, tag: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<PartOfPaymentsFragment>(name, tag, presenterClass) {

        override fun bind(target: PartOfPaymentsFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as PartOfPaymentsPresenter
        }

        override fun providePresenter(target: PartOfPaymentsFragment): MvpPresenter<*> {
            // A fragment that is a KoinScopeComponent supplies its own scope. Otherwise the global
            // root scope is used, which needs Koin to be started, or GlobalContext.get() throws.
            val scope = when (val owner: Any = target) {
                is KoinScopeComponent -> owner.scope
                else -> GlobalContext.get().scopeRegistry.rootScope
            }
            // Each scope.get() infers its type from the constructor parameter: Context, then
            // PaymentInteractor and InvoiceEventsListener. Creation fails if any of them is not
            // declared in the chosen scope.
            return PartOfPaymentsPresenter(
                scope.get(),
                target.args,
                scope.get(),
                scope.get()
            )
        }
    }
}
