/*
 * Finishes the new-password step of the profile settings. When the base create-password fragment
 * hands over the chosen password, it logs an analytics event saying whether the password was
 * generated. It then slides to the lock screen, where the change is confirmed. Moxy injects the
 * presenter, and basePresenter exposes it to the base class.
 */
package com.qualeto.android.ui.fragment.profile.new_password

import analytics.AnalyticsEvent
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.auth.create_password.BasePasswordPresenter
import com.qualeto.android.presentation.presenter.profile.new_password.NewPasswordPresenter
import com.qualeto.android.presentation.view.profile.new_password.NewPasswordView
import com.qualeto.core.data.entity.ui.data.settings.Password
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import app.navigation3.ToLockScreenAction
import app.ui.helpers.navigateWithSlide
import java.util.Collections
import moxy.presenter.InjectPresenter
import com.qualeto.android.ui.fragment.auth.create_password.BaseCreatePasswordFragment

class NewPasswordFragment : BaseCreatePasswordFragment(), NewPasswordView {

    @InjectPresenter
    lateinit var presenter: NewPasswordPresenter<NewPasswordView>

    override val basePresenter: BasePasswordPresenter<*> get() = presenter

    override fun applyPassword(password: String) {
        val analytics = presenter.analytics
        val passwordGenerated = presenter.passwordGenerated
        val tracker = analytics.tracker
        val event = AnalyticsEvent.ProfileEvents.ProfileAction("Profile.settings.password.change")
        // The event carries one parameter, read from the presenter before navigation starts.
        event.params = Collections.singletonMap("password_generated", passwordGenerated)
        tracker.trackEvent(event)
        // The lock screen gets the CHANGE_PASSWORD mode, the raw password wrapped in Password, and
        // an ACTIVE client status.
        navigateWithSlide(ToLockScreenAction(CodeLoginType.CHANGE_PASSWORD, Password(password), ClientDetails.Status.ACTIVE))
    }
}
