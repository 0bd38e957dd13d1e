/*
 * Gives Moxy the single presenter field of the OTP fragment. The field's providePresenter builds
 * the presenter from the fragment's navigation arguments and an AccountingInteractor resolved
 * through Koin. Its bind stores the presenter it receives in the fragment's lateinit field. The
 * tag "presenterAccounting" names the field it fills.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation

import com.qualeto.android.presentation.presenter.services.accounting.activation.application.confirmation.AccountingActivationOtpPresenter
import app.peltaria.AccountingInteractor
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

class `AccountingActivationOtpFragment$$PresentersBinder` : PresenterBinder<AccountingActivationOtpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AccountingActivationOtpFragment>> {
        val presenters = mutableListOf<PresenterField<in AccountingActivationOtpFragment>>()

        val presenterAccountingBindTag = "presenterAccounting"
        // The null argument sits in PresenterField's presenter-id position.
        val presenterAccountingField = object : PresenterField<AccountingActivationOtpFragment>(presenterAccountingBindTag, null, AccountingActivationOtpPresenter::class.java) {
            override fun bind(target: AccountingActivationOtpFragment, presenter: MvpPresenter<*>) {
                // The unchecked cast throws ClassCastException if the presenter passed in is of
                // another type.
                target.presenterAccounting = presenter as AccountingActivationOtpPresenter
            }

            override fun providePresenter(delegate: AccountingActivationOtpFragment): MvpPresenter<*> {
                // Dependencies come from the fragment's own scope if it has one, else from the root scope.
                val target: Any = delegate
                // Reading args here requires the fragment's arguments to be set before the
                // presenter is created. The interactor is looked up with no qualifier and no
                // parameters.
                return AccountingActivationOtpPresenter(delegate.args,
                        (if (target is KoinScopeComponent) target.scope else GlobalContext.get().scopeRegistry.rootScope)
                                .get(AccountingInteractor::class, null, null) as AccountingInteractor
                )
            }
        }

        presenters.add(presenterAccountingField)

        return presenters
    }
}
