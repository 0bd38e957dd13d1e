/*
 * Gives Moxy the one presenter field of FnsBlockingWarningFragment. It creates a
 * FnsBlockingWarningPresenter from two dependencies resolved through Koin and assigns the instance
 * to the fragment's presenter field.
 */
package com.qualeto.android.ui.fragment.business_account.fns.warning

import com.qualeto.android.presentation.presenter.business_account.fns.warning.FnsBlockingWarningPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.context.GlobalContext

class `FnsBlockingWarningFragment$$PresentersBinder` : PresenterBinder<FnsBlockingWarningFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<FnsBlockingWarningFragment>> {
        val presenters = mutableListOf<PresenterField<FnsBlockingWarningFragment>>()

            presenters.add(object : PresenterField<FnsBlockingWarningFragment>("presenter", null, FnsBlockingWarningPresenter::class.java){
                override fun bind(target: FnsBlockingWarningFragment, presenter: MvpPresenter<*>?) {
                    // The cast throws if the presenter handed in is null or is not a
                    // FnsBlockingWarningPresenter.
                    target.presenter = presenter as FnsBlockingWarningPresenter
                }

                // Each get() takes its type from the constructor parameter at its position, so the
                // argument order decides which dependency is resolved for which slot; a type with
                // no Koin definition in the chosen scope makes creation throw.
                override fun providePresenter(target: FnsBlockingWarningFragment): MvpPresenter<*> {
                    // Dependencies come from the fragment's own scope when it has one, otherwise from the root scope.
                    return FnsBlockingWarningPresenter(
                        if ((target as Any) is AndroidScopeComponent) {
                            (target as AndroidScopeComponent).scope
                        } else {
                            GlobalContext.get().scopeRegistry.rootScope
                        }.get(),
                        if ((target as Any) is AndroidScopeComponent) {
                            (target as AndroidScopeComponent).scope
                        } else {
                            // Scope selection is repeated for the second argument and picks the
                            // same scope as the first, because the target is unchanged.
                            GlobalContext.get().scopeRegistry.rootScope
                        }.get()
                    )
                }
            })

        return presenters
    }
}
