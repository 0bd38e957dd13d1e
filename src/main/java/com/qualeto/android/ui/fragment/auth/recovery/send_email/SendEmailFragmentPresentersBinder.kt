/*
 * Lets Moxy build SendEmailFragment's presenter. getPresenterFields declares one field tagged
 * "presenter", providePresenter builds a SendEmailPresenter from a single AuthApi resolved through
 * Koin, and bind stores the result in the fragment's lateinit property.
 */
package com.qualeto.android.ui.fragment.auth.recovery.send_email

import app.auth.api.AuthApi
import com.qualeto.android.presentation.presenter.auth.recovery.send_email.SendEmailPresenter
import org.koin.core.scope.Scope
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.context.GlobalContext

open class `SendEmailFragment$$PresentersBinder` : PresenterBinder<SendEmailFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SendEmailFragment>> {
        // A new one-element list is built on each call, and its tag matches the fragment's
        // property name.
        val presenterField = SendEmailPresenterField("presenter", null, SendEmailPresenter::class.java)
        return arrayListOf<PresenterField<in SendEmailFragment>>(presenterField)
    }

    inner class SendEmailPresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<SendEmailFragment>(tag, presenterId, presenterClass) {

        override fun bind(
            target: SendEmailFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if a presenter of any other type arrives.
            target.presenter = presenter as SendEmailPresenter
        }

        override fun providePresenter(
            delegateTag: SendEmailFragment
        ): MvpPresenter<*> {
            // The fragment's own scope when it has one, else the root scope
            val scope: Scope = if ((delegateTag as Any) is KoinScopeComponent) {
                (delegateTag as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Koin's get throws when no AuthApi definition is found in the chosen scope, so setup
            // fails before the presenter is created.
            val api: AuthApi = scope.get(AuthApi::class, null, null)
            val presenter = SendEmailPresenter(api)
            return presenter
        }

    }

}
