/*
 * Lets Moxy build OtpPresenter for OtpFragment and store it in the fragment's otpPresenter field.
 * providePresenter builds it from the fragment's navigation args and three dependencies from a
 * Koin scope.
 */
package com.qualeto.android.ui.fragment.auth.confirm_otp

import com.qualeto.android.presentation.presenter.auth.otp.OtpPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

open class `OtpFragment$$PresentersBinder` : PresenterBinder<OtpFragment>() {
	override fun getPresenterFields(): List<PresenterField<in OtpFragment>> =
		arrayListOf<PresenterField<in OtpFragment>>(
			OtpPresenterField("otpPresenter", null, OtpPresenter::class.java)
		)

	inner class OtpPresenterField(
		delegateTag: String,
		tag: String?,
		presenterClass: Class<out MvpPresenter<*>?>
	) : PresenterField<OtpFragment>(delegateTag, tag, presenterClass) {
		override fun bind(target: OtpFragment, presenter: MvpPresenter<*>) {
			target.otpPresenter = presenter as OtpPresenter
		}

		override fun providePresenter(delegateView: OtpFragment): MvpPresenter<*> {
			val target: Any = delegateView
			// The fragment's own scope when it has one, otherwise the root scope
			val scope = if (target is KoinScopeComponent) {
				target.scope
			} else {
				GlobalContext.get().scopeRegistry.rootScope
			}
			// Reading args goes through navArgs, which throws if the fragment has no arguments, so
			// they must be set before Moxy asks for the presenter.
			return OtpPresenter(
				delegateView.args,
				scope.get(),
				scope.get(),
				scope.get()
			)
		}
	}
}
