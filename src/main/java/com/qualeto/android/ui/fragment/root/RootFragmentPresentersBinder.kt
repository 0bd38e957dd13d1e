package com.qualeto.android.ui.fragment.root

import analytics2.AnalyticsTracker
import analytics2.ChatAnalytics
import analytics2.ProfileDependencies
import com.qualeto.android.presentation.presenter.root.RootPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import notification.interactor.NotificationInteractor
import analytics.payments.PaymentsAnalyticsEvents
import app.peltaria.ServicesInteractor

/**
 * Moxy binder for RootFragment: declares its one presenter field and builds RootPresenter.
 */
class `RootFragment$$PresentersBinder` : PresenterBinder<RootFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RootFragment>> {
        val list = ArrayList<PresenterField<in RootFragment>>(1)
        // The tag must match the field that bind assigns; the presenter ID is null.
        list.add(RootPresenterField("rootPresenter", null, RootPresenter::class.java))
        return list
    }

    inner class RootPresenterField(tag: String, presenterId: String?, presenterClass: Class<out MvpPresenter<*>>) : PresenterField<RootFragment>(tag, presenterId, presenterClass) {
        override fun bind(fragment: RootFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            fragment.rootPresenter = presenter as RootPresenter
        }

        override fun providePresenter(fragment: RootFragment): MvpPresenter<*> {
            // Each dependency comes from the fragment's own scope if it has one, else from the root scope
            val scope = if ((fragment as Any) is Op.b_2) {
                (fragment as Any as Op.b_2).scope
            } else {
                (Op.a_2.a_3.a().b as Yp.b_2).d
            }
            // Each lookup result is cast to the requested type, and a mismatch throws
            // ClassCastException. The scope is picked again before every lookup.
            val servicesInteractor = scope.a(null, ServicesInteractor::class, null) as ServicesInteractor
            val scope1 = if ((fragment as Any) is Op.b_2) {
                (fragment as Any as Op.b_2).scope
            } else {
                (Op.a_2.a_3.a().b as Yp.b_2).d
            }
            val notificationInteractor = scope1.a(null, NotificationInteractor::class, null) as NotificationInteractor
            val scope2 = if ((fragment as Any) is Op.b_2) {
                (fragment as Any as Op.b_2).scope
            } else {
                (Op.a_2.a_3.a().b as Yp.b_2).d
            }
            val chatAnalytics = scope2.a(null, ChatAnalytics::class, null) as ChatAnalytics
            val scope3 = if ((fragment as Any) is Op.b_2) {
                (fragment as Any as Op.b_2).scope
            } else {
                (Op.a_2.a_3.a().b as Yp.b_2).d
            }
            val analyticsTracker = scope3.a(null, AnalyticsTracker::class, null) as AnalyticsTracker
            val scope4 = if ((fragment as Any) is Op.b_2) {
                (fragment as Any as Op.b_2).scope
            } else {
                (Op.a_2.a_3.a().b as Yp.b_2).d
            }
            val profileDependencies = scope4.a(null, ProfileDependencies::class, null) as ProfileDependencies
            val scope5 = if ((fragment as Any) is Op.b_2) {
                (fragment as Any as Op.b_2).scope
            } else {
                (Op.a_2.a_3.a().b as Yp.b_2).d
            }
            val paymentsAnalyticsEvents = scope5.a(null, PaymentsAnalyticsEvents::class, null) as PaymentsAnalyticsEvents
            // The argument order must match the RootPresenter constructor.
            return RootPresenter(
                servicesInteractor, notificationInteractor, chatAnalytics, analyticsTracker, profileDependencies,
                paymentsAnalyticsEvents
            )
        }
    }
}
