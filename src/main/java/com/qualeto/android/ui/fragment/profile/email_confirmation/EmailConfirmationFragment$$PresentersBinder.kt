/*
 * Tells Moxy how to create and attach the EmailConfirmationPresenter held by
 * EmailConfirmationFragment. getPresenterFields returns one binding tagged "newPasswordPresenter".
 * When Moxy needs a presenter it calls providePresenter, which resolves six dependencies from
 * Koin, reads the fragment's navigation arguments and passes all seven to the presenter
 * constructor. bind then writes the result into the fragment's newPasswordPresenter property.
 */
package com.qualeto.android.ui.fragment.profile.email_confirmation

import analytics.OrsAnalytics
import analytics.ProfileDependencies
import bank.repository.ClientRepository
import com.qualeto.android.presentation.presenter.profile.email_confirmation.EmailConfirmationPresenter
import events.EventsInteractor
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import navargs.EmailConfirmationFragmentArgs
import app.paymentapi.PaymentApi
import providers.StringProvider
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

class `EmailConfirmationFragment$$PresentersBinder` : PresenterBinder<EmailConfirmationFragment>() {
    inner class EmailConfirmationPresenterFieldBinding(
        tag: String?,
        tagSuffix: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<EmailConfirmationFragment>(tag, tagSuffix, presenterClass) {
        override fun bind(container: EmailConfirmationFragment, presenter: MvpPresenter<*>) {
            // The cast holds for the EmailConfirmationPresenter built by providePresenter below.
            container.newPasswordPresenter = presenter as EmailConfirmationPresenter
        }

        override fun providePresenter(delegated: EmailConfirmationFragment): MvpPresenter<*> {
            val fragment = delegated
            // Dependencies come from the fragment's own scope when it has one, otherwise from the root scope
            val owner: Any = fragment
            // Each of the six lookups repeats this scope check on the same owner before asking for
            // its dependency.
            val koin = if (owner is KoinScopeComponent) owner.scope
            else GlobalContext.get().scopeRegistry.rootScope
            // Each get resolves by class, with no qualifier and no parameters, so Koin throws here
            // when no definition exists and no presenter is created.
            val paymentsRemoteSource = koin.get(PaymentApi::class, null, null) as PaymentApi

            val koin2 = if (owner is KoinScopeComponent) owner.scope
            else GlobalContext.get().scopeRegistry.rootScope
            val clientRepository = koin2.get(ClientRepository::class, null, null) as ClientRepository

            val koin3 = if (owner is KoinScopeComponent) owner.scope
            else GlobalContext.get().scopeRegistry.rootScope
            val profileDependencies = koin3.get(ProfileDependencies::class, null, null) as ProfileDependencies

            val koin4 = if (owner is KoinScopeComponent) owner.scope
            else GlobalContext.get().scopeRegistry.rootScope
            val orsAnalytics = koin4.get(OrsAnalytics::class, null, null) as OrsAnalytics

            val koin5 = if (owner is KoinScopeComponent) owner.scope
            else GlobalContext.get().scopeRegistry.rootScope
            val eventsInteractor = koin5.get(EventsInteractor::class, null, null) as EventsInteractor

            val koin6 = if (owner is KoinScopeComponent) owner.scope
            else GlobalContext.get().scopeRegistry.rootScope
            val stringProvider = koin6.get(StringProvider::class, null, null) as StringProvider

            // Reading value parses the fragment's arguments through its NavArgsLazy, which throws
            // IllegalStateException when the arguments are null, so they must be set before Moxy
            // asks for the presenter.
            val navArgs = fragment.navArgs.value as EmailConfirmationFragmentArgs

            return EmailConfirmationPresenter(
                paymentsRemoteSource,
                clientRepository,
                profileDependencies,
                orsAnalytics,
                eventsInteractor,
                stringProvider,
                navArgs
            )
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in EmailConfirmationFragment>> {
        // Capacity 1 fits the single presenter field this fragment has.
        val presenterInternalFields: ArrayList<PresenterField<in EmailConfirmationFragment>> = ArrayList<PresenterField<in EmailConfirmationFragment>>(1)
        presenterInternalFields.add(EmailConfirmationPresenterFieldBinding("newPasswordPresenter", null, EmailConfirmationPresenter::class.java))
        return presenterInternalFields
    }
}
