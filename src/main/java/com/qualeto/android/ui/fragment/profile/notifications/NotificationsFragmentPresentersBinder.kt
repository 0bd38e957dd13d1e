/*
 * Creates NotificationsPresenter for NotificationsFragment under Moxy. getPresenterFields declares
 * the single presenter field, providePresenter builds the instance and bind stores it on the
 * fragment. Navigation arguments come straight from the fragment, while the client repository,
 * payments source and profile dependencies are resolved through Koin.
 */
package com.qualeto.android.ui.fragment.profile.notifications

import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import payments.data.PaymentsRemoteSource
import bank.repository.ClientRepository
import analytics.ProfileDependencies
import org.koin.core.context.GlobalContext

class `NotificationsFragment$$PresentersBinder` : PresenterBinder<NotificationsFragment>() {
    inner class PresenterFieldBinding(
        field: String,
        tag: String?,
        presenterType: Class<out MvpPresenter<*>>,
    ) : PresenterField<NotificationsFragment>(field, tag, presenterType) {
        override fun bind(container: NotificationsFragment, presenter: MvpPresenter<*>) {
            // NotificationsPresenter has no type parameters, so this cast is fully checked; a
            // presenter of another type throws ClassCastException.
            container.presenter = presenter as NotificationsPresenter
        }

        override fun providePresenter(delegated: NotificationsFragment): MvpPresenter<*> {
            val target: Any = delegated
            // This one check decides the scope for all three Koin lookups below, so they always
            // share a scope.
            val isScopeOwner = target is KoinScopeComponent
            // Each dependency comes from the fragment's own scope when it has one, else from the root scope
            return NotificationsPresenter(
                /* notificationsArgs = */ delegated.navArgs,
                /* clientRepository = */
                (if (isScopeOwner) target.scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<ClientRepository>(ClientRepository::class, null, null),
                /* paymentsRepository = */
                (if (isScopeOwner) target.scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<PaymentsRemoteSource>(PaymentsRemoteSource::class, null, null),
                /* profileDependencies = */
                (if (isScopeOwner) target.scope else GlobalContext.get().scopeRegistry.rootScope)
                    .get<ProfileDependencies>(ProfileDependencies::class, null, null),
            )
        }
    }

    /**
     * The field name "presenter" and the class here must match the property that bind assigns.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in NotificationsFragment>> = mutableListOf(
        PresenterFieldBinding(
            "presenter",
            null,
            NotificationsPresenter::class.java,
        ),
    )
}
