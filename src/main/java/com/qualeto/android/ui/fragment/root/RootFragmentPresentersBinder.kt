/*
 * Supplies the Moxy presenter for RootFragment under the tag rootPresenter, in the same way as the
 * sign-in settings binder. providePresenter resolves six collaborators from Koin, covering
 * services, notifications, chat and payment analytics, tracking and profile, and builds a
 * RootPresenter from them. bind then stores the result in the fragment's lateinit field. Because
 * the fragment's presenter field is assigned only in bind, rootPresenter must not be read before
 * Moxy has created and bound the presenter.
 */
package com.qualeto.android.ui.fragment.root

import analytics.AnalyticsTracker
import analytics.ChatAnalytics
import analytics.ProfileDependencies
import com.qualeto.android.presentation.presenter.root.RootPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import notification.interactor.NotificationInteractor
import analytics.payments.PaymentsAnalyticsEvents
import app.peltaria.ServicesInteractor
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent

class `RootFragment$$PresentersBinder` : PresenterBinder<RootFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RootFragment>> {
        // There is only one entry, for the single @InjectPresenter field rootPresenter.
        val list = ArrayList<PresenterField<in RootFragment>>(1)
        list.add(RootPresenterField("rootPresenter", null, RootPresenter::class.java))
        return list
    }

    inner class RootPresenterField(tag: String, presenterId: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<RootFragment>(tag, presenterId, presenterClass) {
        override fun bind(fragment: RootFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter passed in is not a RootPresenter.
            fragment.rootPresenter = presenter as RootPresenter
        }

        override fun providePresenter(fragment: RootFragment): MvpPresenter<*> {
            // Each dependency comes from the fragment's own scope if it has one, else from the root scope
            val scope = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            // Each get throws if Koin has no definition for the requested type in the chosen
            // scope.
            val servicesInteractor = scope.get(ServicesInteractor::class, null, null) as ServicesInteractor
            val scope1 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val notificationInteractor = scope1.get(NotificationInteractor::class, null, null) as NotificationInteractor
            val scope2 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val chatAnalytics = scope2.get(ChatAnalytics::class, null, null) as ChatAnalytics
            val scope3 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val analyticsTracker = scope3.get(AnalyticsTracker::class, null, null) as AnalyticsTracker
            val scope4 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val profileDependencies = scope4.get(ProfileDependencies::class, null, null) as ProfileDependencies
            val scope5 = if ((fragment as Any) is KoinScopeComponent) {
                (fragment as Any as KoinScopeComponent).scope
            } else {
                GlobalContext.get().scopeRegistry.rootScope
            }
            val paymentsAnalyticsEvents = scope5.get(PaymentsAnalyticsEvents::class, null, null) as PaymentsAnalyticsEvents
            // The argument order must match the RootPresenter constructor's parameter list.
            return RootPresenter(
                servicesInteractor, notificationInteractor, chatAnalytics, analyticsTracker, profileDependencies,
                paymentsAnalyticsEvents
            )
        }
    }
}
