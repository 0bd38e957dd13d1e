/*
 * Lets Moxy create and inject the single presenter of DirectBankActivationFragment.
 * getPresenterFields reports one field, tagged "presenter" with no id. providePresenter builds the
 * presenter from two Koin dependencies, and bind stores the resulting instance in the fragment's
 * presenter property.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.activation

import analytics.AnalyticsTracker
import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation.DirectBankActivationPresenter
import app.peltaria.AccountingIntegrationsInteractor
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

            open class `DirectBankActivationFragment$$PresentersBinder` :
                PresenterBinder<DirectBankActivationFragment>() {
                override fun getPresenterFields():
                    List<PresenterField<in DirectBankActivationFragment>> {
                    // The capacity of 1 matches the single presenter field added below.
                    val presenterFields =
                        ArrayList<PresenterField<in DirectBankActivationFragment>>(1)
                    val presenterField0: PresenterField<in DirectBankActivationFragment>
                    // The tag "presenter" matches the fragment property that bind assigns.
                    presenterField0 = PresenterBinding("presenter", null, DirectBankActivationPresenter::class.java)
                    presenterFields.add(presenterField0)
                    return presenterFields
                }

                inner class PresenterBinding(
                    tag: String,
                    id: String?,
                    presenterClass: Class<out MvpPresenter<*>>
                ) : PresenterField<DirectBankActivationFragment>(tag, id, presenterClass) {
                   override fun bind(
                        target: DirectBankActivationFragment,
                        presenter: MvpPresenter<*>?
                    ) {
                        // Throws ClassCastException if Moxy supplies a presenter of another type.
                        target.presenter = presenter as com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation.DirectBankActivationPresenter
                    }

                    /**
                     * A new presenter is built each time this is called. The interactor is fetched
                     * first and the tracker second, in constructor order. Each lookup is by class
                     * alone, with no qualifier and no parameters, so it fails if the chosen scope
                     * cannot supply that type.
                     */
                    override fun providePresenter(target: DirectBankActivationFragment):
                        MvpPresenter<*> {
                        // Each dependency comes from the fragment's own scope when the target is
                        // an KoinScopeComponent. Otherwise it comes from the scope reached through
                        // KoinComponent.a_3.a(). The choice is made separately for each lookup.
                        return DirectBankActivationPresenter(
                            (if (target is KoinScopeComponent) (target as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope).get(AccountingIntegrationsInteractor::class, null, null) as AccountingIntegrationsInteractor,
                            (if (target is KoinScopeComponent) (target as KoinScopeComponent).scope else GlobalContext.get().scopeRegistry.rootScope).get(AnalyticsTracker::class, null, null) as AnalyticsTracker)
                    }
                }
            }
